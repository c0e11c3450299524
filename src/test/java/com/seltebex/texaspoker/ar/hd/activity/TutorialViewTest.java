/*
 * Drives the app from a guest login through the hall's settings button into the tutorial, then
 * walks the four-page ViewPager one page at a time. On each page it checks the page index, that
 * page's background image, and that only the matching indicator dot uses the focus drawable.
 * Finally the back button must finish the activity.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.seltebex.texaspoker.ar.hd.AppDriver;
import com.seltebex.texaspoker.ar.hd.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w533dp-h320dp-land-hdpi")
public class TutorialViewTest {

	/**
	 * PAGES and IMAGES are parallel arrays: the view id of page i and the drawable expected as its
	 * background.
	 */
	private static final int[] PAGES = {R.id.tutorial1, R.id.tutorial2, R.id.tutorial3, R.id.tutorial4};
	private static final int[] IMAGES = {R.drawable.tutorial_three, R.drawable.tutorial_four,
			R.drawable.tutorial_five, R.drawable.tutorial_six};

	@Test
	public void fromTheSettingsThePagesTurnOneByOne() throws Exception {
		// This static flag keeps its value between tests, so it is set before the app is driven.
		SplashView.isHDDevice = false;
		AppDriver.click(AppDriver.loginAsGuest(), R.id.hallview_setting);
		SettingsView settings = AppDriver.nextScreen(SettingsView.class);
		AppDriver.click(settings, R.id.settingview_screen);
		TutorialView tutorial = AppDriver.nextScreen(TutorialView.class);
		ViewPager pager = (ViewPager) tutorial.findViewById(R.id.tutorial_viewpages);
		ViewGroup dots = (ViewGroup) tutorial.findViewById(R.id.tutorial_viewgroup);
		// There is one dot per page, so four children.
		assertEquals(PAGES.length, dots.getChildCount());

		for (int page = 0; page < PAGES.length; page++) {
			if (page > 0) {
				// A right D-pad key moves the pager on by one page. Idling the main looper for a
				// second lets queued scroll work run before getCurrentItem is read.
				pager.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
				shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
			}
			assertEquals(page, pager.getCurrentItem());
			// getCreatedFromResId gives the resource id the drawable was loaded from, which
			// identifies the image shown.
			assertEquals(IMAGES[page], shadowOf(pager.findViewById(PAGES[page]).getBackground()).getCreatedFromResId());
			for (int dot = 0; dot < PAGES.length; dot++) {
				// For example, on page 2 dot 2 uses tutorial_move_focus and dots 0, 1 and 3 use
				// tutorial_move_not_focus.
				assertEquals(dot == page ? R.drawable.tutorial_move_focus : R.drawable.tutorial_move_not_focus,
						shadowOf(dots.getChildAt(dot).getBackground()).getCreatedFromResId());
			}
		}

		AppDriver.click(tutorial, R.id.back_btn);
		// Clicking back must have called finish on the tutorial activity.
		assertTrue(tutorial.isFinishing());
	}
}
