/*
 * Shows a countdown timer by drawing a scaled timer bitmap while a worker thread clips away two
 * rectangles that grow one pixel per tick, so the visible frame shrinks until it is gone.
 * startThread sets the timeout and resets the geometry. run then advances the rectangles every
 * pertime ms, swaps the bitmap from green to yellow to red as elapsed time passes half and three
 * quarters, and posts redraws. onDraw paints through drawbitmap and starts a blinking alpha
 * animation after half the time. The worker thread writes the flag, rectangle, time and bitmap
 * fields, and the UI thread reads them while drawing.
 */
package com.seltebex.texaspoker.ar.hd.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Build;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.activity.SplashView;

import java.io.InputStream;

/**
 * RectProgressView 倒计时矩形4边
 * 
 */
public class RectProgressView extends View implements Runnable
{

	private static final String TAG = "RectProgressView";
	private Thread mThread = null;
	private Bitmap mBitmap = null;
	private Bitmap mYellowBitmap = null;
	private Bitmap mRedBitmap = null;
	private Bitmap mGreenBitmap = null;
	private int bitmapWidth;
	private int bitmapHeight;
	private int width = 0;
	private int height = 0;
	private boolean flag = false;
	private static Vibrator vibrator;

	/**
	 * Milliseconds the worker sleeps per one-pixel step, computed by InitView from the timeout.
	 */
	private int pertime = 0;
	/**
	 * Rectangle 1 (left1..bottom1) is cut out starting from the top edge, and rectangle 2
	 * (left2..bottom2) from the bottom-right corner, both in bitmap pixels.
	 */
	private int left1 = 0;
	private int top1 = 0;
	private int right1 = 0;
	private int bottom1 = 0;
	private int left2 = 0;
	private int top2 = 0;
	private int right2 = 0;
	private int bottom2 = 0;
	/**
	 * Milliseconds elapsed since startThread, advanced by pertime each tick and compared against
	 * halfOfTimeout and threeQuarterOfTimeout.
	 */
	private int time = 0;
	/**
	 * Stays true until blinking has started for the current countdown; InitView resets it.
	 */
	private boolean alphaAnim = true;
	private int timeoutmilliSecond = 0;
	private int halfOfTimeout=0;
	private int threeQuarterOfTimeout=0;

	private Context mContext;

	private int WIDTHPADDING = 6;
	private int HEIGHTPADDING = 6;

	private boolean isUsr = false;

	private boolean isVibrator = false;
	private boolean isFirstVibrator = false;

	public RectProgressView(Context context)
	{
		super(context);
		mContext = context;
		initBitmap();
		InitView();
		
		// Software rendering, since drawbitmap clips with Region.Op.DIFFERENCE, which older
		// hardware-accelerated canvases do not support.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {  
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);  
	    }
	}

	public RectProgressView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
		initBitmap();
		InitView();
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {  
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);  
	    }
	}

	private void InitVibrator(Context context)
	{
		if (vibrator == null)
		{
			vibrator = (Vibrator) context
					.getSystemService(Context.VIBRATOR_SERVICE);
		}

		isVibrator = SplashView.s_bisVibrator;
	}

	private void InitView()
	{
		// Needs initBitmap to have run first, because the view size is taken from the green
		// bitmap.
		mBitmap = mGreenBitmap;
		width = mBitmap.getWidth();
		height = mBitmap.getHeight();

		// Divides the timeout by the number of one-pixel steps around the inner frame. For
		// example, a 100x120 bitmap with 6px padding gives 88*2+108*2 = 392 steps, so a 30 s
		// timeout ticks every 76 ms. Called from a constructor, the timeout is still 0, so pertime
		// is 0 until startThread recomputes it.
		pertime = timeoutmilliSecond / ((width - WIDTHPADDING * 2) * 2 + (height - HEIGHTPADDING * 2) * 2);

		// Rectangle 1 starts with zero width at x = 2*WIDTHPADDING in the top padding band;
		// rectangle 2 starts as the padding-sized bottom-right corner.
		left1 = WIDTHPADDING * 2;
		top1 = 0;
		right1 = WIDTHPADDING * 2;
		bottom1 = HEIGHTPADDING;

		right2 = width;
		bottom2 = height;
		left2 = width - WIDTHPADDING;
		top2 = height - HEIGHTPADDING;

		time = 0;
		alphaAnim = true;
	}

	private void initBitmap()
	{
		// Padding and bitmap size come from dimension resources, and the size pair is chosen by
		// whether SplashView reports an HD device.
		WIDTHPADDING = mContext.getResources().getDimensionPixelSize(
				R.dimen.layx6);
		HEIGHTPADDING = mContext.getResources().getDimensionPixelSize(
				R.dimen.layy6);

		if (SplashView.isHDDevice)
		{
			bitmapWidth = mContext.getResources().getDimensionPixelSize(
					R.dimen.layx75);
			bitmapHeight = mContext.getResources().getDimensionPixelSize(
					R.dimen.layy94);
		}
		else
		{
			bitmapWidth = mContext.getResources().getDimensionPixelSize(
					R.dimen.layx92);
			bitmapHeight = mContext.getResources().getDimensionPixelSize(
					R.dimen.layy126);
		}

		try
		{
			mGreenBitmap = decodeBitmap(R.drawable.table_timer_green);
			mYellowBitmap = decodeBitmap(R.drawable.table_timer_yellow);
			mRedBitmap = decodeBitmap(R.drawable.table_timer_red);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	protected Bitmap decodeBitmap(int id)
	{
		BitmapFactory.Options opt = new BitmapFactory.Options();
		InputStream input = mContext.getResources().openRawResource(id);
		// RGB_565 drops alpha and uses half the memory per pixel of ARGB_8888.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap originbmp = BitmapFactory.decodeStream(input, null, opt);
		// Scaled to the sizes from the dimension resources for this device class; the decoded
		// original is then recycled unless it is the bitmap returned.
		Bitmap scaleBitmap = Bitmap.createScaledBitmap(originbmp, bitmapWidth,
				bitmapHeight, true);
		if (originbmp != null && originbmp != scaleBitmap && !originbmp.isRecycled())
		{
			originbmp.recycle();
		}
		return scaleBitmap;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		// flag is false once the countdown ends or is stopped, so nothing is drawn and any
		// blinking is cleared.
		if (flag)
		{
			drawbitmap(canvas);
			// alphaAnim lets the blink start only once per countdown, even though onDraw runs on
			// every tick.
			if (time > halfOfTimeout && alphaAnim)
			{
				startAlpha();
				alphaAnim = false;
			}
		}
		else
		{
			stopAlpha();
		}

	}

	@Override
	public void run()
	{

		// Each pass sleeps, then advances the clip by one pixel. Rectangle 1 widens rightward
		// along the top until right1 passes width - WIDTHPADDING, then spans to the right edge and
		// grows down one row per tick. After it reaches the bottom padding line, rectangle 2
		// widens leftward along the bottom. Once left2 reaches the left padding, rectangle 2 grows
		// upward until top2 hits 0.
		while (flag)
		{
			try
			{
				Thread.sleep(pertime);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
				// An interrupted sleep still requests a redraw, and the tick carries on.
				postInvalidate(0, 0, width, height);
			}

			time += pertime;
			if (right1 <= width - WIDTHPADDING)
			{
				right1++;
			}
			else
			{
				left1 = WIDTHPADDING * 2;
				right1 = width;
				if (bottom1 < height - HEIGHTPADDING)
				{
					bottom1++;
				}
			}

			if (bottom1 >= height - HEIGHTPADDING)
			{
				if (left2 > 0)
				{
					left2--;
				}
			}
			if (left2 <= WIDTHPADDING)
			{
				left2 = 0;
				if (top2 > 0)
				{
					top2--;
				}
			}

			// Clearing flag ends this loop, and the next onDraw draws nothing.
			if (top2 <= 0)
			{
				flag = false;
			}

			// 过半变黄，过四分之三变红
			if (time > halfOfTimeout  && time < threeQuarterOfTimeout)
			{
				if (mBitmap != mYellowBitmap)
				{
					mBitmap = mYellowBitmap;
				}
			}

			// With a 30 s timeout the bitmap is yellow for times above 15000 and below 22500 ms,
			// and red from 22500 ms on; only the image changes, while the clip keeps advancing.
			if (time >= threeQuarterOfTimeout)
			{
				if (mBitmap != mRedBitmap)
				{
					mBitmap = mRedBitmap;
				}
			}

			// postInvalidate is required because this runs off the UI thread; the dirty area is
			// the whole bitmap.
			postInvalidate(0, 0, width, height);
		}
	}

	private void startVibrate()
	{
		if (isUsr && isVibrator)
		{
			if (vibrator != null && isFirstVibrator)
			{
				vibrator.vibrate(5 * 1000);
				isFirstVibrator = false;
			}
		}
	}

	private void stopVibrate()
	{
		if (isVibrator)
		{
			if (vibrator != null)
			{
				vibrator.cancel();
			}
		}
	}

	public void drawbitmap(Canvas canvas)
	{
		// Clips to the bitmap, subtracts rectangle 1, and subtracts rectangle 2 only once
		// rectangle 1 has reached the bottom padding line, which is when run starts moving it;
		// before that the corner stays visible. save/restore keeps these clips out of later
		// drawing.
		Rect src = new Rect(0, 0, width, height);
		Rect src1 = new Rect(left1, top1, right1, bottom1);
		Rect src2 = new Rect(left2, top2, right2, bottom2);

		canvas.save();

		canvas.clipRect(src);
		canvas.clipRect(src1, Region.Op.DIFFERENCE);
		if (bottom1 >= height - HEIGHTPADDING)
		{
			canvas.clipRect(src2, Region.Op.DIFFERENCE);
		}
		canvas.drawBitmap(mBitmap, 0, 0, null);
		canvas.restore();
	}

	public void stopThread()
	{
		// Clearing flag makes the worker's loop exit after its current sleep; mThread is dropped
		// only if that thread has already finished.
		if (mThread != null)
		{
			flag = false;
			Thread.currentThread().interrupt();
			if (!mThread.isAlive())
			{
				mThread = null;
			}

			System.gc();
		}

		stopAlpha();
	}

	public void startThread(int second, boolean isUsr)
	{
		// If the previous worker is still alive, mThread stays set and no new thread starts; with
		// flag true again, that worker keeps looping over the geometry reset below if it has not
		// yet seen flag false.
		stopThread();
		flag = true;
		// For example, 20 s gives 20000 ms, with the half mark at 10000 and three quarters at
		// 15000.
		timeoutmilliSecond = second * 1000;
		halfOfTimeout=timeoutmilliSecond/2;
		threeQuarterOfTimeout=timeoutmilliSecond*3/4;

		// InitView has to run after the timeout is set so that pertime uses the new value.
		InitView();

		this.isUsr = isUsr;

		if (mThread == null)
		{
			mThread = new Thread(this);
			mThread.start();
		}
	}
	
	public void startAlpha()
	{
		// Fades between 10% and full opacity over 200 ms, reversing forever (-1 is
		// Animation.INFINITE), until stopAlpha clears it.
		AlphaAnimation aa = new AlphaAnimation(0.1f, 1.0f);
		aa.setDuration(200);
		aa.setRepeatCount(-1);
		aa.setRepeatMode(Animation.REVERSE);
		this.startAnimation(aa);
	}

	public void stopAlpha()
	{
		this.clearAnimation();
	}
}
