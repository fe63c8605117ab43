package com.priletra.games.poot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.priletra.games.poot.drawing.GameBoard;
import com.priletra.games.poot.model.Baby;
import com.priletra.games.poot.model.Bear;
import com.priletra.games.poot.model.Sprite;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.quaritia.games.poot.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays Main as its layout builds it. Robolectric draws no window by itself, so the tests draw it
 * after each frame as the device's display does: GameBoard checks its collisions while drawing.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private static final int[] BABY_ICONS = {R.id.baby_0, R.id.baby_1, R.id.baby_2, R.id.baby_3, R.id.baby_4};
	private static final int FRAME = 20;

	private Main main;
	private GameBoard board;

	@Before
	public void startTheGame() {
		main = Robolectric.buildActivity(Main.class).setup().get();
		board = main.findViewById(R.id.the_canvas);
		// The game places its sprites a second after start; its first frame follows.
		run(1000 + FRAME);
	}

	@Test
	public void aSecondAfterStartTheBabyIconsShowAndEverySpriteMovesInsideTheCanvas() {
		for (int i = 0; i < BABY_ICONS.length; i++) {
			assertSame(board.getBabies().get(i).getBitMap(), shownBitmap(BABY_ICONS[i]));
		}
		List<Point> placed = new ArrayList<Point>();
		for (Sprite sprite : board.getSprites()) {
			assertInsideTheCanvas(sprite);
			placed.add(new Point(sprite.getLocation()));
		}
		run(FRAME);
		for (int i = 0; i < placed.size(); i++) {
			Sprite sprite = board.getSprites().get(i);
			assertNotEquals(placed.get(i), sprite.getLocation());
			assertInsideTheCanvas(sprite);
		}
	}

	@Test
	public void whileTouchedTheBabyPootsFasterOnADiagonalWithBubblesBehindAndSlowsToOneWhenLetGo() {
		Sprite baby = baby();
		for (Sprite sprite : board.getSprites()) {
			if (sprite instanceof Bear) {
				// Out of the baby's way, off the canvas, where nothing is drawn.
				sprite.setLocation(new Point(-100 * (board.getSprites().indexOf(sprite) + 1), 0));
				sprite.setVelocity(new Point(0, 0));
			}
		}
		baby.setLocation(new Point(board.getWidth() / 2, board.getHeight() / 2));

		touch(MotionEvent.ACTION_DOWN);
		for (int frame = 1; frame <= 5; frame++) {
			run(FRAME);
			assertEquals(Math.min(1 + frame, 5), Math.abs(baby.getVelocity().x));
			assertEquals(Math.abs(baby.getVelocity().x), Math.abs(baby.getVelocity().y));
		}
		assertTrue(((Baby) baby).isPooting());
		assertEquals(45f, baby.getRotation() % 90f, 0f);
		Sprite bubbles = board.getPootSprite();
		assertEquals(-Integer.signum(baby.getVelocity().x), Integer.signum(bubbles.getLocation().x - baby.getLocation().x));
		assertEquals(-Integer.signum(baby.getVelocity().y), Integer.signum(bubbles.getLocation().y - baby.getLocation().y));

		touch(MotionEvent.ACTION_UP);
		run(5 * FRAME);
		assertFalse(((Baby) baby).isPooting());
		assertEquals(1, Math.abs(baby.getVelocity().x));
		assertEquals(1, Math.abs(baby.getVelocity().y));
	}

	@Test
	public void theBabyScores100OnTheSolidPartOfTheBearOfItsOwnColourAndTheDigitsShowIt() {
		Sprite red = bear(true, "red");
		Sprite baby = baby();
		// Only the baby's transparent corner lies on the bear: that is no meeting.
		baby.setLocation(new Point(red.getLocation().x + red.getBounds().width() - 5, red.getLocation().y + red.getBounds().height() - 5));
		draw();
		assertFalse(board.babyCollisionDetected());

		meet(red);
		assertEquals(100, board.getScore());
		assertEquals(R.drawable.number_filler, shownResource(R.id.score_thousands));
		assertEquals(R.drawable.one, shownResource(R.id.score_hundreds));
		assertEquals(R.drawable.zero, shownResource(R.id.score_tens));
		assertEquals(R.drawable.zero, shownResource(R.id.score_zeros));
	}

	@Test
	public void bearsTurnBackAtTheEdgesAndFromEachOther() {
		Sprite red = bear(true, "red");
		red.setLocation(new Point(5, red.getLocation().y));
		red.setVelocity(new Point(-1, 1));
		Sprite orange = bear(true, "orange");
		Sprite yellow = bear(true, "yellow");
		orange.setLocation(new Point(yellow.getLocation().x + 10, yellow.getLocation().y + 10));
		Point orangeVelocity = new Point(orange.getVelocity());
		Point yellowVelocity = new Point(yellow.getVelocity());
		draw();
		// Each bear keeps a screen point where it touches the other.
		Point touch = orange.getCollisionPoint();
		assertTrue(onScreen(orange).contains(touch.x, touch.y) && onScreen(yellow).contains(touch.x, touch.y));

		run(FRAME);
		assertEquals(1, red.getVelocity().x);
		assertEquals(-orangeVelocity.x, orange.getVelocity().x);
		assertEquals(-orangeVelocity.y, orange.getVelocity().y);
		assertEquals(-yellowVelocity.x, yellow.getVelocity().x);
		assertEquals(-yellowVelocity.y, yellow.getVelocity().y);
	}

	@Test
	public void eachBabyLostOnAnotherColourPutsTheNextInPlayWithItsIconDeadAndTheFifthLossEndsTheGame() {
		int[] dead = {R.drawable.dead_baby_red, R.drawable.dead_baby_orange, R.drawable.dead_baby_yellow, R.drawable.dead_baby_green};
		ReflectionHelpers.setField(main, "score", 300);
		for (int lost = 0; lost < 4; lost++) {
			meet(bear(false, baby().getColor()));
			assertSame(board.getBabies().get(lost + 1), baby());
			assertEquals(dead[lost], shownResource(BABY_ICONS[lost]));
		}
		assertNull(shadowOf(main).peekNextStartedActivityForResult());

		meet(bear(false, baby().getColor()));
		Intent gameOver = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(GameOver.class.getName(), gameOver.getComponent().getClassName());
		assertEquals("300", gameOver.getStringExtra("score"));

		// Play again hands back no intent; when the old game comes back it starts again from 0.
		playAgainAndComeBack(gameOver, GameOver.class);
		assertEquals(0, (int) ReflectionHelpers.getField(main, "score"));
	}

	@Test
	public void reaching1000OpensLevelTwoAndComingBackPutsThePurpleBearInPlay() {
		Intent next = scoreFrom(900);
		assertEquals(NextLevel.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("level"));
		assertEquals(R.drawable.two, shownResource(R.id.game_level));

		NextLevel nextLevel = Robolectric.buildActivity(NextLevel.class, next).setup().get();
		nextLevel.findViewById(R.id.next_level_button).performClick();
		comeBack(next, nextLevel);
		Sprite purple = bear(true, "purple");
		assertEquals(7, board.getSprites().size());
		assertInsideTheCanvas(purple);

		// Back on the next level screen hands back no intent, and the game goes on to level three.
		ReflectionHelpers.setField(main, "nextLevelReached", false);
		next = scoreFrom(1900);
		nextLevel = Robolectric.buildActivity(NextLevel.class, next).setup().get();
		nextLevel.onBackPressed();
		comeBack(next, nextLevel);
		assertEquals(8, board.getSprites().size());
	}

	@Test
	public void reaching5000Wins() {
		Intent won = scoreFrom(4900);
		assertEquals(YouHaveWon.class.getName(), won.getComponent().getClassName());

		// When the old game comes back it starts again at level one from 0, so a score does not win.
		playAgainAndComeBack(won, YouHaveWon.class);
		assertEquals(0, (int) ReflectionHelpers.getField(main, "score"));
		assertEquals(6, board.getSprites().size());
		assertEquals(R.drawable.one, shownResource(R.id.game_level));
	}

	@Test
	public void leavingTheGameStopsItsFrames() {
		main.finish();
		run(FRAME);
		Handler frame = ReflectionHelpers.getField(main, "frame");
		assertFalse(frame.hasCallbacks(ReflectionHelpers.<Runnable>getField(main, "frameUpdate")));
	}

	/** Sets the score, meets the bear of the baby's colour, and returns the screen that the game then starts. */
	private Intent scoreFrom(int score) {
		ReflectionHelpers.setField(main, "score", score);
		meet(bear(true, baby().getColor()));
		return shadowOf(main).getNextStartedActivityForResult().intent;
	}

	/** Opens the screen that the game started, plays again there, and hands its result back to the game. */
	private void playAgainAndComeBack(Intent started, Class<? extends Activity> screen) {
		Activity activity = Robolectric.buildActivity(screen, started).setup().get();
		activity.findViewById(R.id.play_again_button).performClick();
		comeBack(started, activity);
	}

	/** Hands the result of a screen that the game started back to the game, as its return does. */
	private void comeBack(Intent started, Activity screen) {
		shadowOf(main).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/** Runs the game's main looper for this long, then draws the window. */
	private void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		draw();
	}

	private void draw() {
		View window = main.getWindow().getDecorView();
		window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	/** Puts the baby on the bear, draws, and runs the frame that handles the meeting. */
	private void meet(Sprite bear) {
		baby().setLocation(new Point(bear.getLocation()));
		draw();
		run(FRAME);
	}

	private void touch(int action) {
		long now = SystemClock.uptimeMillis();
		main.dispatchTouchEvent(MotionEvent.obtain(now, now, action, board.getWidth() / 2f, board.getHeight() / 2f, 0));
	}

	private Sprite baby() {
		for (Sprite sprite : board.getSprites()) {
			if (sprite instanceof Baby) {
				return sprite;
			}
		}
		return null;
	}

	/** The first bear of this colour, or with ofColour false the first of another colour. */
	private Sprite bear(boolean ofColour, String colour) {
		for (Sprite sprite : board.getSprites()) {
			if (sprite instanceof Bear && sprite.getColor().equals(colour) == ofColour) {
				return sprite;
			}
		}
		throw new AssertionError("no such bear: " + colour);
	}

	private Rect onScreen(Sprite sprite) {
		Point at = sprite.getLocation();
		return new Rect(at.x, at.y, at.x + sprite.getBounds().width(), at.y + sprite.getBounds().height());
	}

	private void assertInsideTheCanvas(Sprite sprite) {
		Point at = sprite.getLocation();
		assertTrue(at.x >= 0 && at.x + sprite.getBitMap().getWidth() <= board.getWidth());
		assertTrue(at.y >= 0 && at.y + sprite.getBitMap().getHeight() <= board.getHeight());
	}

	private Bitmap shownBitmap(int view) {
		return ((BitmapDrawable) ((ImageView) main.findViewById(view)).getDrawable()).getBitmap();
	}

	private int shownResource(int view) {
		return shadowOf(shownBitmap(view)).getCreatedFromResId();
	}
}
