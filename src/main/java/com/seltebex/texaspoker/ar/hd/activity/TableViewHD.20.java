package com.seltebex.texaspoker.ar.hd.activity;

import android.annotation.TargetApi;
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
import android.os.Build;
import android.os.Bundle;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonUI;
import com.seltebex.texaspoker.ar.hd.util.RectProgressView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimerTask;

/**
 * 桌面页面
 * Table page 
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TableViewHD extends BaseActivity {
	// 音效id与soundpool中相结合map
	private HashMap<Integer, Integer> mSoundPoolIds = new HashMap<Integer, Integer>();
	// 装载完成的音效
	private HashMap<Integer, Integer> mSoundPoolIdsCompleted = new HashMap<Integer, Integer>();
	/**
	 * Created in loadSoudPool with at most 4 streams playing at once, all on the music stream.
	 */
	private SoundPool mSoundPool;
	private boolean isSoundOpen;
	// 图片内存缓存变量
	private LruCache<String, Bitmap> mMemoryCache;

	private ImageView wifiSignalImg = null;

	private RelativeLayout mPotParent = null;
	private ImageView sendpokerLeftIv = null;
	private ImageView sendpokerRightIv = null;

	/**
	 * Decodes one drawable resource off the UI thread and stores it in mMemoryCache, keyed by the
	 * resource id as a string, so later setViewBg1 calls for that id find it.
	 */
	class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
		int width;
		int height;

		public BitmapWorkerTask(int width, int height) {
			this.width = width;
			this.height = height;
		}

		@Override
		protected Bitmap doInBackground(Integer... params) {
			final Bitmap bitmap = decodeSampledBitmapFromResource(
					getResources(), params[0], width, height);
			// The cache key must match the one setViewBg1 looks up: String.valueOf of the same
			// resource id.
			addBitmapToMemoryCache(String.valueOf(params[0]), bitmap);
			return bitmap;
		}
	}

	/**
	 * Picks the smaller of the two rounded ratios, so the decoded image stays at least as large as
	 * requested on one side. Example: outHeight 800, outWidth 1000, reqHeight 400, reqWidth 250
	 * gives heightRatio 2 and widthRatio 4, so the result is 2. If the image already fits inside
	 * the request, the result is 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	/**
	 * Every resource is decoded at a fixed scale of 1/2 per side, a quarter of the pixels, in
	 * RGB_565 at two bytes per pixel. Example: a 1024x768 drawable becomes 512x384, about 384 KB.
	 */
	public static Bitmap decodeSampledBitmapFromResource(Resources res,
			int resId, int reqWidth, int reqHeight) {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;

		options.inSampleSize = 2;

		// Decode bitmap with inSampleSize set
		return BitmapFactory.decodeResource(res, resId, options);
	}

	/**
	 * The first call for a resource shows the full drawable right away and starts a background
	 * decode. Later calls use the cached half-size bitmap instead.
	 */
	private void setViewBg1(View view, int resId, int width, int height) {

		Bitmap cachedBitmap = this.getBitmapFromMemCache(String
				.valueOf(resId));
		if (cachedBitmap != null)
			view.setBackgroundDrawable(new BitmapDrawable(cachedBitmap));
		else {
			view.setBackgroundDrawable(getResources().getDrawable(resId));
            BitmapWorkerTask task = new BitmapWorkerTask(width, height);
            task.execute(resId);
		}
	}

	/**
	 * The first bitmap stored under a key is kept; later puts for the same key are ignored.
	 */
	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		if (getBitmapFromMemCache(key) == null)
			mMemoryCache.put(key, bitmap);
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}

	/**
	 * Maps each raw resource id to its SoundPool id. Loading is asynchronous, and playback only
	 * looks in mSoundPoolIdsCompleted, not in this map.
	 */
	private void loadSoudPool() {
		// 音乐播放初始化
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPool.setOnLoadCompleteListener(onLoadCompleteListener);

		int soundID2 = mSoundPool.load(this, R.raw.chipin, 1);
		int soundID3 = mSoundPool.load(this, R.raw.colectchips, 1);
		int soundID4 = mSoundPool.load(this, R.raw.handcard, 1);
		int soundID5 = mSoundPool.load(this, R.raw.myturn, 1);
		int soundID6 = mSoundPool.load(this, R.raw.publiccard123, 1);
		int soundID7 = mSoundPool.load(this, R.raw.publiccard45, 1);
		int soundID8 = mSoundPool.load(this, R.raw.fold, 1);
		int soundID9 = mSoundPool.load(this, R.raw.check, 1);

		mSoundPoolIds.put(R.raw.chipin, soundID2);
		mSoundPoolIds.put(R.raw.colectchips, soundID3);
		mSoundPoolIds.put(R.raw.handcard, soundID4);
		mSoundPoolIds.put(R.raw.myturn, soundID5);
		mSoundPoolIds.put(R.raw.publiccard123, soundID6);
		mSoundPoolIds.put(R.raw.publiccard45, soundID7);
		mSoundPoolIds.put(R.raw.fold, soundID8);
		mSoundPoolIds.put(R.raw.check, soundID9);
	}

	/**
	 * A sound plays only when sound is switched on and its id appears in mSoundPoolIdsCompleted. A
	 * sound that is still loading is silently skipped, as is a stored id of 0.
	 */
	private void playAnimMusic(int ResId) {
		Integer soundIndex = 0;
		// 音效开关
		if (isSoundOpen && mSoundPoolIdsCompleted != null
				&& mSoundPoolIdsCompleted.containsKey(ResId)) {
			soundIndex = mSoundPoolIdsCompleted.get(ResId);
			if (soundIndex != 0 && mSoundPool != null) {
				mSoundPool.play(soundIndex, 1, 1, 1, 0, 1);
			}
		}
	}

	// show send poker view class
	public class TableViewPokerAnimation implements Animation.AnimationListener {
		private int size;
		private int mSeatNo;
		private ArrayList<HashMap<Integer, Object>> mList = null;

		public void addAnimation(int seatNo, Animation animation) {
			if (mList == null) {
				mList = new ArrayList<HashMap<Integer, Object>>();
				size = 0;
				mSeatNo = 0;
			}
			HashMap<Integer, Object> current = new HashMap<Integer, Object>();
			current.put(0, seatNo);
			current.put(1, animation);
			mList.add(current);
			size = mList.size();
		}

		public void removeAnimation(HashMap<Integer, Object> map) {
			if (mList != null)
				mList.remove(map);
		}

		public void start() {
			if (mList == null || mList.size() == 0)
				return;
			Animation animation = (Animation) mList.get(0).get(1);
			// mSeatNo is set from the queue head before the animation starts, because
			// onAnimationEnd uses it to show the small card for that seat.
			mSeatNo = (Integer) mList.get(0).get(0);
			if (size / 2 < mList.size()) {
				sendpokerLeftIv.startAnimation(animation);
			} else {
				sendpokerRightIv.startAnimation(animation);
			}
			playAnimMusic(R.raw.handcard);
		}

		public void onAnimationEnd(Animation animation) {
			setAllSendPokerInvisible();
			if (mList != null && mList.size() != 0) {
				// The left/right test must match the one in start(), so the small card lands on
				// the same side the animation used. The head is removed only after that card is
				// shown.
				if (size / 2 < mList.size()) {
					sendpokerLeft(mSeatNo);
				} else {
					sendpokerRight(mSeatNo);
				}
				mList.remove(0);
			}
			// Chains the next queued animation. When the queue is empty, start() returns at once.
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

		@Override
		public void onAnimationStart(Animation animation) {
		}
	}

	/**
	 * Single-card variant. The small card is shown when the animation starts, picked by which
	 * send-poker view is animating. Any other view id shows nothing.
	 */
	public class TableViewPokerAnimListener implements Animation.AnimationListener {
		private byte nSeatNo;
		private View view;

		public TableViewPokerAnimListener(byte seatNo, View viewAnim) {
			nSeatNo = seatNo;
			this.view = viewAnim;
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
		public void onAnimationRepeat(Animation animation) {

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
	}

	/**
	 * Expression ids with no mapping, including 8, return -1.
	 */
	private int interactionExpreId(int expreId) {
		int interactionId = 0;
		switch (expreId) {
		case 1:
			interactionId = 0;
			break;
		case 2:
			interactionId = 1;
			break;
		case 3:
			interactionId = 6;
			break;
		case 4:
			interactionId = 5;
			break;
		case 5:
			interactionId = 7;
			break;
		case 6:
			interactionId = 4;
			break;
		case 7:
			interactionId = 3;
			break;
		case 9:
			interactionId = 2;
			break;
		case 10:
			interactionId = 8;
			break;
		default:
			interactionId = -1;
			break;
		}
		return interactionId;
	}

	/**
	 * Indexes outside 0..19 return 0.
	 */
	private int expressionItem(int index) {
		int id = 0;
		switch (index) {
		case 0:
			id = 1;
			break;
		case 1:
			id = 2;
			break;
		case 2:
			id = 3;
			break;
		case 3:
			id = 5;
			break;
		case 4:
			id = 7;
			break;
		case 5:
			id = 9;
			break;
		case 6:
			id = 11;
			break;
		case 7:
			id = 13;
			break;
		case 8:
			id = 14;
			break;
		case 9:
			id = 15;
			break;
		case 10:
			id = 17;
			break;
		case 11:
			id = 18;
			break;
		case 12:
			id = 19;
			break;
		case 13:
			id = 20;
			break;
		case 14:
			id = 22;
			break;
		case 15:
			id = 23;
			break;
		case 16:
			id = 24;
			break;
		case 17:
			id = 26;
			break;
		case 18:
			id = 28;
			break;
		case 19:
			id = 29;
			break;
		default:
			break;
		}
		return id;
	}

	/**
	 * get the vip icon drawable, 0 if the level has none
	 */
	private int getVipDrawable(byte vipLevel) {
		int resId = 0;
		if (vipLevel >= 10 && vipLevel <= 19)
			resId = R.drawable.vip_blue;
		else if (vipLevel >= 20 && vipLevel <= 29)
			resId = R.drawable.vip_red;
		else if (vipLevel >= 30 && vipLevel <= 39)
			resId = R.drawable.vip_yellow;
		else if (vipLevel >= 40 && vipLevel <= 49)
			resId = R.drawable.vip_purple;
		return resId;
	}

	/** views of one player seat */
	static class PlayerHolder {
		View playerLayout;
		TextView nickName;
		TextView chip;
		ImageView sitdown;
		ImageButton photo;
		ImageView vip;
		ImageView winner;
		RectProgressView timer;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
	}

	private int slot_buy_value = 200;

	/**
	 * show slot machine dialog view
	 */
	private void showSlotValueDlg() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.slot_type_layout, null);
		String per60 = getString(R.string.per, "60");
		String per40 = getString(R.string.per, "40");
		String per30 = getString(R.string.per, "30");
		String slot_pot60 = getString(R.string.slot_pot_title2, " " + per60);
		String slot_pot40 = getString(R.string.slot_pot_title2, " " + per40);
		String slot_pot30 = getString(R.string.slot_pot_title2, " " + per30);
		String slot_combin100 = CommonResources.getInstance()
				.getChangeDataFormat(100 * slot_buy_value);
		String slot_combin50 = CommonResources.getInstance()
				.getChangeDataFormat(50 * slot_buy_value);
		String slot_combin30 = CommonResources.getInstance()
				.getChangeDataFormat(30 * slot_buy_value);
		String slot_combin10 = CommonResources.getInstance()
				.getChangeDataFormat(10 * slot_buy_value);
		String slot_combin2 = CommonResources.getInstance()
				.getChangeDataFormat(2 * slot_buy_value);
		String slot_combin_half = CommonResources.getInstance()
				.getChangeDataFormat((long) (0.5 * slot_buy_value));

		CommonUI.setTextViewLabel(view, R.id.slot_type_value1, slot_pot60);
		CommonUI.setTextViewLabel(view, R.id.slot_type_value2, slot_pot40);
		CommonUI.setTextViewLabel(view, R.id.slot_type_value3, slot_pot30);
		CommonUI.setTextViewLabel(view, R.id.slot_type_value4, slot_combin100);
		CommonUI.setTextViewLabel(view, R.id.slot_type_value5, slot_combin50);
		CommonUI.setTextViewLabel(view, R.id.slot_type_value6, slot_combin30);
		CommonUI.setTextViewLabel(view, R.id.slot_type_value7, slot_combin10);
		CommonUI.setTextViewLabel(view, R.id.slot_type_value8, slot_combin2);
		CommonUI.setTextViewLabel(view, R.id.slot_type_value9, slot_combin_half);

		Dialog slotDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int width = mResources.getDimensionPixelSize(R.dimen.layx294);
		int height = mResources.getDimensionPixelSize(R.dimen.layy384);
		slotDlg.addContentView(view, new ViewGroup.LayoutParams(width, height));
		slotDlg.setCanceledOnTouchOutside(true);
		Window window = slotDlg.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		wlp.windowAnimations = R.style.Animation_Dialog_LeftInOut;
		window.setAttributes(wlp);
		slotDlg.show();
	}

	private void sendRequestDialog() {

	}

	private Resources mResources = null;

	/**
	 * wifi 信号显示
	 */
	private class WifiIntentReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
			WifiInfo info = wifiManager.getConnectionInfo();
			int wifi = info.getRssi();
			int level = WifiManager.calculateSignalLevel(wifi, 5);
			wifiSignalImg.setImageLevel(level);

			int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
			switch (wifiState) {
			case WifiManager.WIFI_STATE_DISABLED:
				onNetworkError(0);
				break;
			}
		}
	}
	/**
	 * 电量显示
	 */
	private ProgressBar powerProgress = null;

	private class PowerIntentReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
				Bundle bundle = intent.getExtras();
				// Percentage is level/scale. Example: level 37 with scale 50 gives 74.
				int current = bundle.getInt("level");
				int total = bundle.getInt("scale");
				double d_curr = (double) current;
				double d_total = (double) total;
				powerProgress.setProgress((int) ((d_curr / d_total) * 100));
			}
		}
	}

	/**
	 * current time display
	 */
	private TextView timeText = null;

	private class TimeIntentReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// TIME_TICK arrives once a minute. Hours use the 24-hour clock, and both fields are
			// zero-padded, e.g. "09 : 05".
			if (Intent.ACTION_TIME_TICK.equals(action)) {
				Calendar currentTime = Calendar.getInstance();

				int hour = currentTime.get(Calendar.HOUR_OF_DAY);
				int min = currentTime.get(Calendar.MINUTE);

				StringBuffer sb = new StringBuffer();
				if (hour < 10) {
					sb.append("0" + hour);
				} else {
					sb.append(hour);
				}
				sb.append(" : ");
				if (min < 10) {
					sb.append("0" + min);
				} else {
					sb.append(min);
				}

				timeText.setText(sb.toString());
			}
		}
	}

	private class SendChipRunnable implements Runnable {
		private byte seatNo;
		private byte whichPot;
		private long potMoney;
		private byte[] cards;
		private byte card1;
		private byte card2;
		private int index;
		private int count;

		public SendChipRunnable(byte seatNo, byte whichPot, long chips,
				String seccard_type, byte[] tags, byte card1, byte card2,
				int index, int count) {
			super();
			this.seatNo = seatNo;
			this.whichPot = whichPot;
			this.potMoney = chips;
			this.cards = tags;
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

			setOpenPokerHighLight(cards);// 桌面公共牌高亮显示
			// Players' cards are covered before the highlights are applied, so only the cards in
			// this winning combination end up lit.
			setAllplayerPokersCover();// 将在场玩家的牌设置为扣着的牌
			setHandleCardHighLight(seatNo, cards, card1, card2);// 桌面公共牌与手牌同时高亮显示
			setPersonHandlerCardHighLight(seatNo, cards, card1, card2);
			// The final true argument is passed on every run from this runnable.
			sendChipAnimation(seatNo, whichPot, potMoney, index, count, true);
		}
	}
	/**
	 * 比赛面板总时间
	 */
	private long totaltime;

	protected class TimerChampionshipTotaltime extends TimerTask {

		@Override
		public void run() {
			// cancel() only stops later runs. This run still increments the counter and posts
			// message 1 once more.
			if (totaltime == -1) {
				this.cancel();
			}
			totaltime++;
			mChampionshipHandler.sendEmptyMessage(1);
		}
	}

	/**
	 * 盲注下降剩余时间
	 */
	private long blind_update_tm;

	protected class TimerChampionshipBlindLasttime extends TimerTask {

		@Override
		public void run() {
			// After cancel() this run still decrements once, taking the value to -1, and posts
			// message 2.
			if (blind_update_tm == 0) {
				this.cancel();
			}
			blind_update_tm--;
			mChampionshipHandler.sendEmptyMessage(2);
		}
	}
	/**
	 * 比赛首轮等待时间
	 */
	private long begin_lastime;

	protected class TimerChampionshipBeginLasttime extends TimerTask {

		@Override
		public void run() {
			// As above, the final run still decrements and posts message 3.
			if (begin_lastime <= 0) {
				this.cancel();
			}
			begin_lastime--;
			mChampionshipHandler.sendEmptyMessage(3);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}

	/**
	 * Slot states for the dealt-card views. The values are not contiguous: 2 is not used.
	 */
	public class EnumTableViewPoker {
		public static final int POKER_INVISIBLE = 4;
		public static final int POKER_LEFT = 0;
		public static final int POKER_RIGHT = 1;
		public static final int POKER_VISIBLE = 3;
	}
}
