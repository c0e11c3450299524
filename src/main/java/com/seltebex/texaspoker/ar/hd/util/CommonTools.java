/*
 * Static helpers for a poker client: centered and custom toasts, debug-gated logging, money
 * abbreviation, conversion of epoch seconds to date strings, activity launching with a cleared
 * back stack, drawable and bitmap scaling, hint clearing on focus, device identification,
 * shared-preference storage, version comparison and bit tests on a win-pot mask. The only shared
 * state is the static debug flag, which gates every log helper until setDebug(true) is called.
 * cutConnectMsg ties into the game's socket service and home model, closing the connection and
 * returning the user to LoginView. Most date helpers multiply their seconds argument by 1000 and
 * return null for 0.
 */
package com.seltebex.texaspoker.ar.hd.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.activity.LoginView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * 常用功能类
 */
public class CommonTools {
	/**
	 * Static, so one switch covers the whole process; it starts false, so DebugLog and ErrorLog
	 * print nothing until setDebug(true) is called.
	 */
	private static boolean isDebug;

	// 吐司酷走
	public static void showHintShort(Context context, int hitStringResourceId) {
		// Takes a string resource id; setGravity(CENTER, 0, 0) puts the toast in the middle of the
		// screen instead of the default bottom position.
		Toast toast = Toast.makeText(context, hitStringResourceId,
				Toast.LENGTH_SHORT);
		// 居中显示
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * 吐司长走
	 * 
	 * @param context
	 * @param hitStringResourceId
	 */
	public static void showHintLong(Context context, int hitStringResourceId) {
		Toast toast = Toast.makeText(context, hitStringResourceId,
				Toast.LENGTH_LONG);
		// 居中显示
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * 吐司长走
	 * 
	 * @param context
	 * @param hitString
	 */
	public static void showHintLong(Context context, String hitString) {
		Toast toast = Toast.makeText(context, hitString, Toast.LENGTH_LONG);
		// 居中显示
		toast.setGravity(Gravity.CENTER, 10, 10);
		toast.show();
	}

	/**
	 * The String overloads chain down to the five-argument form, filling in offset 0,0 and
	 * LENGTH_SHORT wherever the caller gives none.
	 */
	public static void showHintShort(Context context, String hitString) {
		showHintShort(context, hitString, 0, 0);
	}

	public static void showHintShort(Context context, String hitString,
			int duration) {
		// duration is handed straight to Toast.makeText, so it should be Toast.LENGTH_SHORT or
		// Toast.LENGTH_LONG.
		showHintShort(context, hitString, 0, 0, duration);
	}

	public static void showHintShort(Context context, String hitString,
			int xOffset, int yOffset) {
		showHintShort(context, hitString, xOffset, yOffset,
				Toast.LENGTH_SHORT);
	}

	public static void showHintShort(Context context, String hitString,
			int xOffset, int yOffset, int duration) {
		Toast toast = Toast.makeText(context, hitString, duration);
		// 居中显示
		toast.setGravity(Gravity.CENTER, xOffset, yOffset);
		toast.show();
	}

	public static Toast showHintWithCoord(Context context, int colorId, int size,
			int res, int hitStringResourceId, int xOffset, int yOffset) {
		// A toast with a custom view is built with new Toast rather than makeText, so the TextView
		// below must be attached with setView before show.
		Toast toast = new Toast(context); // context为activity
		TextView tv = new TextView(context);

		tv.setBackgroundResource(res);
		// colorId goes straight to setTextColor, so it must be a resolved ARGB color, not a color
		// resource id.
		tv.setTextColor(colorId);
		// size is taken in raw pixels, not sp.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		tv.setTypeface(Typeface.SANS_SERIF);
		 //居中显示
		tv.setGravity(Gravity.CENTER);
		tv.setText(hitStringResourceId);
		toast.setView(tv);
		toast.setDuration(Toast.LENGTH_SHORT);
		// Top-left gravity turns xOffset and yOffset into absolute pixel positions from the
		// screen's top-left corner.
		toast.setGravity(Gravity.LEFT | Gravity.TOP, xOffset, yOffset);
		toast.show();
		return toast;
	}

	public static Toast showHintWithImageView(Context context, int gravity, int res, int xOffset, int yOffset) {
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
		Bitmap testBitmap = BitmapFactory.decodeResource(context.getResources(), res);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// Stretches the image to exactly the screen size, ignoring its aspect ratio; filtering is
		// on for smoother scaling.
		Bitmap dstBitmap = Bitmap.createScaledBitmap(
				testBitmap, // 位图
				screenWidth, // 新的宽度
				screenHeight, // 新的高度	 
				true); //  是否平滑处理过
		Toast toast = new Toast(context);
		ImageView tv = new ImageView(context);
		tv.setImageBitmap(dstBitmap);
		toast.setView(tv);
		toast.setDuration(Toast.LENGTH_SHORT);
		// Gravity 0 means the caller gave none, so it falls back to top-left, which makes the
		// offsets absolute.
		if (gravity == 0) {
			gravity = Gravity.LEFT | Gravity.TOP;
		}
		
		toast.setGravity(gravity, xOffset, yOffset);
		toast.show();
		return toast;
	}
	
	public static Toast showHintWithView(Context context, int id, int x, int y) {
		// Inflated with no parent, so the root element's layout params from the XML are not
		// applied.
		View layout = LayoutInflater.from(context).inflate(id, null);
		Toast toast = new Toast(context);
		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_SHORT);
		// FILL gravity stretches the inflated view across the screen in both directions.
		toast.setGravity(Gravity.FILL, x, y);
		toast.show();
		return toast;
	}
	
	public static Toast showHintWithImageView(
			Context context, int gravity, int res, int xOffset, int yOffset, boolean b) {
		Toast toast = new Toast(context);
		// One LayoutParams sized from the layx136 and layy86 dimensions is used for both the
		// container and the image, so the image fills the box.
		LayoutParams layoutParams = new LayoutParams(
				context.getResources().getDimensionPixelSize(R.dimen.layx136),
				context.getResources().getDimensionPixelSize(R.dimen.layy86));
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setLayoutParams(layoutParams);
		ImageView tv = new ImageView(context);
		// The drawable is set as the background, so it is stretched to the box rather than scaled
		// as an image source would be.
		tv.setBackgroundResource(res);
		tv.setLayoutParams(layoutParams);
		linearLayout.addView(tv);
		toast.setView(linearLayout);
		toast.setDuration(Toast.LENGTH_SHORT);
		if (gravity == 0) {
			gravity = Gravity.LEFT | Gravity.TOP;
		}
		
		toast.setGravity(gravity, xOffset, yOffset);
		toast.show();
		return toast;
	}

	public static void DebugLog(String tag, String command, String message) {

		if (isDebug) {
			// Output reads command=<command>message <<message>>, with no space before message.
			Log.d(tag, "command=" + command + "message <" + message + ">");
		}
	}

	public static void setDebug(boolean isDebug) {
		CommonTools.isDebug = isDebug;
	}

	public static boolean getDebug() {
		return CommonTools.isDebug;
	}

	public static void DebugLog(String tag, String message) {

		if (isDebug) {
			Log.d(tag, message);
		}
	}

	public static void ErrorLog(String tag, String message) {

		// Errors also go to Log.d and are hidden whenever the debug flag is off.
		if (isDebug) {
			Log.d(tag, message);
		}
	}

	/**
	 * 金额格式化，以K/M缩写
	 */
	public static String exchangeFormat(long num) {
		String exchange = "";
		// Zero gives an empty string, not "$0".
		if(num==0){
			return exchange;
		}
		// "#.0" always keeps one decimal place, so an amount that is not a round thousand or
		// million shows one digit after the point.
		DecimalFormat df=new DecimalFormat("#.0");
		// Traces: 999 gives "$999"; 5000 divides evenly and gives "$5K"; 1500 gives "$1.5K";
		// 2500000 gives "$2.5M". Negative amounts also land in this first branch, e.g. -5 gives
		// "$-5".
		if (num < 1000) {
			exchange = "$" + num;
		} else if (num >= 1000 && num < 1000000) {
			if((num % 1000) == 0){
				exchange = "$" + num / 1000 + "K";
			} else {
				// The quotient is rounded to one decimal with DecimalFormat's default half-even
				// rounding.
				exchange = "$" + df.format((float) num / 1000) + "K";
			}
		} else if (num >= 1000000) {
			if((num % 1000000) == 0){
				exchange = "$" + num / 1000000 + "M";
			} else {
				exchange = "$" + df.format((float) num / 1000000) + "M";
			}
		}

		return exchange;
	}

	/**
	 * 判断是否为数字
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNumeric(String str) {
		// The star allows zero digits, so an empty string counts as numeric; a sign, space or
		// decimal point makes the result false, e.g. "12a" or "-3".
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if (isNum.matches()) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * 将秒转换成时间格式	 
	 * 
	 * 时:分:秒 00:03:54
	 */
	public static String changeToTimeFormat(long ms) {
		String strDateFormat = "HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);
		// Formatting in GMT turns the value into a plain duration: 234 seconds gives 00:03:54. HH
		// is the hour of the day, so 90000 seconds (25 h) wraps to 01:00:00.
		sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		return (sdf.format(ms * 1000));
	}
	/**
	 * 将秒转换成时间格式
	 * 时:分
	 * @return
	 */
	public static String changeSecondToTimeFormat(long time){		
		// Uses the device's default time zone and, unlike most helpers here, returns a time for 0
		// as well.
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm"); 
		Date curDate = new Date(time*1000); 
		return formatter.format(curDate);	 
	}
	/**
	 * 将换成时间格式
	 * 日/月/年
	 * @return
	 */
	public static String changeSecondToMinuteFormat(long time){
		String str=null;
		// 0 is treated as no value and yields null, so callers must handle a null string.
		if(time==0){
			return str;
		} else {
			SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy"); 
			Date curDate = new Date(time*1000); 
			str = formatter.format(curDate);
			return str;	
		} 	 
	}
	/**
	 * 将换成时间格式
	 * 日/月/年
	 * @return
	 */
	public static String changeSecondToMinuteFormat1(long time){
		String str=null;
		if(time==0){
			return str;
		} else {
			SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy"); 
			Date curDate = new Date(time*1000); 
			str = formatter.format(curDate);
			return str;	
		}		
	}
	
	/**
	 * 将换成时间格式
	 * 日/月/年 时:分
	 * @return
	 */
	public static String changeSecondToMinuteFormat2(long time){
		String str=null;
		if(time==0){
			return str;
		} else {
			// hh gives the hour on a 12-hour clock (01-12), unlike the HH used by the other
			// formatters.
			SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy hh:mm"); 
			Date curDate = new Date(time*1000); 
			str = formatter.format(curDate);
			return str;	
		}		
	}
	/**
	 * 将换成时间格式
	 * 年/月/日
	 * @return
	 */
	public static String changeSecondToYearFormat(long time){
		String str=null;
		if(time==0){
			return str;
		} else {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd"); 
			Date curDate = new Date(time*1000); 
			str = formatter.format(curDate);
			return str;	
		}		
	}
	/**
	 * 将换成时间格式
	 * 时:分 日/月/年
	 * @return
	 */
	public static String changeSecondToDateFormat(long time){
		String str=null;
		if(time==0){
			return str;
		} else {
			SimpleDateFormat formatter = new SimpleDateFormat("HH:mm dd/MM/yyyy"); 
			Date curDate = new Date(time*1000); 
			str = formatter.format(curDate);
			return str;	
		}		
	}	
	/**
	 * 将换成时间格式
	 * 日/月/年 时:分
	 * @return
	 */
	public static String changeSecondToDateFormat1(long time){
		String str=null;
		if(time==0){
			return str;
		} else {
			SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm"); 
			Date curDate = new Date(time*1000); 
			str = formatter.format(curDate);
			return str;	
		}		
	}
	/**
	 * 将换成时间格式
	 * 日/月/年 时.分
	 * @return
	 */
	public static String changeSecondToDateFormat2(long time){
		String str=null;
		if(time==0){
			return str;
		} else {
			SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH.mm"); 
			Date curDate = new Date(time*1000); 
			str = formatter.format(curDate);
			return str;	
		}		
	}
	/**
	 * 将换成时间格式
	 * 年/月/日 时:分
	 * @return
	 */
	public static String changeSecondToYearMonthFormat(long time){
		String str=null;
		if(time==0){
			return str;
		} else {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm"); 
			Date curDate = new Date(time*1000); 
			str = formatter.format(curDate);
			return str;	
		}	
	}
	/**
	 * 将秒转换成时间格式
	 * 
	 * 月/日
	 */
	public static String changeSecondToMonthFormat(long time){
		String str=null;
		if(time==0){
			return str;
		} else {
			SimpleDateFormat formatter = new SimpleDateFormat("MM/dd"); 
			Date curDate = new Date((long)time * 1000); 
			str = formatter.format(curDate);
			return str;	
		}
		
	}
	/**
	 * 根据日期获取星期
	 * @param time
	 * @return
	 */
	public static String getWeek(long time) {
		String str=null;
		String mWay;
		if(time==0){
			return null;
		} else {
			Date curDate = null;
			// Formatting to yyyy/MM/dd and parsing the result back drops the time of day, giving
			// local midnight of the same date.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd"); 
			str = formatter.format(time*1000); 

			try {
				curDate = formatter.parse(str);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// EEEE yields the full weekday name in the default locale.
			SimpleDateFormat format1 = new SimpleDateFormat("EEEE");           
			mWay = format1.format(curDate);//获取星期
		}
		return mWay;
	}
	/**
	 * Activity跳转
	 */
	public static void startActivity(Context context, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		// With CLEAR_TOP, if the target is already in the task, the activities above it are
		// finished instead of a second copy being stacked; setFlags replaces any flags already on
		// the intent.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
	/**
	 * 计算两个日期相差几天
	 * @param min
	 * @param max
	 * @return
	 */
	public static String intervalDay(String min, String max) {
		String strFormat = "yyyy/MM/dd";
		SimpleDateFormat dateFormat = new SimpleDateFormat(strFormat);
		long minMs = 0;
		long maxMs = 0;
		try {
			// If either string fails to parse, the error is printed and that side stays 0, so the
			// result becomes the other date's epoch millis counted in days.
			minMs = dateFormat.parse(min).getTime();
			maxMs = dateFormat.parse(max).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Integer division by 86,400,000 ms truncates toward zero: dates two days apart give "2",
		// and a max earlier than min gives a negative count.
		return String.valueOf((maxMs - minMs)/(3600 * 1000 * 24));	
	}
	/**
	 * 将字符串格式转换成long类型
	 * @param strFormat
	 * @param str
	 * @return
	 */
	public static long changeDataToLongType(String strFormat,String str) {		 
		SimpleDateFormat formatter = new SimpleDateFormat(strFormat); 
		long ms = 0;
		try {
			Date curDate = formatter.parse(str);
			ms = curDate.getTime();
		} catch (ParseException e) {
			// Returns 0 when str does not match strFormat, which is the same value as the epoch
			// itself.
			e.printStackTrace();
		}
		return ms;	 
	}
	/**
	 * Activity跳转
	 * 
	 * @param context
	 * @param cls
	 * @param bundle
	 */
	public static void startActivity(Context context, Class<?> cls,
			Bundle bundle) {
		Intent intent = new Intent(context, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * 缩放图片
	 * 
	 * @param drawable
	 * @param w
	 * @param h
	 * @return
	 */
	public static Drawable zoomDrawable(Drawable drawable, int w, int h) {
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		Bitmap oldbmp = drawableToBitmap(drawable);

		Matrix matrix = new Matrix();

		// Scale factors are target size over intrinsic size, e.g. a 100x50 drawable zoomed to
		// 200x100 gets 2.0 and 2.0.
		float scaleWidth = ((float) w / width);
		float scaleHeight = ((float) h / height);

		matrix.postScale(scaleWidth, scaleHeight);

		// Builds the new bitmap from the whole source with the matrix applied and filtering on.
		Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height,
				matrix, true);

		return new BitmapDrawable(newbmp);
	}

	/**
	 * Drawable转Bitmap
	 * 
	 * @param drawable
	 * @return
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {

		// The bitmap is sized from the intrinsic size, so the drawable must report a positive
		// width and height.
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();

		// Opaque drawables use RGB_565 at 2 bytes per pixel; anything with transparency keeps
		// alpha with ARGB_8888 at 4 bytes.
		Config config = (drawable.getOpacity() != PixelFormat.OPAQUE) ? Config.ARGB_8888
				: Config.RGB_565;

		Bitmap bitmap = Bitmap.createBitmap(width, height, config);

		Canvas canvas = new Canvas(bitmap);
		// setBounds before draw makes the drawable paint across the whole bitmap.
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);

		return bitmap;
	}

	/**
	 * 获得焦点时清空EditText的提示，失去焦点时恢复
	 * 
	 * @param v
	 */
	public static void clearView(View v) {
		OnFocusChangeListener listener = new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The cast requires v to be an EditText.
				EditText editText = (EditText) v;
				// Gaining focus moves the hint into the view's tag and blanks it; losing focus
				// reads it back, so any other tag on the view is overwritten.
				if (!hasFocus) {
					editText.setHint(editText.getTag().toString());
				} else {
					editText.setTag(editText.getHint().toString());
					editText.setHint("");
				}
			}
		};
		v.setOnFocusChangeListener(listener);
	}

	/**
	 * 以最省内存的方式读取本地资源的图片
	 * 
	 * @param context
	 * @param resId
	 * @return
	 */
	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 stores 2 bytes per pixel and no alpha, so transparent areas of the image lose
		// their transparency.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeStream(context.getResources().openRawResource(
				resId), null, opt);
	}

	/**
	 * 发送仅有一个Handler的Http请求
	 * 
	 * @param handler
	 * @param url
	 * @param cmid
	 */
	public static void httpRequest(Handler handler, String url, int cmid) {
		HttpComm comm = new HttpComm();
		// The two nulls fill the middle parameters of getHttp; the handler is passed only inside a
		// new HttpReceive.
		comm.getHttp(cmid, url, null, null, new HttpReceive(handler));
	}

	/**
	 * 根据指定位数获取个位值是否为1-4
	 * 
	 * @return
	 */
	public static boolean getRemainder(String amount) {
		boolean flag = false;
		// Below 10 the whole number is tested; otherwise only the last character is. Examples: "3"
		// true, "7" false, "23" true, "10" false. Non-digit input throws NumberFormatException,
		// and negative numbers give false.
		if (Integer.parseInt(amount) < 10) {
			if (Integer.parseInt(amount) > 0 && Integer.parseInt(amount) < 5)
				flag = true;
		} else {
			int lastDigit = Integer
					.parseInt(amount.substring(amount.length() - 1));
			if (lastDigit > 0 && lastDigit < 5)
				flag = true;
		}

		return flag;
	}

	/**
	 * 断开连接
	 * 
	 * @param activity
	 */
	public static void cutConnectMsg(Activity activity) {
		// Tear-down runs first: the socket service is closed and the player model cleared before
		// the login screen is started.
		Game.getSocketService().close();
		Game.getHomeModel().setPersionModel(null);
		Intent intent = new Intent(activity,LoginView.class);
		Bundle bundle = new Bundle();
		// These two extras are the only data passed to the login screen on this disconnect path.
		bundle.putBoolean("isCutConnect", true);
		bundle.putString("changeLoginMode", "gotoLoginView");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		// finish() closes the calling activity even when it was not above LoginView in the task.
		activity.finish();
	}
	
	/**
	 * 判断是否有某个apk
	 * @param context
	 * @param urlString
	 * @return
	 */
	public static boolean isApkAvailable(Context context,String urlString) {
		// urlString is used as a package name; the lookup throws NameNotFoundException when that
		// package is not installed, which leaves apk null.
		PackageInfo apk = null;
		try {
			apk = context.getPackageManager().getPackageInfo(urlString,
					0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		if (apk == null) {
			return false;
		} else {
			return true;
		}
	}	
	
	/**
	 * 播放手机抛出金币动画
	 * @param context
	 * @param v
	 * @param startPos
	 * @param endPos
	 */
	public static void setAnim(final Context context, final View v, int[] startPos, int[] endPos) {
		// context must be an Activity, because the overlay is added to its window's decor view; v
		// must not already have a parent, or addView fails.
		ViewGroup animLayout = createAnimLayout(context);
		animLayout.addView(v);
		final View view = addViewToAnimLayout(animLayout, v, startPos);
		// w and h are the pixel distances from start to end, applied as translation offsets.
		int w = endPos[0] - startPos[0];
		int h = endPos[1] - startPos[1];
		
		TranslateAnimation translateAnimationX = new TranslateAnimation(0, w, 0,  
		0);
		translateAnimationX.setInterpolator(new LinearInterpolator());
		translateAnimationX.setRepeatCount(0);//动画重复执行的次数
		translateAnimationX.setFillAfter(true);
		
		TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, h);
		// CycleInterpolator(0.2) follows sin(0.4πt), so the vertical move is fast at first, then
		// slows and ends near 0.95 of h; combined with the linear horizontal move, this traces a
		// curved path.
		translateAnimationY.setInterpolator(new CycleInterpolator(.2f));
		translateAnimationY.setRepeatCount(0);//动画重复执行的次数
		translateAnimationY.setFillAfter(true);
		
		// false lets each child keep its own interpolator; setDuration on the set applies 800 ms
		// to both children.
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.setFillAfter(false);
		animationSet.addAnimation(translateAnimationY);
		animationSet.addAnimation(translateAnimationX);
		animationSet.setDuration(800);
		view.startAnimation(animationSet);
		
		animationSet.setAnimationListener(new AnimationListener(){
			@Override
			public void onAnimationStart(Animation animation) {
				// The view is shown when the animation starts and set GONE when it ends, so it is
				// visible only during the 800 ms flight.
				v.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				v.setVisibility(View.GONE);
				
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {				
			}
			
		});
	}
	private static ViewGroup createAnimLayout(final Context context) {
		// Adding to the decor view puts the full-screen overlay above the activity's content.
		ViewGroup rootView = (ViewGroup)((Activity)context).getWindow().getDecorView();  
		LinearLayout animLayout = new LinearLayout(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
		LinearLayout.LayoutParams.MATCH_PARENT,
		LinearLayout.LayoutParams.MATCH_PARENT);
		animLayout.setLayoutParams(lp);
		// Every setAnim call creates and attaches a new overlay with this same id.
		animLayout.setId(Integer.MAX_VALUE);
		animLayout.setBackgroundResource(android.R.color.transparent);
		rootView.addView(animLayout);
		return animLayout;
	}
	private static View addViewToAnimLayout(final ViewGroup parent, final View view,
	int[] location) {
		int x = location[0];
		int y = location[1];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
		LinearLayout.LayoutParams.WRAP_CONTENT); 
		// Margins inside the full-screen LinearLayout place the view at startPos, measured from
		// the decor view's top-left.
		lp.leftMargin = x;
		lp.topMargin = y;
		view.setLayoutParams(lp);
		return view;
	}

	/**
	 * 获取设备号
	 * 
	 * @param context
	 * @return String
	 */
	public static String getUniqueId(Context context) {

		String uniqueId = "";

		// Identifier sources are tried in order: telephony device id, Wi-Fi MAC address, then
		// Settings.Secure ANDROID_ID. Each result is prefixed with "android", and an empty string
		// is returned if none qualifies.
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		String deviceId = tm.getDeviceId();

		// Besides empty values, one fixed device id is rejected, and the next source is tried.
		if (!TextUtils.isEmpty(deviceId)
				&& !"000000000000000".equals(deviceId)) {

			uniqueId = "android" + deviceId;

		} else {
			WifiManager wm = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);

			String macAddress = wm.getConnectionInfo().getMacAddress();

			if (!TextUtils.isEmpty(macAddress)) {

				// Colons in the MAC address are replaced by dashes.
				uniqueId = "android" + macAddress.replace(':', '-');

			} else {

				String androidId = Secure.getString(
						context.getContentResolver(), Secure.ANDROID_ID);

				// One fixed ANDROID_ID value is also treated as unusable.
				if (!TextUtils.isEmpty(androidId)
						&& !"9774d56d682e549c".equals(androidId)) {

					uniqueId = "android" + androidId;

				} else {

					uniqueId = "";

				}

			}

		}

		return uniqueId;

	}

	/**
	 * 保存key-value值
	 * 
	 * @param context
	 * @param node
	 * @param key
	 * @param value
	 */
	public static void setInfo(Context context,String node, String key, String value) {
		// node names the preferences file, which is opened private to the app.
		SharedPreferences root = context.getSharedPreferences(node, Context.MODE_PRIVATE);
		Editor e = root.edit();
		e.putString(key, value);
		// commit writes synchronously; its success flag is not checked.
		e.commit();
	}

	/** 
	 * 获取key-value值 
	 * @param context 
	 * @param node 
	 * @param key 
	 * @param defaultValue 
	 * @return 
	 */  
	public static String getInfo(Context context,String node, String key, String defaultValue) { 
		SharedPreferences root = context.getSharedPreferences(node, Context.MODE_PRIVATE); 
		// defaultValue is returned when the key is absent.
		return root.getString(key, defaultValue);
	}
	
	/**
	 * 按"."分段比较版本号，s1不小于s2时返回true
	 * @param s1
	 * @param s2
	 * @return
	 */
	public static boolean compareString(String s1, String s2) {    
        // An empty or null version on either side counts as not lower, so the result is true.
        if (TextUtils.isEmpty(s1) || TextUtils.isEmpty(s2)) {    
            return true;    
        }  
        String [] s1Array=s1.split("\\.");    
        String [] s2Array=s2.split("\\.");    
          
        // Only the segments both versions have are compared. For example, "1.10" vs "1.9" gives
        // true because 10 > 9, and "1.2" vs "1.2.1" also gives true because the extra segment is
        // ignored.
        int len= Math.min(s1Array.length, s2Array.length);    
        for(int i=0;i<len; i++ ){    
            // A non-numeric segment throws NumberFormatException.
            int sVar1= Integer.parseInt(s1Array[i].trim());    
            int sVar2= Integer.parseInt(s2Array[i].trim());    
            if (sVar1 > sVar2) {     
                return true;   
            } else if (sVar1 < sVar2) {   
                return false;    
            }    
        }    
        return true;  
          
       }
	
	public static String captureString(String string) {
		if (string == null) {
			return string;
		}
		// Keeps at most the first 49 characters; null passes through unchanged.
		if (string.length() > 49) {
			return string.substring(0, 49);
		} else {
			return string;
		}
	}
	/**
	 * booleanWinPot0 to booleanWinPot7 each test one bit of winPot, where bit n has the value 2^n;
	 * e.g. winPot 5 (binary 101) makes booleanWinPot0 and booleanWinPot2 true and the rest false.
	 */
	public static boolean booleanWinPot0(short winPot) {
		if((winPot & 1) == 1) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean booleanWinPot1(short winPot) {
		if((winPot & 2) == 2) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean booleanWinPot2(short winPot) {
		if((winPot & 4) == 4) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean booleanWinPot3(short winPot) {
		if((winPot & 8) == 8) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean booleanWinPot4(short winPot) {
		if((winPot & 16) == 16) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean booleanWinPot5(short winPot) {
		if((winPot & 32) == 32) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean booleanWinPot6(short winPot) {
		if((winPot & 64) == 64) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean booleanWinPot7(short winPot) {
		if((winPot & 128) == 128) {
			return true;
		} else {
			return false;
		}
	}
	public static long intToUnsignedInt2(int seed) {
		return seed < 0 ? seed - 1 : seed;
	}
	public static int shortToUnsignedInt(short disCardId) {
		int cardId = disCardId;
		if(cardId < 0) {
			return cardId + 65535;
		} else {
			return cardId;
		}
	}
	
}
