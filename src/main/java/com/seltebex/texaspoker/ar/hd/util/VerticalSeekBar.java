package com.seltebex.texaspoker.ar.hd.util;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * The table's raise slider: a SeekBar turned on its side, 0 at the bottom and max at the top.
 * It lays out and draws as a horizontal bar as long as this view is high, rotated by -90
 * degrees, so the bar's left and right padding are its bottom and top ends.
 */
public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured as a horizontal bar with the width and height specs swapped, then the result is
        // swapped back, so the view is as high as the bar is long.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes the sizes swapped so the bar lays out its track along the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // After the rotation the bar would sit above the view; shifting it by the height brings it
        // back inside.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    /**
     * The horizontal bar places its thumb by the view's width; laying it out again with the
     * sizes swapped puts the thumb where the new progress is.
     */
    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    /**
     * Maps the touch y to progress, linearly between the bar's two ends: at or below the bottom
     * end 0, at or above the top end max. Setting the progress tells the listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Example: height 200 and padding 10 at each end give bottom 190 and available
                // 180. A touch at y 100 gives (190 - 100) / 180 = 0.5, which is half of max.
                int bottom = getHeight() - getPaddingLeft();
                int available = bottom - getPaddingRight();
                // A bar with no length maps every touch to 0 instead of dividing by zero.
                float scale = available > 0 ? (bottom - event.getY()) / available : 0;
                scale = Math.max(0, Math.min(1, scale));
                setProgress(Math.round(scale * getMax()));
                break;
            default:
                break;
        }
        return true;
    }
}
