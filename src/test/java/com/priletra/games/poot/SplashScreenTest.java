/*
 * Checks under Robolectric that the manifest's launcher activity is the splash screen and that
 * each of its three buttons starts its screen and closes the splash.
 */
package com.priletra.games.poot;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import net.quaritia.games.poot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void theLauncherIsTheSplashScreen() {
		Context context = RuntimeEnvironment.getApplication();
		// Asks the package manager for the launcher intent, so the manifest's launcher entry is
		// what is tested.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
	}

	@Test
	public void eachButtonStartsItsScreenAndFinishesTheSplash() {
		assertLeadsTo(R.id.play_poot_button, Main.class);
		assertLeadsTo(R.id.how_to_play_button, HowToPlay.class);
		assertLeadsTo(R.id.about_poot_button, AboutPoot.class);
	}

	private void assertLeadsTo(int button, Class<?> screen) {
		// Each button gets a fresh splash, since a click finishes it.
		ScreensTest.assertStartsAndFinishes(Robolectric.setupActivity(SplashScreen.class), button, screen);
	}
}
