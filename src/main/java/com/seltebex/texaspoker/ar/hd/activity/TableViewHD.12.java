package com.seltebex.texaspoker.ar.hd.activity;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.model.ChatInfo;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.CommonUI;
import com.seltebex.texaspoker.ar.hd.util.Game;
import com.seltebex.texaspoker.ar.hd.util.VerticalSeekBar;
import java.util.ArrayList;
import java.util.Calendar;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TableViewHD extends BaseActivity {

	    private ImageView gift1;
	    private ImageView gift2;

/** 下注筹码动画任务 */
private SendChipRunnable mRunnableSendChip;
/** 房间界面背景 */
private RelativeLayout mainLayout = null;
/** 操作CheckBox的背景 */
private FrameLayout tableChoiceOneCbLinear;
private FrameLayout tableChoiceThreeCbLinear;
private FrameLayout tableChoiceTwoCbLinear;
/** 返回按钮 */
private ImageButton backBtn = null;
/** 站起按钮 */
private ImageButton standupBtn = null;
/** 牌型按钮 */
private ImageButton cardtypeBtn = null;
/** wifi点 */
private ImageView wifiSignalImg = null;
/**房间信息*/
private TextView roomInfoTv = null;
/** wifi */
private WifiIntentReceiver mWifiReceiver = null;
/** power */
private PowerIntentReceiver mPowerReceiver = null;
/** timer */
private TimeIntentReceiver mTimeReceiver = null;
/** 操作TextView */
private TextView tableChoiceOneTv = null;
private TextView tableChoiceTwoTv = null;
private TextView tableChoiceThreeTv = null;
private TextView tableChoiceFourTv = null;
private TextView tableChoiceFiveTv = null;
private TextView tableChoiceSixTv = null;
/** 操作CheckBox */
private CheckBox tableChoiceOneCb = null;
private CheckBox tableChoiceTwoCb = null;
private CheckBox tableChoiceThreeCb = null;
private CheckBox tableChoiceFourCb = null;
private CheckBox tableChoiceSixCb = null;
/** 操作CheckBox的TextView */
private TextView tableChoiceOneCbTv = null;
private TextView tableChoiceTwoCbTv = null;
private TextView tableChoiceThreeCbTv = null;
private TextView tableChoiceFourCbTv = null;
private TextView tableChoiceSixCbTv = null;
/**发出聊天表情*/
private TextView chatEt = null;
/**
 *         启动进入第一次游戏
 *         
 */
public boolean firstTimeGame = false;

/** 底池父布局 */
private RelativeLayout mPotParent = null;
/** 底池金币背景 */
private ImageView mIvPotDrawable = null;
/** 底池数值 */
private TextView mTvPotValue = null;
/** 用户手牌1 */
private ImageView userPokerOneIv = null;
/** 用户手牌2 */
private ImageView userPokerTwoIv = null;
/** m_convert seek bar parent layout */
private View mConvertSeekBarAddValue = null;
/** add chip vertical seek bar */
private VerticalSeekBar mVerticalSeekBar = null;
/** add allin seek bar */
private TextView mIVAllin = null;
/** 下注筹码动画 */
private ImageView sendChipIv = null;
/** 发牌左侧 */
private ImageView sendpokerLeftIv = null;
/** 发牌右侧 */
private ImageView sendpokerRightIv = null;
/** sit down anim */
private ImageView sitdownAnimIv = null;
/** sit down cover bg */
private ImageView sitDownAnimBg = null;
/** dealer anim */
private ImageView dealerAnimIv = null;

/**在线奖励*/
private TextView onlineTv = null;
/** online reward button */
private ImageButton onlineBtn = null;
private ImageView mIvOnlineRotate = null;
private Animation mAnimationRotate = null;

/** player max num */
private int s_tablePlayers = 9;

private byte distance = 0;
private long  onStopTime = 0;//记录游戏退出到后台的时间
private long  onResumeTime = 0;//记录游戏从后台返回游戏界面的时间
/**
 * Only the check in onResume reads this flag together with onStopTime; the 5000 ms comparison
 * there is meaningful only while both are set.
 */
private boolean isOnstop = false; //判断整个游戏app是否处于后台

/** Pokerstyle number */
private TextView mTvPokersytleNum = null;

private PersonInformation personInformation = null;
private Handler handler = new Handler();
private Resources mResources = null;
/** 电源进度 */
private ProgressBar powerProgress = null;
/** 系统时间 */
private TextView timeText = null;
/**静音*/
private CheckBox closeVoiceBtn = null;
/**聊天信息列表*/
private ListView  chatMsgList = null;
/**聊天信息数据*/
private ArrayList<ChatInfo> mChatInfos = null;
private Button mBtnChampionshipRank100=null;

private DisplayMetrics mDisplayMetrics = null;

/** 系统时间广播 */
private class TimeIntentReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context arg0, Intent intent) {
		String action = intent.getAction();

		// ACTION_TIME_TICK arrives once per minute, so the clock text is rebuilt from the current
		// Calendar each time rather than incremented.
		if (Intent.ACTION_TIME_TICK.equals(action)) {
			Calendar c = Calendar.getInstance();
			int hour = c.get(Calendar.HOUR_OF_DAY);
			int minute = c.get(Calendar.MINUTE);
			StringBuffer sb = new StringBuffer();
			// Hours and minutes below 10 are zero-padded, so 9:05 shows as "09 : 05".
			if (hour < 10) {
				sb.append("0" + hour);
			} else {
				sb.append(hour);
			}
			sb.append(" : ");
			if (minute < 10) {
				sb.append("0" + minute);
			} else {
				sb.append(minute);
			}

			String time = sb.toString();
			timeText.setText(time);
		}
	}

}

/** power中android当前电量的广播 */
private class PowerIntentReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
			Bundle bundle = intent.getExtras();
			// Battery level and scale come as extras of the sticky ACTION_BATTERY_CHANGED
			// broadcast; a missing key reads as 0.
			int current = bundle.getInt("level");
			int total = bundle.getInt("scale");

			// Percentage is computed in floating point so integer division does not truncate to 0;
			// for example level 45 of scale 50 gives 0.9 * 100 = 90. A scale of 0 would give a
			// non-numeric value whose int cast is 0.
			int percent = (int) ((current * 1.0 / total) * 100);

			powerProgress.setProgress(percent);
		}

	}

}

/** WIFI中android当前的信号广播 */
private class WifiIntentReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		WifiManager wifiMgr = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
		int wifi = wifiInfo.getRssi();
		// The RSSI is mapped to 5 levels (0 to 4), which select the level of the wifi signal
		// image.
		int level = WifiManager.calculateSignalLevel(wifi, 5);
		wifiSignalImg.setImageLevel(level);

		// Only the wifi state change to disabled triggers the network error path; RSSI-only
		// broadcasts carry no state extra and default to 0, which is WIFI_STATE_DISABLING, so they
		// fall through to the default case.
		int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
		switch (wifiState) {
		case WifiManager.WIFI_STATE_DISABLED:
			onNetworkError(0);
			break;
		default:
			break;
		}
	}

}
  /**设置各个组件属性*/
private void setupView() {
	mResources = getResources();
	mainLayout = (RelativeLayout) findViewById(R.id.tableview_fullscreen);
	backBtn = (ImageButton) findViewById(R.id.table_back_btn);		
	standupBtn = (ImageButton) findViewById(R.id.table_standup_btn);
	cardtypeBtn = (ImageButton) findViewById(R.id.table_cardtype_btn);
	wifiSignalImg = (ImageView) findViewById(R.id.table_signal_img);
	roomInfoTv = (TextView) findViewById(R.id.table_room_info_tv);
	closeVoiceBtn = (CheckBox) findViewById(R.id.table_close_voice_Btn);
	closeVoiceBtn.setOnCheckedChangeListener(closeVoiceChangeListener);
	// table choice
	tableChoiceOneTv = (TextView) findViewById(R.id.table_choice_one_tv);
	tableChoiceTwoTv = (TextView) findViewById(R.id.table_choice_two_tv);
	tableChoiceThreeTv = (TextView) findViewById(R.id.table_choice_three_tv);
	tableChoiceFourTv = (TextView) findViewById(R.id.table_choice_four_tv);
	tableChoiceFiveTv = (TextView) findViewById(R.id.table_choice_five_tv);
	tableChoiceSixTv = (TextView) findViewById(R.id.table_choice_six_tv);
	tableChoiceOneCb = (CheckBox) findViewById(R.id.table_choice_one_cb);
	tableChoiceTwoCb = (CheckBox) findViewById(R.id.table_choice_two_cb);
	tableChoiceThreeCb = (CheckBox) findViewById(R.id.table_choice_three_cb);
	tableChoiceFourCb = (CheckBox) findViewById(R.id.table_choice_four_cb);
	tableChoiceSixCb = (CheckBox) findViewById(R.id.table_choice_six_cb);
	
	// checkbox text
	tableChoiceOneCbTv = (TextView) findViewById(R.id.table_choice_one_cb_tv);
	tableChoiceTwoCbTv = (TextView) findViewById(R.id.table_choice_two_cb_tv);
	tableChoiceThreeCbTv = (TextView) findViewById(R.id.table_choice_three_cb_tv);
	tableChoiceFourCbTv = (TextView) findViewById(R.id.table_choice_four_cb_tv);
	tableChoiceSixCbTv = (TextView) findViewById(R.id.table_choice_six_cb_tv);
	
	//设置默认文本
	tableChoiceOneTv.setText(R.string.status_check);
	tableChoiceTwoTv.setText(R.string.status_fold);
	// Two strings are joined with a slash so this button shows both labels, all in and call, at
	// once.
	tableChoiceThreeTv.setText(getString(2131493276) + "/" + getString(2131493278));  //all in/跟注 按钮  
	tableChoiceFourTv.setText(R.string.status_follow);
	tableChoiceFiveTv.setText(R.string.status_raise);
	tableChoiceSixTv.setText(R.string.status_follow_any);
	
	// 设置checkbox的可用性
	setChoiceEnable(0x02, 0x02, 0x02, 0x02, 0x02, 0x02);
	
	// Layout
	tableChoiceOneCbLinear = (FrameLayout) findViewById(R.id.table_choice_one_cb_bg);
	tableChoiceTwoCbLinear = (FrameLayout) findViewById(R.id.table_choice_two_cb_bg);
	tableChoiceThreeCbLinear = (FrameLayout) findViewById(R.id.table_choice_three_cb_bg);
	
	chatEt = (TextView) findViewById(R.id.table_chat);
	chatEt.setOnClickListener(onButtonClick);
	chatEt.setVisibility(View.VISIBLE);

	//初始化发牌动画
	userPokerOneIv = (ImageView) findViewById(R.id.table_user_player_pokerone_img);
	userPokerTwoIv = (ImageView) findViewById(R.id.table_user_player_pokertwo_img);
	sendpokerLeftIv = (ImageView) findViewById(R.id.table_sendpoker_left_iv);
	sendpokerRightIv = (ImageView) findViewById(R.id.table_sendpoker_right_iv);
	//初始化下注动画
	sendChipIv = (ImageView)findViewById(R.id.table_sendChip_anim_iv);
	//初始化入座动画
	sitdownAnimIv = (ImageView)findViewById(R.id.table_player_sitdown_anim_iv);
	sitDownAnimBg = (ImageView)findViewById(R.id.table_player_cover_bg);
	dealerAnimIv = (ImageView)findViewById(R.id.table_button_anim_iv);
	//初始化牌型图片
	mTvPokersytleNum = (TextView) findViewById(R.id.table_pokerstyle_number_tv);
	//在线奖励
	onlineTv = (TextView) findViewById(R.id.table_online_reward_tv);
	onlineBtn = (ImageButton) findViewById(R.id.table_online_reward_btn);
	mIvOnlineRotate = (ImageView) findViewById(R.id.table_online_reward_iv);
	mAnimationRotate = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
	mAnimationRotate.setInterpolator(new LinearInterpolator());
	mConvertSeekBarAddValue = findViewById(R.id.table_raise_seekbar_pw);
	
	backBtn.setOnClickListener(onButtonClick);
	standupBtn.setOnClickListener(onButtonClick);
	cardtypeBtn.setOnClickListener(onButtonClick);
	mTvPokersytleNum.setOnClickListener(onButtonClick);
	CommonUI.setupViewOnClickListener(this, R.id.table_slot_btn, onButtonClick);
	mChatInfos = new ArrayList<ChatInfo>();
	mDisplayMetrics = mResources.getDisplayMetrics();
	mBtnChampionshipRank100 = (Button) findViewById(R.id.table_championship_rank100_show_btn);
	
	// 底池
	mPotParent = (RelativeLayout) findViewById(R.id.table_pot_chip_clockwise_two_layout);
	mIvPotDrawable = (ImageView) findViewById(R.id.table_pot_chip_clockwise_two_drawable);
	mTvPotValue = (TextView) findViewById(R.id.table_pot_chip_clockwise_two);
	
	// 加注滚动条
	mVerticalSeekBar = (VerticalSeekBar) findViewById(R.id.table_raise_popupwindow_sb);
	mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);
	mIVAllin = (TextView) findViewById(R.id.table_raise_popupwindow_linear);
	
	// The chat icon is scaled to the layx20 by layy16 dimensions and placed on the left (location
	// 0).
	setTvDrawableSize(chatEt, R.drawable.table_chat_hd, mResources.getDimensionPixelSize(R.dimen.layx20),
			mResources.getDimensionPixelSize(R.dimen.layy16), 0);
	setSeekBarThumbSize();
	getRoomMaxPlayer();
	
	powerProgress = (ProgressBar) findViewById(R.id.table_power);
	timeText = (TextView) findViewById(R.id.table_system_time);
	// The clock is filled once here because the time-tick receiver only updates it at the next
	// minute boundary; this duplicates the formatting in TimeIntentReceiver and the two must stay
	// in step.
	Calendar c = Calendar.getInstance();
	int hour = c.get(Calendar.HOUR_OF_DAY);
	int minute = c.get(Calendar.MINUTE);
	StringBuffer sb = new StringBuffer();
	if (hour < 10) {
		sb.append("0" + hour);
	} else {
		sb.append(hour);
	}
	sb.append(" : ");
	if (minute < 10) {
		sb.append("0" + minute);
	} else {
		sb.append(minute);
	}
	timeText.setText(sb.toString());
	
	chatMsgList = (ListView) findViewById(R.id.table_chat_msg_list);
}

/** 设置滚动条图标大小 */
private void setSeekBarThumbSize() {
	int thumbHeight = mResources.getDimensionPixelSize(R.dimen.layy65);
	int thumbWidth = mResources.getDimensionPixelSize(R.dimen.layx40);
	BitmapDrawable dr = CommonResources.getInstance().getNewDrawable(this,
			R.drawable.table_raise_popupwindow_sb_thumb, thumbHeight,
			thumbWidth);
	mVerticalSeekBar.setThumb(dr);
	// A zero thumb offset keeps the resized thumb aligned with the ends of the vertical track.
	mVerticalSeekBar.setThumbOffset(0);
}

/** 设置TextView's drawables size */
private void setTvDrawableSize(TextView tv, int iconId, int maxWidth, int maxHeight, int iconLocation) {
	Drawable drawable = CommonResources.getInstance().getNewDrawable(this, iconId, maxWidth, maxHeight);
    // Bounds must be set explicitly because setCompoundDrawables, unlike the intrinsic-bounds
    // variant, draws nothing without them.
    drawable.setBounds(0, 0, maxWidth, maxHeight);

    // iconLocation 0 to 3 picks left, top, right or bottom; any other value leaves the TextView's
    // drawables unchanged.
    if(iconLocation == 0) {
    	tv.setCompoundDrawables(drawable, null, null, null);
    }
    else if(iconLocation == 1) {
    	tv.setCompoundDrawables(null, drawable, null, null);
    }
    else if(iconLocation == 2) {
    	tv.setCompoundDrawables(null, null, drawable, null);
    }
    else if(iconLocation == 3) {
    	tv.setCompoundDrawables(null, null, null, drawable);
    }
}

private void InitData() {
	if (mWifiReceiver == null) {
		mWifiReceiver = new WifiIntentReceiver();
	}
	IntentFilter filter = new IntentFilter();
	filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
	filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
	// Receivers are created once and reused, but registerReceiver runs on every call, so each call
	// of this method must be matched by an unregister.
	registerReceiver(mWifiReceiver, filter);

	if (mPowerReceiver == null) {
		mPowerReceiver = new PowerIntentReceiver();
	}
	IntentFilter powerfilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
	registerReceiver(mPowerReceiver, powerfilter);

	if (mTimeReceiver == null) {
		mTimeReceiver = new TimeIntentReceiver();
	}
	IntentFilter timefilter = new IntentFilter(Intent.ACTION_TIME_TICK);
	registerReceiver(mTimeReceiver, timefilter);
	
	// The socket handler is pointed at this table so incoming game messages reach
	// tableViewHandler; onResume repeats this because another screen may have taken it over.
	Game.getSocketService().setOnSocketHandler(tableViewHandler);
	
	// Init table view
	setRoomMaxPlayerNumsInvisibleOtherView();
    // These reset calls put the table into an empty, no-hand state before player info is drawn
    // below.
    setBankerShow();            // 显示庄位
    setAllUserPokerDismiss();   // 隐藏用户手牌
    setOurselfPokersInvisible();// 隐藏owner手牌及牌型
    setPokerStyleInVisible();   // 牌型隐藏
    refreshOpenCard();          // 隐藏公共牌
    refreshAwardInfo();         // 刷新房间信息
    refreshButtonPanel();       // 刷新按钮(包括chechbox按钮及check选择按钮)
    refreshTimer();             // 隐藏倒计时
    setAllPlayersFoldInvisible();   // 隐藏fold
    setAllSendPokerInvisible(); // 隐藏发牌动画
    setSendChipAnimImageInvisible();// 隐藏下注动画
    setCollectChipAnimImageInvisible();
    setAddExpAnimTextViewInvisible();
    setAddMoneyAnimTextViewInvisible();
    setViewInVisible(sitdownAnimIv);
    setViewInVisible(sitDownAnimBg);
    setRaiseSeekBarInvisible();// 隐藏加注滚动条
    setDealerVisible(false);
    dealerAnimIv.setVisibility(View.GONE);
    
    // 启动游戏时候唯一的一次
    firstTimeGame = true;
    distance = 0;
    
    InvisibleStandupBtn();
    showPlayerPhoto();
    refreshAllPlayerInfo();
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
    addPokerStyle();
    
    // Championship rooms turn off the online reward, gray out its button and disable recharging;
    // other rooms restore both.
    if(isChampionshipRoom()){//如果是锦标赛房间
    	mBtnChampionshipRank100.setVisibility(View.VISIBLE);
		getChampionshipSystime();
		onlineBtn.setClickable(false);
		onlineBtn.setOnClickListener(null);
		onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
		onlineTv.setVisibility(View.INVISIBLE);
		mIvOnlineRotate.setVisibility(View.INVISIBLE);
		//禁用充值按钮
		CommonUI.setViewClickable(this, R.id.table_recharege_btn, false);
		CommonUI.setViewBackground(this, R.id.table_recharege_btn, R.drawable.table_buttons_recharge_press);
	} else {
		mBtnChampionshipRank100.setVisibility(View.GONE);
		onlineBtn.setClickable(true);
		onlineTv.setVisibility(View.VISIBLE);
		mIvOnlineRotate.setVisibility(View.VISIBLE);
		CommonUI.setViewClickable(this, R.id.table_recharege_btn, true);
		CommonUI.setViewBackground(this, R.id.table_recharege_btn, R.drawable.table_recharge_button_selector);
	}
}

private void InvisibleStandupBtn(){
	// The stand-up button is hidden only when player info is known and the player is not seated;
	// with no info it is left as is.
	if(personInformation!=null){
		if(!personInformation.getSitdown())
			setViewInVisible(standupBtn);
	}
}

@Override
protected void onStart() {
	super.onStart();
}

@Override
protected void onResume() {
	super.onResume();
	Game.getSocketService().setOnSocketHandler(tableViewHandler);
	refreshOpenCard();
	getFriends();
	CommonResources.getInstance().loadUserInfoEx();
	onResumeTime = System.currentTimeMillis();
	// Coming back from the background after more than 5000 ms (5 seconds) abandons this table: all
	// queued handler work is dropped and the app restarts at LoginView, so no stale table state is
	// shown after a long pause.
	if(isOnstop && (onResumeTime - onStopTime > 5000)){
		CommonTools.DebugLog("TableViewHD","================come back to game.");
		handler.removeCallbacksAndMessages(null);
		// The chip animation runnable is removed by name as well, after the blanket removal, so a
		// pending send-chip step cannot fire on the finished activity.
		handler.removeCallbacks(mRunnableSendChip);//含有一个队列需要移除
		Intent intent = new Intent();
		intent.setClass(TableViewHD.this, LoginView.class);
		// finish() comes before startActivity so this table does not stay on the back stack under
		// the new login screen.
		TableViewHD.this.finish();
		startActivity(intent);
	}
	
	// Online reward time is handled only outside championship rooms, matching the reward button
	// being disabled there.
	if(!isChampionshipRoom()){
		handlerOnlineTime(null);
	}
}

/** 屏蔽其他的头像和金币背景 */
private void setRoomMaxPlayerNumsInvisibleOtherView() {
	// Seats are indexed 0 to 8 on a nine-seat layout; smaller rooms keep a centered run of seats,
	// for example 2 players keep seats 4 and 5 and 6 players keep seats 2 to 7. Any other count,
	// including 9, hides nothing.
	if (s_tablePlayers == 2) {
		for (byte i = 0; i < 9; i++) {
			if ((i == 4) || (i == 5))
				continue;
			setPlayerInvisible(i);
		}
	} else if (s_tablePlayers == 3) {
		for (byte i = 0; i < 9; i++) {
			if ((i == 4) || (i == 5) || (i == 6))
				continue;
			setPlayerInvisible(i);
		}
	} else if (s_tablePlayers == 5) {
		for (byte i = 0; i < 9; i++) {
			if ((i == 3) || (i == 4) || (i == 5) || (i == 6) || (i == 7))
				continue;
			setPlayerInvisible(i);
		}
	} else if (s_tablePlayers == 6) {
		for (byte i = 0; i < 9; i++) {
			if ((i == 2) || (i == 3) || (i == 4) || (i == 5) || (i == 6)
					|| (i == 7))
				continue;
			setPlayerInvisible(i);
		}
	}

	// Remaining seats are reset to the empty sit-down look after hiding.
	setPlayerShow();
}

/** 显示玩家 */
private void setPlayerShow() {
	for (byte i = 0; i < 9; i++) {
		View playerLinear = getRoomMaxPlayerNumsPlayerLayout(i);
		// The first seat without a layout stops the loop, so seats after it are not reset either.
		if (playerLinear == null)
			return;
		// Each seat layout carries a PlayerHolder tag; a layout without one would fail the cast.
		View avatarLinear = ((PlayerHolder) (playerLinear.getTag())).playerLayout;
		ImageView poker1 = ((PlayerHolder) (playerLinear.getTag())).handlerPoker1;
		ImageView poker2 = ((PlayerHolder) (playerLinear.getTag())).handlerPoker2;
		ImageView smallpokerleft = getSmallPokerLeftLayout(i);
		ImageView smallpokerright = getSmallPokerRightLayout(i);
		setViewInVisible(poker1);
		setViewInVisible(poker2);
		setViewBg1(smallpokerleft, R.drawable.table_smallpoker_left, getResources()
				.getDimensionPixelSize(R.dimen.layx24), getResources().getDimensionPixelSize(R.dimen.layy22));
		setViewBg1(smallpokerright, R.drawable.table_smallpoker_right, getResources()
				.getDimensionPixelSize(R.dimen.layx24), getResources().getDimensionPixelSize(R.dimen.layy22));
		setViewBg1(avatarLinear, R.drawable.table_sitdown_bg, getResources().getDimensionPixelSize(
				R.dimen.layx68), getResources().getDimensionPixelSize(R.dimen.layy88));
	}
}

/** 隐藏玩家 */
private void setPlayerInvisible(byte i) {
	View playerLayout = getRoomMaxPlayerNumsPlayerLayout(i);
	RelativeLayout chipLayout = (RelativeLayout) getRoomMaxPlayerNumsChipLayout(i);
	ImageView bankSeatID = getRoomMaxPlayerNumsBankerSeatId(i);
	ImageView smallpokerleft = getRoomMaxPlayerNumsSmallPokerLayoutLeft(i);
	ImageView smallpokerright = getRoomMaxPlayerNumsSmallPokerLayoutRight(i);
	ImageView gift =  getRoomMaxPlayerNumsGiftSeatId(i);
	setViewInVisible(gift);
	setViewInVisible(playerLayout);
	setViewInVisible(chipLayout);
	setViewInVisible(bankSeatID);
	setViewInVisible(smallpokerleft);
	setViewInVisible(smallpokerright);
}

/**
 * Seat index 0 to 8 maps to gift1 to gift9; any other index falls back to gift1.
 */
private ImageView getRoomMaxPlayerNumsGiftSeatId(byte i) {
	switch (i) {
	case 0:
		return gift1;
	case 1:
		return gift2;
	case 2:
		return gift3;
	case 3:
		return gift4;
	case 4:
		return gift5;
	case 5:
		return gift6;
	case 6:
		return gift7;
	case 7:
		return gift8;
	case 8:
		return gift9;
	}
	return gift1;
}
}
