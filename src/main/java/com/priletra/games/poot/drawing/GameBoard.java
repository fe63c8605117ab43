/*
 * Renders a game board as an Android view: a list of bear sprites plus one active baby sprite is
 * drawn each frame, rotated a little per frame, and tested for pixel-level overlaps. A pool of
 * five coloured babies is built separately, and one of them at a time is placed into the sprite
 * list, after the bears. Each onDraw pass draws the sprites, runs the baby collision test,
 * overlays a dead or score marker on a hit, then runs the bear-to-bear test. The score decides how
 * many bears are built: five at level 1, and one more per 1000 points up to level 5. Callers read
 * the collision result, the last collision point and the live sprite list through accessors
 * between frames.
 */
package com.priletra.games.poot.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.priletra.games.poot.model.Baby;
import com.priletra.games.poot.model.Bear;
import com.priletra.games.poot.model.Sprite;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.quaritia.games.poot.R;

public class GameBoard extends View
{
	/**
	 * Pool of the five babies in red, orange, yellow, green, blue order; resetCurrentBaby indexes
	 * into it, and only one entry at a time sits in sprites.
	 */
	private List<Sprite> babies = null;
	/**
	 * Everything drawn and collision-tested each frame: the bears first, then the active baby.
	 * onDraw casts every non-Bear entry to Baby, so only Bear and Baby objects may be stored here.
	 */
	private List<Sprite> sprites = null; 
	/**
	 * Overlap point from the latest baby test, or (-1, -1) when that test found none; null until
	 * the first test runs.
	 */
	private Point lastCollision = null;
	/**
	 * Drawn at its own location on top of the board while the active baby is pooting;
	 * resetPootSprite clears its bitmap and moves it to (-1, -1).
	 */
	private Sprite pootSprite = null;
	/**
	 * Result of the last checkForBabyCollision call made by onDraw, exposed through
	 * babyCollisionDetected.
	 */
	private boolean collisionDetected = false;
	private int score = 0;
	private int level = 1;
	Random random = new Random();
	private Point babyLocation = null;
	/**
	 * Marker bitmaps are decoded on first use in onDraw and then kept for later frames.
	 */
	private Bitmap deadBabyX = null;
	private Bitmap babyScore = null;
	/**
	 * One matrix reused for every sprite on every frame; it is reset before each transform so no
	 * translation or rotation carries over from the previous sprite.
	 */
	private Matrix matrix = null;

	private Paint paint = new Paint();

	/**
	 * Decodes every sprite bitmap from resources up front and sets each bounds rectangle to the
	 * bitmap's own size at the origin. Screen position comes from each sprite's location, not from
	 * these bounds; the collision code uses only their width and height.
	 */
	public GameBoard(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		matrix = new Matrix();
		
		pootSprite = new Sprite();
		
		if (null == babies)
			babies = new ArrayList<Sprite>();
		
		// Add Babies
		Baby redBaby = new Baby();
		redBaby.setDead(false);
		redBaby.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.baby_red));
		redBaby.setColor("red");
		redBaby.setBounds(new Rect(0, 0, redBaby.getBitMap().getWidth(), redBaby.getBitMap().getHeight()));
		babies.add(redBaby);
		
		Baby orangeBaby = new Baby();
		orangeBaby.setDead(false);
		orangeBaby.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.baby_orange));
		orangeBaby.setColor("orange");
		orangeBaby.setBounds(new Rect(0, 0, orangeBaby.getBitMap().getWidth(), orangeBaby.getBitMap().getHeight()));
		babies.add(orangeBaby);
		
		Baby yellowBaby = new Baby();
		yellowBaby.setDead(false);
		yellowBaby.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.baby_yellow));
		yellowBaby.setColor("yellow");
		yellowBaby.setBounds(new Rect(0, 0, yellowBaby.getBitMap().getWidth(), yellowBaby.getBitMap().getHeight()));
		babies.add(yellowBaby);

		Baby greenBaby = new Baby();
		greenBaby.setDead(false);
		greenBaby.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.baby_green));
		greenBaby.setColor("green");
		greenBaby.setBounds(new Rect(0, 0, greenBaby.getBitMap().getWidth(), greenBaby.getBitMap().getHeight()));
		babies.add(greenBaby);
		
		Baby blueBaby = new Baby();
		blueBaby.setDead(false);
		blueBaby.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.baby_blue));
		blueBaby.setColor("blue");
		blueBaby.setBounds(new Rect(0, 0, blueBaby.getBitMap().getWidth(), blueBaby.getBitMap().getHeight()));
		babies.add(blueBaby);
		
		// Add Level 1 Bears and the first Baby
		if (null == sprites)
			sprites = new ArrayList<Sprite>();
		
		Bear redBear = new Bear();
		redBear.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.bear_red));
		redBear.setColor("red");
		redBear.setBounds(new Rect(0, 0, redBear.getBitMap().getWidth(), redBear.getBitMap().getHeight()));
		sprites.add(redBear);
		
		Bear orangeBear = new Bear();
		orangeBear.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.bear_orange));
		orangeBear.setColor("orange");
		orangeBear.setBounds(new Rect(0, 0, orangeBear.getBitMap().getWidth(), orangeBear.getBitMap().getHeight()));
		sprites.add(orangeBear);
		
		Bear yellowBear = new Bear();
		yellowBear.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.bear_yellow));
		yellowBear.setColor("yellow");
		yellowBear.setBounds(new Rect(0, 0, yellowBear.getBitMap().getWidth(), yellowBear.getBitMap().getHeight()));
		sprites.add(yellowBear);

		Bear greenBear = new Bear();
		greenBear.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.bear_green));
		greenBear.setColor("green");
		greenBear.setBounds(new Rect(0, 0, greenBear.getBitMap().getWidth(), greenBear.getBitMap().getHeight()));
		sprites.add(greenBear);
		
		Bear blueBear = new Bear();
		blueBear.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.bear_blue));
		blueBear.setColor("blue");
		blueBear.setBounds(new Rect(0, 0, blueBear.getBitMap().getWidth(), blueBear.getBitMap().getHeight()));
		sprites.add(blueBear);
		setLevel(1);
		
		// If the score is at least 1000...set level 2 and 
		// add an additional bear
		if (score >= 1000)
		{
			setLevel(2);
	        Bear purpleBear = new Bear();
			purpleBear.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.bear_purple));
			purpleBear.setColor("purple");
			purpleBear.setBounds(new Rect(0, 0, purpleBear.getBitMap().getWidth(), purpleBear.getBitMap().getHeight()));
			sprites.add(purpleBear);
		}
		
		// If the score is at least 2000...set level 3 and 
		// add an additional bear
		if (score >= 2000)
		{
			setLevel(3);
			Bear pinkBear = new Bear();
			pinkBear.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.bear_pink));
			pinkBear.setColor("pink");
			pinkBear.setBounds(new Rect(0, 0, pinkBear.getBitMap().getWidth(), pinkBear.getBitMap().getHeight()));
			sprites.add(pinkBear);
		}
		
		// If the score is at least 3000...set level 4 and 
		// add an additional bear
		if (score >= 3000)
		{
			setLevel(4);
			Bear lightBlueBear = new Bear();
			lightBlueBear.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.bear_ltblue));
			lightBlueBear.setColor("ltblue");
			lightBlueBear.setBounds(new Rect(0, 0, lightBlueBear.getBitMap().getWidth(), lightBlueBear.getBitMap().getHeight()));
			sprites.add(lightBlueBear);
		}
		
		// If the score is at least 4000...set level 5 and 
		// add an additional bear
		if (score >= 4000)
		{
			setLevel(5);
			Bear goldBear = new Bear();
			goldBear.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.bear_gold));
			goldBear.setColor("gold");
			goldBear.setBounds(new Rect(0, 0, goldBear.getBitMap().getWidth(), goldBear.getBitMap().getHeight()));
			sprites.add(goldBear);
		}
		
		// The active baby goes last so it is drawn above the bears; the red baby at index 0 of the
		// pool is the first one played.
		sprites.add(babies.get(0));
	}

	/**
	 * Discards the current sprite list, including its baby, and builds a new one from freshly
	 * decoded bears. The bear count follows the current score, so setScore must run before this
	 * for a new level to take effect.
	 */
	public void resetBears()
	{
		// Add Level 1 Bears and the first Baby
		sprites = new ArrayList<Sprite>();

		Bear redBear = new Bear();
		redBear.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.bear_red));
		redBear.setColor("red");
		redBear.setBounds(new Rect(0, 0, redBear.getBitMap().getWidth(), redBear.getBitMap().getHeight()));
		sprites.add(redBear);

		Bear orangeBear = new Bear();
		orangeBear.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.bear_orange));
		orangeBear.setColor("orange");
		orangeBear.setBounds(new Rect(0, 0, orangeBear.getBitMap().getWidth(), orangeBear.getBitMap().getHeight()));
		sprites.add(orangeBear);

		Bear yellowBear = new Bear();
		yellowBear.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.bear_yellow));
		yellowBear.setColor("yellow");
		yellowBear.setBounds(new Rect(0, 0, yellowBear.getBitMap().getWidth(), yellowBear.getBitMap().getHeight()));
		sprites.add(yellowBear);

		Bear greenBear = new Bear();
		greenBear.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.bear_green));
		greenBear.setColor("green");
		greenBear.setBounds(new Rect(0, 0, greenBear.getBitMap().getWidth(), greenBear.getBitMap().getHeight()));
		sprites.add(greenBear);

		Bear blueBear = new Bear();
		blueBear.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.bear_blue));
		blueBear.setColor("blue");
		blueBear.setBounds(new Rect(0, 0, blueBear.getBitMap().getWidth(), blueBear.getBitMap().getHeight()));
		sprites.add(blueBear);
		// Level starts at 1, and each passed threshold below raises it and adds one bear. For a
		// score of 2500 the 1000 and 2000 checks pass, purple and pink bears are added, and the
		// level ends at 3 with seven bears.
		setLevel(1);
		
		// If the score is at least 1000...set level 2 and 
		// add an additional bear
		if (score >= 1000)
		{
			setLevel(2);
			Bear purpleBear = new Bear();
			purpleBear.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.bear_purple));
			purpleBear.setColor("purple");
			purpleBear.setBounds(new Rect(0, 0, purpleBear.getBitMap().getWidth(), purpleBear.getBitMap().getHeight()));
			sprites.add(purpleBear);
		}
		
		// If the score is at least 2000...set level 3 and 
		// add an additional bear
		if (score >= 2000)
		{
			setLevel(3);
			Bear pinkBear = new Bear();
			pinkBear.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.bear_pink));
			pinkBear.setColor("pink");
			pinkBear.setBounds(new Rect(0, 0, pinkBear.getBitMap().getWidth(), pinkBear.getBitMap().getHeight()));
			sprites.add(pinkBear);
		}
		
		// If the score is at least 3000...set level 4 and 
		// add an additional bear
		if (score >= 3000)
		{
			setLevel(4);
			Bear lightBlueBear = new Bear();
			lightBlueBear.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.bear_ltblue));
			lightBlueBear.setColor("ltblue");
			lightBlueBear.setBounds(new Rect(0, 0, lightBlueBear.getBitMap().getWidth(), lightBlueBear.getBitMap().getHeight()));
			sprites.add(lightBlueBear);
		}
		
		// If the score is at least 4000...set level 5 and 
		// add an additional bear
		if (score >= 4000)
		{
			setLevel(5);
			Bear goldBear = new Bear();
			goldBear.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.bear_gold));
			goldBear.setColor("gold");
			goldBear.setBounds(new Rect(0, 0, goldBear.getBitMap().getWidth(), goldBear.getBitMap().getHeight()));
			sprites.add(goldBear);
		}

		// The first pool baby is appended, so whichever baby was active before is replaced by the
		// red one.
		sprites.add(babies.get(0));
	}
	
	
	/**
	 * Tests each bear against every other bear and records on the first bear the last shared
	 * opaque pixel found, in screen coordinates; the active baby is skipped on both sides. Each
	 * bear's collision point is cleared first, so a bear with no overlap this frame ends with
	 * null.
	 */
	public void checkForBearCollision()
	{
		for (Sprite sprite1 : sprites)
		{
			if (sprite1 instanceof Baby)
				continue;
			
			sprite1.setCollisionPoint(null);
			
			for (Sprite sprite2 : sprites)
			{
				// Self-pairs are skipped by comparing list positions.
				if (sprites.indexOf(sprite1) == sprites.indexOf(sprite2) || sprite2 instanceof Baby)
					continue;
				
				// Create collision detection rectangles
				Rect firstRect = new Rect(sprite1.getLocation().x, sprite1.getLocation().y, sprite1.getLocation().x + sprite1.getBounds().width(), sprite1.getLocation().y + sprite1.getBounds().height());
				Rect secondRect = new Rect(sprite2.getLocation().x, sprite2.getLocation().y, sprite2.getLocation().x + sprite2.getBounds().width(), sprite2.getLocation().y + sprite2.getBounds().height());
				// Copy taken before intersect, because intersect shrinks firstRect in place to the
				// overlap, while the original left and top are still needed to map screen pixels
				// back into the first bitmap.
				Rect collisionRectangle = new Rect(firstRect);

				// Example: bears at (10,10) and (25,15), both 20x20, give rectangles (10,10,30,30)
				// and (25,15,45,35). The overlap is (25,15,30,30), so screen pixel (25,15) reads
				// pixel (15,5) of the first bitmap and pixel (0,0) of the second.
				if (firstRect.intersect(secondRect)) 
				{
					// For each pixel within the intersected rectangle
					for (int x = firstRect.left ; x < firstRect.right ; x++) 
					{
						for (int y = firstRect.top ; y < firstRect.bottom ; y++) 
						{
							// Calculate the colliding pixels in each sprite
							int firstColor = sprite1.getBitMap().getPixel(x - collisionRectangle.left, y - collisionRectangle.top);
							// getPixel returns packed ARGB, and only a value equal to 0 is treated
							// as empty. Any other value counts as filled, even one with zero alpha
							// but nonzero colour bits.
							int secondColor = sprite2.getBitMap().getPixel(x - secondRect.left, y - secondRect.top);
	
							// If both sprites have colors at this pixel
							if (firstColor != 0 && secondColor != 0) 
								sprite1.setCollisionPoint(new Point(sprite2.getLocation().x + x - secondRect.left, sprite2.getLocation().y + y - secondRect.top));
						}
					}
				}
			}
		}
	}
	
	/**
	 * Finds the first Baby in sprites, then scans the bears in list order and stops at the first
	 * opaque pixel the baby shares with any bear. On a hit the baby is marked scoring when its
	 * colour string equals the bear's and dead otherwise, lastCollision takes the screen point,
	 * and true is returned. With no hit, lastCollision becomes (-1, -1) and false is returned.
	 */
	public boolean checkForBabyCollision()
	{
		Sprite baby = null;
		Sprite collidedSprite = null;
		int babySpriteIndex = 0;
		
		for (Sprite sprite1 : sprites)
		{
			if (sprite1 instanceof Baby)
			{
				baby = sprite1;
				
				collidedSprite = null;
				
				babySpriteIndex = sprites.indexOf(sprite1);

				break;
			}
		}
		
			// Cleared first so a frame without overlap leaves no stale point on the baby.
			baby.setCollisionPoint(null);
			
			for (Sprite sprite2 : sprites)
			{
				if (sprite2 instanceof Baby)
					continue;
				
				// Create collision detection rectangles
				Rect firstRect = new Rect(baby.getLocation().x, baby.getLocation().y, baby.getLocation().x + baby.getBounds().width(), baby.getLocation().y + baby.getBounds().height());
				Rect secondRect = new Rect(sprite2.getLocation().x, sprite2.getLocation().y, sprite2.getLocation().x + sprite2.getBounds().width(), sprite2.getLocation().y + sprite2.getBounds().height());
				// Kept as the baby's unshrunk rectangle for the bitmap offsets, for the same
				// reason as in checkForBearCollision.
				Rect collisionRectangle = new Rect(firstRect);

				if (firstRect.intersect(secondRect)) 
				{
					// For each pixel within the intersected rectangle
					for (int x = firstRect.left ; x < firstRect.right ; x++) 
					{
						for (int y = firstRect.top ; y < firstRect.bottom ; y++) 
						{
							// Calculate the colliding pixels in each sprite
							int firstColor = baby.getBitMap().getPixel(x - collisionRectangle.left, y - collisionRectangle.top);
							int secondColor = sprite2.getBitMap().getPixel(x - secondRect.left, y - secondRect.top);
	
							// If both sprites have colors at this pixel
							if (firstColor != 0 && secondColor != 0) 
							{
								baby.setCollisionPoint(new Point(sprite2.getLocation().x + x - secondRect.left, sprite2.getLocation().y + y - secondRect.top));
								lastCollision = baby.getCollisionPoint();
								
								collidedSprite = sprite2;
								
								// Colour match is an exact string comparison: a red baby touching
								// the red bear scores, while a red baby touching the orange bear
								// dies.
								if (baby.getColor().equals(collidedSprite.getColor()))
								{
									((Baby)baby).setScoring(true);
									((Baby)baby).setDead(false);
								}
								else
								{
									((Baby)baby).setScoring(false);
									((Baby)baby).setDead(true);
								}

								sprites.set(babySpriteIndex, baby);
							
								// Returning here means only the first overlapping bear in list
								// order decides the outcome.
								return true;
							}
						}
					}
				}
			}
		
		// (-1, -1) is the no-collision marker that callers read through getLastCollision.
		lastCollision = new Point(-1, -1);
		
		return false;
	}

	/**
	 * Runs on every redraw. The order is draw and rotate, then the baby test, markers and the bear
	 * test, so the marker for a hit appears in the same frame that detects it.
	 */
	@Override
	public synchronized void onDraw(Canvas canvas) {
		
		paint.setColor(Color.TRANSPARENT);
		paint.setAlpha(Color.TRANSPARENT);
		paint.setStrokeWidth(1);
		
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		
		for(Sprite sprite : sprites){

			matrix.reset();
			
			// Sprites with a negative x are treated as hidden: they are neither drawn nor rotated.
			if (sprite.getLocation().x >= 0)
			{
				matrix.postTranslate(sprite.getLocation().x, sprite.getLocation().y);
				// Rotation is applied after the translation, about a pivot offset from the
				// sprite's location by half its bounds width on both axes.
				matrix.postRotate(sprite.getRotation(), 
						(float)(sprite.getLocation().x + sprite.getBounds().width() / 2.0),
				        (float)(sprite.getLocation().y + sprite.getBounds().width() / 2.0));
				
				// The angle drawn here is the one from the previous frame; the update below shows
				// on the next redraw.
				canvas.drawBitmap(sprite.getBitMap(), matrix, null);
				
				// Bears always rotate; babies only while not pooting
				if ((sprite instanceof Bear) || !((Baby)sprite).isPooting())
				{
					// Rotate sprite bitmap
					if ((System.currentTimeMillis() + random.nextInt(10)) % 200 == 0)
						sprite.setPositiveRotation(!sprite.getPositiveRotation());
					
					// Direction flips only on frames where the current time plus a random 0 to 9
					// is a multiple of 200. The angle then moves 2 degrees per frame and wraps, so
					// 358 + 2 becomes 0 and 2 - 2 becomes 359.
					if (sprite.getPositiveRotation())
						sprite.setRotation(sprite.getRotation() + 2);
					else
						sprite.setRotation(sprite.getRotation() - 2);
					
					if (sprite.getRotation() >= 360)
						sprite.setRotation(0);
					else if (sprite.getRotation() <= 0)
						sprite.setRotation(359);
				}
				
				// A pooting baby stops rotating, and the poot sprite is drawn over the board at
				// the poot sprite's own location, not the baby's.
				if ((sprite instanceof Baby) && ((Baby)sprite).isPooting())
				{
					// Reset the matrix...
					matrix.reset();
					
					// Draw the poot sprite at its own location
					matrix.postTranslate(pootSprite.getLocation().x, pootSprite.getLocation().y);
					canvas.drawBitmap(pootSprite.getBitMap(), matrix, null);
				}
			}
		}
		
		// The result is kept so babyCollisionDetected reports what this frame found.
		collisionDetected = checkForBabyCollision();
		
		if (collisionDetected)
		{
			Point bLocation = null;
			boolean babyDead = false;

			for (Sprite sprite1 : sprites)
			{
				if (sprite1 instanceof Baby)
				{
					// The marker is drawn at the baby's top-left location, with no rotation.
					bLocation = sprite1.getLocation();
					babyDead = ((Baby)sprite1).isDead();
					
					break;
				}
			}
			
			// First, show a DEAD_BABY X or SCORE!!
			if (babyDead)
			{
				if (null == deadBabyX)
					deadBabyX = BitmapFactory.decodeResource(getResources(), R.drawable.dead_baby_x);
				
				canvas.drawBitmap(deadBabyX, bLocation.x, bLocation.y, null);
			}
			else
			{
				if (null == babyScore)
					babyScore = BitmapFactory.decodeResource(getResources(), R.drawable.baby_score);

				canvas.drawBitmap(babyScore, bLocation.x, bLocation.y, null);
			}
		}
		
		// Check for sprite to sprite collisions
		checkForBearCollision();
	}
	
	/**
	 * Swaps the active baby for the pool entry at playBabyIndex, which must lie in 0 to 4. The new
	 * baby takes the old one's list position; if sprites holds no Baby, the index stays 0 and the
	 * first bear is replaced.
	 */
	public void resetCurrentBaby(int playBabyIndex)
	{
		Sprite baby = null;
		int babyIndex = 0;
		
		for (Sprite sprite1 : sprites)
		{
			if (sprite1 instanceof Baby)
			{
				baby = sprite1;
								
				babyIndex = sprites.indexOf(baby);
				
				break;
			}
		}
		
		baby = babies.get(playBabyIndex);
		
		sprites.set(babyIndex, baby);
	}
	
	/**
	 * Returns the live list, so edits by the caller change what the next onDraw draws and tests.
	 */
	public List<Sprite> getSprites() {
		return sprites;
	}
	/**
	 * The new list must keep the same layout rule: only Bear and Baby entries.
	 */
	public void setSprites(List<Sprite> sprites) {
		this.sprites = sprites;
	}

	public boolean babyCollisionDetected() {
		return collisionDetected;
	}

	public Point getLastCollision() {
		return lastCollision;
	}

	/**
	 * Blocks the calling thread for 3000 ms; if interrupted, the stack trace is printed and the
	 * method returns early.
	 */
	public void sleepGame()
	{
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public List<Sprite> getBabies() {
		return babies;
	}
	
	/**
	 * Rebuilds the five-baby pool from freshly decoded bitmaps, then puts the new red baby in
	 * place of the first Baby found in sprites. If sprites holds no Baby, the list is left as it
	 * is. Replacing an element does not change the list's size, and the loop breaks right after.
	 */
	public void resetBabies()
	{
		babies = new ArrayList<Sprite>();
		
		// Add Babies
		Baby redBaby = new Baby();
		redBaby.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.baby_red));
		redBaby.setColor("red");
		redBaby.setBounds(new Rect(0, 0, redBaby.getBitMap().getWidth(), redBaby.getBitMap().getHeight()));
		babies.add(redBaby);
		
		Baby orangeBaby = new Baby();
		orangeBaby.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.baby_orange));
		orangeBaby.setColor("orange");
		orangeBaby.setBounds(new Rect(0, 0, orangeBaby.getBitMap().getWidth(), orangeBaby.getBitMap().getHeight()));
		babies.add(orangeBaby);
		
		Baby yellowBaby = new Baby();
		yellowBaby.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.baby_yellow));
		yellowBaby.setColor("yellow");
		yellowBaby.setBounds(new Rect(0, 0, yellowBaby.getBitMap().getWidth(), yellowBaby.getBitMap().getHeight()));
		babies.add(yellowBaby);

		Baby greenBaby = new Baby();
		greenBaby.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.baby_green));
		greenBaby.setColor("green");
		greenBaby.setBounds(new Rect(0, 0, greenBaby.getBitMap().getWidth(), greenBaby.getBitMap().getHeight()));
		babies.add(greenBaby);
		
		Baby blueBaby = new Baby();
		blueBaby.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.baby_blue));
		blueBaby.setColor("blue");
		blueBaby.setBounds(new Rect(0, 0, blueBaby.getBitMap().getWidth(), blueBaby.getBitMap().getHeight()));
		babies.add(blueBaby);
		
		// Look for a Baby and replace the current baby
		// with the first baby from this list
		for (Sprite sprite1 : sprites)
		{
			if (sprite1 instanceof Baby) 
			{
				sprites.set(sprites.indexOf(sprite1), babies.get(0));
				
				break;
			}
		}
	}

	public void setPootSprite(Sprite pootSprite) {
		this.pootSprite = pootSprite;
	}

	public Sprite getPootSprite() {
		return pootSprite;
	}

	/**
	 * Clears the bitmap and moves the sprite to (-1, -1), leaving the same poot sprite object in
	 * place for the next use.
	 */
	public void resetPootSprite() {
		pootSprite.setBitMap(null);
		pootSprite.setLocation(new Point(-1, -1));
	}

	public Point getBabyLocation() {
		return babyLocation;
	}

	public void setBabyLocation(Point babyLocation) {
		this.babyLocation = babyLocation;
	}

	public int getScore() {
		return score;
	}

	/**
	 * Within this class, the score is read only by the threshold checks in the constructor and
	 * resetBears, so changing it alone adds no bears until resetBears runs.
	 */
	public void setScore(int score) {
		this.score = score;
	}

	public int getLevel() {
		return level;
	}

	/**
	 * No range check here; the reset methods set it from 1 to 5 according to the score.
	 */
	public void setLevel(int level) {
		this.level = level;
	}
}
