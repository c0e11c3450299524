/*
 * Shows chat text bubbles and animated expressions as floating windows over an activity: one text
 * bubble per seat, plus one expression image shared by all seats. Callers go through
 * setFloatViewPosition, which fills the layout parameters and calls checkTextIfNull to build the
 * view for the given seat and type. It then calls dispathView, which adds that view to the
 * WindowManager and posts a destroyFloatView call on the Handler for three seconds later. Types 1
 * and 2 select text; types 3 and 4 select an expression whose content is a number that gifId maps
 * to an index into gifIDs. The view fields are the shared state: destroyFloatView removes an
 * attached view and clears its field, so the next message for that slot builds a new view.
 */
package com.seltebex.texaspoker.ar.hd.util;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.activity.SplashView;

/**
 * 播放游戏中的文字,表情
 */
public class ChatToast {
    /**
     * Owning activity; it supplies resources and the window service, and its finishing state is
     * checked at the start of setFloatViewPosition and destroyFloatView.
     */
    private Activity mContext = null;

    /**
     * Text bubble for seat 0; textview2 to textview9 hold seats 1 to 8 the same way. A field is
     * cleared after its view is removed, so the next message for that seat creates a new TextView.
     */
    private TextView textview1 = null;

    private TextView textview2 = null;

    private TextView textview3 = null;

    private TextView textview4 = null;

    private TextView textview5 = null;

    private TextView textview6 = null;

    private TextView textview7 = null;

    private TextView textview8 = null;

    private TextView textview9 = null;

    /**
     * Window service fetched in the constructor; every add and remove is skipped while it is null.
     */
    private WindowManager wm = null;

    /**
     * Layout parameters shared by all nine text bubbles. They are created on the first call, with
     * that call's window token, and x, y and gravity are then overwritten for each message before
     * addView.
     */
    private WindowManager.LayoutParams wmParams = null;

    /**
     * Separate parameters for the expression image, also created once; its size and position are
     * recomputed on every expression message.
     */
    private WindowManager.LayoutParams gifParams = null;

    /**
     * Created in the constructor, so the delayed removals run on the thread that built this
     * object, and that thread needs a Looper.
     */
    private Handler mHandler = null;

    /**
     * Single expression view for all seats, so a new expression replaces whichever one is showing,
     * whatever its seat.
     */
    private ImageView gifImgView = null;

    /**
     * Animation taken from the expression view's background in dispathView and kept so
     * destroyFloatView can stop it.
     */
    private AnimationDrawable anim = null;

    /**
     * How long a text bubble stays before its posted removal runs, in milliseconds.
     */
    private static final long DELAY_WORDS_TIME = 3000L;

    /**
     * How long an expression image stays before its posted removal runs, in milliseconds.
     */
    private static final long DELAY_EXPRESSION_TIME = 3000L;

    /**
     * Expression drawables in the order of the indexes gifId returns; the numbers missing from the
     * resource names are also missing from gifId, so the two must be edited together. Example:
     * content "5" gives gifId 3, which is expression_5 here.
     */
    private int[] gifIDs = {
            R.drawable.expression_1, R.drawable.expression_2,
            R.drawable.expression_3, R.drawable.expression_5,
            R.drawable.expression_7, R.drawable.expression_9,
            R.drawable.expression_11, R.drawable.expression_13,
            R.drawable.expression_14, R.drawable.expression_15,
            R.drawable.expression_17, R.drawable.expression_18,
            R.drawable.expression_19, R.drawable.expression_20,
            R.drawable.expression_22, R.drawable.expression_23,
            R.drawable.expression_24, R.drawable.expression_26,
            R.drawable.expression_28, R.drawable.expression_29
    };

    /**
     * Must run on a thread with a Looper, because the Handler created here binds to the current
     * thread.
     */
    public ChatToast(Activity context) {
        this.mContext = context;
        // "window" is the platform's window service name, and the result is cast to WindowManager.
        wm = (WindowManager) mContext.getSystemService("window");
        mHandler = new Handler();
    }

    /**
     * Prepares the view for one message without showing it. For text types it first removes the
     * seat's current bubble, then builds a TextView with that seat's background, font, pixel size,
     * width cap and the content. For expression types it removes the shared image and builds an
     * ImageView whose background is the mapped drawable.
     */
    private void checkTextIfNull(final byte seat, String content,
                                 final int type, int version, boolean noShowEmptyWord) {
        // Sizes come from dimension resources in pixels, which matches the COMPLEX_UNIT_PX text
        // size set below; wordMaxWidth caps the bubble's width.
        final float size = mContext.getResources().getDimension(
                R.dimen.layx16);
        final int wordMaxWidth = (int) mContext.getResources().getDimension(
                R.dimen.layx300);
        final float imgSize = mContext.getResources().getDimension(
                R.dimen.layx30);

        // Types 1 and 2 are text and types 3 and 4 are expressions; any other type builds nothing
        // here, and dispathView then adds nothing.
        if ((type == 2) || (type == 1)) {
            // Seats 0 to 8 each own one field; any other seat matches no case, so no view is built
            // and dispathView adds nothing.
            switch (seat) {
                case 0:
                    // Removing first clears the field whenever the old bubble was on screen, so
                    // the null check below passes and the new text replaces it rather than opening
                    // a second window.
                    destroyFloatView(seat, type);
                    if (this.textview1 == null) {
                        this.textview1 = new TextView(this.mContext);
                        // Seat 0 and seats 5 to 8 use chat_window_right, seats 1 to 4 use
                        // chat_window_left; dispathView pairs the same two groups with two gravity
                        // values.
                        this.textview1
                                .setBackgroundResource(R.drawable.chat_window_right);
                        this.textview1.setTypeface(Typeface.SANS_SERIF);
                        this.textview1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                size);
                        this.textview1.setTextColor(mContext.getResources()
                                .getColor(R.color.chat_toast_color));
                        this.textview1.setGravity(Gravity.CENTER);
                        this.textview1.setMaxWidth(wordMaxWidth);
                        this.textview1.setText(content);
                    }
                    break;
                case 1:
                    destroyFloatView(seat, type);
                    if (this.textview2 == null) {
                        this.textview2 = new TextView(this.mContext);
                        this.textview2
                                .setBackgroundResource(R.drawable.chat_window_left);
                        this.textview2.setTypeface(Typeface.SANS_SERIF);
                        this.textview2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                size);
                        this.textview2.setTextColor(mContext.getResources()
                                .getColor(R.color.chat_toast_color));
                        this.textview2.setMaxWidth(wordMaxWidth);
                        this.textview2.setGravity(Gravity.CENTER);
                        this.textview2.setText(content);
                    }
                    break;
                case 2:
                    destroyFloatView(seat, type);
                    if (this.textview3 == null) {
                        this.textview3 = new TextView(this.mContext);
                        this.textview3
                                .setBackgroundResource(R.drawable.chat_window_left);
                        this.textview3.setTypeface(Typeface.SANS_SERIF);
                        this.textview3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                size);
                        this.textview3.setTextColor(mContext.getResources()
                                .getColor(R.color.chat_toast_color));
                        this.textview3.setMaxWidth(wordMaxWidth);
                        this.textview3.setGravity(Gravity.CENTER);
                        this.textview3.setText(content);
                    }
                    break;
                case 3:
                    destroyFloatView(seat, type);
                    if (this.textview4 == null) {
                        this.textview4 = new TextView(this.mContext);
                        this.textview4
                                .setBackgroundResource(R.drawable.chat_window_left);
                        this.textview4.setTypeface(Typeface.SANS_SERIF);
                        this.textview4.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                size);
                        this.textview4.setTextColor(mContext.getResources()
                                .getColor(R.color.chat_toast_color));
                        this.textview4.setMaxWidth(wordMaxWidth);
                        this.textview4.setGravity(Gravity.CENTER);
                        this.textview4.setText(content);
                    }
                    break;
                case 4:
                    destroyFloatView(seat, type);
                    if (this.textview5 == null) {
                        this.textview5 = new TextView(this.mContext);
                        this.textview5
                                .setBackgroundResource(R.drawable.chat_window_left);
                        this.textview5.setTypeface(Typeface.SANS_SERIF);
                        this.textview5.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                size);
                        this.textview5.setTextColor(mContext.getResources()
                                .getColor(R.color.chat_toast_color));
                        this.textview5.setMaxWidth(wordMaxWidth);
                        this.textview5.setGravity(Gravity.CENTER);
                        this.textview5.setText(content);
                    }
                    break;
                case 5:
                    destroyFloatView(seat, type);
                    if (this.textview6 == null) {
                        this.textview6 = new TextView(this.mContext);
                        this.textview6
                                .setBackgroundResource(R.drawable.chat_window_right);
                        this.textview6.setTypeface(Typeface.SANS_SERIF);
                        this.textview6.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                size);
                        this.textview6.setTextColor(mContext.getResources()
                                .getColor(R.color.chat_toast_color));
                        this.textview6.setMaxWidth(wordMaxWidth);
                        this.textview6.setGravity(Gravity.CENTER);
                        this.textview6.setText(content);
                    }
                    break;
                case 6:
                    destroyFloatView(seat, type);
                    if (this.textview7 == null) {
                        this.textview7 = new TextView(this.mContext);
                        this.textview7
                                .setBackgroundResource(R.drawable.chat_window_right);
                        this.textview7.setTypeface(Typeface.SANS_SERIF);
                        this.textview7.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                size);
                        this.textview7.setTextColor(mContext.getResources()
                                .getColor(R.color.chat_toast_color));
                        this.textview7.setMaxWidth(wordMaxWidth);
                        this.textview7.setGravity(Gravity.CENTER);
                        this.textview7.setText(content);
                    }
                    break;
                case 7:
                    destroyFloatView(seat, type);
                    if (this.textview8 == null) {
                        this.textview8 = new TextView(this.mContext);
                        this.textview8
                                .setBackgroundResource(R.drawable.chat_window_right);
                        this.textview8.setTypeface(Typeface.SANS_SERIF);
                        this.textview8.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                size);
                        this.textview8.setTextColor(mContext.getResources()
                                .getColor(R.color.chat_toast_color));
                        this.textview8.setMaxWidth(wordMaxWidth);
                        this.textview8.setGravity(Gravity.CENTER);
                        this.textview8.setText(content);
                    }
                    break;
                case 8:
                    destroyFloatView(seat, type);
                    if (this.textview9 == null) {
                        this.textview9 = new TextView(this.mContext);
                        this.textview9
                                .setBackgroundResource(R.drawable.chat_window_right);
                        this.textview9.setTypeface(Typeface.SANS_SERIF);
                        this.textview9.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                size);
                        this.textview9.setTextColor(mContext.getResources()
                                .getColor(R.color.chat_toast_color));
                        this.textview9.setMaxWidth(wordMaxWidth);
                        this.textview9.setGravity(Gravity.CENTER);
                        this.textview9.setText(content);
                    }
                    break;
            }
        } else if ((type == 3) || (type == 4)) {
            // Clears the one expression view whatever the seat, so at most one expression is on
            // screen at a time.
            destroyFloatView(seat, type);
            if (this.gifImgView == null) {
                this.gifImgView = new ImageView(this.mContext);
                // content must be a decimal expression number. gifId returns -1 for a number with
                // no drawable, such as 4, and the view is then added with no background and no
                // animation.
                if (gifId(Integer.parseInt(content)) != -1) {
                    try {
                        this.gifImgView
                                .setBackgroundResource(this.gifIDs[gifId(Integer
                                        .parseInt(content))]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Entry point: shows content for a seat at offsetX and offsetY on the window identified by id,
     * and posts its removal for three seconds later. Text types 1 and 2 are placed at exactly the
     * given offsets; expression types 3 and 4 are sized and shifted by device class. Exceptions
     * while adding are printed and swallowed, so the caller gets no signal of failure.
     */
    public void setFloatViewPosition(IBinder id, byte seat, int offsetX,
                                     int offsetY, String content, int type,
                                     int version, boolean noShowWords) {
        // Nothing is built or posted once the activity is gone or finishing.
        if ((this.mContext == null) || (this.mContext.isFinishing())) {
            return;
        }

        // Built on the first call only, so the token from that call stays in use for later text
        // bubbles even if a later id differs.
        if (this.wmParams == null) {
            this.wmParams = new WindowManager.LayoutParams();
            this.wmParams.width = -2;
            this.wmParams.height = -2;
            this.wmParams.alpha = 1.0F;
            this.wmParams.flags = 56;
            this.wmParams.type = 1999;
            // The token ties these floating windows to the caller's window.
            this.wmParams.token = id;
            this.wmParams.format = 1;
        }

        final float textFloatOffset = this.mContext.getResources()
                .getDimension(R.dimen.layx35);
        final int expressionOffset = (int) this.mContext.getResources()
                .getDimension(R.dimen.layx46);

        // The view is built before its position is set; wmParams only takes effect when
        // dispathView passes it to addView.
        if ((type == 2) || (type == 1)) {
            checkTextIfNull(seat, content, type, version, noShowWords);

            // Offsets are used unchanged; because all nine bubbles share wmParams, these values
            // matter only for the add that follows.
            this.wmParams.x = offsetX;
            this.wmParams.y = offsetY;
        } else if ((type == 3) || (type == 4)) {
            checkTextIfNull(seat, content, type, version, noShowWords);

            // Size and position are left out here because they are set below on every call.
            if (this.gifParams == null) {
                this.gifParams = new WindowManager.LayoutParams();
                this.gifParams.alpha = 1.0F;
                this.gifParams.flags = 56;
                this.gifParams.type = 1999;
                this.gifParams.token = id;
                this.gifParams.format = 1;
            }
            // HD devices use a layx150 square shifted back by layx30 and layy60; other devices use
            // a layx200 square whose x is moved by layx46 minus layx95 and whose y is moved back
            // by layy80.
            if (SplashView.isHDDevice) {
                this.gifParams.width = mContext.getResources()
                        .getDimensionPixelSize(R.dimen.layx150);
                this.gifParams.height = mContext.getResources()
                        .getDimensionPixelSize(R.dimen.layx150);

                this.gifParams.x = (int) (offsetX
                        - mContext.getResources().getDimensionPixelSize(
                        R.dimen.layx30));
                this.gifParams.y = (int) (offsetY
                        - mContext.getResources().getDimensionPixelSize(
                        R.dimen.layy60));
            } else {
                this.gifParams.width = mContext.getResources()
                        .getDimensionPixelSize(R.dimen.layx200);
                this.gifParams.height = mContext.getResources()
                        .getDimensionPixelSize(R.dimen.layx200);
                // Worked example with offsetX 100 and, say, layx46 = 46 px and layx95 = 95 px: x =
                // 100 + 46 - 95 = 51. expressionOffset is used only on this branch.
                this.gifParams.x = (offsetX + expressionOffset)
                        - mContext.getResources().getDimensionPixelSize(
                        R.dimen.layx95);
                this.gifParams.y = offsetY
                        - mContext.getResources().getDimensionPixelSize(
                        R.dimen.layy80);
            }
        }
        // addView can throw, for example when the window token is not valid; the exception is
        // printed and the message is not shown.
        try {
            dispathView(seat, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the view that checkTextIfNull has just prepared and posts its removal. The getParent
     * check skips addView for a view that is already attached. Each call posts its own Runnable,
     * which captures seat and type.
     */
    private void dispathView(final byte seat, final int type) {
        if ((type == 2) || (type == 1)) {
            switch (seat) {
                case 0:
                    if (this.wm != null) {
                        // Seat 0 and seats 5 to 8 use gravity 51, seats 1 to 4 use 53, paired with
                        // the right and left backgrounds from checkTextIfNull; wmParams is shared,
                        // so gravity must be set before each addView.
                        this.wmParams.gravity = 51;
                        if ((this.textview1 != null)
                                && (this.textview1.getParent() == null)) {
                            this.wm.addView(this.textview1, this.wmParams);
                        }
                        // Removal is posted even when addView was skipped; after DELAY_WORDS_TIME,
                        // destroyFloatView removes whatever bubble this seat's field holds at that
                        // moment.
                        this.mHandler.postDelayed(
                                new Runnable() {
                                    public void run() {
                                        ChatToast.this.destroyFloatView(
                                                seat, type);
                                    }
                                }, DELAY_WORDS_TIME);
                    }

                    break;
                case 1:
                    if (this.wm != null) {
                        this.wmParams.gravity = 53;
                        if ((this.textview2 != null)
                                && (this.textview2.getParent() == null)) {
                            this.wm.addView(this.textview2, this.wmParams);
                        }
                        this.mHandler.postDelayed(
                                new Runnable() {
                                    public void run() {
                                        ChatToast.this.destroyFloatView(
                                                seat, type);
                                    }
                                }, DELAY_WORDS_TIME);
                    }

                    break;
                case 2:
                    if (this.wm != null) {
                        this.wmParams.gravity = 53;
                        if ((this.textview3 != null)
                                && (this.textview3.getParent() == null)) {
                            this.wm.addView(this.textview3, this.wmParams);
                        }
                        this.mHandler.postDelayed(
                                new Runnable() {
                                    public void run() {
                                        ChatToast.this.destroyFloatView(
                                                seat, type);
                                    }
                                }, DELAY_WORDS_TIME);
                    }

                    break;
                case 3:
                    if (this.wm != null) {
                        this.wmParams.gravity = 53;
                        if ((this.textview4 != null)
                                && (this.textview4.getParent() == null)) {
                            this.wm.addView(this.textview4, this.wmParams);
                        }
                        this.mHandler.postDelayed(
                                new Runnable() {
                                    public void run() {
                                        ChatToast.this.destroyFloatView(
                                                seat, type);
                                    }
                                }, DELAY_WORDS_TIME);
                    }

                    break;
                case 4:
                    if (this.wm != null) {
                        this.wmParams.gravity = 53;
                        if ((this.textview5 != null)
                                && (this.textview5.getParent() == null)) {
                            this.wm.addView(this.textview5, this.wmParams);
                        }
                        this.mHandler.postDelayed(
                                new Runnable() {
                                    public void run() {
                                        ChatToast.this.destroyFloatView(
                                                seat, type);
                                    }
                                }, DELAY_WORDS_TIME);
                    }
                    break;

                case 5:
                    if (this.wm != null) {
                        this.wmParams.gravity = 51;
                        if ((this.textview6 != null)
                                && (this.textview6.getParent() == null)) {
                            this.wm.addView(this.textview6, this.wmParams);
                        }
                        this.mHandler.postDelayed(
                                new Runnable() {
                                    public void run() {
                                        ChatToast.this.destroyFloatView(
                                                seat, type);
                                    }
                                }, DELAY_WORDS_TIME);
                    }

                    break;
                case 6:
                    if (this.wm != null) {
                        this.wmParams.gravity = 51;
                        if ((this.textview7 != null)
                                && (this.textview7.getParent() == null)) {
                            this.wm.addView(this.textview7, this.wmParams);
                        }
                        this.mHandler.postDelayed(
                                new Runnable() {
                                    public void run() {
                                        ChatToast.this.destroyFloatView(
                                                seat, type);
                                    }
                                }, DELAY_WORDS_TIME);
                    }

                    break;
                case 7:
                    if (this.wm != null) {
                        this.wmParams.gravity = 51;
                        if ((this.textview8 != null)
                                && (this.textview8.getParent() == null)) {
                            this.wm.addView(this.textview8, this.wmParams);
                        }
                        this.mHandler.postDelayed(
                                new Runnable() {
                                    public void run() {
                                        ChatToast.this.destroyFloatView(
                                                seat, type);
                                    }
                                }, DELAY_WORDS_TIME);
                    }

                    break;
                case 8:
                    if (this.wm != null) {
                        this.wmParams.gravity = 51;
                        if ((this.textview9 != null)
                                && (this.textview9.getParent() == null)) {
                            this.wm.addView(this.textview9, this.wmParams);
                        }
                        this.mHandler.postDelayed(
                                new Runnable() {
                                    public void run() {
                                        ChatToast.this.destroyFloatView(
                                                seat, type);
                                    }
                                }, DELAY_WORDS_TIME);
                    }
                    break;
            }
        } else if ((type == 3) || (type == 4)) {
            if (this.wm != null) {
                // One gravity value for every seat; the image's placement comes only from the x
                // and y computed in setFloatViewPosition.
                this.gifParams.gravity = 51;

                if ((this.gifImgView != null)
                        && (this.gifImgView.getParent() == null)) {
                    this.wm.addView(this.gifImgView, this.gifParams);
                }

                // The background set from gifIDs is cast to AnimationDrawable and started; when no
                // drawable was mapped, the background is null, so nothing animates but the view is
                // still shown and later removed.
                Drawable drawable = this.gifImgView.getBackground();
                if (drawable != null) {
                    this.anim = ((AnimationDrawable) drawable);
                    this.anim.start();
                }
                // After DELAY_EXPRESSION_TIME the shared image is removed, whichever seat it
                // belongs to by then.
                this.mHandler.postDelayed(
                        new Runnable() {
                            public void run() {
                                ChatToast.this.destroyFloatView(seat, type);
                            }
                        }, DELAY_EXPRESSION_TIME);
            }
        }
    }

    /**
     * Removes the seat's bubble for types 1 and 2, or the shared expression image for types 3 and
     * 4, if that view is attached, and then nulls the field. It is called before a view is built
     * and from the posted Runnables, so a view that is null or not attached is left alone. Any
     * exception is printed and ignored.
     */
    public void destroyFloatView(byte seat, int type) {
        try {
            // Once the activity is finishing, views stay in place and the fields are left
            // untouched.
            if (this.mContext == null || this.mContext.isFinishing()) {
                return;
            }
            if (this.wm == null) {
                return;
            }

            // Text types clear only the given seat's bubble and leave the other eight in place.
            if ((type == 2) || (type == 1)) {
                switch (seat) {
                    case 0:
                        if ((this.textview1 != null)
                                && (this.textview1.getParent() != null)) {
                            this.wm.removeView(this.textview1);
                            // Clearing the field lets checkTextIfNull create a new bubble for the
                            // next text; a view that was never attached keeps its field.
                            this.textview1 = null;
                        }

                        break;
                    case 1:
                        if ((this.textview2 != null)
                                && (this.textview2.getParent() != null)) {
                            this.wm.removeView(this.textview2);
                            this.textview2 = null;
                        }

                        break;
                    case 2:
                        if ((this.textview3 != null)
                                && (this.textview3.getParent() != null)) {
                            this.wm.removeView(this.textview3);
                            this.textview3 = null;
                        }

                        break;
                    case 3:
                        if ((this.textview4 != null)
                                && (this.textview4.getParent() != null)) {
                            this.wm.removeView(this.textview4);
                            this.textview4 = null;
                        }

                        break;
                    case 4:
                        if ((this.textview5 != null)
                                && (this.textview5.getParent() != null)) {
                            this.wm.removeView(this.textview5);
                            this.textview5 = null;
                        }
                        break;
                    case 5:
                        if ((this.textview6 != null)
                                && (this.textview6.getParent() != null)) {
                            this.wm.removeView(this.textview6);
                            this.textview6 = null;
                        }
                        break;
                    case 6:
                        if ((this.textview7 != null)
                                && (this.textview7.getParent() != null)) {
                            this.wm.removeView(this.textview7);
                            this.textview7 = null;
                        }
                        break;
                    case 7:
                        if ((this.textview8 != null)
                                && (this.textview8.getParent() != null)) {
                            this.wm.removeView(this.textview8);
                            this.textview8 = null;
                        }
                        break;
                    case 8:
                        if ((this.textview9 != null)
                                && (this.textview9.getParent() != null)) {
                            this.wm.removeView(this.textview9);
                            this.textview9 = null;
                        }
                        break;
                }
            } else if ((type == 3) || (type == 4)) {
                if ((this.gifImgView != null)
                        && (this.gifImgView.getParent() != null)) {
                    this.wm.removeView(this.gifImgView);

                    // Stops the animation started in dispathView and drops the reference together
                    // with the view.
                    if (this.anim != null) {
                        this.anim.stop();
                        this.anim = null;
                    }
                    this.gifImgView = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps an expression number taken from the content to its index in gifIDs. The 20 listed
     * numbers map in ascending order to 0 to 19, and any other number, such as 4 or 30, gives -1.
     * Example: 14 maps to 8, which is expression_14.
     */
    private int gifId(int id) {
        switch (id) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 5:
                return 3;
            case 7:
                return 4;
            case 9:
                return 5;
            case 11:
                return 6;
            case 13:
                return 7;
            case 14:
                return 8;
            case 15:
                return 9;
            case 17:
                return 10;
            case 18:
                return 11;
            case 19:
                return 12;
            case 20:
                return 13;
            case 22:
                return 14;
            case 23:
                return 15;
            case 24:
                return 16;
            case 26:
                return 17;
            case 28:
                return 18;
            case 29:
                return 19;
            // -1 tells checkTextIfNull to leave the image without a background.
            default:
                return -1;
        }
    }
}
