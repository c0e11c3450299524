package com.seltebex.texaspoker.ar.hd.gif;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The hall's sliding panel: its first child is the handle, its second the content. A tap on the
 * handle shows or hides the content and shows the handle's opened or closed art. The closed art
 * is the handle's own background; the opened art is named in the layout by the attribute
 * openedHandle="@drawable/..." (no namespace, as layout= of include). The hall reaches the
 * panel through the static fields.
 */
public class Panel extends LinearLayout {

    /** True while the content is hidden. */
    public static boolean mIsShrinking;
    /**
     * These fields are static, so each panel that is inflated overwrites them, and they refer to
     * the last one.
     */
    public static View mContent;
    public static View mHandle;
    public static Drawable mOpenedHandle;

    private Drawable mClosedHandle;

    public Panel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A null namespace reads the plain attribute name. When the attribute is absent this gives
        // 0, and no opened art is loaded.
        int openedHandleId = attrs.getAttributeResourceValue(null, "openedHandle", 0);
        mOpenedHandle = openedHandleId != 0 ? context.getResources().getDrawable(openedHandleId) : null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHandle = getChildAt(0);
        mContent = getChildAt(1);
        mClosedHandle = mHandle.getBackground();
        // Without openedHandle, the handle keeps its closed art in both states.
        if (mOpenedHandle == null) {
            mOpenedHandle = mClosedHandle;
        }
        // Takes the state from the layout, so a panel inflated closed starts with mIsShrinking
        // true.
        mIsShrinking = mContent.getVisibility() != View.VISIBLE;
        mHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean open = mContent.getVisibility() != View.VISIBLE;
                mContent.setVisibility(open ? View.VISIBLE : View.GONE);
                mHandle.setBackgroundDrawable(open ? mOpenedHandle : mClosedHandle);
                mIsShrinking = !open;
            }
        });
    }
}
