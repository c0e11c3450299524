/*
 * Lets layout XML give each compound drawable of a text view a fixed pixel width and height. The
 * constructors that receive attributes read per-side sizes into fields, set each existing
 * drawable's bounds from its matching pair, and reapply the drawables. The one-argument
 * constructor reads nothing and leaves the drawables as they are.
 */
package com.seltebex.texaspoker.ar.hd.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.seltebex.texaspoker.ar.hd.R;

/**
 * TextViewPlus 继承TextView，重写显示图片的大小
 * 
 */
public class TextViewPlus extends TextView {

	/**
	 * -1 means the size was not given; a side is resized only when both its width and height are
	 * set.
	 */
	private int leftWidth = -1;
	private int leftHeight = -1;
	private int rightWidth = -1;
	private int rightHeight = -1;
	private int topWidth = -1;
	private int topHeight = -1;
	private int bottomWidth = -1;
	private int bottomHeight = -1;

	public TextViewPlus(Context context) {
		super(context);
	}

	public TextViewPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public TextViewPlus(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.TextViewPlus, defStyle, 0);
		// A null typed array leaves every size at -1 and the drawables untouched.
		if (mTypedArray == null) {
			return;
		}
		// Only attributes present in the XML are visited, so sizes that are not given keep -1, and
		// a given dimension replaces it.
		int idx = mTypedArray.getIndexCount();
		for (int i = 0; i < idx; i++) {
			int attr = mTypedArray.getIndex(i);
			switch (attr) {
			case R.styleable.TextViewPlus_leftHeight:
				leftHeight = mTypedArray.getDimensionPixelSize(attr, -1);
				break;
			case R.styleable.TextViewPlus_leftWidth:
				leftWidth = mTypedArray.getDimensionPixelSize(attr, -1);
				break;
			case R.styleable.TextViewPlus_rightHeight:
				rightHeight = mTypedArray.getDimensionPixelSize(attr, -1);
				break;
			case R.styleable.TextViewPlus_rightWidth:
				rightWidth = mTypedArray.getDimensionPixelSize(attr, -1);
				break;
			case R.styleable.TextViewPlus_topHeight:
				topHeight = mTypedArray.getDimensionPixelSize(attr, -1);
				break;
			case R.styleable.TextViewPlus_topWidth:
				topWidth = mTypedArray.getDimensionPixelSize(attr, -1);
				break;
			case R.styleable.TextViewPlus_bottomHeight:
				bottomHeight = mTypedArray.getDimensionPixelSize(attr, -1);
				break;
			case R.styleable.TextViewPlus_bottomWidth:
				bottomWidth = mTypedArray.getDimensionPixelSize(attr, -1);
				break;
			}
		}
		// getCompoundDrawables returns left, top, right and bottom in that order, which matches
		// the index order setImageSize switches on; sides without a drawable are null and are
		// skipped. setCompoundDrawables keeps each drawable's current bounds, so the sizes set
		// here are the ones drawn.
		Drawable[] drawables = getCompoundDrawables();
		int index = 0;
		for (Drawable drawable : drawables) {
			setImageSize(drawable, index);
			index++;
		}
		// drawableLeft drawableTop drawableRight drawableBottom
		setCompoundDrawables(drawables[0], drawables[1], drawables[2],
				drawables[3]);
	}

	private void setImageSize(Drawable drawable, int drawIndex) {
		if (drawable == null) {
			return;
		}
		int height = -1;
		int width = -1;
		switch (drawIndex) {
		case 0:
			height = leftHeight;
			width = leftWidth;
			break;
		case 1:
			height = topHeight;
			width = topWidth;
			break;
		case 2:
			height = rightHeight;
			width = rightWidth;
			break;
		case 3:
			height = bottomHeight;
			width = bottomWidth;
			break;
		default:
			break;
		}
		// For example, leftWidth of 24px with no leftHeight leaves the left drawable with whatever
		// bounds it already had.
		if ((width != -1) && (height != -1)) {
			drawable.setBounds(0, 0, width, height);
		}

	}
}
