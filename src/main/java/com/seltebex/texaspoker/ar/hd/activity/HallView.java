/*
 * Runs the lobby screen. It shows the player's portrait, name, chips, level and experience bar,
 * and routes each socket event through hallViewHanlder to a UI update such as entering a room,
 * syncing money, handling bankruptcy or showing the login reward. Buttons open other screens. A
 * worker thread fetches the activities list, then the UI thread builds ViewPager pages and dot
 * indicators and mHandler decides whether to open the Panel drawer. onCreate wires the views
 * before that loader runs. Each onResume rebinds the socket handler, redraws the player data and
 * checks the update and comment prompts kept in the "version_update" preferences.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.AmfService;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.communication.CommandConstant;
import com.seltebex.texaspoker.ar.hd.communication.SocketService;
import com.seltebex.texaspoker.ar.hd.gif.Panel;
import com.seltebex.texaspoker.ar.hd.model.ActivitiesModel;
import com.seltebex.texaspoker.ar.hd.model.Constant;
import com.seltebex.texaspoker.ar.hd.model.LevelModel;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.util.AsyncPhotoDownload;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.CommonUI;
import com.seltebex.texaspoker.ar.hd.util.DialogTools;
import com.seltebex.texaspoker.ar.hd.util.Game;
import com.seltebex.texaspoker.ar.hd.util.Rotate3dAnimation;

import java.util.ArrayList;

/**
 * Methods called here but not declared in this class, such as handlerError, handlerClientIllegal,
 * gotoLoginView, showBrocastDlg, dismissProgressDialogBase and releaseImageCache, come from
 * BaseActivity or its supertypes.
 */
public class HallView extends BaseActivity  {
	private final static String TAG = "HallView";
	private ImageView portraitImage = null;
	private TextView userNameTv = null;
	private TextView userChipTv = null;
	private ProgressBar userExpPb = null;
	private TextView userLevelTv = null;
	private ImageView mIvShopChip = null;
	private View mVShop = null;
	/**
	 * Created on demand by showProgressDialog and set back to null by dismissProgressDialog, so
	 * each quick start uses a fresh DialogTools.
	 */
	private DialogTools mDialogTools = null;
	/**
	 * Reset to false on every resume; onKeyDown calls System.exit only while it is false.
	 */
	private boolean isLogout = false;
	
	// Continue Login Reward Dialog
	public static ByteHashMap continueLoginRewardMap = new ByteHashMap();
	/**
	 * Holds at most one reward dialog; a newer reward dismisses the old one before building its
	 * own.
	 */
	private Dialog continueDlg = null;
	/**
	 * Duration in milliseconds of each half of the card flip, so one full flip lasts 1000 ms.
	 */
	private static final int ANIM_TIME = 500;
	
	private LayoutInflater mInflater = null;
	private LinearLayout drawerLinear = null;
	/**
	 * Created when the activity is instantiated on the main thread, so every branch below runs on
	 * the UI thread and may touch views. For EVENT_RECEIVE, arg1 is the command id and obj, when
	 * used, is a ByteHashMap.
	 */
	private Handler hallViewHanlder = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == SocketService.EVENT_RECEIVE) {
				switch (msg.arg1) {	
				case CommandConstant.Cmd_Server_Error_Request:
					// The exact-class test skips a null obj and any object that is not exactly a
					// ByteHashMap, subclasses included.
					if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) {
						handlerError((ByteHashMap)msg.obj);
					}
					break;
				case CommandConstant.SERVER_COMMAND_CLIENT_ILLEGAL:
					handlerClientIllegal();
					break;
				case CommandConstant.Cmd_Server_Entry_Room_Success:
					// Both the base-class and the local progress dialogs are closed before the
					// table screen starts; either call does nothing if no dialog is open.
					dismissProgressDialogBase();
					dismissProgressDialog();
					if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) {					
						ByteHashMap GetRoomByContines = (ByteHashMap)msg.obj;
						enterRoom(GetRoomByContines);
					}
					break;
				case CommandConstant.Cmd_Server_Lelvel_Data:
					// Only redraws the bar. Unlike setUserInfoInit it never raises the stored
					// level, so experience past the threshold just fills the bar, because
					// ProgressBar clamps progress to max.
					setUserExp();
					break;
				case CommandConstant.Cmd_Server_Bankrupt_Check:
					if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) {					
						ByteHashMap Map = (ByteHashMap)msg.obj;					
						handlerBankruptCheck(Map);
					}
					break;	
				case CommandConstant.Cmd_Server_Syn_Player_Info:
					if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) {					
						ByteHashMap Map = (ByteHashMap)msg.obj;					
						updateGameMoney(Map);
					}
					break;
				case CommandConstant.SERVER_COMMAND_MAINTAIN_INFO:
					if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) {					
						ByteHashMap map = (ByteHashMap)msg.obj;					
						handlerMaintainInfo(map);
					}
					break;
				
				case CommandConstant.Cmd_Server_Continue_Login_Reward:
					if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) {					
						final ByteHashMap map = (ByteHashMap)msg.obj;					
						// The dialog is built 50 ms later on this same thread instead of inside
						// the message dispatch; map is final so the Runnable can capture it.
						new Handler().postDelayed(new Runnable() {												
							@Override
							public void run() {
								showContinueLoginRewardDialog(map);
							}
						}, 50);
					}
					break;
				case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_BROADCAST:
					showBrocastDlg(); 
					break;
				case CommandConstant.Cmd_Server_Bankrupt_Help:
					// The label is refreshed from the model alone; msg.obj is not read in this
					// branch.
					PersonInformation personModel = Game.getHomeModel().getPersionModel();
					if (personModel != null) {
						userChipTv.setText(CommonResources.getInstance()
								.getChangeDataFormat(personModel.getGameMoney()));
					}
					break;
				}
			}
			else if(msg.what == SocketService.EVENT_NETWORK_ERR)
			{
				// The only handling of a network error is to close the quick-start progress
				// dialog, if one is open.
				dismissProgressDialog();
			}
			else if(msg.what == 10)
			{
				// Message code 10 is handled as a Bitmap for the portrait. setUserInfoInit hands
				// this handler to its photo downloader.
				Bitmap bmp = (Bitmap)msg.obj;
				if(bmp != null && portraitImage != null){
					portraitImage.setImageBitmap(bmp);	
				}
			}
			else if (msg.what == 3)
			{
				// Message code 3 returns to the login screen and then shows the network-settings
				// hint.
				gotoLoginView();
				CommonTools.showHintLong(HallView.this, R.string.network_setting);
			}	
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// SplashView.isHDDevice picks the HD or the normal layout here and in every dialog and
		// page this class inflates.
		if (SplashView.isHDDevice) {
			setContentView(R.layout.hallview_hd);
		}
		else {
			setContentView(R.layout.hallview);
		}

		// Kept for addPages, which inflates one page per activity on the UI thread.
		mInflater = LayoutInflater.from(this);

		// setupView has to run before loadActivities, because the loader's UI runnable and
		// mHandler use viewpages, viewpoints and drawerLinear.
		setupView();
		createContinueLoginRewardDialog();
		loadActivities();
		loadPropData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The handler is rebound and level data requested before the labels are filled;
		// setUserInfoInit may leave for the login screen when there is no player model.
		InitData();
		setUserInfoInit();
		showVersionUpdateDlg();
		showCommentDlg();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * Fires three HTTP requests tagged 4, 5 and 7 with hallViewHanlder as their target; none of
	 * these codes has a branch in that handler.
	 */
	private void loadPropData() {
		// init propList and expCardList
		CommonTools.httpRequest(
				hallViewHanlder, Constant.VIPCARD_URL,
				4);
		CommonTools.httpRequest(hallViewHanlder,
				Constant.EXPCARD_URL,
				5);
		CommonTools.httpRequest(
				hallViewHanlder, Constant.EXPRESSION_URL,
				7);
	}
	
	private void InitData() {
		// Makes hallViewHanlder the socket service's handler again on every resume, then asks the
		// service for level data.
		Game.getSocketService().setOnSocketHandler(hallViewHanlder);
		Game.getSocketService().getLevel();
		
		isLogout = false;
	}

	private void setupView() {
		mVShop = findViewById(R.id.hallview_shop);
		portraitImage = (ImageView) findViewById(R.id.hallview_photo_iv);
		userNameTv = (TextView) findViewById(R.id.hallview_name_tv);
		userChipTv = (TextView) findViewById(R.id.hallview_chip_tv);
		userExpPb = (ProgressBar) findViewById(R.id.hallview_exp_pb);
		userLevelTv = (TextView) findViewById(R.id.hallview_level_tv);
		mIvShopChip = (ImageView) findViewById(R.id.hallview_shop_chip_iv);
		// viewpages and viewpoints are fields declared further down, with the activities feature.
		viewpages = (ViewPager) findViewById(R.id.activity_viewpages);
		viewpoints = (ViewGroup) findViewById(R.id.activity_viewgroup);
		drawerLinear = (LinearLayout) findViewById(R.id.drawer_layout);
		
		// The shop view takes both a click and a touch listener. The touch listener returns false,
		// so the click still reaches onButtonClick.
		mVShop.setOnClickListener(onButtonClick);
		mVShop.setOnTouchListener(onTouchListener);
		CommonUI.setupViewOnClickListener(this, R.id.hallview_quickstart,
				onButtonClick);
		CommonUI.setupViewOnClickListener(this, R.id.hallview_roomlist,
				onButtonClick);
		CommonUI.setupViewOnClickListener(this, R.id.hallview_info,
				onButtonClick);
		CommonUI.setupViewOnClickListener(this, R.id.hallview_friend,
				onButtonClick);
		CommonUI.setupViewOnClickListener(this, R.id.hallview_msg,
				onButtonClick);
		CommonUI.setupViewOnClickListener(this, R.id.hallview_setting,
				onButtonClick);
		CommonUI.setupViewOnClickListener(this, R.id.hallview_lottery,
				onButtonClick);
		CommonUI.setupViewOnClickListener(this, R.id.hallview_rank,
				onButtonClick);
		
		ImageButton championbtn = (ImageButton) findViewById(R.id.hallview_champion);
		// The championship state is read only here, when the screen is created. A value of 1 shows
		// the closed image and removes the click listener; any other value makes the button
		// clickable.
		if (Game.getHomeModel().getChampionship_daily_closed() == 1) {
			championbtn.setBackgroundResource(R.drawable.hallview_champion_close);
			championbtn.setOnClickListener(null);
		}
		else {
			championbtn.setBackgroundResource(R.drawable.hallview_champion_selector);
			championbtn.setOnClickListener(onButtonClick);
		}
		// The same binding is repeated in InitData on each resume.
		Game.getSocketService().setOnSocketHandler(hallViewHanlder);
	}
	
	/**
	 * Level thresholds in the table are cumulative experience totals. For level 3 with threshold
	 * 600, level 2 at 300 and experience 450, the bar gets max 300 and progress 150. At level 1
	 * the raw threshold and experience are used.
	 */
	private void setUserExp() {
		PersonInformation persionModel = Game.getHomeModel().getPersionModel();	
		if (persionModel == null) {
			return;
		}
		
		// If the level table is missing, getNextLevelExp returns 0 and the bar max becomes 0.
		int experience = persionModel.getExperience();
		short level = persionModel.getLevel();
		
		//max:the exp need to upgrade for next level;	
		//progrss:the exp has added by now;
		int max = getNextLevelExp(level);
		int progress = experience;
		
		if(level != 1) {// measure the bar from the previous level's threshold
			max = max - getNextLevelExp((short)(level - 1));
			progress = experience - getNextLevelExp((short)(level - 1));
		}
		
		userExpPb.setMax(max);
		userExpPb.setProgress(progress);
		
		if (SplashView.isHDDevice) {
			userExpPb.setProgressDrawable(getResources().getDrawable(R.drawable.hallview_exp_pb_hd));
		}
	}
	
	/**
	 * Fills the left panel from the player model. It also writes any level-ups it finds back into
	 * the model, so later setUserExp calls see the raised level.
	 */
	private void setUserInfoInit() {
		PersonInformation persionModel = Game.getHomeModel().getPersionModel();	
		if (persionModel == null) {
			gotoLoginView();
			return;
		}
		
		String userName = persionModel.getNick();
		

		// Sex 0 uses the default portrait and any other value the female one, as a placeholder
		// until a bitmap is available.
		if(persionModel.getSex() == 0){
			portraitImage.setImageResource(R.drawable.personinfo_photo);
		}
		else {
			portraitImage.setImageResource(R.drawable.personinfo_photo_female);
		}

		int experience = persionModel.getExperience();
		long gold = persionModel.getGameMoney();
		short level = persionModel.getLevel();
				
		Bitmap logoBitmap = persionModel.getLogoBitmap();
		// With no cached bitmap, a visitor's photo URL comes from the user id, and otherwise from
		// the login name with size 100.
		if (logoBitmap == null) {			
			
			String urlString = null;
			
			if(SplashView.s_bisVisitor)
			{
				urlString = Constant.getVisitorPhotoUrl(persionModel.getUserId()); 
			}else{		
				urlString = Constant
					.getFacebookPhotoUrl(
							Game.getHomeModel().getFacebookLoginModel().getFacebookName(), 100);
			}
			
    		AsyncPhotoDownload downloader = new AsyncPhotoDownload(this, hallViewHanlder);
        	try {

        		// A failure to start the download is only printed, so the placeholder portrait
        		// stays.
        		downloader.execute(new String[] {urlString});
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
		}else {
			portraitImage.setImageBitmap(logoBitmap);
		}

		userNameTv.setText(userName);
		userChipTv.setText(CommonResources.getInstance().getChangeDataFormat(gold));
		
		// While experience exceeds the current level's threshold, raise the stored level; the
		// thresholds are cumulative, so experience stays as it is. The max != 0 test ends the loop
		// when the level is missing from the table or the table is null; without it a zero
		// threshold would loop forever.
		int max = getNextLevelExp(level);
		// Worked example: level 1 needs 100, level 2 needs 300, experience 250. One pass raises the
		// level to 2, then 250 < 300 stops the loop. Below, max becomes 200 and progress becomes
		// 150, as setUserExp gives.
		while(max != 0 && experience > max) {
			persionModel.setLevel((short)(persionModel.getLevel() + 1));
			level = persionModel.getLevel();
			max = getNextLevelExp(level);
		}
		// The label shows the level after any raises made by the loop above.
		userLevelTv.setText(getString(R.string.hall_left_ui_userlevel) + " " + level);
		
		int progress = experience;
		// The same previous-threshold offset as in setUserExp.
		if(level != 1) { // measure the bar from the previous level's threshold
			max = max - getNextLevelExp((short)(level - 1));
			progress = experience - getNextLevelExp((short)(level - 1));
		}
		userExpPb.setMax(max);
		userExpPb.setProgress(progress);
		
		if (SplashView.isHDDevice) {
			userExpPb.setProgressDrawable(getResources().getDrawable(R.drawable.hallview_exp_pb_hd));
		}
	}
	
	/**
	 * Linear search of a shallow copy of the level table for the entry whose level matches. The
	 * first match wins if a level appears twice. Returns 0 when the table is null or the level is
	 * absent, which callers treat as "no threshold".
	 */
	private int getNextLevelExp(short level) {
		ArrayList<LevelModel> listLevelModel = Game.getHomeModel().getmLevelModel();
		int nextLevelExp = 0;
		
		if (listLevelModel == null) {
			return 0;
		}
		
		// iterate over a copy of the list
		ArrayList<LevelModel> cloneList = (ArrayList<LevelModel>) listLevelModel.clone();		
		
		for (LevelModel levelModel : cloneList) {
			if (levelModel.getLevel() == level) {
				nextLevelExp = levelModel.getNextLevelExp();
				break;
			}
		}
		
		return nextLevelExp;
	}

	/**
	 * Dispatches on the clicked view's id; ids not listed do nothing.
	 */
	View.OnClickListener onButtonClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.hallview_quickstart:
				quickStart();
				break;
			case R.id.hallview_champion:
				championships();
				break;
			case R.id.hallview_roomlist:
				roomList();
				break;			
			case R.id.hallview_info:
				personInfo();
				break;
			case R.id.hallview_friend:
				friend();
				break;
			case R.id.hallview_msg:
				info();
				break;
			case R.id.hallview_setting:
				settingSystem();
				break;
			case R.id.hallview_shop:
				shop();
				break;
			case R.id.hallview_lottery:
				CommonTools.startActivity(HallView.this, LotteryView.class);
				break;
			case R.id.hallview_rank:
				CommonTools.startActivity(HallView.this, RankCheckView.class);
				break;
			}
		}
	};
	
	/**
	 * Swaps the shop chip image between pressed and normal on ACTION_DOWN and ACTION_UP. Returning
	 * false leaves the event to the click listener.
	 */
	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent ev) {
			
			int id = v.getId();
			if (id == R.id.hallview_shop) {
				//up事件
				if(ev.getAction() == MotionEvent.ACTION_UP) {
					mIvShopChip.setBackgroundResource(R.drawable.hallview_shop_chip);
				}
				//down事件
				if(ev.getAction() == MotionEvent.ACTION_DOWN) {
					mIvShopChip.setBackgroundResource(R.drawable.hallview_shop_chip_press);
				}
			}
			
			return false;
		}
	};
	
	/**
	 * Set by getBankruptHelpDialog and cleared only by dismissBankruptDlg.
	 */
	private Dialog bankruptGetHelpDlg = null;
	/**
	 * Each button closes the bankruptcy dialog first, then requests help or opens recharge.
	 */
	View.OnClickListener onBankruptClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.bankrupt_gethelp_close_btn:
				dismissBankruptDlg();
				break;
			case R.id.bankrupt_gethelp_btn:
				dismissBankruptDlg();
				bankruptGetHelp();
				break;
			case R.id.bankrupt_rechange_btn:
				dismissBankruptDlg();
				bankruptRechange();
				break;
			default:
				break;
			}
		}
	};
	
	private void championships() {
		CommonTools.startActivity(this, ChampionshipActivity.class);		
	}

	private void personInfo() {
		CommonTools.startActivity(this, PersonInfoView.class);
	}
	
	/**
	 * Unlike the other navigations, this one finishes the lobby before opening settings, so the
	 * lobby is not left on the back stack.
	 */
	private void settingSystem(){
		finish();
		CommonTools.startActivity(this, SettingsView.class);
	}
	
	private void shop(){
		Bundle bundle = new Bundle();
		// The extra tells RechargeActivity it was opened from the lobby.
		bundle.putBoolean("FromHallView", true);
		CommonTools.startActivity(this, RechargeActivity.class, bundle);
	}

	private void friend(){
		CommonTools.startActivity(this, FriendActivity.class);
	}
	
	private void roomList() {
		CommonTools.startActivity(this, RoomlistView.class);
	}
	private void info() {
		Intent intent = new Intent();
		intent.setClass(this, MessageView.class);
		startActivity(intent);
		
	}

	/**
	 * Quick start needs at least 20 chips. With 19 the hint shows and the server is asked to check
	 * bankruptcy times; with 20 the progress dialog opens and fastStart is sent.
	 */
	private void quickStart() {
		PersonInformation persionModel = Game.getHomeModel().getPersionModel();	
		if (persionModel == null) {
			return;
		}
		
		long gold = persionModel.getGameMoney();
	
		if (gold < 20) {
			CommonTools.showHintShort(this, getString(R.string.money_less_than_buy));
			Game.getSocketService().checkBankruptTimes();
			return;
		}
		showProgressDialog();
		// A negative return closes the dialog at once. Otherwise it stays until room entry
		// succeeds or a network error arrives.
		int rev = Game.getSocketService().fastStart();
		if(rev < 0)
		{
			dismissProgressDialog();
		}
	}
	
	/**
	 * Reads the room from fixed map keys: 21 for max players, 19 for type, 18 for id, 25 and 26
	 * for the blinds. It then opens the HD or normal table screen with FastStart set.
	 */
	private void enterRoom(ByteHashMap GetRoomByContines) {
		byte MaxPlayerNums = GetRoomByContines.getByte((byte) 21);
		byte roomType = GetRoomByContines.getByte((byte) 19);
		int roomId = GetRoomByContines.getInt((byte) 18);
		int smallBlind = GetRoomByContines.getInt((byte) 25);
		int bigBlind = GetRoomByContines.getInt((byte) 26);
		Intent intent = new Intent();
		if (SplashView.isHDDevice) {
			intent.setClass(this, TableViewHD.class);
		}
		else {
			intent.setClass(this, TableView.class);
		}
		intent.putExtra("FastStart", true);
		intent.putExtra("RoomMaxPlayerNums", MaxPlayerNums);
		intent.putExtra("roomType", roomType);
		intent.putExtra("roomId", roomId);
		intent.putExtra("smallBlind", smallBlind);
		intent.putExtra("bigBlind", bigBlind);
		startActivity(intent);
	}
	
	/**
	 * Only update type 2 is applied, taking the new amount from key 2 as a long; other types and a
	 * missing player model are ignored.
	 */
	private void updateGameMoney(ByteHashMap Map){
		byte UpdateGameMoneyType = Map.getByte((byte) 0);
		if (UpdateGameMoneyType == 2) {
			PersonInformation personModel = Game.getHomeModel().getPersionModel();	
			if (personModel != null) {
				personModel.setGameMoney(Map.getLong((byte) 2));
				userChipTv.setText(CommonResources.getInstance().getChangeDataFormat(personModel.getGameMoney()));
			}
		}
	}
	
	/**
	 * Posted 50 ms later on the main looper, because onCreate runs on the main thread, so the
	 * reward dialog is built after onCreate returns.
	 */
	private void createContinueLoginRewardDialog() {
		new Handler().postDelayed(new Runnable() {			
			@Override
			public void run() {
				showContinueLoginRewardDialog(continueLoginRewardMap);
			}
		}, 50);
	}
	
	/**
	 * Builds the login-reward dialog from the day count under key 1; a count of 0 shows nothing.
	 * Days 1 to 5 show earlier cards open and flip card N, with texts 1 to N in white. For
	 * example, 3 opens cards one and two and flips three. Any other nonzero count, such as 7 or a
	 * negative value, is drawn like day 5.
	 */
	private void showContinueLoginRewardDialog(final ByteHashMap map) {
		if (continueDlg != null && continueDlg.isShowing()) {
			continueDlg.dismiss();
			continueDlg = null;
		}
		
		
		short continue_login_days = map.getShort((byte) 1);	
		if (continue_login_days == 0) {
			return;
		}
		
		// This clears the static map, even when the map passed in came from a socket message.
		continueLoginRewardMap.clear();
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		
		if (inflater != null) {
			View continueView = null;
			
			if (SplashView.isHDDevice) {
				continueView = inflater.inflate(R.layout.continue_login_dialog_hd, null);
			}
			else {
				continueView = inflater.inflate(R.layout.continue_login_dialog, null);
			}
			
			ImageButton closeBtn = (ImageButton) continueView.findViewById(R.id.continue_login_dialog_close_btn);
			ImageView oneIv = (ImageView) continueView.findViewById(R.id.continue_login_dialog_one_iv);
			ImageView twoIv = (ImageView) continueView.findViewById(R.id.continue_login_dialog_two_iv);	
			ImageView threeIv = (ImageView) continueView.findViewById(R.id.continue_login_dialog_three_iv);
			ImageView fourIv = (ImageView) continueView.findViewById(R.id.continue_login_dialog_four_iv);	
			ImageView fiveIv = (ImageView) continueView.findViewById(R.id.continue_login_dialog_five_iv);
			
			TextView oneTv = (TextView) continueView.findViewById(R.id.continue_login_dialog_one_tv);
			TextView twoTv = (TextView) continueView.findViewById(R.id.continue_login_dialog_two_tv);	
			TextView threeTv = (TextView) continueView.findViewById(R.id.continue_login_dialog_three_tv);
			TextView fourTv = (TextView) continueView.findViewById(R.id.continue_login_dialog_four_tv);	
			TextView fiveTv = (TextView) continueView.findViewById(R.id.continue_login_dialog_five_tv);	
			
			TextView infoTv = (TextView) continueView.findViewById(R.id.continue_login_dialog_info_tv);
			
			// Sized with fixed dimension resources, HD 540x350 units or normal 605x400 units, and
			// added as the dialog's content.
			continueDlg = new Dialog(this, R.style.Table_dialogstyle);
			
			ViewGroup.LayoutParams params = null;
			int width = 0;
			int height = 0;
			
			if (SplashView.isHDDevice) {
				width = getResources().getDimensionPixelSize(R.dimen.layx540);
				height = getResources().getDimensionPixelSize(R.dimen.layy350);
			}
			else {
				width = getResources().getDimensionPixelSize(R.dimen.layx605);
				height = getResources().getDimensionPixelSize(R.dimen.layy400);
			}
			
			params = new ViewGroup.LayoutParams(width, height);
			continueDlg.addContentView(continueView, params);
			
			Window dlgWin = continueDlg.getWindow();
			WindowManager.LayoutParams lp = dlgWin.getAttributes();
			// Opaque dialog, background dimmed by 0.6, centred; a touch outside cancels it.
			lp.alpha = 1f;
			lp.dimAmount = 0.6f;
			lp.gravity = Gravity.CENTER;
			
			continueDlg.setCanceledOnTouchOutside(true);				
			dlgWin.setAttributes( lp );
			continueDlg.show();
			
			
			// The flip animations start after show(), once the card views are attached to a
			// visible window.
			if (continue_login_days == 1) {
				setContinueLoginRewardDaysImageAnim(oneIv, R.drawable.continue_login_dialog_reward_one);																
				setContinueLoginRewardDaysTextColorWhite(oneTv);
			}
			else if (continue_login_days == 2) {
				setContinueLoginRewardDaysImageOpen(oneIv, R.drawable.continue_login_dialog_reward_one);
				setContinueLoginRewardDaysImageAnim(twoIv, R.drawable.continue_login_dialog_reward_two);
				
				setContinueLoginRewardDaysTextColorWhite(oneTv);
				setContinueLoginRewardDaysTextColorWhite(twoTv);
			}
			else if(continue_login_days == 3) {				
				setContinueLoginRewardDaysImageOpen(oneIv, R.drawable.continue_login_dialog_reward_one);
				setContinueLoginRewardDaysImageOpen(twoIv, R.drawable.continue_login_dialog_reward_two);
				setContinueLoginRewardDaysImageAnim(threeIv, R.drawable.continue_login_dialog_reward_three);
				
				setContinueLoginRewardDaysTextColorWhite(oneTv);
				setContinueLoginRewardDaysTextColorWhite(twoTv);
				setContinueLoginRewardDaysTextColorWhite(threeTv);
			}
			else if(continue_login_days == 4) {				
				setContinueLoginRewardDaysImageOpen(oneIv, R.drawable.continue_login_dialog_reward_one);
				setContinueLoginRewardDaysImageOpen(twoIv, R.drawable.continue_login_dialog_reward_two);
				setContinueLoginRewardDaysImageOpen(threeIv, R.drawable.continue_login_dialog_reward_three);
				setContinueLoginRewardDaysImageAnim(fourIv, R.drawable.continue_login_dialog_reward_four);
				
				setContinueLoginRewardDaysTextColorWhite(oneTv);
				setContinueLoginRewardDaysTextColorWhite(twoTv);
				setContinueLoginRewardDaysTextColorWhite(threeTv);
				setContinueLoginRewardDaysTextColorWhite(fourTv);
			}
			else if(continue_login_days == 5) {				
				setContinueLoginRewardDaysImageOpen(oneIv, R.drawable.continue_login_dialog_reward_one);
				setContinueLoginRewardDaysImageOpen(twoIv, R.drawable.continue_login_dialog_reward_two);
				setContinueLoginRewardDaysImageOpen(threeIv, R.drawable.continue_login_dialog_reward_three);
				setContinueLoginRewardDaysImageOpen(fourIv, R.drawable.continue_login_dialog_reward_four);
				setContinueLoginRewardDaysImageAnim(fiveIv, R.drawable.continue_login_dialog_reward_five);
				
				setContinueLoginRewardDaysTextColorWhite(oneTv);
				setContinueLoginRewardDaysTextColorWhite(twoTv);
				setContinueLoginRewardDaysTextColorWhite(threeTv);
				setContinueLoginRewardDaysTextColorWhite(fourTv);
				setContinueLoginRewardDaysTextColorWhite(fiveTv);
			}
			else {
				setContinueLoginRewardDaysImageOpen(oneIv, R.drawable.continue_login_dialog_reward_one);
				setContinueLoginRewardDaysImageOpen(twoIv, R.drawable.continue_login_dialog_reward_two);
				setContinueLoginRewardDaysImageOpen(threeIv, R.drawable.continue_login_dialog_reward_three);
				setContinueLoginRewardDaysImageOpen(fourIv, R.drawable.continue_login_dialog_reward_four);
				setContinueLoginRewardDaysImageAnim(fiveIv, R.drawable.continue_login_dialog_reward_five);
				
				setContinueLoginRewardDaysTextColorWhite(oneTv);
				setContinueLoginRewardDaysTextColorWhite(twoTv);
				setContinueLoginRewardDaysTextColorWhite(threeTv);
				setContinueLoginRewardDaysTextColorWhite(fourTv);
				setContinueLoginRewardDaysTextColorWhite(fiveTv);
			}
			
			// The close button dismisses and nulls the field. A cancel by touching outside leaves
			// the field set, but isShowing keeps the next dismiss check correct.
			closeBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (continueDlg != null && continueDlg.isShowing()) {
						continueDlg.dismiss();
						continueDlg = null;
					}
				}
			});
		}
	}

	private void setContinueLoginRewardDaysTextColorWhite(TextView tv) {		
		tv.setTextColor(getResources().getColor(R.color.white));
	}
	
	private String getContinueLoginRewardInfoTextContent(String str1, String str2) {
		return getString(R.string.continue_login_dialog_info_one, str1);
	}
	
	/**
	 * Shows a card face at once, without animation.
	 */
	private void setContinueLoginRewardDaysImageOpen(ImageView iv, int resResId) {		
		iv.setBackgroundResource(resResId);
	}
		
	private void setContinueLoginRewardDaysImageAnim(final ImageView iv, final int resResId) {		
		applyRotation(iv, resResId);
	}
	
	/**
	 * Flips a card in two halves. It turns 0 to 90 degrees with acceleration for 500 ms, swaps the
	 * face, then turns -90 to 0 with deceleration for 500 ms. The pivot is half the layx99 by
	 * layy132 card size; if those resolve to 99 and 132 px, the pivot is (49.5, 66).
	 */
	private void applyRotation(final ImageView iv, final int resResId) {
		int viewWidth = getResources().getDimensionPixelSize(R.dimen.layx99);
		int viewHeight = getResources().getDimensionPixelSize(R.dimen.layy132);
		
		final float centerX = viewWidth / 2.0f;
		final float centerY = viewHeight / 2.0f;
		
		Rotate3dAnimation rotation = new Rotate3dAnimation(0, 90, centerX, centerY, 200, true);
		rotation.setDuration(ANIM_TIME);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The face is swapped at 90 degrees, when the card is edge-on, so the change is
				// not seen.
				iv.setBackgroundResource(resResId);

				Rotate3dAnimation rotationBack = new Rotate3dAnimation(-90, 0, centerX, centerY, 200, false);
				rotationBack.setDuration(ANIM_TIME);
				rotationBack.setInterpolator(new DecelerateInterpolator());
				
				iv.startAnimation(rotationBack);
			}

		});
		
		iv.startAnimation(rotation);
	}
	
	
	/**
	 * Reuses the current DialogTools or creates one, so repeated shows before a dismiss share one
	 * instance.
	 */
	private void showProgressDialog() {
		if (mDialogTools == null) {
			mDialogTools = new DialogTools(this);
		}		
		mDialogTools.showProgressDialog();
	}
	
	/**
	 * Nulls the reference so the next show gets a new DialogTools.
	 */
	private void dismissProgressDialog() {
		if (mDialogTools != null) {
			mDialogTools.dismissProgressDialog();
			mDialogTools = null;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mDialogTools may already be null here if the last progress dialog was dismissed.
		DialogTools.setDialogToolsNull(mDialogTools);
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key is consumed, because both branches return true. Back while Panel.mIsShrinking
		// is true closes the socket, releases the image cache and ends the process unless isLogout
		// is set. Any other key, or back while the flag is false, hides the panel content and sets
		// the flag, so the next back press exits.
		if (keyCode == KeyEvent.KEYCODE_BACK && Panel.mIsShrinking) {			
			Game.getSocketService().close();
			releaseImageCache();
			if (!isLogout) {
				System.exit(0);
			}
			
			return true;
		} else {
			Panel.mContent.setVisibility(View.GONE);					
			Panel.mIsShrinking = true;
		}
		
		return true;
	}

	
	/**
	 * If fewer bankruptcy helps were used than allowed, for example 1 of 3, it requests help,
	 * shows the hint and opens recharge. At 3 of 3 nothing happens.
	 */
	private void handlerBankruptCheck(ByteHashMap map) {
		byte MaxTimes=map.getByte((byte) 1);
		byte BankruptTimes=map.getByte((byte) 2);
		if(BankruptTimes < MaxTimes){
			bankruptGetHelp();
			CommonTools.showHintLong(this, R.string.bankrupt_gethelp_money_before_data);
			startActivity(new Intent(this, RechargeActivity.class));
		}
	}
	
	/**
	 * Same threshold as quickStart: fewer than 20 chips counts as bankrupt, and a missing player
	 * model counts as not bankrupt.
	 */
	private boolean isBankrupt() {
		PersonInformation personModel = Game.getHomeModel().getPersionModel();	
		if (personModel == null) {
			return false;
		}
		
		long gold = personModel.getGameMoney();
		return gold < 20;
	}
	
	private void getBankruptHelp(byte time, byte maxTime) {
		getBankruptHelpDialog(time, maxTime);
	}
	
	/**
	 * Inflates the HD or normal bankruptcy layout with matching size dimensions. All three buttons
	 * share onBankruptClickListener, which tells them apart by view id.
	 */
	private void getBankruptHelpDialog(byte time, byte maxTime) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		
		int width = 0;
		int height = 0;
		
		if (inflater != null) {
			View bankruptView = null;
			
			if (SplashView.isHDDevice) {
				bankruptView = inflater.inflate(R.layout.bankrupt_gethelp_dialog_hd, null);
				
				width = getResources().getDimensionPixelSize(R.dimen.layx450);
				height = getResources().getDimensionPixelSize(R.dimen.layy300);
			}
			else {
				bankruptView = inflater.inflate(R.layout.bankrupt_gethelp_dialog, null);
				
				width = getResources().getDimensionPixelSize(R.dimen.layx626);
				height = getResources().getDimensionPixelSize(R.dimen.layy408);				
			}
			
			ImageButton closeBtn = (ImageButton) bankruptView.findViewById(R.id.bankrupt_gethelp_close_btn);
			Button helpBtn = (Button) bankruptView.findViewById(R.id.bankrupt_gethelp_btn);
			Button rechangeBtn = (Button) bankruptView.findViewById(R.id.bankrupt_rechange_btn);
			
			closeBtn.setOnClickListener(onBankruptClickListener);
			helpBtn.setOnClickListener(onBankruptClickListener);
			rechangeBtn.setOnClickListener(onBankruptClickListener);
			helpBtn.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_selector);
						
			bankruptGetHelpDlg = new Dialog(this, R.style.Table_dialogstyle);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
			bankruptGetHelpDlg.addContentView(bankruptView, params);
			
			Window dlgWin = bankruptGetHelpDlg.getWindow();
			WindowManager.LayoutParams lp = dlgWin.getAttributes();
			lp.alpha = 1f;
			lp.dimAmount = 0.6f;
			// Opaque dialog with the background dimmed by 0.6; unlike the reward dialog, no
			// gravity is set.
			dlgWin.setAttributes( lp );
			bankruptGetHelpDlg.show();
		}
	}

	/**
	 * The field is nulled only when the dialog is still showing.
	 */
	private void dismissBankruptDlg() {
		if (bankruptGetHelpDlg != null && bankruptGetHelpDlg.isShowing()) {
			bankruptGetHelpDlg.dismiss();
			bankruptGetHelpDlg = null;
		}
	}
	
	private void bankruptGetHelp() {
		Game.getSocketService().getBankruptHelp();
	}
	
	
	private void bankruptRechange() {
		Intent intent = new Intent();
		intent.setClass(this, RechargeActivity.class);
		this.startActivity(intent);
	}
	
	
	//activities feature
	/** list of activities */
	private ArrayList<ActivitiesModel> activities;
	/** activities pager view adapter */
	private ActivitiesAdapter viewPageAdapter;
	/** activities Viewpager */
	private ViewPager viewpages;
	/** activities point indicator */
	private ViewGroup viewpoints;
	
	private ArrayList<View> viewPagesList;
	private ImageView[] pointsImageViews;

	/**
	 * AmfService.activities() is called off the UI thread after the worker prepares a Looper. The
	 * result is stored in the activities field and handled on the UI thread.
	 */
	private void loadActivities() {
		//start load thread
		new Thread(){
			@Override
			public void run() {
				Looper.prepare();
				
				activities = AmfService.activities();
				// The pages, points and adapter belong to this screen's views, so they are set on its
				// UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A non-empty list builds pages and dots and sends what 1 to mHandler. An
						// empty or null list resets the "isOpenPanel" preference to true, so the
						// next non-empty load may auto-open the panel again.
						if(activities != null && activities.size() > 0) {
							addPages();
							addPointsImageViews();
					
							Message msg = mHandler.obtainMessage();
							msg.what = 1;
							msg.sendToTarget();
						}
						else {
							String isOpenPnaleStr = CommonTools.getInfo(HallView.this, "Panel", "isOpenPanel", "true");
							if(isOpenPnaleStr.equals("false")) {
								CommonTools.setInfo(HallView.this, "Panel", "isOpenPanel", "true");
							}
						}
				
						// The adapter is set in both cases. When no pages were built,
						// viewPagesList is passed as it stands.
						viewPageAdapter = new ActivitiesAdapter(HallView.this, viewPagesList, activities);
						viewpages.setAdapter(viewPageAdapter);
				
						viewpages.setOnPageChangeListener(onPagesChangeListener);
					}
				});
			}
		}.start();
	}
	
	/**
	 * Message 1 finds the earliest start date among the activities, parsed as dd/MM/yyyy. For
	 * example, 05/03/… and 01/03/… give 01/03/….
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1) {
				Long earlistActDate = CommonTools.changeDataToLongType("dd/MM/yyyy", activities.get(0).getStartDate());
				for (int i = 0; i < activities.size(); i++) {
					Long temp = CommonTools.changeDataToLongType("dd/MM/yyyy", activities.get(i).getStartDate());
					if(temp < earlistActDate) {
						earlistActDate = temp;
					}
				}
				
				String isOpenPnaleStr = CommonTools.getInfo(HallView.this, "Panel", "isOpenPanel", "true");
				Long currentTime = System.currentTimeMillis();
				// If that date is already past and the preference is still "true", the preference
				// is set to "false" and the panel opens expanded. It therefore auto-opens once
				// until an empty load resets the preference. In every case an invisible drawer is
				// made visible.
				if(earlistActDate < currentTime && "true".equals(isOpenPnaleStr)) {
					CommonTools.setInfo(HallView.this, "Panel", "isOpenPanel", "false");
					
					Panel.mIsShrinking = true;
					Panel.mContent.setVisibility(View.VISIBLE);
					
					Panel.mHandle.setBackgroundDrawable(Panel.mOpenedHandle);
					if (drawerLinear.getVisibility() == View.INVISIBLE) {
						drawerLinear.setVisibility(View.VISIBLE);
					}
				}
				else {
					if (drawerLinear.getVisibility() == View.INVISIBLE) {
						drawerLinear.setVisibility(View.VISIBLE);
					}
				}
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Inflates one empty page per activity; ActivitiesAdapter receives both the pages and the
	 * activities list.
	 */
	private void addPages() {
		viewPagesList = new ArrayList<View>();
		int size = activities.size();
		for (int i = 0; i < size; i++) {
			View acitivityPageView = null;
			
			if (SplashView.isHDDevice) {
				acitivityPageView = mInflater.inflate(R.layout.activity_item_layout_hd, null);
			}
			else {
				acitivityPageView = mInflater.inflate(R.layout.activity_item_layout, null);
			}
			
			viewPagesList.add(acitivityPageView);
		}
	}

	/**
	 * Adds one dot per page, each a layx10 square with a layx10 right margin; only the first
	 * starts focused. An exception from addView is ignored and the loop goes on.
	 */
	private void addPointsImageViews() {
		pointsImageViews = new ImageView[viewPagesList.size()];
		int size = viewPagesList.size();

		for (int i = 0; i < size; i++) {
			ImageView pointImageView = new ImageView(HallView.this);
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.layx10), getResources().getDimensionPixelSize(R.dimen.layx10));
			
			params.rightMargin = getResources().getDimensionPixelSize(R.dimen.layx10);
			pointImageView.setLayoutParams(params);
			
			pointsImageViews[i] = pointImageView;//将此View存储在数组中
			
			if (i == 0) {
				pointImageView.setBackgroundResource(R.drawable.tutorial_move_focus);
			} else {
				pointImageView.setBackgroundResource(R.drawable.tutorial_move_not_focus);
			}
			
			try {
				viewpoints.addView(pointImageView);
			} catch (Exception e) {
			}
		}
	}
	
	ViewPager.OnPageChangeListener onPagesChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int index) {
			// Focuses the dot at the selected index and unfocuses all others; the dot array has
			// one entry per page, which keeps the index in range.
			int pointSize = pointsImageViews.length;
			pointsImageViews[index].setBackgroundResource(R.drawable.tutorial_move_focus);
			
			for (int i = 0; i < pointSize; i++) {
				if (i != index) {
					pointsImageViews[i].setBackgroundResource(R.drawable.tutorial_move_not_focus);
				}
			}
		}
	};	

	/**
	 * Offers an update at most once every three days (3*24*3600*1000 = 259,200,000 ms). It skips
	 * when the version name cannot be read or when CommonTools.compareString of the installed and
	 * last versions returns true.
	 */
	private void showVersionUpdateDlg() {
		String currentVersion = "";
		
		try {
			currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		if ("".equals(currentVersion)) {			
			return;
		}
		
		if (CommonTools.compareString(currentVersion, Game.getHomeModel().getLastVersion())) {
			return;
		}
		
		SharedPreferences sp = getSharedPreferences("version_update", Context.MODE_PRIVATE);
		long time = (3 * 24 * 3600) * 1000;
		long lastTime = sp.getLong("version_update_time", 0);

		// A stored time of 0, meaning never prompted, always passes this check.
		if (lastTime + time > System.currentTimeMillis()) {			
			return;
		}
		
		gotoAppStore(R.string.version_update_msg);
		// The prompt time is saved when the dialog is shown, whichever button the user then picks.
		sp.edit().putLong("version_update_time", System.currentTimeMillis()).commit();
	}
	
	
	private void showCommentDlg() {
		String currentVersion = "";
		
		try {
			currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		if ("".equals(currentVersion)) {
			return;
		}
	
		SharedPreferences sp = getSharedPreferences("version_update", Context.MODE_PRIVATE);
		// The comment prompt is shown once ever: the "comment" flag is set as soon as it is shown.
		Boolean isShowedComment = sp.getBoolean("comment", false);
		
		//You already show the comment dialog
		if (isShowedComment) {
			return;
		}
		
		// The count is stored under a key equal to the current version name. A count of 74 shows
		// nothing; 75 or more shows the prompt.
		int loginTimes = sp.getInt(currentVersion, 0);
		
		if (loginTimes < 75) {
			return;
		}
		
		gotoAppStore(R.string.comment_dialog);
		sp.edit().putBoolean("comment", true).commit();
	}
	
	private void gotoAppStore(int messageId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		// OK opens the store's market details URI for this package; Cancel only closes the dialog.
		DialogInterface.OnClickListener dlgSureListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String strUrl = "market://details?id=" + getPackageName();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(strUrl));
				startActivity(intent);
			}
		};
		
		builder.setMessage(messageId)
		.setPositiveButton(R.string.OK, dlgSureListener)
		.setNegativeButton(R.string.dialog_cancel, null)
		.create()
		.show();
	}
}
