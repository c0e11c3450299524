/*
 * Shared helper singleton for the poker client. It formats chip amounts as grouped or
 * K/M-abbreviated text and parses that text back, reads login settings from SharedPreferences, and
 * holds one wake lock. It also decodes, scales and rotates bitmaps from resources, and maps game
 * codes (card ids, player statuses, hand types, amounts) to drawable or string resource ids.
 * Instance methods are reached through getInstance(), while the two readBitMap overloads are
 * static. The only mutable state is the wake lock, so wakeupLock must run before requireWakeLock
 * or releaseWakeLock have any effect; loadUserInfo and loadUserInfoEx hand their work to
 * AmfService on new threads and return at once.
 */
package com.seltebex.texaspoker.ar.hd.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.PowerManager;
import android.util.TypedValue;

import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.AmfService;

import java.io.InputStream;
import java.text.DecimalFormat;

public class CommonResources {
    private static final String TAG = "CommonResources";
    /**
     * Created lazily by getInstance() and then shared for the life of the process, so the wake
     * lock it holds is shared by every caller.
     */
    private static CommonResources instance = null;

    /**
     * Stays null until wakeupLock is called; the acquire and release methods silently do nothing
     * while it is null.
     */
    private PowerManager.WakeLock wakeLock = null;

    /**
     * The first null check skips locking once the instance exists; the second one, inside the
     * lock, stops two threads that both passed the first check from each creating an instance.
     */
    public static CommonResources getInstance() {
        if (instance == null) {
            synchronized (TAG) {
                if (instance == null) {
                    instance = new CommonResources();
                }
            }
        }
        return instance;
    }

    private CommonResources() {
        super();
    }


    /**
     * Inserts grouping separators using the default locale, so in an English locale 1234567
     * becomes "1,234,567".
     */
    public String getChangeDataFormat(long s) {
        String rate = String.format("%,d", s);
        rate = rate.replace(',', ',');
        return rate;
    }

    public String cutChangeDataFormat(String s) {
        s = s.replace('.', '.');
        return s;
    }

    /**
     * Rounds to two decimals in the default locale: 3.14159f gives "3.14" and 2f gives "2.00".
     */
    public String getChange2DataFormat(float s) {
        String rate = String.format("%.2f", s);
        rate = rate.replace('.', '.');
        return rate;
    }


    /**
     * Abbreviates an amount with at most two decimals: 1234567 gives "1.23M", 1500 gives "1.5K",
     * 999 gives "999". Rounding can reach the next step, so 999999 becomes 999.999 and prints as
     * "1000K".
     */
    public String setUnit(long value) {
        String unit = "";
        float fValue = value;
        DecimalFormat df = new DecimalFormat("#.##");
        // Integer division tests the magnitude without floating point. Negative amounts never pass
        // either test, so they print in full, for example "-5000".
        if ((value / 1000000) > 0) {
            unit = df.format(fValue / 1000000) + "M";
        } else if ((value / 1000) > 0) {
            unit = df.format(fValue / 1000) + "K";
        } else {
            unit = unit + value;
        }
        unit = unit.replace('.', '.');
        return unit;
    }


    /**
     * Reverses setUnit: a trailing M or K multiplies the number before it, and anything else is
     * read as a plain long. Null or unparseable text yields 0 after the stack trace is printed.
     * Round trips lose precision, because "1.23M" from 1234567 comes back as 1230000.
     */
    public long getUnit(String value) {
        if (value == null)
            return 0;
        value = value.replace('.', '.');
        long money = 0;
        if (value.endsWith("M")) {
            String goldNum = value.substring(0, value.lastIndexOf('M'));
            float f = 0;
            try {
                f = Float.parseFloat(goldNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The float is truncated toward zero by the cast, so "1.5M" gives 1500000 and
            // "0.0000001M" gives 0.
            money = (long) (f * 1000000);
        } else if (value.endsWith("K")) {
            String goldNum = value.substring(0, value.lastIndexOf('K'));
            float f = 0;
            try {
                f = Float.parseFloat(goldNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
            money = (long) (f * 1000);
        } else {
            try {
                money = Long.parseLong(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            money = money * 1;
        }
        return money;
    }

    /**
     * Any stored login mode other than "facebook", including a missing value read as the empty
     * default, counts as a visitor login.
     */
    public boolean isVisitorLogin(Context context) {
        String loginMode = getUserInfo(context, "login_infos", "login_mode", "");
        if (!loginMode.equals("facebook")) {
            return true;
        }
        return false;
    }

    /**
     * Reads one string from the named private preferences file and returns defaultValue when the
     * key is absent.
     */
    public String getUserInfo(Context ctx, String prefrence, String fieldName, String defaultValue) {
        SharedPreferences settings = ctx.getSharedPreferences(prefrence, Context.MODE_PRIVATE);
        return settings.getString(fieldName, defaultValue);
    }


    /**
     * Creates the wake lock only once. Later calls, even with a different lock_type, keep the
     * first lock and ignore the new type.
     */
    public void wakeupLock(Context context, int lock_type) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (this.wakeLock == null) {
            this.wakeLock = pm.newWakeLock(lock_type, TAG);
        }
    }

    /**
     * Android wake locks are reference counted by default, so each call here needs a matching
     * releaseWakeLock before the device may sleep.
     */
    public void requireWakeLock() {
        if (this.wakeLock != null) {
            this.wakeLock.acquire();
        }
    }

    /**
     * Releasing more times than the lock was acquired makes the reference-counted lock throw, so
     * calls must pair with requireWakeLock.
     */
    public void releaseWakeLock() {
        if (this.wakeLock != null) {
            this.wakeLock.release();
        }
    }

    /**
     * Returns the screen density bucket in dots per inch, for example 160 on mdpi or 480 on xxhdpi
     * screens.
     */
    public int getSystemTarDensityDpi(Context ctx) {
        return ctx.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Decodes the resource, scales it to exactly newWidth by newHeight pixels (filtered), then
     * tags the drawable with the screen density so it draws at that pixel size instead of being
     * rescaled again.
     */
    public BitmapDrawable getNewDrawable(Activity context, int resourceId, int newWidth, int newHeight) {
        Bitmap bm = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel and no alpha, halving memory against ARGB_8888 but
        // dropping any transparency in the image.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream imgs = context.getResources().openRawResource(resourceId);
        bm = BitmapFactory.decodeStream(imgs, null, options);
        Bitmap imgpre = bm;
        // createScaledBitmap may return the same object when the size already matches, so imgpre
        // is recycled only when it differs from the returned bitmap.
        bm = Bitmap.createScaledBitmap(imgpre, newWidth, newHeight, true);
        if (imgpre != null && imgpre != bm && !imgpre.isRecycled()) {
            imgpre.recycle();
        }
        BitmapDrawable newDrawable = new BitmapDrawable(bm);
        int tar = getSystemTarDensityDpi(context);
        newDrawable.setTargetDensity(tar);
        return newDrawable;
    }


    /**
     * Scales each axis on its own, so the aspect ratio may change: a 200x100 source asked for
     * 100x100 uses factors 0.5 and 1.0. The source is not recycled and stays owned by the caller.
     */
    public Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = ((float) w / width);
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidht, scaleHeight);
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
                true);
        return newbmp;
    }


    /**
     * openRawResource fills the TypedValue with the density of the folder the resource came from.
     * Using that same density as the target makes the decoder apply no density scaling, so the
     * bitmap keeps its file pixel size.
     */
    public Bitmap decodeResource(Resources resources, int id) {
        TypedValue value = new TypedValue();
        resources.openRawResource(id, value);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = value.density;
        return BitmapFactory.decodeResource(resources, id, opts);
    }

    /**
     * Loads the resource through getBitmap, so the result is also RGB_565. A 90 or 270 degree turn
     * swaps width and height, because createBitmap sizes the output to the rotated bounds.
     */
    public Drawable getRotateDrawable(Context context, int resourceId, int degress) {
        Bitmap bm = getBitmap(context, resourceId);
        Matrix m = new Matrix();
        m.postRotate(degress);
        Bitmap imgpre = bm;
        // createBitmap can return the source itself when the matrix is the identity (for example 0
        // degrees), so the source is recycled only when it differs from the result.
        bm = Bitmap.createBitmap(imgpre, 0, 0, imgpre.getWidth(), imgpre.getHeight(), m, true);
        if (imgpre != null && imgpre != bm && !imgpre.isRecycled()) {
            imgpre.recycle();
        }
        return new BitmapDrawable(bm);
    }

    /**
     * Unlike the overload above, the source bitmap is left untouched for the caller to manage. At
     * 0 degrees the returned drawable may wrap the very same bitmap.
     */
    public Drawable getRotateDrawable(Bitmap bitmap, int degress) {
        Matrix m = new Matrix();
        m.postRotate(degress);
        Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        return new BitmapDrawable(bm);
    }

    /**
     * Same decoding as the static readBitMap(Context, int), offered as an instance method; may
     * return null when the data cannot be decoded.
     */
    public Bitmap getBitmap(Context context, int resourceId) {
        Bitmap bm = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream imgs = context.getResources().openRawResource(resourceId);
        bm = BitmapFactory.decodeStream(imgs, null, options);
        return bm;
    }


    /**
     * Picks a chip colour from the leading group of the amount. 25000 reduces to 25, which is
     * green, and 1500000 reduces to 1500 and then 1, which is white.
     */
    public int getChipDrawableRes(long ext) {
        // Dividing by 1000 until the value falls below 1000 makes 5, 5000 and 5000000 all map to
        // the same colour.
        while (ext >= 1000) {
            ext = ext / 1000;
        }
        if (ext < 2) {
            return R.drawable.chip_color_white;
        } else if (ext < 5) {
            return R.drawable.chip_color_pink;
        } else if (ext < 10) {
            return R.drawable.chip_color_red;
        } else if (ext < 20) {
            return R.drawable.chip_color_yellow;
        } else if (ext < 50) {
            return R.drawable.chip_color_green;
        } else if (ext < 100) {
            return R.drawable.chip_color_blue;
        } else if (ext < 200) {
            return R.drawable.chip_color_black;
        } else if (ext < 500) {
            return R.drawable.chip_color_purple;
        } else if (ext < 1000) {
            return R.drawable.chip_color_orange;
        }
        return R.drawable.chip_color_orange;
    }


    /**
     * Uses the same reduction and thresholds as getChipDrawableRes but returns the matching pot
     * drawables, so a pot and a chip of equal value share a colour.
     */
    public int getPotDrawableRes(long ext) {
        while (ext >= 1000) {
            ext = ext / 1000;
        }
        if (ext < 2) {
            return R.drawable.pot_color_white;
        } else if (ext < 5) {
            return R.drawable.pot_color_pink;
        } else if (ext < 10) {
            return R.drawable.pot_color_red;
        } else if (ext < 20) {
            return R.drawable.pot_color_yellow;
        } else if (ext < 50) {
            return R.drawable.pot_color_green;
        } else if (ext < 100) {
            return R.drawable.pot_color_blue;
        } else if (ext < 200) {
            return R.drawable.pot_color_black;
        } else if (ext < 500) {
            return R.drawable.pot_color_purple;
        } else if (ext < 1000) {
            return R.drawable.pot_color_orange;
        }
        return R.drawable.pot_color_red;
    }

    /**
     * Decodes in RGB_565 like getBitmap.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, opt);
    }

    /**
     * The context is not used, and the stream is not closed here, so the caller keeps ownership of
     * it.
     */
    public static Bitmap readBitMap(Context context, InputStream is) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeStream(is, null, opt);
    }

    /**
     * Starts a new thread on every call, so the AmfService request never blocks the caller.
     * Repeated calls may run in parallel.
     */
    public void loadUserInfoEx() {
        new Thread() {
            public void run() {
                AmfService.loadUserInfoEx();
            }
        }.start();
    }

    /**
     * Same threading as loadUserInfoEx: one new thread per call and no result handed back here.
     */
    public void loadUserInfo() {
        new Thread() {
            public void run() {
                AmfService.loadUserInfo();
            }
        }.start();
    }


    /**
     * Code 1 selects the female photo; 0 and any other value fall back to the default photo.
     */
    public int getLogoRes(byte sex) {
        switch (sex) {
            case 0: {
                return R.drawable.personinfo_photo;
            }
            case 1: {
                return R.drawable.personinfo_photo_female;
            }
        }
        return R.drawable.personinfo_photo;
    }

    /**
     * Gives exactly the same mapping as getLogoRes.
     */
    public int getLogoResource(byte sex) {
        switch (sex) {
            case 0:
                return R.drawable.personinfo_photo;
            case 1:
                return R.drawable.personinfo_photo_female;
        }
        return R.drawable.personinfo_photo;
    }

    /**
     * Returns 0 when the status has no label, which is not a valid resource id, so callers must
     * check for 0 before looking up the string.
     */
    public int getPlayerStatusResId(byte playerStatus) {
        switch (playerStatus) {
            case 2: // follow
                return R.string.status_xx_follow;
            case 3: // raise
                return R.string.status_xx_raise;
            case 4: // fold
                return R.string.status_xx_fold;
            case 5: // all in
                return R.string.status_allin;
            case 6: // check
                return R.string.status_xx_check;
            case 101: // small blind
                return R.string.status_small_blind;
            case 102: // big blind
                return R.string.status_big_blind;
            // Codes 103 and 104, like 0, 1 and any unlisted code, produce no label.
            case 103:
                return 0;
            case 104:
                return 0;
            default:
                return 0;
        }

    }


    /**
     * Maps card codes 1 to 52 to the drawables of the same number.
     */
    public int getPokerResId(byte pokerId) {
        // Starts at poker_52, so 0, negative codes and codes above 52 show that image instead of
        // failing.
        int pokerResId = R.drawable.poker_52;
        switch (pokerId) {
            case 1:
                pokerResId = R.drawable.poker_1;
                break;
            case 2:
                pokerResId = R.drawable.poker_2;
                break;
            case 3:
                pokerResId = R.drawable.poker_3;
                break;
            case 4:
                pokerResId = R.drawable.poker_4;
                break;
            case 5:
                pokerResId = R.drawable.poker_5;
                break;
            case 6:
                pokerResId = R.drawable.poker_6;
                break;
            case 7:
                pokerResId = R.drawable.poker_7;
                break;
            case 8:
                pokerResId = R.drawable.poker_8;
                break;
            case 9:
                pokerResId = R.drawable.poker_9;
                break;
            case 10:
                pokerResId = R.drawable.poker_10;
                break;
            case 11:
                pokerResId = R.drawable.poker_11;
                break;
            case 12:
                pokerResId = R.drawable.poker_12;
                break;
            case 13:
                pokerResId = R.drawable.poker_13;
                break;
            case 14:
                pokerResId = R.drawable.poker_14;
                break;
            case 15:
                pokerResId = R.drawable.poker_15;
                break;
            case 16:
                pokerResId = R.drawable.poker_16;
                break;
            case 17:
                pokerResId = R.drawable.poker_17;
                break;
            case 18:
                pokerResId = R.drawable.poker_18;
                break;
            case 19:
                pokerResId = R.drawable.poker_19;
                break;
            case 20:
                pokerResId = R.drawable.poker_20;
                break;
            case 21:
                pokerResId = R.drawable.poker_21;
                break;
            case 22:
                pokerResId = R.drawable.poker_22;
                break;
            case 23:
                pokerResId = R.drawable.poker_23;
                break;
            case 24:
                pokerResId = R.drawable.poker_24;
                break;
            case 25:
                pokerResId = R.drawable.poker_25;
                break;
            case 26:
                pokerResId = R.drawable.poker_26;
                break;
            case 27:
                pokerResId = R.drawable.poker_27;
                break;
            case 28:
                pokerResId = R.drawable.poker_28;
                break;
            case 29:
                pokerResId = R.drawable.poker_29;
                break;
            case 30:
                pokerResId = R.drawable.poker_30;
                break;
            case 31:
                pokerResId = R.drawable.poker_31;
                break;
            case 32:
                pokerResId = R.drawable.poker_32;
                break;
            case 33:
                pokerResId = R.drawable.poker_33;
                break;
            case 34:
                pokerResId = R.drawable.poker_34;
                break;
            case 35:
                pokerResId = R.drawable.poker_35;
                break;
            case 36:
                pokerResId = R.drawable.poker_36;
                break;
            case 37:
                pokerResId = R.drawable.poker_37;
                break;
            case 38:
                pokerResId = R.drawable.poker_38;
                break;
            case 39:
                pokerResId = R.drawable.poker_39;
                break;
            case 40:
                pokerResId = R.drawable.poker_40;
                break;
            case 41:
                pokerResId = R.drawable.poker_41;
                break;
            case 42:
                pokerResId = R.drawable.poker_42;
                break;
            case 43:
                pokerResId = R.drawable.poker_43;
                break;
            case 44:
                pokerResId = R.drawable.poker_44;
                break;
            case 45:
                pokerResId = R.drawable.poker_45;
                break;
            case 46:
                pokerResId = R.drawable.poker_46;
                break;
            case 47:
                pokerResId = R.drawable.poker_47;
                break;
            case 48:
                pokerResId = R.drawable.poker_48;
                break;
            case 49:
                pokerResId = R.drawable.poker_49;
                break;
            case 50:
                pokerResId = R.drawable.poker_50;
                break;
            case 51:
                pokerResId = R.drawable.poker_51;
                break;
            case 52:
                pokerResId = R.drawable.poker_52;
                break;
        }
        return pokerResId;
    }

    /**
     * Codes run from 1 for a royal flush down to 10 for the highest card; any other code returns
     * 0, which callers must not use as a string id.
     */
    public int getWinnerPokerType(byte type) {
        int res = 0;
        switch (type) {
            case 1:
                res = R.string.poker_royal_flush;
                break;
            case 2:
                res = R.string.poker_straight_flush;
                break;
            case 3:
                res = R.string.poker_four_of_a_kind;
                break;
            case 4:
                res = R.string.poker_full_house;
                break;
            case 5:
                res = R.string.poker_full_flush;
                break;
            case 6:
                res = R.string.poker_straight;
                break;
            case 7:
                res = R.string.poker_three_of_a_kind;
                break;
            case 8:
                res = R.string.poker_two_pair;
                break;
            case 9:
                res = R.string.poker_one_pair;
                break;
            case 10:
                res = R.string.poker_highest_cart;
                break;
            default:
                break;
        }
        return res;
    }


}
