package com.seltebex.texaspoker.ar.hd.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A slot machine reel: its children stacked top to bottom, repeated without end downwards, so the
 * reel can turn several rounds. toScroll(offset, duration) turns it to offset from the top of the
 * first child, starting from where it shows now.
 */
public class ScrollLayoutVertical extends ViewGroup {

    private final Scroller mScroller;
    private int mStripHeight;

    public ScrollLayoutVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    /**
     * offset may exceed the reel height to turn extra rounds. With a 500 px reel and a scroll of
     * 1200, the turn starts at 200 and runs to offset.
     */
    public void toScroll(int offset, int durationMs) {
        int startY = mStripHeight > 0 ? getScrollY() % mStripHeight : getScrollY();
        mScroller.startScroll(0, startY, 0, offset - startY, durationMs);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int y = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                child.layout(0, y, child.getMeasuredWidth(), y + child.getMeasuredHeight());
                y += child.getMeasuredHeight();
            }
        }
        // One round of the reel; it is 0 before layout, and toScroll then starts from the raw
        // scroll.
        mStripHeight = y;
    }

    /** Draws the round of the reel the scroll is in and the next one. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Before layout there is no round to repeat, so the children draw once.
        if (mStripHeight <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        canvas.save();
        // This rounds down to the start of the round: a scroll of 1200 on a 500 px reel draws at
        // 1000 and again at 1500.
        canvas.translate(0, getScrollY() / mStripHeight * mStripHeight);
        super.dispatchDraw(canvas);
        canvas.translate(0, mStripHeight);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
