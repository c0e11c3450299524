/*
 * A horizontal seek bar that does its own touch tracking, thumb placement and listener callbacks.
 * A touch maps its x coordinate to a progress value in trackTouchEvent, which calls setProgress
 * and then onProgressRefresh. That call repositions the thumb kept by setThumb and reports the new
 * progress to the listener set through setOnSeekBarChangeListener. A down touch and an up or
 * cancel bracket a drag with start and stop tracking callbacks. D-pad key presses are remapped
 * before they are handled, so the up and down arrows act as right and left and the reverse.
 */
package com.seltebex.texaspoker.ar.hd.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.AbsSeekBar;
import android.widget.TextView;

import com.seltebex.texaspoker.ar.hd.R;

public class DefinedSeekBar extends AbsSeekBar 
{
    private final static String TAG="VerticalSeekBar";
    private OnSeekBarChangeListener mOnSeekBarChangeListener;
    /**
     * Added to the progress for touches inside the padded track but not for touches clamped to
     * either end; it defaults to 0.
     */
    float mTouchProgressOffset;  
    private float x, y;
    private int width, height;
    /**
     * Thumb drawable remembered by setThumb so setThumbPos can move its bounds; onProgressRefresh
     * skips repositioning while it is null.
     */
    private Drawable mThumb;
    private String text;
    private TextView textview = null;
    private Context mContext;

    public DefinedSeekBar(Context context, AttributeSet attrs, int defStyle) 
    {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public DefinedSeekBar(Context context)
    {
        this(context, null);
        mContext = context;
    }

    /**
     * Uses the platform seekBarStyle attribute as the default style, so the bar picks up the
     * theme's seek bar look.
     */
    public DefinedSeekBar(Context context, AttributeSet attrs)
    {
        this(context, attrs, android.R.attr.seekBarStyle);
        mContext = context;
    }

    /**
     * Stores a listener for this class's own callback interface; passing null silences all
     * callbacks, since each notifier checks for null first.
     */
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) 
    {
        mOnSeekBarChangeListener = onSeekBarChangeListener;
    }

    void onStartTrackingTouch() 
    {
        if (mOnSeekBarChangeListener != null) 
        {
            mOnSeekBarChangeListener.onStartTrackingTouch(this);
        }
    }

    void onStopTrackingTouch() 
    {
        if (mOnSeekBarChangeListener != null) 
        {
            mOnSeekBarChangeListener.onStopTrackingTouch(this);
        }
    }

    /**
     * Called with fromUser true from trackTouchEvent, where scale is progress as a fraction of
     * max, from 0 to 1. The thumb is moved before the listener hears of the change, and
     * getProgress() is read here so the listener gets the value after setProgress has clamped it.
     */
    void onProgressRefresh(float scale, boolean fromUser) 
    {
        Drawable thumb = mThumb;
        if (thumb != null) 
        {
            // Integer.MIN_VALUE as gap tells setThumbPos to keep the thumb's current top and
            // bottom, so only its horizontal position changes.
            setThumbPos(getWidth(), thumb, scale, Integer.MIN_VALUE);
            invalidate();
        }
        if (mOnSeekBarChangeListener != null) 
        {
            mOnSeekBarChangeListener.onProgressChanged(this, getProgress(), fromUser);
        }
    }

    /**
     * Computes the thumb's left edge from the scale. It takes the track width less padding and
     * thumb width, adds the thumb offset, subtracts half the thumb, adds the layx2 dimension in
     * pixels, scales that sum and then adds half the thumb back. Example: width 400, padding 20
     * each side, thumb 40 wide, offset 0, dimension 10 px, scale 0.5: available is 320, the sum is
     * 320 + 0 - 20 + 10 = 310, half of that is 155, and adding 20 gives left 175 and right 215.
     */
    private void setThumbPos(int w, Drawable thumb, float scale, int gap) 
    {
        int available = w - getPaddingLeft() - getPaddingRight();
        int thumbWidth = thumb.getIntrinsicWidth();
        int thumbHeight = thumb.getIntrinsicHeight();
        available -= thumbWidth;
        int thumbPos = (int) (scale * ((available+getThumbOffset() - thumbWidth / 2) + (mContext.getResources().getDimensionPixelSize(R.dimen.layx2)))) + thumbWidth / 2;
        int top, bottom;
        // Any other gap value sets the top to gap and the bottom to gap plus the thumb's intrinsic
        // height.
        if (gap == Integer.MIN_VALUE) 
        {
            Rect oldBounds = thumb.getBounds();
            top = oldBounds.top;
            bottom = oldBounds.bottom;
        } 
        else 
        {
            top = gap;
            bottom = gap + thumbHeight;
        }
        thumb.setBounds(thumbPos, top, thumbPos+thumbWidth, bottom);
    }

    @Override
    protected void onDraw(Canvas c) 
    {
        super.onDraw(c);
    }

    /**
     * Takes both sizes straight from the specs, whatever their mode, so the bar fills the space
     * the parent offers; width and height keep the last measured values.
     */
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,int heightMeasureSpec) 
    {
        height=MeasureSpec.getSize(heightMeasureSpec);
		width=MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(width, height);
    }

    @Override
    public void setThumb(Drawable d) {
        this.mThumb = d;
        super.setThumb(d);
    }

    @Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
    
    /**
     * Returns false when disabled so the touch can go to other views; otherwise every action is
     * consumed. A cancel ends tracking without moving the progress, unlike an up, which applies
     * its final position first.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        // The last touch coordinates are kept in fields, while trackTouchEvent reads the x
        // position from the event itself.
        x = event.getX();
        y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                onStartTrackingTouch();
                trackTouchEvent(event);
                break;

            case MotionEvent.ACTION_MOVE:
                trackTouchEvent(event);
                // After each move the parent is told not to intercept, so a scrolling container
                // does not take over a horizontal drag.
                attemptClaimDrag();
                break;

            case MotionEvent.ACTION_UP:
                trackTouchEvent(event);
                onStopTrackingTouch();
                setPressed(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                onStopTrackingTouch();
                setPressed(false);
                break;
        }
        return true;
    }

    /**
     * Maps the touch x to progress inside the padded track: touches left of the left padding give
     * 0, touches right of the right padding give max, and the rest scale linearly. Example: width
     * 400, padding 20 each side, max 100, x 200: available is 360, scale is (200 - 20) / 360 =
     * 0.5, and progress is 50. Progress is truncated to int before setProgress, and the refresh
     * scale falls back to 0 when max is 0 to avoid dividing by zero.
     */
    private void trackTouchEvent(MotionEvent event)
    {
    	final int width =  getWidth();
    	final int available = width - getPaddingLeft() - getPaddingRight();
        int x = (int)event.getX(); 
        float progressOffset;
        float scale;

        if (x < getPaddingLeft())
        {
            progressOffset = 0;
            scale = 0.0f;
        } 
        else if (x > width - getPaddingRight()) 
        {
            progressOffset = 0;
            scale = 1.0f;
        } 
        else 
        {
            scale = (x-getPaddingLeft())/(float)available;
            progressOffset = mTouchProgressOffset;
        }
        final int max = getMax();
        final float progress = progressOffset + (scale * max);
        setProgress((int)progress);
        onProgressRefresh(max > 0 ? (float) getProgress() / max : 0.0f, true);
    }

    /**
     * A callback that notifies clients when the progress level has been
     * changed.
     */
    public interface OnSeekBarChangeListener 
    {
        /**
         * vertical is the bar that changed, progress is its value after setProgress, and fromUser
         * is true for touch-driven changes.
         */
        void onProgressChanged(DefinedSeekBar vertical,int progress, boolean fromUser);
        void onStartTrackingTouch(DefinedSeekBar vertical);
        void onStopTrackingTouch(DefinedSeekBar vertical);
    }
    
    /**
     * The parent is null while the view is detached, hence the check.
     */
    private void attemptClaimDrag() {
        if (getParent()!=null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }
    
    /**
     * Handles key-down events only, rebuilding each as a fresh down event and dispatching it to
     * this view's key callbacks. Up is mapped to right, down to left, left to down and right to
     * up, and every other key code is kept as it is. Key-up events and other actions return false
     * without being handled here.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) 
        {
            KeyEvent simulEvent;
            
            switch (event.getKeyCode())
            {
                case KeyEvent.KEYCODE_DPAD_UP:
                    simulEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    simulEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    simulEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    simulEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
                    break;
                default:
                    simulEvent = new KeyEvent(KeyEvent.ACTION_DOWN, event.getKeyCode());
                    break;
            }
            
            return simulEvent.dispatch(this);
        }

        return false;
    }
}
