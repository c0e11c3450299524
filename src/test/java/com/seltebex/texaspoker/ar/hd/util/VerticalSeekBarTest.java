/*
 * Lays out a VerticalSeekBar 40 wide and 200 high with max 100, and records every progress
 * reported to its listener. Touches map y to progress, with bottom 0 and top 100, clamped at both
 * ends. A disabled bar ignores touches, and the thumb's left bound carries its position along the
 * bar.
 */
package com.seltebex.texaspoker.ar.hd.util;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerticalSeekBarTest {

	private VerticalSeekBar bar;
	/**
	 * Progress values in the order the listener received them.
	 */
	private final List<Integer> reported = new ArrayList<Integer>();

	// A bar 40 wide and 200 high; its ends are the rotated bar's left (bottom, 10 px) and right
	// (top, 20 px) padding, so y = 190 is 0 and y = 20 is max.
	@Before
	public void setUp() {
		bar = new VerticalSeekBar(RuntimeEnvironment.getApplication(), null);
		bar.setPadding(10, 0, 20, 0);
		GradientDrawable thumb = new GradientDrawable();
		thumb.setSize(20, 20);
		bar.setThumb(thumb);
		// A thumb offset of 0 puts the thumb bounds exactly at the travel position.
		bar.setThumbOffset(0);
		bar.setMax(100);
		bar.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		bar.layout(0, 0, 40, 200);
		bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				reported.add(progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	private int touch(int action, float y) {
		// x is the middle of the width; only y decides the progress.
		bar.onTouchEvent(MotionEvent.obtain(0, 0, action, 20, y, 0));
		return bar.getProgress();
	}

	@Test
	public void touchHeightSetsProgressFromBottomToTopAndTellsTheListener() {
		assertEquals(100, touch(MotionEvent.ACTION_DOWN, 20));
		// Travel runs from y 190 to y 20, which is 170 px. For y 105: (190 − 105) / 170 × 100 =
		// 50.
		assertEquals(50, touch(MotionEvent.ACTION_MOVE, 105));
		assertEquals(0, touch(MotionEvent.ACTION_MOVE, 190));
		// (190 − 147.5) / 170 = 0.25, so the progress is 25.
		assertEquals(25, touch(MotionEvent.ACTION_UP, 147.5f));
		// Beyond the ends the bar stays at its ends.
		assertEquals(100, touch(MotionEvent.ACTION_DOWN, -30));
		assertEquals(0, touch(MotionEvent.ACTION_MOVE, 230));
		// Every touch reports, including ACTION_UP and the clamped ones: six values.
		assertEquals("[100, 50, 0, 25, 100, 0]", reported.toString());

		bar.setEnabled(false);
		// A disabled bar keeps its last progress, 0, whatever the touch.
		assertEquals(0, touch(MotionEvent.ACTION_DOWN, 20));
	}

	@Test
	public void thumbTravelsTheBarsHeight() {
		// 200 high less both ends and the 20 px thumb leaves 150 px of travel.
		bar.setProgress(100);
		// At max the thumb sits the full 150 px along, read from bounds.left on the rotated bar.
		assertEquals(150, bar.getThumb().getBounds().left);
		bar.setProgress(50);
		// Half the progress gives half the travel: 75.
		assertEquals(75, bar.getThumb().getBounds().left);
	}
}
