package com.priletra.games.poot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.priletra.games.poot.drawing.GameBoard;
import com.priletra.games.poot.model.Baby;
import com.priletra.games.poot.model.Sprite;
import com.priletra.games.poot.util.SoundUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.quaritia.games.poot.R;

public class Main extends Activity {
	/** Holds amount of time to be used for each individual single animation frame. The lower the value, the faster the refresh rate (animation) */
	private static int						FRAME_RATE	= 20;
	/** Handler used to schedule the animation frames of this Activity */
	private Handler							frame		= new Handler();
	/** Whether or not user is currently pooting their baby */
	private boolean							isPooting	= false;
	/** Just the score! */
	private int								score		= 0;
	/** What level is the game currently running at? */
	private int								level		= 1;
	/** Holds the round count of the game */
	private int								roundCount	= 0;
	/** Game baby index */
	private int								playBabyIndex	= 0;
	/** game flag */
	private boolean							nextLevelReached = false;

	private int NEXT_LEVEL_RETURN_CODE = 1;
	private int GAME_OVER_RETURN_CODE = 2;
	private int YOU_HAVE_WON_RETURN_CODE = 3;

	/** velocity factor - just the base rate used in caclualtions of new veclocity for sprites */
	private int								VELOCITY_FACTOR	= 1;

	/** Runnable for moving the objects in their direction of origin. */
	private Runnable						frameUpdate	= new Runnable() {
															// Each frame settles any baby collision first, then
															// moves every sprite, redraws, and posts itself
															// again after FRAME_RATE milliseconds.
															@Override
															synchronized public void run() {

			// A finished game runs no more frames.
			if (isFinishing()) return;

			/** Handle a baby collision: either the baby scored or the round is lost */
			if (((GameBoard) findViewById(R.id.the_canvas)).babyCollisionDetected()) {
				List<Sprite> sprites = ((GameBoard) findViewById(R.id.the_canvas)).getSprites();
				for (Sprite sprite : sprites) {
					if(sprite instanceof Baby) {
						if(!((Baby) sprite).isScoring()) {  
							// roundCount starts at 1 and rises once per lost round, so the fifth
							// loss takes it to 6 and ends the game, one loss per baby icon. A
							// collision handled while nextLevelReached is set is not counted.
							if(!nextLevelReached) {
								++roundCount;
							}
							/** determine if we are out of plays and play game over */
							if(roundCount <= 5) {  // just keep going
								SoundUtil.stopPoot();
								SoundUtil.stopPop();
								if(!nextLevelReached) {
									SoundUtil.playSqueak();
									++playBabyIndex;
								} else {
									nextLevelReached = false;
								}
								((GameBoard) findViewById(R.id.the_canvas)).sleepGame();
								((GameBoard) findViewById(R.id.the_canvas)).resetCurrentBaby(playBabyIndex);
								((GameBoard) findViewById(R.id.the_canvas)).resetPootSprite();
								// Play continues with the next baby. updateGfx has already posted
								// the next frame, so returning skips this frame's movement pass.
								updateGfx();
								return;
							}
							playBabyIndex = 0;
							SoundUtil.playSqueak();
							SoundUtil.stopPoot();
							SoundUtil.stopPop();
							SoundUtil.playBoo();
							((GameBoard) findViewById(R.id.the_canvas)).sleepGame();
							Intent gameOverIntent = new Intent(Main.this, GameOver.class);
							// Score and level reach the dialogs as strings under the "score" and
							// "level" keys.
							gameOverIntent.putExtra("score", Integer.toString(score));
							startActivityForResult(gameOverIntent, GAME_OVER_RETURN_CODE);
							return;

						} else {  /** increment score & reset pootSprite */
							// Every scoring collision adds exactly 100, so score lands on each
							// multiple of 1000 on the way up.
							if(!nextLevelReached) {
								score += 100;						
							}
							((GameBoard) findViewById(R.id.the_canvas)).setScore(score);
							SoundUtil.stopPoot();
							SoundUtil.stopPop();
							((GameBoard) findViewById(R.id.the_canvas)).resetPootSprite();
							
							if(!nextLevelReached) {
								SoundUtil.playDing();
							}
							((Baby) sprite).setScoring(false);
						}

						/** have you won? */
						if(score >= 5000 && !nextLevelReached) {
							((GameBoard) findViewById(R.id.the_canvas)).sleepGame();
							// Checked before the level step, so 5000 ends the game with a win
							// instead of raising the level again.
							Intent youHaveWonIntent = new Intent(Main.this, YouHaveWon.class);
							startActivityForResult(youHaveWonIntent, YOU_HAVE_WON_RETURN_CODE);
							return;
						}
						
						else if((score % 1000 == 0) && !nextLevelReached){  /** have you progressed into next level ? */
							// Fires at 1000, 2000, 3000 and 4000, taking level from 1 up to 5 at
							// most.
							SoundUtil.playYay();
							++level;
							playBabyIndex = 0;
							setLevelBitMap();
							((GameBoard) findViewById(R.id.the_canvas)).sleepGame();
							Intent nextLevelIntent = new Intent(Main.this, NextLevel.class);
							nextLevelIntent.putExtra("level", Integer.toString(level));
							startActivityForResult(nextLevelIntent, NEXT_LEVEL_RETURN_CODE);
							return;
						} else {
							updateGfx();
						}

						((GameBoard) findViewById(R.id.the_canvas)).sleepGame();
					}
				}
			}

			/** Reset flag and prepare for normal operations */
			nextLevelReached = false;
			/** Go through a regular frame update. */
			frame.removeCallbacks(frameUpdate);
			List<Sprite> sprites = ((GameBoard) findViewById(R.id.the_canvas)).getSprites();
			for (Sprite sprite : sprites) {
				final Point locationPoint = new Point(sprite.getLocation().x, sprite.getLocation().y);

				/** Update velocity for babies */
				if(sprite instanceof Baby){
					// Babies have their speed reworked before moving on every frame, so it climbs
					// by one per frame while the screen is touched and falls by one otherwise.
					sprite = updateVelocity(sprite);
				}

				if(sprite.getCollisionPoint() != null) {
					// Hitting another sprite reverses both velocity components before the move.
					sprite.getVelocity().x *= -1;
					sprite.getVelocity().y *= -1;
				}

				/** For movement speed increase - update location twice for single velocity */
				boolean boundaryHit = false;

				// Velocity is applied twice per frame, with a boundary check after each half, so a
				// baby at speed 3 moves 6 pixels per frame. 5 is the near edge and getMaxX/getMaxY
				// the far one; a reversal in the first half turns the second half back.
				locationPoint.x += sprite.getVelocity().x;
				if (locationPoint.x > sprite.getMaxX() || locationPoint.x < 5 ) {
					sprite.getVelocity().x *= -1;
					boundaryHit = true;
				}

				locationPoint.y += sprite.getVelocity().y;
				if (locationPoint.y > sprite.getMaxY() || locationPoint.y < 5 ) {
					sprite.getVelocity().y *= -1;
					boundaryHit = true;
				}

				/** Update location and test boundaries again for actual next location point */
				locationPoint.x += sprite.getVelocity().x;
				if (locationPoint.x > sprite.getMaxX() || locationPoint.x < 5 ) {
					sprite.getVelocity().x *= -1;
					boundaryHit = true;
				}

				locationPoint.y += sprite.getVelocity().y;
				if (locationPoint.y > sprite.getMaxY() || locationPoint.y < 5 ) {
					sprite.getVelocity().y *= -1;
					boundaryHit = true;
				}

				sprite.setLocation(locationPoint);

				/** Adjust rotation of a pooting baby after a boundary hit */
				if(sprite instanceof Baby) {
					if(((Baby) sprite).isPooting()) {
						if(boundaryHit) {
							sprite = adjustRotation(sprite);
						}
					}
				}
			}

			((GameBoard) findViewById(R.id.the_canvas)).setSprites(sprites);
			findViewById(R.id.the_canvas).invalidate();
			setScoreBitMaps(score);
			frame.postDelayed(frameUpdate, FRAME_RATE);
		}

		private void setLevelBitMap() {
			((ImageView) findViewById(R.id.game_level)).setImageBitmap(getLevelBitMap(level));
		}

		private Bitmap getLevelBitMap(int level) {
			Bitmap levelBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.one);

			switch (level) {
			case (1):
				levelBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.one);
				break;
			case (2):
				levelBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.two);
				break;
			case (3):
				levelBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.three);
				break;
			case (4):
				levelBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.four);
				break;
			case (5):
				levelBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.five);
				break;
			// Levels outside 1 to 5 show the level one image.
			default:  // Default is one
				break;
			}

			return levelBitmap;
		}

		/** Set the Score Bitmaps */
		private void setScoreBitMaps(int score) {
			// Score only moves in hundreds, so the two low digits are fixed zeros (the tens shows
			// filler below 100). Hundreds and thousands are read from the end of the decimal
			// string: 2300 gives '3' and then '2'.
			String scoreString = Integer.toString(score);
			((ImageView) findViewById(R.id.score_zeros)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.zero));
			if(score < 100) {
				((ImageView) findViewById(R.id.score_tens)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.number_filler));
			} else {
				((ImageView) findViewById(R.id.score_tens)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.zero));
			}
			((ImageView) findViewById(R.id.score_hundreds)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.number_filler));
			((ImageView) findViewById(R.id.score_thousands)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.number_filler));

			if(score >= 100)  { 			
				((ImageView) findViewById(R.id.score_hundreds)).setImageBitmap(getScoreBitMap(scoreString.charAt((scoreString.length() - 3))));
			}

			if(score >= 1000)  { 
				((ImageView) findViewById(R.id.score_thousands)).setImageBitmap(getScoreBitMap(scoreString.charAt((scoreString.length() - 4))));
			}
		}

		private Bitmap getScoreBitMap(char scoreChar) {
			Bitmap scoreBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zero);
			switch (scoreChar) {
			case ('0'):
				scoreBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zero);
				break;
			case ('1'):
				scoreBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.one);
				break;
			case ('2'):
				scoreBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.two);
				break;
			case ('3'):
				scoreBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.three);
				break;
			case ('4'):
				scoreBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.four);
				break;
			case ('5'):
				scoreBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.five);
				break;
			case ('6'):
				scoreBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.six);
				break;
			case ('7'):
				scoreBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seven);
				break;
			case ('8'):
				scoreBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eight);
				break;
			case ('9'):
				scoreBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nine);
				break;
			// Any character other than a digit shows zero.
			default:  // Default is zero
				break;
			}

			return scoreBitmap;
		}

		/** Adjust sprite rotation after boundary hits */
		private Sprite adjustRotation(Sprite sprite) {
			// Screen y grows downward, so a negative y velocity means up. Each sign pair maps to
			// the same diagonal rotation that updateVelocity uses.
			int xDir = sprite.getVelocity().x > 0 ? 1 * VELOCITY_FACTOR : -1 * VELOCITY_FACTOR;
			int yDir = sprite.getVelocity().y > 0 ? 1 * VELOCITY_FACTOR : -1 * VELOCITY_FACTOR;

			if(xDir == (1 * VELOCITY_FACTOR) && yDir == (-1 * VELOCITY_FACTOR)) {// Up & Right
				sprite.setRotation(45.0f);
			}

			if(xDir == (1 * VELOCITY_FACTOR) && yDir == (1 * VELOCITY_FACTOR)) {// Down & Right
				sprite.setRotation(135.0f);
			}

			if(xDir == (-1 * VELOCITY_FACTOR) && yDir == (1 * VELOCITY_FACTOR)) {// Down & Left
				sprite.setRotation(225.0f);
			}

			if(xDir == (-1 * VELOCITY_FACTOR) && yDir == (-1 * VELOCITY_FACTOR)) {// Up & Left
				sprite.setRotation(315.0f);
			}

			return sprite;
		}	
	};

	@Override
	public synchronized boolean onTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		// Any finger going down starts pooting, and any finger lifting stops it even while another
		// stays down. Returning true consumes every touch.
		case MotionEvent.ACTION_DOWN: 
		case MotionEvent.ACTION_POINTER_DOWN: {
			isPooting = true;
			SoundUtil.startPoot();
			break;
		}
		case MotionEvent.ACTION_POINTER_UP: 
		case MotionEvent.ACTION_UP: {
			isPooting = false;
			SoundUtil.stopPoot();
			break;
		}
		default:
			break;
		}
		return true;
	}

	/** Simply update the velocity of this Sprite object as appropriate */
	private Sprite updateVelocity(Sprite sprite) {		
		int xDir = sprite.getVelocity().x > 0 ? 1 * VELOCITY_FACTOR : -1 * VELOCITY_FACTOR; 
		int yDir = sprite.getVelocity().y > 0 ? 1 * VELOCITY_FACTOR : -1 * VELOCITY_FACTOR; 
		// Speed is read from the x component only, while direction comes from both signs; a zero
		// component counts as negative.
		int speed = Math.abs(sprite.getVelocity().x);

		sprite.getVelocity().x = xDir;
		sprite.getVelocity().y = yDir;

		// While pooting, rotation snaps to the diagonal of its quadrant and velocity follows it. A
		// rotation outside 0 to 360 keeps the direction from the old velocity signs.
		if (isPooting) {
			setPootSprite(sprite);

			if(sprite.getRotation() >= 0.0f && sprite.getRotation() < 90.0f) {
				sprite.getVelocity().x = 1 * VELOCITY_FACTOR;
				sprite.getVelocity().y = -1 * VELOCITY_FACTOR;
				sprite.setRotation(45.0f);				
			}

			if(sprite.getRotation() >= 90.0f && sprite.getRotation() < 180.0f) {
				sprite.getVelocity().x = 1 * VELOCITY_FACTOR;
				sprite.getVelocity().y = 1 * VELOCITY_FACTOR;
				sprite.setRotation(135.0f);
			}

			if(sprite.getRotation() >= 180.0f && sprite.getRotation() < 270.0f) {
				sprite.getVelocity().x = -1 * VELOCITY_FACTOR;
				sprite.getVelocity().y = 1 * VELOCITY_FACTOR;
				sprite.setRotation(225.0f);
			}

			if(sprite.getRotation() >= 270.0f && sprite.getRotation() < 360.0f) {
				sprite.getVelocity().x = -1 * VELOCITY_FACTOR;
				sprite.getVelocity().y = -1 * VELOCITY_FACTOR;
				sprite.setRotation(315.0f);
			}

			((Baby) sprite).setPooting(true);
			speed += VELOCITY_FACTOR;
		} else {
			((Baby) sprite).setPooting(false);
			speed = speed -VELOCITY_FACTOR;
		}

		// Speed is clamped to 1 to 5 times VELOCITY_FACTOR. Speed 3 while pooting becomes 4, and a
		// 45 degree heading then gives velocity (4, -4).
		if(speed > 5 * VELOCITY_FACTOR) {
			speed = 5 * VELOCITY_FACTOR;
		}

		if(speed < (1 * VELOCITY_FACTOR)) {
			speed =  1 * VELOCITY_FACTOR;
		}
		sprite.getVelocity().x *= speed;
		sprite.getVelocity().y *= speed;

		return sprite;
	}

	/** set poot sprite */
	private void setPootSprite(Sprite sprite) {
		final Sprite pootSprite = ((GameBoard) findViewById(R.id.the_canvas)).getPootSprite();
		// Bubbles sit half a baby bitmap behind the heading. A baby at (100, 100) with a 40 by 40
		// bitmap heading up and right puts them at (80, 120).
		if(sprite.getRotation() >= 0.0f && sprite.getRotation() < 90.0f) {// Bubbles up, to the right
			pootSprite.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.bubbles_up_right));
			Point pootSpritePoint = new Point(
					(sprite.getLocation().x - (sprite.getBitMap().getWidth() / 2)),
					(sprite.getLocation().y + (sprite.getBitMap().getHeight() / 2)));
			pootSprite.setLocation(pootSpritePoint);
			((GameBoard) findViewById(R.id.the_canvas)).setPootSprite(pootSprite);
		}

		if(sprite.getRotation() >= 90.0f && sprite.getRotation() < 180.0f) { // Bubbles down, to the right
			pootSprite.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.bubbles_down_right));
			Point pootSpritePoint = new Point(
					(sprite.getLocation().x - (sprite.getBitMap().getWidth() / 2)),
					(sprite.getLocation().y - (sprite.getBitMap().getHeight() / 2)));
			pootSprite.setLocation(pootSpritePoint);
			((GameBoard) findViewById(R.id.the_canvas)).setPootSprite(pootSprite);
		}

		if(sprite.getRotation() >= 180.0f && sprite.getRotation() < 270.0f) { // Bubbles down, to the left
			pootSprite.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.bubbles_down_left));
			Point pootSpritePoint = new Point(
					(sprite.getLocation().x + (sprite.getBitMap().getWidth() / 2)),
					(sprite.getLocation().y - (sprite.getBitMap().getHeight() / 2)));
			pootSprite.setLocation(pootSpritePoint);
			((GameBoard) findViewById(R.id.the_canvas)).setPootSprite(pootSprite);
		}

		if(sprite.getRotation() >= 270.0f && sprite.getRotation() < 360.0f) { // Bubbles up, to the left
			pootSprite.setBitMap(BitmapFactory.decodeResource(getResources(), R.drawable.bubbles_up_left));
			Point pootSpritePoint = new Point(
					(sprite.getLocation().x + (sprite.getBitMap().getWidth() / 2)),
					(sprite.getLocation().y + (sprite.getBitMap().getHeight() / 2)));
			pootSprite.setLocation(pootSpritePoint);
			((GameBoard) findViewById(R.id.the_canvas)).setPootSprite(pootSprite);
		}
	}

	@Override public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		final DisplayMetrics displayMetrics = new DisplayMetrics();
		final WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);  
		wm.getDefaultDisplay().getMetrics(displayMetrics);  
		final int screenWidth = displayMetrics.widthPixels;
		final int screenHeight = displayMetrics.heightPixels;

		// Setup waits a second for layout, since before it the canvas reports width and height 0,
		// which would put every starting point and movement bound at 0.
		final Handler h = new Handler(); 
		/** Initiate canvas to avoid 0,0 screen coordinates */
		h.postDelayed(new Runnable() {
			@Override
			public void run() {
				initGfx();
			}
		}, 1000);  // one second delay before the first layout is used
	}

	/**
	 * Sounds are unloaded while paused and loaded again in onResume, so the two must stay paired.
	 */
	@Override protected void onPause() {
		super.onPause();
		SoundUtil.stopPop();
		SoundUtil.stopPoot();
		SoundUtil.unloadSounds();
	}

	@Override protected void onResume() {
		super.onResume();
		SoundUtil.initSounds(getApplicationContext());
	}

	/** Simply run through all Sprites contained in the particular level and set their starting point velocity at random */
	synchronized public void initGfx() {
		// Set so the first collision handled after a fresh start counts neither as a loss nor as a
		// score. The next regular frame clears it.
		nextLevelReached = true;
		final Random random = new Random();
		playBabyIndex = 0;
		SoundUtil.playPop();
		roundCount = 1;

		/** Initialize baby icons display */
		List<Sprite> babies = ((GameBoard) findViewById(R.id.the_canvas)).getBabies();
		((ImageView) findViewById(R.id.baby_0)).setImageBitmap(babies.get(0).getBitMap());
		((ImageView) findViewById(R.id.baby_1)).setImageBitmap(babies.get(1).getBitMap());
		((ImageView) findViewById(R.id.baby_2)).setImageBitmap(babies.get(2).getBitMap());
		((ImageView) findViewById(R.id.baby_3)).setImageBitmap(babies.get(3).getBitMap());
		((ImageView) findViewById(R.id.baby_4)).setImageBitmap(babies.get(4).getBitMap());


		List<Point> startingPoints = getStartingPoints();

		final List<Sprite> sprites = ((GameBoard) findViewById(R.id.the_canvas)).getSprites();
		for (Sprite sprite : sprites) {
			sprite.setLocation(startingPoints.get(sprites.indexOf(sprite)));

			// nextInt(10) + 2 keeps the parity of nextInt(10), so plus and minus each come up for
			// 5 of the 10 values.
			int xVelocity = (random.nextInt(10) + 2) % 2 == 0 ? (1 * VELOCITY_FACTOR) : (-1 * VELOCITY_FACTOR); // Randomize +/-
			int yVelocity = (random.nextInt(10) + 2) % 2 == 0 ? (1 * VELOCITY_FACTOR) : (-1 * VELOCITY_FACTOR); // Randomize +/-

			sprite.setVelocity(new Point(xVelocity, yVelocity));

			/** Set movement bounds from the canvas size */
			sprite.setMaxX(findViewById(R.id.the_canvas).getWidth() - sprite.getBitMap().getWidth());
			// Subtracting the bitmap size keeps the sprite's far edge inside the canvas.
			sprite.setMaxY(findViewById(R.id.the_canvas).getHeight() - sprite.getBitMap().getHeight());
		}

		/*
		 * Pass the sprites back to the game board for drawing.
		 */
		((GameBoard) findViewById(R.id.the_canvas)).setSprites(sprites);
		((GameBoard) findViewById(R.id.the_canvas)).resetCurrentBaby(playBabyIndex);
		// Removing before posting leaves a single pending frameUpdate, so repeated setup calls do
		// not run frames side by side.
		frame.removeCallbacks(frameUpdate);
		findViewById(R.id.the_canvas).invalidate();
		frame.postDelayed(frameUpdate, FRAME_RATE);
	}

	/** Reset Bear positions at intervals and reset current baby */
	synchronized public void updateGfx() {
		SoundUtil.playPop();
		final Random random = new Random();
		List<Point> startingPoints = getStartingPoints();

		/** Reset bears */
		final List<Sprite> sprites = ((GameBoard) findViewById(R.id.the_canvas)).getSprites();
		for (Sprite sprite : sprites) {
			sprite.setLocation(startingPoints.get(sprites.indexOf(sprite)));

			int xVelocity = (random.nextInt(10) + 2) % 2 == 0 ? (1 * VELOCITY_FACTOR) : (-1 * VELOCITY_FACTOR); // Randomize +/-
			int yVelocity = (random.nextInt(10) + 2) % 2 == 0 ? (1 * VELOCITY_FACTOR) : (-1 * VELOCITY_FACTOR); // Randomize +/-

			sprite.setVelocity(new Point(xVelocity, yVelocity));

			/** Set movement bounds from the canvas size */
			sprite.setMaxX(findViewById(R.id.the_canvas).getWidth() - sprite.getBitMap().getWidth());
			sprite.setMaxY(findViewById(R.id.the_canvas).getHeight() - sprite.getBitMap().getHeight());
		}

		/** Adjust baby index icons */
		List<Sprite> babies = ((GameBoard) findViewById(R.id.the_canvas)).getBabies();

		// Each lost round advances playBabyIndex, and every baby below that index shows its dead
		// icon; an index of 5 marks all five.
		if (playBabyIndex > 0) {
			((ImageView) findViewById(R.id.baby_0)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dead_baby_red));
		} else {
			((ImageView) findViewById(R.id.baby_0)).setImageBitmap(babies.get(0).getBitMap());
		}

		if (playBabyIndex > 1) {
			((ImageView) findViewById(R.id.baby_1)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dead_baby_orange));
		} else {
			((ImageView) findViewById(R.id.baby_1)).setImageBitmap(babies.get(1).getBitMap());
		}

		if (playBabyIndex > 2) {
			((ImageView) findViewById(R.id.baby_2)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dead_baby_yellow));
		} else {
			((ImageView) findViewById(R.id.baby_2)).setImageBitmap(babies.get(2).getBitMap());
		}

		if (playBabyIndex > 3) {
			((ImageView) findViewById(R.id.baby_3)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dead_baby_green));
		} else {
			((ImageView) findViewById(R.id.baby_3)).setImageBitmap(babies.get(3).getBitMap());
		}

		if (playBabyIndex > 4) {
			((ImageView) findViewById(R.id.baby_4)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dead_baby_blue));
		} else {
			((ImageView) findViewById(R.id.baby_4)).setImageBitmap(babies.get(4).getBitMap());
		}

		/*
		 * Pass the sprites back to the game board for drawing.
		 */
		((GameBoard) findViewById(R.id.the_canvas)).setSprites(sprites);

		/** Reset current baby */
		if(!nextLevelReached) {
			((GameBoard) findViewById(R.id.the_canvas)).resetCurrentBaby(playBabyIndex);
		}
		
		frame.removeCallbacks(frameUpdate);
		findViewById(R.id.the_canvas).invalidate();
		frame.postDelayed(frameUpdate, FRAME_RATE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Each dialog result resets rounds and babies, and game over and won also the score and
        // level, so the game starts again. Only the next level path goes through
        // updateGfx, which skips resetCurrentBaby because nextLevelReached is set. finish() does
        // not return, so the reset below still runs.
        if (requestCode == NEXT_LEVEL_RETURN_CODE) {

			/** Returning from Next Level dialog */
        	/** Exit if appropriate */
        	if(data != null && data.getBooleanExtra("EXIT", false) == true) {
        		finish();
        	}
        	
        	/** reset baby count and baby index and set flag */
        	roundCount = 1;
			playBabyIndex = 0;
			((GameBoard) findViewById(R.id.the_canvas)).resetBabies();
			((GameBoard) findViewById(R.id.the_canvas)).resetBears();
			nextLevelReached = true;
        	updateGfx();
		} else if (requestCode == GAME_OVER_RETURN_CODE) {
			/** Returning from Game Over dialog */
	        	/** Exit if appropriate */
	        	if(data != null && data.getBooleanExtra("EXIT", false) == true) {
	        		finish();
	        	}
	        	
	        	/** reset score, level, baby count and baby index and set flag */
	        	roundCount = 1;
				playBabyIndex = 0;
				resetScoreAndLevel();
				((GameBoard) findViewById(R.id.the_canvas)).resetBabies();
				((GameBoard) findViewById(R.id.the_canvas)).resetBears();
				nextLevelReached = true;
	        	initGfx();
		} else if (requestCode == YOU_HAVE_WON_RETURN_CODE) {
			/** Returning from You Have Won dialog */
        	/** Exit if appropriate */
        	if(data != null && data.getBooleanExtra("EXIT", false) == true) {
        		finish();
        	}
        	
        	/** reset score, level, baby count and baby index and set flag */
        	roundCount = 1;
			playBabyIndex = 0;
			resetScoreAndLevel();
			((GameBoard) findViewById(R.id.the_canvas)).resetBabies();
			((GameBoard) findViewById(R.id.the_canvas)).resetBears();
			nextLevelReached = true;
        	initGfx();
		}
	}

	/** A new game starts from 0 at level one; the board's score sets which bears resetBears builds. */
	private void resetScoreAndLevel() {
		score = 0;
		level = 1;
		((GameBoard) findViewById(R.id.the_canvas)).setScore(score);
		((ImageView) findViewById(R.id.game_level)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.one));
	}

	/** Return a list of starting points for Bears after taking into consideration the size of the canvas */
	private List<Point> getStartingPoints() {
		final List<Point> startingPoints = new ArrayList<Point>();

		List<Sprite> sprites = ((GameBoard) findViewById(R.id.the_canvas)).getSprites();

		// Sprites take starting points by list position, so the grid must yield at least as many
		// points as there are sprites. Columns are size/3, plus one when size is odd; rows are
		// size/2, plus one when size is not a multiple of three. With 6 sprites that is 2 columns
		// by 3 rows, exactly 6 points; with 7 it is 3 by 4, giving 12.
		int columnDivisor = sprites.size() / 3;
		if(sprites.size() % 2 != 0){
			columnDivisor++;	
		}

		int rowDivisor = sprites.size() / 2;
		if(sprites.size() % 3 != 0){
			rowDivisor++;
		}

		// Dividing by one more than the count keeps every point off the canvas edges: a width of
		// 300 with 2 columns puts x at 100 and 200. Points are added row by row, so list order
		// runs left to right, then top to bottom.
		int xIncrement = findViewById(R.id.the_canvas).getWidth() / (columnDivisor + 1);
		int yIncrement = findViewById(R.id.the_canvas).getHeight() / (rowDivisor + 1);

		for (int y = 1; y <= rowDivisor; y++) {
			for(int x = 1; x <= columnDivisor; x++) {
				Point point = new Point(x * xIncrement, y * yIncrement);			
				startingPoints.add(point);
			}
		}
		return startingPoints;
	}
}
