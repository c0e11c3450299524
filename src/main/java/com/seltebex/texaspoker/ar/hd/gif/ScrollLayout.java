package com.seltebex.texaspoker.ar.hd.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * The lottery's prize strip: its children side by side, repeated without end to the right, so
 * the strip can turn several rounds. toScroll() scrolls it to toX, starting from where it shows
 * now.
 */
public class ScrollLayout extends ViewGroup {

    /** Under the 10 s after which the lottery shows the prize won. */
    private static final int SCROLL_DURATION = 8000;

    /**
     * Target scroll in pixels, read by toScroll(). It may lie several strip widths out, so the
     * strip turns more rounds.
     */
    public int toX;

    private final Scroller mScroller;
    private int mStripWidth;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    public void toScroll() {
        // Starting within the current round stops the turns from piling up: with a 600 px strip
        // and a scroll of 1450, the new scroll starts at 250.
        int startX = mStripWidth > 0 ? getScrollX() % mStripWidth : getScrollX();
        mScroller.startScroll(startX, 0, toX - startX, 0, SCROLL_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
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
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
                x += child.getMeasuredWidth();
            }
        }
        // One round of the strip is the total width of the visible children; this is 0 until the
        // first layout.
        mStripWidth = x;
    }

    /** Draws the round of the strip the scroll is in and the next one. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Before layout there is no round to repeat, so the children draw once.
        if (mStripWidth <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        canvas.save();
        // Integer division rounds down to the start of the round: a scroll of 1450 with a 600 px
        // strip draws at 1200 and again at 1800.
        canvas.translate(getScrollX() / mStripWidth * mStripWidth, 0);
        super.dispatchDraw(canvas);
        canvas.translate(mStripWidth, 0);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
