package com.seltebex.texaspoker.ar.hd.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.TableInfo;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonUI;
import com.seltebex.texaspoker.ar.hd.util.RectProgressView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimerTask;

public class TableView extends BaseActivity {

    private ImageView wifiSignalImg = null;
    private long begin_lastime;
    private long totaltime;
    private long blind_update_tm;

    private RelativeLayout mPotParent = null;

    private ImageView sendpokerLeftIv = null;
    private ImageView sendpokerRightIv = null;

    private TextView timeText = null;
    private int slot_buy_value = 200;
    private LruCache<String, Bitmap> mMemoryCache;
    private SoundPool mSoundPool;
    private boolean isSoundOpen;
    // 用于保持soundpool里面所有的声音
    private HashMap<Integer, Integer> mSoundPoolIds = new HashMap<Integer, Integer>();
    // 用于保持soundpool里面所有的load完成的声音
    private HashMap<Integer, Integer> mSoundPoolIdsCompleted = new HashMap<Integer, Integer>();

    private PersonInformation personInformation = null;

    private TableInfo tableInfo = null;
    private Resources mResources = null;

    // 超拉盘闪电buy点击事件
    private void showSlotValueDlg() {
        View slotLayout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.slot_type_layout, null);

        String ppt1 = "60";
        String ppt2 = "40";
        String ppt3 = "30";

        ppt1 = getString(R.string.per, ppt1);
        ppt2 = getString(R.string.per, ppt2);
        ppt3 = getString(R.string.per, ppt3);

        ppt1 = getString(R.string.slot_pot_title2, " " + ppt1);
        ppt2 = getString(R.string.slot_pot_title2, " " + ppt2);
        ppt3 = getString(R.string.slot_pot_title2, " " + ppt3);

        // The rows show fixed multiples of slot_buy_value. At 200 they are 20000, 10000, 6000,
        // 2000, 400 and 100.
        String q1 = CommonResources.getInstance().getChangeDataFormat(slot_buy_value * 100);
        String q2 = CommonResources.getInstance().getChangeDataFormat(slot_buy_value * 50);
        String q3 = CommonResources.getInstance().getChangeDataFormat(slot_buy_value * 30);
        String q4 = CommonResources.getInstance().getChangeDataFormat(slot_buy_value * 10);
        String q5 = CommonResources.getInstance().getChangeDataFormat(slot_buy_value * 2);
        // The half value is truncated by the cast, so an odd buy value such as 201 shows 100.
        String q6 = CommonResources.getInstance().getChangeDataFormat((long) (slot_buy_value * 0.5));

        CommonUI.setTextViewLabel(slotLayout, R.id.slot_type_value1, ppt1);
        CommonUI.setTextViewLabel(slotLayout, R.id.slot_type_value2, ppt2);
        CommonUI.setTextViewLabel(slotLayout, R.id.slot_type_value3, ppt3);
        CommonUI.setTextViewLabel(slotLayout, R.id.slot_type_value4, q1);
        CommonUI.setTextViewLabel(slotLayout, R.id.slot_type_value5, q2);
        CommonUI.setTextViewLabel(slotLayout, R.id.slot_type_value6, q3);
        CommonUI.setTextViewLabel(slotLayout, R.id.slot_type_value7, q4);
        CommonUI.setTextViewLabel(slotLayout, R.id.slot_type_value8, q5);
        CommonUI.setTextViewLabel(slotLayout, R.id.slot_type_value9, q6);

        Dialog slotDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);

        int winWidth = mResources.getDimensionPixelSize(R.dimen.layx294);
        int winHeight = mResources.getDimensionPixelSize(R.dimen.layy384);
        slotDlg.addContentView(slotLayout, new ViewGroup.LayoutParams(winWidth, winHeight));

        slotDlg.setCanceledOnTouchOutside(true);
        Window window = slotDlg.getWindow();
        // 设置窗口弹出动画
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is anchored to the left edge, so it pairs with the left in/out window
        // animation.
        lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        lp.windowAnimations = R.style.Animation_Dialog_LeftInOut; // 添加动画
        window.setAttributes(lp);
        slotDlg.show();
    }

    /**
     * Picks a power-free sample factor so that both decoded sides stay at or above the requested
     * size. Example: a 1000x800 (height x width) image asked at 250x400 gives heightRatio 4 and
     * widthRatio 2, so 2 is returned and the result is 500x400. Returns 1 when the image already
     * fits.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // 需要减少内存消耗
        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    // 以固定的采样率(2)和RGB_565加载资源图片，宽高参数未使用
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        // 在内存里面加载资源的配置
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = 2;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Resource id 0 clears the background. The cache key is only the resource id, so the first
     * size decoded for an id is reused for every later request, whatever width and height are
     * passed.
     */
    private void setViewBg1(View imageView, int id, int reqWidth, int reqHeight) {
        if (id == 0) {
            imageView.setBackgroundDrawable(null);
        } else {
            final String imageKey = String.valueOf(id);
            final Bitmap bitmap = getBitmapFromMemCache(imageKey);

            if (bitmap != null) {
                imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
            } else {
                Bitmap bitmap2 = decodeSampledBitmapFromResource(getResources(), id, reqWidth, reqHeight);
                imageView.setBackgroundDrawable(new BitmapDrawable(bitmap2));
                addBitmapToMemoryCache(String.valueOf(id), bitmap2);
            }
        }
    }

    /**
     * Same rules as setViewBg1, but sets the image instead of the background; an id of 0 clears
     * the image.
     */
    private void setViewImage(ImageView imageView, int id, int reqWidth, int reqHeight) {
        if (id == 0) {
            imageView.setImageDrawable(null);
        } else {
            final String imageKey = String.valueOf(id);
            final Bitmap bitmap = getBitmapFromMemCache(imageKey);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                Bitmap bitmap2 = decodeSampledBitmapFromResource(getResources(), id, reqWidth, reqHeight);
                imageView.setImageBitmap(bitmap2);
                addBitmapToMemoryCache(String.valueOf(id), bitmap2);
            }
        }
    }

    /**
     * Returns the cached bitmap for the id, or decodes and caches it on a miss. The size arguments
     * do not take part in the cache key.
     */
    private Bitmap getMemoryBitmap(int id, int reqWidth, int reqHeight) {
        final String imageKey = String.valueOf(id);
        Bitmap bitmap = getBitmapFromMemCache(imageKey);
        if (bitmap == null) {
            Bitmap bitmap2 = decodeSampledBitmapFromResource(getResources(), id, reqWidth, reqHeight);
            addBitmapToMemoryCache(imageKey, bitmap2);
            bitmap = bitmap2;
        }
        return bitmap;
    }
    /**
     * Runs the decode off the UI thread and stores the result in the shared memory cache, so the
     * cache is written from a background thread as well as the UI thread.
     */
    class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {

        int width;
        int height;

        public BitmapWorkerTask(int width, int height) {
            this.width = width;
            this.height = height;
        }

        // Decode image in background.
        @Override
        protected Bitmap doInBackground(Integer... params) {
            final Bitmap bitmap = decodeSampledBitmapFromResource(getResources(), params[0], width, height);
            addBitmapToMemoryCache(String.valueOf(params[0]), bitmap);

            return bitmap;
        }
    }

    /**
     * An existing entry is never replaced, so the first bitmap stored under a key stays until the
     * cache evicts it.
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (getBitmapFromMemCache(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }

    /**
     * Field 1 is the user id and fields 2 and 3 are the two hole cards. A zero in any of them
     * drops the message.
     */
    private void openHandlePoker(ByteHashMap obj) {
        int val = (int) obj.getInt((byte) 1);
        byte card1 = obj.getByte((byte) 2);
        byte card2 = obj.getByte((byte) 3);
        if (val == 0 || card1 == 0 || card2 == 0) {
            return;
        }

        // 本人的底牌不在这里处理
        if (val == personInformation.getUserId()) {
            return;
        }

        // 获得座位,然后获得底牌显示出来
        byte targetSeat = tableInfo.getPlayer(val).getSeatNo();

        // 通过座位获得底牌的2个ImageView,然后进行显示
        ImageView playerPoker1 = getPlayerPoker1((byte) targetSeat, true);
        ImageView playerPoker2 = getPlayerPoker1((byte) targetSeat, false);
        if ((playerPoker1 == null) || (playerPoker2 == null)) {
            // 为空则不处理
            return;
        } else {
            // 设置可以看到底牌
            setSmallPokerdismiss(targetSeat);
            setViewVisible(playerPoker1);
            setViewVisible(playerPoker2);
            // 设置底牌显示
            int poker1Res = CommonResources.getInstance().getPokerResId(card1);
            int poker2Res = CommonResources.getInstance().getPokerResId(card2);
            setViewBg1(playerPoker1, poker1Res, (int) mResources.getDimensionPixelSize(R.dimen.layx56), (int) mResources.getDimensionPixelSize(R.dimen.layy84));
            setViewBg1(playerPoker2, poker2Res, (int) mResources.getDimensionPixelSize(R.dimen.layx56), (int) mResources.getDimensionPixelSize(R.dimen.layy84));
            return;
        }
    }

    /**
     * 从资源文件夹raw里面加载音乐资源到mSoundPool
     */
    private void loadSoudPool() {

        // At most 4 sounds play at once on the music stream. Loading is asynchronous: the ids
        // returned here are not playable until the load-complete listener reports them.
        mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        mSoundPool.setOnLoadCompleteListener(onLoadCompleteListener);

        int chipinId = mSoundPool.load(this, R.raw.chipin, 1);
        int colectchipsId = mSoundPool.load(this, R.raw.colectchips, 1);
        int handcardId = mSoundPool.load(this, R.raw.handcard, 1);
        int myturnId = mSoundPool.load(this, R.raw.myturn, 1);
        int pubCard123Id = mSoundPool.load(this, R.raw.publiccard123, 1);
        int pubCard45Id = mSoundPool.load(this, R.raw.publiccard45, 1);
        int foldId = mSoundPool.load(this, R.raw.fold, 1);
        int checkId = mSoundPool.load(this, R.raw.check, 1);

        // 装配数据
        mSoundPoolIds.put(R.raw.chipin, chipinId);
        mSoundPoolIds.put(R.raw.colectchips, colectchipsId);
        mSoundPoolIds.put(R.raw.handcard, handcardId);
        mSoundPoolIds.put(R.raw.myturn, myturnId);
        mSoundPoolIds.put(R.raw.publiccard123, pubCard123Id);
        mSoundPoolIds.put(R.raw.publiccard45, pubCard45Id);
        mSoundPoolIds.put(R.raw.fold, foldId);
        mSoundPoolIds.put(R.raw.check, checkId);

    }

    /**
     * 播放各种动画音乐
     * 
     * @param resId
     */
    private void playAnimMusic(int resId) {

        if ((mSoundPoolIdsCompleted != null) && isSoundOpen) {
            if ((mSoundPoolIdsCompleted.containsKey(resId))) {
                int soundId = mSoundPoolIdsCompleted.get(resId);
                if ((soundId != 0) && (mSoundPool != null)) {
                    // Full volume on both channels, priority 1, no loop (0), normal rate.
                    mSoundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
                }
            }
        }
    }

    /**
     * 前端动画的值转换为后端动画的item
     * 
     * @param expre
     * @return
     */
    private int expressionItem(int expre) {

        int item = 0;

        switch (expre) {

        case 0:
            item = 1;
            break;
        case 1:
            item = 2;
            break;
        case 2:
            item = 3;
            break;
        case 3:
            item = 5;
            break;
        case 4:
            item = 7;
            break;
        case 5:
            item = 9;
            break;
        case 6:
            item = 11;
            break;
        case 7:
            item = 13;
            break;
        case 8:
            item = 14;
            break;
        case 9:
            item = 15;
            break;
        case 10:
            item = 17;
            break;
        case 11:
            item = 18;
            break;
        case 12:
            item = 19;
            break;
        case 13:
            item = 20;
            break;
        case 14:
            item = 22;
            break;
        case 15:
            item = 23;
            break;
        case 16:
            item = 24;
            break;
        case 17:
            item = 26;
            break;
        case 18:
            item = 28;
            break;
        case 19:
            item = 29;
            break;
        }

        return item;
    }

    /**
     * Each band of ten levels has its own colour. Levels outside 10..49 return 0, which
     * setViewImage treats as clearing the image.
     */
    private int getVipDrawable(byte level) {

        int res = 0;

        if ((level >= 10) && (level <= 19)) {
            res = R.drawable.vip_blue;
        } else if ((level >= 20) && (level <= 29)) {
            res = R.drawable.vip_red;
        } else if ((level >= 30) && (level <= 39)) {
            res = R.drawable.vip_yellow;
        } else if ((level >= 40) && (level <= 49)) {
            res = R.drawable.vip_purple;
        }

        return res;
    }

    private void sendRequestDialog() {
    }

    /*
     * 客户端cmd中server给定的动画Item和前端动画item是不同的，需要进行转换
     * 
     * @serverItem 服务器给定动画item
     * 
     * @return 前端动画item
     */
    private int interactionExpreId(int serverItem) {

        int interactItem = -1;

        switch (serverItem) {

        case 1:
            interactItem = 0;

            break;
        case 2:
            interactItem = 1;

            break;
        case 3:
            interactItem = 6;
            break;
        case 4:
            interactItem = 5;
            break;
        case 5:
            interactItem = 7;
            break;
        case 6:
            interactItem = 4;
            break;
        case 7:
            interactItem = 3;
            break;
        case 9:
            interactItem = 2;
            break;
        case 10:
            interactItem = 8;
            break;
        }

        return interactItem;
    }

    private class WifiIntentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // The signal is scaled to levels 0..4, which select the level of the wifi icon
            // drawable.
            int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);

            wifiSignalImg.setImageLevel(level);

            // A missing state extra defaults to DISABLING, so only an explicit DISABLED state
            // reports a network error.
            switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLING)) {

            case WifiManager.WIFI_STATE_DISABLED:

                onNetworkError(0);

                break;
            default:
                break;
            }

        }

    }

    private class TimeIntentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // TIME_TICK arrives once a minute. Hours and minutes are zero-padded, so 9:05 shows as
            // "09 : 05".
            if (Intent.ACTION_TIME_TICK.equals(action)) {
                Calendar localCalendar = Calendar.getInstance();
                int hour = localCalendar.get(Calendar.HOUR_OF_DAY);
                int minutes = localCalendar.get(Calendar.MINUTE);

                StringBuffer strBuf = new StringBuffer();
                strBuf.append((hour < 10) ? "0" + hour : hour);
                strBuf.append(" : ");
                strBuf.append((minutes < 10) ? "0" + minutes : minutes);
                String str = strBuf.toString();
                timeText.setText(str);
            }
        }
    }

    // 发牌动画
    public class TableViewPokerAnimation implements Animation.AnimationListener {

        private ArrayList<HashMap<Integer, Object>> mList;
        private int mSeatNo;
        private int size;

        public void addAnimation(int seatNo, Animation animation) {
            if (mList == null) {
                mList = new ArrayList<HashMap<Integer, Object>>();
                size = 0;
                mSeatNo = 0;
            }

            HashMap<Integer, Object> list = new HashMap<Integer, Object>();
            list.put(0, seatNo);
            list.put(1, animation);

            mList.add(list);
            // size holds the total queued at the last add. It is not lowered as entries finish, so
            // the left/right split below is measured against that total.
            size = mList.size();
        }

        public void removeAnimation(HashMap<Integer, Object> list) {
            if (mList != null) {
                mList.remove(list);
            }
        }

        public void start() {
            if ((mList != null) && (mList.size() != 0)) {

                Animation Anim = (Animation) mList.get(0).get(1);
                mSeatNo = (Integer) mList.get(0).get(0);

                // While more than half of the queue remains, the card flies from the left. Example
                // with 6 queued: with 6, 5 and 4 left, the cards go left; with 3, 2 and 1 left,
                // they go right. So every seat gets its left card before any right card.
                if ((size / 2) < mList.size()) {// 偶数 player发牌在左手
                    sendpokerLeftIv.startAnimation(Anim);
                } else {
                    sendpokerRightIv.startAnimation(Anim);
                }

                // 播放发牌音乐
                playAnimMusic(R.raw.handcard);
            }
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // 发牌动画结束后，设置一次飞牌动画的可见性
            setAllSendPokerInvisible();

            if ((mList != null) && (mList.size() != 0)) {
                // This must use the same split as start(), and the head must be removed only after
                // it, or the seat would receive the wrong small card.
                if ((size / 2) < mList.size()) {// 偶数 player发牌在左手
                    sendpokerLeft(mSeatNo);

                } else {
                    // 刚开始是奇数 player 发在最后
                    sendpokerRight(mSeatNo);
                }
                // The finished entry is removed before start() so that the next call plays the
                // following seat.
                mList.remove(0);
            }

            start();

            gameEndInsibleAnim();
        }

        private void sendpokerLeft(int seatNo) {
            setSmallLeftPokerVisible((byte) seatNo);
        }

        private void sendpokerRight(int seatNo) {
            setSmallRightPokerVisible((byte) seatNo);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Deals a single card without a queue. The seat's small card becomes visible when the
     * animation starts, chosen by which flying view it is attached to.
     */
    public class TableViewPokerAnimListener implements Animation.AnimationListener {

        private byte nSeatNo;
        private View view;

        public TableViewPokerAnimListener(byte seatNo, View v) {
            nSeatNo = seatNo;
            view = v;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            switch (view.getId()) {
            case R.id.table_sendpoker_left_iv:
                sendpokerLeft();
                break;
            case R.id.table_sendpoker_right_iv:
                sendpokerRight();
                break;
            default:
                break;
            }

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            setAllSendPokerInvisible();

            gameEndInsibleAnim();
        }

        private void sendpokerLeft() {
            setSmallLeftPokerVisible(nSeatNo);
        }

        private void sendpokerRight() {
            setSmallRightPokerVisible(nSeatNo);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    public class EnumTableViewPoker {

        public final static int POKER_LEFT = 0;
        public final static int POKER_RIGHT = 1;
        public final static int POKER_VISIBLE = 3;
        public final static int POKER_INVISIBLE = 4;
    }

    // 定时器---超拉盘
    protected class TimerChampionshipTotaltime extends TimerTask {

        @Override
        public void run() {
            // cancel() only stops future runs. This run still increments and posts message 1 once
            // more.
            if (totaltime == -1L) {
                cancel();
            }
            totaltime++;
            mChampionshipHandler.sendEmptyMessage(1);
        }
    }
    // 定时器---超拉盘
    protected class TimerChampionshipBlindLasttime extends TimerTask {

        @Override
        public void run() {
            // As above, the run that cancels still decrements once more and posts message 2.
            if (blind_update_tm == 0) {
                cancel();
            }
            blind_update_tm--;
            mChampionshipHandler.sendEmptyMessage(2);
        }
    }
    // 定时器---超拉盘
    protected class TimerChampionshipBeginLasttime extends TimerTask {

        @Override
        public void run() {
            // As above, the run that cancels still decrements once more and posts message 3.
            if (begin_lastime <= 0) {
                cancel();
            }
            begin_lastime--;
            mChampionshipHandler.sendEmptyMessage(3);
        }
    }

    private class SendChipRunnable implements Runnable {

        private byte seatNo;
        private long potMoney;
        private byte whichPot;
        private byte[] cards;
        private byte card1;
        private byte card2;
        private int index;
        private int count;

        public SendChipRunnable(byte seatNo, byte whichPot, long potMoney, String log, byte[] cards, byte card1, byte card2, int index, int count) {
            this.seatNo = seatNo;
            this.whichPot = whichPot;
            this.potMoney = potMoney;
            this.cards = cards;
            this.card1 = card1;
            this.card2 = card2;
            this.index = index;
            this.count = count;
        }

        @Override
        public void run() {
            setViewVisible(mPotParent);

            // Pot 0 hides the pot area; any other pot keeps it shown.
            if (whichPot == 0) {
                setViewInVisible(mPotParent);
            } else {
                setViewVisible(mPotParent);
            }

            // 设置公共牌的自身高亮显示
            setOpenPokerHighLight(cards);

            // 都不不高亮显示
            setAllplayerPokersCover();

            // 设置用户底牌的高亮显示
            setHandleCardHighLight(seatNo, cards, card1, card2);

            // 设置玩家自身牌的高亮显示
            setPersonHandlerCardHighLight(seatNo, cards, card1, card2);

            // The chip animation runs only after the highlights are set for this pot.
            sendChipAnimation(seatNo, whichPot, potMoney, index, count, true);

        }
    }

    /**
     * Caches the views of one seat so they are looked up once instead of on every update.
     */
    static class PlayerHolder {

        View playerLayout;

        ImageView winner;
        ImageView sitdown;
        ImageView vip;
        TextView nickName;
        ImageButton photo;
        TextView chip;
        RectProgressView timer;

        ImageView handlerPoker1;
        ImageView handlerPoker2;

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

}
