/*
 * Shows a styled text label as a floating window added straight to the WindowManager, anchored
 * bottom-right and neither focusable nor touchable. setFloatViewPosition builds the layout params,
 * adds the view once per show cycle and stores the offset. showFloatView then applies those
 * params, so it must follow a setFloatViewPosition call: until then wmParams is null and the view
 * is not attached. destroyFloatView removes the view and clears firstShow, so the next positioning
 * adds it again. All three return at once once the activity is finishing.
 */
package com.seltebex.texaspoker.ar.hd.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.activity.SplashView;

public class ManualToast {
	private Activity mContext = null;
	private TextView textview = null;
	private WindowManager wm = null;
	private WindowManager.LayoutParams wmParams = null;
	/**
	 * True while this object has the view attached; set by setFloatViewPosition and cleared by
	 * destroyFloatView.
	 */
	private boolean firstShow = false;
	private int tvWidth;
	private int tvHeight;

	public ManualToast(Activity context) {
		mContext = context;
		wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		firstShow = false;
		// HD devices use the smaller dimension resources for the label's minimum size.
		if (SplashView.isHDDevice) {
			tvWidth = mContext.getResources().getDimensionPixelSize(
					R.dimen.layx90);
			tvHeight = mContext.getResources().getDimensionPixelSize(
					R.dimen.layx45);
		} else {
			tvWidth = mContext.getResources().getDimensionPixelSize(
					R.dimen.layx135);
			tvHeight = mContext.getResources().getDimensionPixelSize(
					R.dimen.layx70);
		}
	}

	/**
	 * Creates the label lazily; showFloatView repeats the same styling inline, so a style change
	 * has to be made in both places.
	 */
	private void checkTextIfNull() {
		if (textview == null) {
			textview = new TextView(mContext);
			textview.setMinWidth(tvWidth);
			textview.setMinHeight(tvHeight);
			textview.setBackgroundResource(R.drawable.table_raise_popupwindow_sb_text_bg);
			textview.setTypeface(Typeface.SANS_SERIF);
			textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext
					.getResources().getDimensionPixelSize(R.dimen.layx20));
			textview.setTextColor(mContext.getResources().getColor(
					R.color.table_raise_color));
			textview.setGravity(Gravity.CENTER);

		}

	}

	public void setFloatViewText(String name) {
		checkTextIfNull();
		// Text is set only while wm is non-null; the concatenation with "" turns a null name into
		// the text "null".
		if (wm != null) {
			textview.setText("" + name);
		}
	}

	public void setFloatViewPosition(int x, int y) {
		if (mContext == null || mContext.isFinishing()) {
			return;
		}
		if (wmParams == null) {
			wmParams = new WindowManager.LayoutParams();
			// With BOTTOM|RIGHT gravity, x and y are offsets from the right and bottom edges.
			wmParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
			wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
			wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			wmParams.alpha = 1.0f;
			wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
					| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
			wmParams.type = 1999;
			wmParams.format = PixelFormat.RGBA_8888;
		}

		// Adding happens only on the first positioning after construction or destroyFloatView;
		// later calls only rewrite x and y.
		if (!firstShow) {
			// destroy the last floaterview
			destroyFloatView();

			checkTextIfNull();
			if (wm != null && textview != null) {
				// WindowManager rejects adding a view that already has a parent, hence the
				// getParent check.
				if (textview.getParent() == null)
					wm.addView(textview, wmParams);
			}
			firstShow = true;
		}

		// set the position for wmParams
		wmParams.x = x;
		wmParams.y = y;
	}

	public void showFloatView() {
		if (mContext == null || mContext.isFinishing()) {
			return;
		}
		if (wm == null) {
			wm = (WindowManager) mContext
					.getSystemService(Context.WINDOW_SERVICE);
		}

		if (textview == null) {
			textview = new TextView(mContext);
			textview.setMinWidth(tvWidth);
			textview.setMinHeight(tvHeight);
			textview.setBackgroundResource(R.drawable.table_raise_popupwindow_sb_text_bg);
			textview.setTypeface(Typeface.SANS_SERIF);
			textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext
					.getResources().getDimensionPixelSize(R.dimen.layx20));
			textview.setTextColor(mContext.getResources().getColor(
					R.color.table_raise_color));
			textview.setGravity(Gravity.CENTER);
		}

		// This needs wmParams to be set and the view to be attached, and both are done by
		// setFloatViewPosition.
		wm.updateViewLayout(textview, wmParams);
	}

	public void destroyFloatView() {
		if (mContext == null || mContext.isFinishing()) {
			return;
		}
		if (wm != null && textview != null) {
			if (firstShow) {
				// Removal errors are caught and printed, and firstShow is reset either way, so the
				// next setFloatViewPosition adds the view again.
				try {
					// remove the window from screen
					if (textview.getParent() != null) {
						wm.removeView(textview);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				firstShow = false;
			}
		}
	}
}
