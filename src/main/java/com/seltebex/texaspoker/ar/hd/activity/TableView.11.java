package com.seltebex.texaspoker.ar.hd.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.model.ChatInfo;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.CommonUI;
import com.seltebex.texaspoker.ar.hd.util.Game;
import com.seltebex.texaspoker.ar.hd.util.RectProgressView;
import com.seltebex.texaspoker.ar.hd.util.VerticalSeekBar;
import java.util.ArrayList;
import java.util.Calendar;

public class TableView extends BaseActivity{

	//UI
	// 礼物
	private ImageView					gift1;
	private ImageView					gift2;
	private ImageView					gift3;
	private ImageView					gift4;
	private ImageView					gift5;
	private ImageView					gift6;
	private ImageView					gift7;
	private ImageView					gift8;
	private ImageView					gift9;
	private SendChipRunnable			mRunnableSendChip;
	// 父布局
	private RelativeLayout				mainLayout = null;
	private ImageButton					quickChipBtn1;
	private ImageButton					quickChipBtn20;
	private ImageButton					quickChipBtn5;
	private ImageButton					quickChipBtn50;
	private TextView					quickChipTv1;
	private TextView					quickChipTv20;
	private TextView					quickChipTv5;
	private TextView					quickChipTv50;
	private LinearLayout				quickChipView;
	private ImageButton 				backBtn = null;
	private ImageButton 				standupBtn = null;
	private ImageButton 				cardtypeBtn = null;
	private ImageView 					wifiSignalImg = null;
	private WifiIntentReceiver			mWifiReceiver = null;
	//时间/wifi信号刷新
	private TimeIntentReceiver mTimeReceiver = null;
	private TextView 					tableChoiceOneBtn = null;
	private TextView 					tableChoiceTwoBtn = null;
	private TextView 					tableChoiceThreeBtn = null;
	private CheckBox 					tableChoiceOneCb = null;
	private CheckBox 					tableChoiceTwoCb = null;
	private CheckBox 					tableChoiceThreeCb = null;
	private LinearLayout 				tableChoiceBtnLinear = null;
	private LinearLayout 				tableChoiceCbLinear = null;
	private TextView 					chatEt = null;
	private RelativeLayout              mPotParent;
	private ImageView                   mIvPotDrawable;
	private TextView                    mTvPotValue;

	private ImageView 					userPokerOneIv = null;
	private ImageView 					userPokerTwoIv = null;

	private TextView roomInfoTv = null;

	private View mConvertSeekBarAddValue = null;
	private VerticalSeekBar mVerticalSeekBar = null;
	private TextView                    mIVAllin;

	private ImageView 					sendChipIv = null;
	private ImageView 					sendpokerLeftIv = null;
	private ImageView 					sendpokerRightIv = null;
	private ImageView 					sitdownAnimIv = null;
	private ImageView 					sitDownAnimBg = null;
	private ImageView 					dealerAnimIv = null;

	private TextView 					onlineTv = null;
	private ImageButton 				onlineBtn = null;
	private ImageView 					mIvOnlineRotate;
	private Animation                   mAnimationRotate;

	private int s_tablePlayers = 9;
	private byte distance = 0;
	private long 						onStopTime = 0;
	private long 						onResumeTime = 0;
	private boolean 					isOnstop = false;

	private TextView 					timeText = null;
	private CheckBox 					closeVoiceBtn = null;
	private TextView mTvPokersytleNum;

	
	private PersonInformation personInformation = null;
	private int 						bigBlind = 0;
	private Handler						handler	= new Handler();
	private Resources					mResources = null;
	private ChatInfoAdapter				mChatInfoAdapter = null;
	private ArrayList<ChatInfo>			mChatInfos = null;
	private DisplayMetrics				mDisplayMetrics = null;
	private Button						mBtnChampionshipRank100 = null;

	private void setupView(){
		mainLayout = (RelativeLayout) findViewById(R.id.tableview_fullscreen);
		backBtn = (ImageButton) findViewById(R.id.table_back_btn);
		standupBtn = (ImageButton) findViewById(R.id.table_standup_btn);
		cardtypeBtn = (ImageButton) findViewById(R.id.table_cardtype_btn);
		wifiSignalImg = (ImageView) findViewById(R.id.table_signal_img);
		roomInfoTv = (TextView) findViewById(R.id.table_room_info_tv);
		closeVoiceBtn = (CheckBox) findViewById(R.id.table_close_voice_Btn);
		closeVoiceBtn.setOnCheckedChangeListener(closeVoiceChangeListener);

		tableChoiceOneBtn = (TextView) findViewById(R.id.table_choice_one_btn);
		tableChoiceTwoBtn = (TextView) findViewById(R.id.table_choice_two_btn);
		tableChoiceThreeBtn = (TextView) findViewById(R.id.table_choice_three_btn);

	    tableChoiceOneCb = (CheckBox) findViewById(R.id.table_choice_one_cb);
	    tableChoiceTwoCb = (CheckBox) findViewById(R.id.table_choice_two_cb);
	    tableChoiceThreeCb = (CheckBox) findViewById(R.id.table_choice_three_cb);
	    
		tableChoiceBtnLinear = (LinearLayout) findViewById(R.id.table_choice_buttonchoice_linear);		
		tableChoiceCbLinear = (LinearLayout) findViewById(R.id.table_choice_checkboxchoice_linear);		
		
		chatEt = (TextView) findViewById(R.id.table_chat);
		chatEt.setOnClickListener(onButtonClick);
		chatEt.setVisibility(View.VISIBLE);
		
		quickChipView = (LinearLayout)findViewById(R.id.quick_chip_view);
		
		quickChipBtn1 = (ImageButton)quickChipView.findViewById(R.id.quick_add_chip_btn_1);
		quickChipBtn5 = (ImageButton)quickChipView.findViewById(R.id.quick_add_chip_btn_5);
		quickChipBtn20 = (ImageButton)quickChipView.findViewById(R.id.quick_add_chip_btn_20);
		quickChipBtn50 = (ImageButton)quickChipView.findViewById(R.id.quick_add_chip_btn_50);
		quickChipBtn1.setOnClickListener(onButtonClick);
		quickChipBtn5.setOnClickListener(onButtonClick);
		quickChipBtn20.setOnClickListener(onButtonClick);
		quickChipBtn50.setOnClickListener(onButtonClick);
		
		quickChipTv1 = (TextView)quickChipView.findViewById(R.id.quick_add_chip_tv_1);
		quickChipTv5 = (TextView)quickChipView.findViewById(R.id.quick_add_chip_tv_5);
		quickChipTv20 = (TextView)quickChipView.findViewById(R.id.quick_add_chip_tv_20);
		quickChipTv50 = (TextView)quickChipView.findViewById(R.id.quick_add_chip_tv_50);
		quickChipTv1.setOnClickListener(onButtonClick);
		quickChipTv5.setOnClickListener(onButtonClick);
		quickChipTv20.setOnClickListener(onButtonClick);
		quickChipTv50.setOnClickListener(onButtonClick);
		
		// The four quick chip amounts are 1, 5, 20 and 50 big blinds. With a big blind of 200 the
		// labels read 200, 1000, 4000 and 10000 before unit formatting. They use whatever bigBlind
		// holds when setupView runs, which is 0 unless it was set earlier.
		quickChipTv1.setText(CommonResources.getInstance().setUnit(bigBlind));
		quickChipTv5.setText(CommonResources.getInstance().setUnit(bigBlind*5));
		quickChipTv20.setText(CommonResources.getInstance().setUnit(bigBlind*20));
		quickChipTv50.setText(CommonResources.getInstance().setUnit(bigBlind*50));
		
		userPokerOneIv = (ImageView) findViewById(R.id.table_user_player_pokerone_img);
		userPokerTwoIv = (ImageView) findViewById(R.id.table_user_player_pokertwo_img);
		
		sendpokerLeftIv = (ImageView) findViewById(R.id.table_sendpoker_left_iv);
		sendpokerRightIv = (ImageView) findViewById(R.id.table_sendpoker_right_iv);
		
		sendChipIv = (ImageView) findViewById(R.id.table_sendChip_anim_iv);
		
		sitdownAnimIv = (ImageView) findViewById(R.id.table_player_sitdown_anim_iv);
		
		sitDownAnimBg = (ImageView) findViewById(R.id.table_player_cover_bg);
		
		dealerAnimIv = (ImageView) findViewById(R.id.table_button_anim_iv);

		mTvPokersytleNum = (TextView) findViewById(R.id.table_pokerstyle_number_tv);

		onlineTv = (TextView) findViewById(R.id.table_online_reward_tv);
		onlineBtn = (ImageButton) findViewById(R.id.table_online_reward_btn);
		mIvOnlineRotate = (ImageView) findViewById(R.id.table_online_reward_iv);
		mAnimationRotate = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
		mAnimationRotate.setInterpolator(new LinearInterpolator());

		mConvertSeekBarAddValue =  findViewById(R.id.table_raise_seekbar_pw);
		
		backBtn.setOnClickListener(onButtonClick);
		standupBtn.setOnClickListener(onButtonClick);
		cardtypeBtn.setOnClickListener(onButtonClick);
		mTvPokersytleNum.setOnClickListener(onButtonClick);
		CommonUI.setupViewOnClickListener(this, R.id.table_slot_btn , onButtonClick);
        mResources = getResources();
        mChatInfoAdapter = new ChatInfoAdapter(this, mResources.getDimensionPixelSize(R.dimen.layx15), getResources().getColor(R.color.chat_info_color),
                getResources().getColor(android.R.color.white));
	    mChatInfos = new ArrayList<ChatInfo>();
	    mDisplayMetrics = mResources.getDisplayMetrics();

		mBtnChampionshipRank100 = (Button) findViewById(R.id.table_championship_rank100_show_btn);
		mPotParent = (RelativeLayout) findViewById(R.id.table_pot_chip_clockwise_two_layout);
		mIvPotDrawable = (ImageView) findViewById(R.id.table_pot_chip_clockwise_two_drawable);
		mTvPotValue = (TextView) findViewById(R.id.table_pot_chip_clockwise_two);

		mVerticalSeekBar = (VerticalSeekBar) findViewById(R.id.table_raise_popupwindow_sb);
        mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);
		mIVAllin = (TextView) findViewById(R.id.table_raise_popupwindow_linear);

		setTvDrawableSize(chatEt , R.drawable.table_chat ,
		        mResources.getDimensionPixelSize(R.dimen.layx29),
		        mResources.getDimensionPixelSize(R.dimen.layy28),
		        0);
		setSeekBarThumbSize();
		
		getRoomMaxPlayer();

		timeText = (TextView) findViewById(R.id.table_system_time);
        // The clock is filled in here once, because the first time tick can be up to a minute
        // away.
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        StringBuffer sB = new StringBuffer();
        sB.append((hour < 10 ? ("0" + hour) : (hour)));
        sB.append(" : ");
        sB.append((minute < 10 ? ("0" + minute) : (minute)));
        String currentTimeStr = sB.toString();
        timeText.setText(currentTimeStr);
	}

	/**
	 * The thumb is scaled with the y dimension as its width and the x dimension as its height
	 * because the seek bar is vertical. An offset of 0 keeps the thumb inside the track ends.
	 */
	private void setSeekBarThumbSize() {
		int seekBarThumbWidth = mResources.getDimensionPixelSize(R.dimen.layy65);
		int seekBarThumbHeight = mResources.getDimensionPixelSize(R.dimen.layx40) ;
		BitmapDrawable sbThumbBmp = CommonResources.getInstance().getNewDrawable(this, R.drawable.table_raise_popupwindow_sb_thumb, seekBarThumbWidth, seekBarThumbHeight);
		mVerticalSeekBar.setThumb(sbThumbBmp);
 		mVerticalSeekBar.setThumbOffset(0);
	}

	/**
	 * Puts a drawable scaled to width by height on one side of the text. Position 0 is left, 1
	 * top, 2 right and 3 bottom. Any other value leaves the text's drawables unchanged.
	 */
	private void setTvDrawableSize(TextView anchorText , int resId ,
	                               int width , int height, int position) {
		Drawable drawable = CommonResources.getInstance().getNewDrawable(TableView.this ,
		                                    resId, width , height);
		// setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
		// to the requested size first.
		drawable.setBounds(0, 0, width, height);
		if (position == 0) {
			anchorText.setCompoundDrawables(drawable, null, null, null);
		} else if (position == 1) {
			anchorText.setCompoundDrawables(null, drawable, null , null);
		} else if (position == 2) {
			anchorText.setCompoundDrawables(null, null, drawable , null);
		} else if (position == 3) {
			anchorText.setCompoundDrawables(null, null, null , drawable);
		}
	}
	private void InitData(){
		// 处理所有的wifi信号强度信息
		if (mWifiReceiver == null) {
			mWifiReceiver = new WifiIntentReceiver();
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
		intentFilter.addAction("android.net.wifi.RSSI_CHANGED");
		registerReceiver(mWifiReceiver, intentFilter);

		if (mTimeReceiver == null) {
			mTimeReceiver = new TimeIntentReceiver();
		}
		IntentFilter timeIntenFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
		registerReceiver(mTimeReceiver, timeIntenFilter);

		// Socket messages must be routed here before the refresh calls below, which all build the
		// table from current state.
		Game.getSocketService().setOnSocketHandler(tableViewHandler);// 恢复Service中Handler入口
		// 屏蔽所有玩家位置
		setRoomMaxPlayerNumsInvisibleOtherView();
		// 隐藏所有玩家Banker标志
		setBankerShow();
		// 隐藏所有玩家PokenImg
		setAllUserPokerDismiss();	
		// 隐藏自己手牌
		setOurselfPokersInvisible();
		// 隐藏牌型
		setPokerStyleInVisible();
		// 公共牌
		refreshOpenCard();

		refreshAwardInfo();
		// 按钮区域
		refreshButtonPanel();
		// handler 定时刷新
		refreshTimer();
		// 隐藏所有玩家封盘标记
		setAllPlayersFoldInvisible();
		// First-发牌动画
		setAllSendPokerInvisible();

		// 隐藏下注筹码动画
		setSendChipAnimImageInvisible();
		// 隐藏收回下注动画
		setCollectChipAnimImageInvisible();

		// 添加经验动画
		setAddExpAnimTextViewInvisible();
		// 添加金币动画
		setAddMoneyAnimTextViewInvisible();

		// 隐藏入座动画
		setViewInVisible(sitdownAnimIv);
		setViewInVisible(sitDownAnimBg);
		//隐藏加注条	
		setRaiseSeekBarInvisible();
		//隐藏庄家
		setDealerVisible(false);
		dealerAnimIv.setVisibility(View.GONE);
		// Resets distance together with the dealer views so a new dealer animation starts from
		// zero.
		distance = 0;
		//取决于是否入座，界面隐藏站起按钮
		InvisibleStandupBtn();
		//显示个人信息头像
		showPlayerPhoto();
		//刷新玩家信息
		refreshAllPlayerInfo();

		// Makes the hardware volume keys change the music stream that the table sounds use, not
		// the ringer.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		addPokerStyle();

		// 锦标赛在线时长处理
		if(isChampionshipRoom()){
		    mBtnChampionshipRank100.setVisibility(View.VISIBLE);
		    getChampionshipSystime();
			onlineBtn.setClickable(false);
			// The click listener is removed as well as clickable being set to false, since a later
			// setOnClickListener would make the button clickable again.
			onlineBtn.setOnClickListener(null);
			onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
			onlineTv.setVisibility(View.INVISIBLE);
			mIvOnlineRotate.setVisibility(View.INVISIBLE);
			
			CommonUI.setViewClickable(this, R.id.table_recharege_btn , false);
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
		// The stand up button is hidden only when the player is known and not seated. With no
		// player information its visibility stays as it was.
		if(null!=personInformation && !personInformation.getSitdown()){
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
		// Sets this activity's handler on the socket service again on every resume, since another
		// screen may have taken the handler while this one was in the background.
		Game.getSocketService().setOnSocketHandler(tableViewHandler);// 恢复Service中Handler入口
		refreshOpenCard();
		getFriends();
		CommonResources.getInstance().loadUserInfoEx();
		onResumeTime = System.currentTimeMillis();
		if(isOnstop){
			// 超过5s重新登陆
			if((onResumeTime-onStopTime) > 5000){
				CommonTools.DebugLog("TableView", "================come back to game.");
				handler.removeCallbacksAndMessages(null);
				handler.removeCallbacks(mRunnableSendChip);
				Intent intent = new Intent();
				intent.setClass(this, LoginView.class);
				finish();
				startActivity(intent);
			}
		}

        // Online time is handled only outside championship rooms, matching the greyed out online
        // reward button set in InitData.
        if (!isChampionshipRoom()) {
			handlerOnlineTime(null);
		}
	}

	/**
	 * 屏蔽所有玩家视图
	 */
	private void setRoomMaxPlayerNumsInvisibleOtherView() {
		// Seat indexes 0..8 map to the nine seat layouts; smaller tables keep only a centred run
		// of seats. For 2 players seats 4 and 5 stay, for 3 seats 4 to 6, for 5 seats 3 to 7, for
		// 6 seats 2 to 7. Any other count, including the default 9, hides no seat.
		if(2 == s_tablePlayers){
			for (byte i = 0; i < 9; i++) {
				if(4 != i && 5 != i){
					setPlayerInvisible(i);
				}
			}
		} else if(3 == s_tablePlayers){
			for (byte i = 0; i < 9; i++) {
				if(4 != i && 5 != i && 6 != i){
					setPlayerInvisible(i);
				}
			}
		} else if(5 == s_tablePlayers){
			for (byte i = 0; i < 9; i++) {
				if(3 != i && 4 != i && 5 != i && 6 != i && 7 != i){
					setPlayerInvisible(i);
				}
			}
		} else if(6 == s_tablePlayers){
			for (byte i = 0; i < 9; i++) {
				if(2 != i && 3 != i && 4 != i && 5 != i && 6 != i && 7 != i){
					setPlayerInvisible(i);
				}
			}
		}	
		// Runs after the seat hiding so every seat, hidden or not, is reset to the empty seat look
		// with face-down small cards and the default photo.
		setPlayerShow();
	}

	private void setPlayerShow(){

		// Stops at the first seat with no layout rather than skipping it, so the seats after it
		// keep their previous images.
		for (byte i = 0; i < 9; i++) {
			View playerLayout = getRoomMaxPlayerNumsPlayerLayout(i);
			if (playerLayout == null) {
				return;
			}
			ImageButton userPhoto = ((PlayerHolder) playerLayout.getTag()).photo;
			View playerLayoutT = ((PlayerHolder) playerLayout.getTag()).playerLayout;
			ImageView handlerPoker1 = ((PlayerHolder) playerLayout.getTag()).handlerPoker1;
			ImageView handlerPoker2 = ((PlayerHolder) playerLayout.getTag()).handlerPoker2;
			ImageView smallPokerLayoutLeft = getSmallPokerLeftLayout(i);
			ImageView smallPokerLayoutRight = getSmallPokerRightLayout(i);
			// 玩家手牌
			setViewInVisible(handlerPoker1);
			setViewInVisible(handlerPoker2);
			setViewBg1(smallPokerLayoutLeft , R.drawable.table_smallpoker_left, getResources().getDimensionPixelSize(R.dimen.layx30), getResources().getDimensionPixelSize(R.dimen.layy29));
			setViewBg1(smallPokerLayoutRight , R.drawable.table_smallpoker_right, getResources().getDimensionPixelSize(R.dimen.layx30), getResources().getDimensionPixelSize(R.dimen.layy29));
			setViewBg1(playerLayoutT , R.drawable.table_sitdown_bg , getResources().getDimensionPixelSize(R.dimen.layx100) , getResources().getDimensionPixelSize(R.dimen.layy142));
			setViewImage(userPhoto , R.drawable.personinfo_photo , mResources.getDimensionPixelSize(R.dimen.layx84), mResources.getDimensionPixelSize(R.dimen.layy84));
		}
	}
	
	/**
	 * 单独屏蔽每个玩家
	 * @param position
	 */
	private void setPlayerInvisible(byte position){
		View player = getRoomMaxPlayerNumsPlayerLayout(position);
		RelativeLayout playerchip = (RelativeLayout) getRoomMaxPlayerNumsChipLayout(position);
		View banker = getRoomMaxPlayerNumsBankerSeatId(position);
		View smallPokerLayoutLeft = getRoomMaxPlayerNumsSmallPokerLayoutLeft(position);
		View smallPokerLayoutRight = getRoomMaxPlayerNumsSmallPokerLayoutRight(position);
		View gift = getRoomMaxPlayerNumsGiftSeatId(position);

		setViewInVisible(gift);
		setViewInVisible(player);
		setViewInVisible(playerchip);
		setViewInVisible(banker);
		setViewInVisible(smallPokerLayoutLeft);
		setViewInVisible(smallPokerLayoutRight);
	}

	/**
	 * Maps seat index 0..8 to gift1..gift9. Any other index falls back to the first seat's gift
	 * view.
	 */
	private ImageView getRoomMaxPlayerNumsGiftSeatId(byte position) {
		ImageView gift = null;
		switch (position) {
		case 0:
			gift = gift1;
			break;
		case 1:
			gift = gift2;
			break;
		case 2:
			gift = gift3;
			break;
		case 3:
			gift = gift4;
			break;
		case 4:
			gift = gift5;
			break;
		case 5:
			gift = gift6;
			break;
		case 6:
			gift = gift7;
			break;
		case 7:
			gift = gift8;
			break;
		case 8:
			gift = gift9;
			break;
		default:
			gift = gift1;
			break;
		}
		return gift;
	}


	/**
	 * Holds the views of one seat. It is stored as the tag of each seat layout so the views are
	 * looked up once and not searched again on every refresh.
	 */
	static class PlayerHolder{
		ImageButton photo;
		ImageView winner;
		TextView chip;
		View playerLayout;
		ImageView vip;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		ImageView sitdown;
		RectProgressView timer;
		TextView nickName;
	}

	private class TimeIntentReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 显示时间
			String action = intent.getAction();
			// The time tick arrives once a minute. The text is built the same way as in setupView,
			// zero-padded with spaces around the colon, so 9:05 shows as "09 : 05".
			if (Intent.ACTION_TIME_TICK.equals(action)) {
				Calendar calendar = Calendar.getInstance();
				int hour = calendar.get(Calendar.HOUR_OF_DAY);
				int minute = calendar.get(Calendar.MINUTE);
				StringBuffer sB = new StringBuffer();
		        sB.append((hour < 10 ? ("0" + hour) : (hour)));
		        sB.append(" : ");
		        sB.append((minute < 10 ? ("0" + minute) : (minute)));
		        String currentTimeStr = sB.toString();
		        timeText.setText(currentTimeStr);
			}
		}
	}

	private class WifiIntentReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			WifiManager wifiManager = (WifiManager) getSystemService(android.content.Context.WIFI_SERVICE);
			// 获取信号强度，5个级别，取值为0到4
			int levelt = WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), 5);
			wifiSignalImg.setImageLevel(levelt);

			// A missing extra reads as 0, which equals WIFI_STATE_DISABLING, not DISABLED, so RSSI
			// broadcasts without a state never raise a network error.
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
}
