/*
 * Checks the screens around the game under Robolectric: the two text screens, the next level
 * screen, game over and the win screen. Each test builds an activity, sometimes from an intent
 * with one string extra, and clicks a button. It then checks which activity starts, the result
 * handed back, whether the screen finishes and which drawable each image view was made from. Sound
 * is loaded before every test because these screens play it as they open.
 */
package com.priletra.games.poot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priletra.games.poot.util.SoundUtil;

import java.time.Duration;

import net.quaritia.games.poot.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/** The screens after the game play their sounds as they open; the game has loaded them. */
	@Before
	public void loadTheSounds() {
		SoundUtil.initSounds(RuntimeEnvironment.getApplication());
	}

	@Test
	public void howToPlayAndAboutShowTheirTextInThePootFontAndPlayStartsTheGame() {
		assertTextAndPlay(HowToPlay.class, R.string.how_to_play);
		assertTextAndPlay(AboutPoot.class, R.string.display_name);
	}

	@Test
	public void nextLevelShowsTheLevelOfItsIntentAndNextHandsBackOk() {
		NextLevel nextLevel = open(NextLevel.class, "level", "3");
		// The string extra "3" must pick the large drawable for three.
		assertEquals(R.drawable.three_large, shownResource(nextLevel, R.id.next_level_number));

		nextLevel.findViewById(R.id.next_level_button).performClick();
		// Next hands back OK and closes the screen, and its frame loop must stop too.
		assertEquals(Activity.RESULT_OK, shadowOf(nextLevel).getResultCode());
		assertTrue(nextLevel.isFinishing());
		assertFramesStopped(nextLevel);
	}

	@Test
	public void gameOverShowsTheScoreOfItsIntentAndPlayAgainStartsTheGame() {
		GameOver gameOver = open(GameOver.class, "score", "2300");
		// 2300 fills all four digit places, thousands first.
		assertScore(gameOver, R.drawable.two_large, R.drawable.three_large, R.drawable.zero_large, R.drawable.zero_large);
		assertPlayAgain(gameOver);

		int filler = R.drawable.number_filler_large;
		// With 0 the three upper places show the filler and only the last place shows zero.
		assertScore(open(GameOver.class, "score", "0"), filler, filler, filler, R.drawable.zero_large);
	}

	@Test
	public void youHaveWonPlayAgainStartsTheGame() {
		assertPlayAgain(Robolectric.buildActivity(YouHaveWon.class).setup().get());
	}

	private <T extends Activity> T open(Class<T> screen, String name, String value) {
		// Extras go in as strings, like the score and level the game puts in its own intents.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(name, value);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private void assertTextAndPlay(Class<? extends Activity> screen, int text) {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		// The content view's first child is the layout root, and its first child must be the text;
		// reordering the layout breaks this lookup.
		ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		TextView view = (TextView) layout.getChildAt(0);
		assertEquals(activity.getString(text), view.getText().toString());
		// The shadow typeface reports the name of the font file it was made from.
		assertEquals("poot_font.ttf", shadowOf(view.getTypeface()).getFontDescription().getFamilyName());

		assertStartsAndFinishes(activity, R.id.play_poot_button, Main.class);
	}

	private void assertPlayAgain(Activity activity) {
		assertStartsAndFinishes(activity, R.id.play_again_button, Main.class);
		assertFramesStopped(activity);
	}

	/** The button starts its screen at once, without holding up the main thread, and this one finishes. */
	static void assertStartsAndFinishes(Activity activity, int button, Class<?> screen) {
		long start = System.nanoTime();
		activity.findViewById(button).performClick();
		// performClick runs the click handler on this thread, so a handler that blocks for two
		// seconds or more fails here.
		assertTrue(System.nanoTime() - start < Duration.ofSeconds(2).toNanos());
		assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Advancing the looper's clock lets posted or delayed work, such as a finish, run before
		// finishing is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(activity.isFinishing());
	}

	/** A finished screen's frame loop posts itself no more. */
	private void assertFramesStopped(Activity activity) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Fields are read by name, so renaming frame or frameUpdate in an activity breaks this
		// check.
		Handler frame = ReflectionHelpers.getField(activity, "frame");
		assertFalse(frame.hasCallbacks(ReflectionHelpers.<Runnable>getField(activity, "frameUpdate")));
	}

	private void assertScore(Activity gameOver, int thousands, int hundreds, int tens, int zeros) {
		assertEquals(thousands, shownResource(gameOver, R.id.score_thousands));
		assertEquals(hundreds, shownResource(gameOver, R.id.score_hundreds));
		assertEquals(tens, shownResource(gameOver, R.id.score_tens));
		assertEquals(zeros, shownResource(gameOver, R.id.score_zeros));
	}

	private int shownResource(Activity activity, int view) {
		// Compares drawables by the resource id the bitmap was decoded from, not by pixels.
		return shadowOf(((BitmapDrawable) ((ImageView) activity.findViewById(view)).getDrawable()).getBitmap()).getCreatedFromResId();
	}
}
