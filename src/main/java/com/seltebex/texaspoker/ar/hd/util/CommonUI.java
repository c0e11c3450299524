/*
 * Static helpers that find a child view by id inside an Activity or a parent View, then set its
 * text, color, background, tag, click listener, clickability or visibility. Most of them return
 * quietly when the container is null, the id is 0 or no view matches. The text helpers act only
 * when the match is a TextView, so a wrong id leaves the screen unchanged instead of throwing.
 */
package com.seltebex.texaspoker.ar.hd.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

public class CommonUI {
	/**
	 * 设置TextView文字
	 * 
	 * @param activity
	 * @param rid
	 * @param textRid
	 */
	public static void setTextViewString(Activity activity, int rid,
			int textRid) {
		// Id 0 is treated as no id, the same as a missing view.
		if(activity == null || rid == 0) {
			return;
		}
		View v = activity.findViewById(rid);
		// A matching view that is not a TextView is left as it is.
		if (v != null && v instanceof TextView) {
			((TextView) v).setText(textRid);
		}
	}
	public static void setTextViewString(Activity activity, int rid,
			String str) {
		if(activity == null || rid == 0) {
			return;
		}
		View v = activity.findViewById(rid);
		if (v != null && v instanceof TextView) {
			((TextView) v).setText(str);
		}
	}
	public static void setupViewOnClickListener(Activity activity, int rid,
			OnClickListener listener) {
		if(activity == null || rid == 0) {
			return;
		}
		View v = activity.findViewById(rid);
		if (v == null) {
			return;
		}

		v.setOnClickListener(listener);
	}
	public static void setViewBackground(Activity activity, int rid, int resid) {
		if(activity == null || rid == 0) {
			return;
		}
		View v = activity.findViewById(rid);
		if ((v == null)) {
			return;
		}
		v.setBackgroundResource(resid);
	}
	/**
	 * Unlike the helpers above, activity is not null-checked, so callers must pass a non-null one.
	 */
	public static void setViewGone(Activity activity, int rid, boolean visible) {
		View v = activity.findViewById(rid);
		if (v == null) {
			return;
		}
		
		// Visibility is written only when it changes. Hiding sets GONE only from VISIBLE, so an
		// INVISIBLE view stays INVISIBLE and keeps its space.
		if(visible) {
			if(v.getVisibility() != View.VISIBLE) {
				v.setVisibility(View.VISIBLE);
			}
		} else {
			if(v.getVisibility() == View.VISIBLE) {
				v.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * 设置指定TextView内容颜色
	 * 
	 * @param layout
	 * @param rid
	 * @param color
	 */
	public static void setTextColor(View layout, int rid, int color) {
		// color is an ARGB value, not a color resource id.
		if(layout == null || rid == 0){
			return;
		}
		View v = layout.findViewById(rid);
		if (v == null) {
			return;
		}

		if (v instanceof TextView) {
			((TextView) v).setTextColor(color);
		}
	}

	/**
	 * 设置指定View可点击属性
	 * 
	 * @param activity
	 * @param rid
	 * @param clickable
	 */
	public static void setViewClickable(Activity activity, int rid,
			boolean clickable) {
		if (activity == null || rid == 0 ) {
			return;
		}
		View v = activity.findViewById(rid);
		if (v == null) {
			return;
		}

		v.setClickable(clickable);
	}

	/**
	 * 设置指定View可点击属性
	 * 
	 * @param activity
	 * @param rid
	 * @param clickable
	 */
	public static void setViewClickable(View activity, int rid,
			boolean clickable) {
		// Same as the Activity form, but searches inside a parent view.
		if (activity == null || rid == 0 ) {
			return;
		}
		View v = activity.findViewById(rid);
		if (v == null) {
			return;
		}

		v.setClickable(clickable);
	}

	/**
	 * 设置View可见性
	 * 
	 * @param activity
	 * @param rid
	 * @param visible
	 */
	public static void setViewGone(View activity, int rid, boolean visible) {
		View v = activity.findViewById(rid);

		if (v == null) {
			return;
		}

		if (visible) {
			if (v.getVisibility() != View.VISIBLE) {
				v.setVisibility(View.VISIBLE);
			}
		} else {
			if (v.getVisibility() == View.VISIBLE) {
				v.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Hides with INVISIBLE, which keeps the view's layout space, and only from VISIBLE; a GONE
	 * view stays GONE when shown is false.
	 */
	public static void setViewInVisibile(Activity activity, int rid, boolean visible) {
		View v = activity.findViewById(rid);

		if (v == null) {
			return;
		}

		if (visible) {
			if (v.getVisibility() != View.VISIBLE) {
				v.setVisibility(View.VISIBLE);
			}
		} else {
			if (v.getVisibility() == View.VISIBLE) {
				v.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 判断View是否可见
	 * 
	 * @param activity
	 */
	public static boolean isVisible(View activity) {
		// Only the view's own flag is read, so a visible child of a hidden parent still gives
		// true.
		if(activity == null) {
			return false;
		}
		
		if (activity.getVisibility() == View.VISIBLE) {
			return true;
		}
		
		return false;
	}
	/**
	 * 获取指定TextView内容
	 * 
	 * @param layout
	 * @param rid
	 * @return
	 */
	public static String getTextViewLabelString(View layout, int rid) {
		// Every failed lookup yields "", so callers cannot tell a missing view from an empty
		// label.
		if (layout == null || rid == 0) {
			return "";
		}
		View v = layout.findViewById(rid);
		if (v == null) {
			return "";
		}

		if (!(v instanceof TextView)) {
			return "";
		}

		return ((TextView) v).getText().toString();
	}


	/**
	 * 设置标签文本
	 * 
	 * @param layout
	 * @param rid
	 * @param text
	 */
	public static void setTextViewLabel(View layout, int rid, String text) {
		if (layout == null || rid == 0) {
			return;
		}
		View v = layout.findViewById(rid);
		if (v == null) {
			return;
		}

		if (v instanceof TextView) {
			((TextView) v).setText(text);
		}
	}

	/**
	 * Here text is a string resource id, not a number to display.
	 */
	public static void setTextViewLabel(View layout, int rid, int text) {
		if (layout == null || rid == 0) {
			return;
		}
		View v = layout.findViewById(rid);
		if (v == null) {
			return;
		}

		if (v instanceof TextView) {
			((TextView) v).setText(text);
		}
	}

	/**
	 * 设置View背景资源
	 * 
	 * @param baseLayout
	 * @param rid
	 * @param resid
	 */
	public static void setViewBackground(View baseLayout, int rid, int resid) {
		if (baseLayout == null || rid == 0) {
			return;
		}
		View v = baseLayout.findViewById(rid);
		if (v == null) {
			return;
		}
		// setBackgroundResource(0) removes the background, so passing resid 0 clears it.
		v.setBackgroundResource(resid);

	}

	/**
	 * 设置ImageView背景
	 * 
	 * @param baseLayout
	 * @param rid
	 * @param resid
	 */
	public static void setImageViewBg(View baseLayout, int rid, int resid) {
		// Unlike setViewBackground, resid 0 is ignored here and the current background stays in
		// place.
		if (baseLayout == null || rid == 0 || resid == 0) {
			return;
		}
		View v = baseLayout.findViewById(rid);
		if (v == null) {
			return;
		}
		v.setBackgroundResource(resid);
	}

	/**
	 * 设置View绑定监听事件
	 * 
	 * @param layout
	 * @param rid
	 * @param listener
	 */
	public static void setupViewOnClickListener(View layout, int rid,
			OnClickListener listener) {
		if (layout == null || rid == 0) {
			return;
		}
		View v = layout.findViewById(rid);
		if (v == null) {
			return;
		}
		v.setOnClickListener(listener);

	}

	/**
	 * 设置View间数据交换
	 * 
	 * @param layout
	 * @param rid
	 * @param tag
	 */
	public static void setViewTag(View layout, int rid, Object tag) {
		if (layout == null || rid == 0) {
			return;
		}
		View v = layout.findViewById(rid);
		// A missing view is skipped silently; the tag is stored on the found child, not on layout.
		if (v != null) {
			v.setTag(tag);
		}
	}

	/**
	 * 设置View位图背景
	 * 
	 * @param layout
	 * @param rid
	 * @param bitmap
	 */
	@SuppressWarnings("deprecation")
	public static void setViewBackground(View layout, int rid, Bitmap bitmap) {
		if (layout == null || rid == 0) {
			return;
		}
		View v = layout.findViewById(rid);
		if (v == null) {
			return;
		}
		v.setBackgroundDrawable(new BitmapDrawable(bitmap));
	}

	public static void setViewTag(Activity activity, int rid, Object src) {
		if(activity == null || rid == 0) {
			return;
		}
		View v = activity.findViewById(rid);
		if (v != null) {
			v.setTag(src);
		}
	}

}
