/*
 * Checks that the splash screen starts the login screen after a delay, and that it sets its static
 * HD flag from the screen: false for a 533 by 320 dp phone and true for a 1280 by 800 dp tablet.
 * waitForStartedActivity polls the splash's shadow every 100 ms up to 300 times, about 30 seconds,
 * and returns null if nothing was started.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.seltebex.texaspoker.ar.hd.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SplashViewTest {

	private static Intent waitForStartedActivity(SplashView splash) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			Intent intent = shadowOf(splash).getNextStartedActivity();
			if (intent != null) {
				return intent;
			}
			Thread.sleep(100);
		}
		return null;
	}

	@Test
	@Config(qualifiers = "w533dp-h320dp-land-hdpi")
	public void phoneOpensLoginViewAfterItsDelay() throws Exception {
		SplashView splash = Robolectric.buildActivity(SplashView.class).setup().get();
		assertFalse(SplashView.isHDDevice);
		// Nothing is started right after setup, so the login screen waits for the delay.
		assertEquals(null, shadowOf(splash).getNextStartedActivity());

		Intent next = waitForStartedActivity(splash);
		assertEquals(LoginView.class.getName(), next.getComponent().getClassName());
		// the timer thread finishes the splash just after it starts the login
		AppDriver.waitUntil(splash::isFinishing);
		assertTrue(splash.isFinishing());
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
	public void tabletOpensLoginViewAfterItsDelay() throws Exception {
		SplashView splash = Robolectric.buildActivity(SplashView.class).setup().get();
		// The tablet qualifiers alone turn the flag on; the login then follows as on the phone.
		assertTrue(SplashView.isHDDevice);

		Intent next = waitForStartedActivity(splash);
		assertEquals(LoginView.class.getName(), next.getComponent().getClassName());
	}
}
