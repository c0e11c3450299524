package com.seltebex.texaspoker.ar.hd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.model.ChampionshipBrocast;
import com.seltebex.texaspoker.ar.hd.model.ChampionshipInfo;
import com.seltebex.texaspoker.ar.hd.model.ChampionshipListInfo;
import com.seltebex.texaspoker.ar.hd.model.ChampionshipRankList;
import com.seltebex.texaspoker.ar.hd.model.ChampionshipRankPlayerInfo;
import com.seltebex.texaspoker.ar.hd.model.ChampionshipSystimeInfo;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.CommonUI;
import com.seltebex.texaspoker.ar.hd.util.DialogTools;
import com.seltebex.texaspoker.ar.hd.util.Game;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class TableView extends BaseActivity {
	 // 公共资源
	private Resources mResources = null;
    // 人物信息结构体
	private PersonInformation personInformation = null;
    // 牌型提示
    private Dialog cardtypeDlg = null;
    // 放弃比赛对话框
    private Dialog mGiveupGameDlg = null;
    // 锦标赛结束对话框
    private Dialog mGameoverDlg = null;
    // 赛事100名以内玩家列表对话框
    private View mViewRank100 = null;
    // 赛事结束界面
    private View mViewGameover = null;
    // 请稍候对话框封装类
    private DialogTools mProgressDlg = null;
	// 100名以内玩家列表适配器
	private ChampionshipRank100ListAdapter mRank100ListAdapter = null;
	
    /**
     * 游戏中全部的计时器
     */
	// 赛事累计进行时长定时器
	private Timer mTimerTotalTime = null;
	// 赛事盲注时间定时器
	private Timer mTimerBlindUpdate = null;
	// 赛事开始截止定时器
	private Timer mTimerLastStartTime = null;
	// 赛事截止开始倒计时
    private long begin_lastime;
    // 赛事累计进行时长
    private long totaltime;
    // 锦标赛盲注剩余倒计时
    private long blind_update_tm;
    // 赛事截止开始Task
    private TimerChampionshipBeginLasttime mTaskBeginLasttime = null;
    // 锦标赛累计进行Task
    private TimerChampionshipTotaltime mTaskChampionshipTotaltime = null;
    // 锦标赛盲注剩余时间Task
    private TimerChampionshipBlindLasttime mTaskBlindLasttime = null;
    /**
     * Counts down the seconds until the championship starts, one tick per second, and asks the
     * handler to redraw through message 3.
     */
    protected class TimerChampionshipBeginLasttime extends TimerTask{
		@Override
		public void run() {
			// cancel() only stops later runs, so this tick still decrements and still posts
			// message 3 once more, leaving begin_lastime one below its stop value.
			if(begin_lastime <= 0){
				this.cancel();
			}
			begin_lastime--;
			mChampionshipHandler.sendEmptyMessage(3);
		}
	}
    
    /**
     * Counts up the seconds the championship has been running and posts message 1 each second; -1
     * means not started and stops the task.
     */
    protected class TimerChampionshipTotaltime extends TimerTask{
    	@Override
        public void run() {
    		// When totaltime is -1 the task cancels but still increments to 0 and posts message 1
    		// on this same tick.
    		if(totaltime == -1){
    			this.cancel();
    		}
    		totaltime++;
    		mChampionshipHandler.sendEmptyMessage(1);
        }
    }
    
    /**
     * Counts down the seconds left before the blinds rise and posts message 2 each second.
     */
    protected class TimerChampionshipBlindLasttime extends TimerTask{
    	@Override
        public void run() {
    		// Stops only on exactly 0; this tick still decrements to -1 and posts message 2, so a
    		// value that starts below 0 never stops the task.
    		if(blind_update_tm == 0){
    			this.cancel();
    		}
    		blind_update_tm--;
    		mChampionshipHandler.sendEmptyMessage(2);
        }
    }
    
    /**
     * 关闭对话框（牌型提示对话框）
     */
    private void closeCardTypeDialog(){
        // Dismisses only a dialog that is showing; a dialog that exists but is hidden keeps its
        // reference.
        if (cardtypeDlg != null && cardtypeDlg.isShowing()) {
            cardtypeDlg.dismiss();
            cardtypeDlg = null;
        }
    }
    
    /**
     * 锦标赛请求邀请Facebook
     */
    private Dialog mDlgFacebook = null;

	/**
     * 关闭facebook邀请框
     */
    private void closeFacebookDialog() {
        if (mDlgFacebook != null && mDlgFacebook.isShowing()) {
            mDlgFacebook.dismiss();
            mDlgFacebook = null;
        }
    }
	
    private Dialog playerInfoDlg = null;

	private void closeOthersDialog(){
		if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
			playerInfoDlg.dismiss();
			playerInfoDlg = null;
		}
	}
	
    private Dialog mDlgGift = null;

	/**
     * 关闭所有对话框
     */
    private void closeAllDialog() {
    	closeOthersDialog();
    	closePopupChat();
    	closeFacebookDialog();
    	closeCardTypeDialog();
        // The gift dialog is dismissed but its reference is kept, unlike the other dialogs closed
        // here.
        dismissDlg(mDlgGift);
    }
    
    private ImageView userPokerOneIv = null;
    private ImageView userPokerTwoIv = null;
	/**
     * 设置底牌高光帧动画相关控件为空
     */
    private void setUserPokerHignLight() {
        if (userPokerOneIv != null && userPokerTwoIv != null) {
        	userPokerOneIv.setImageDrawable(null);
        	userPokerTwoIv.setImageDrawable(null);
        }
    }
    
	/**
	 * The first card uses the plain cover and the second the same cover turned 15 degrees, both
	 * sized layx55 by layy74.
	 */
	private void setUserPokerDime() {
		if(userPokerOneIv == null || userPokerTwoIv == null)
			return;
		
		// 设置底牌
		Bitmap bitDime = getMemoryBitmap(R.drawable.poker_cover, 
				mResources.getDimensionPixelSize(R.dimen.layx55), 
				mResources.getDimensionPixelSize(R.dimen.layy74));
		Drawable bd = CommonResources.getInstance().getRotateDrawable(bitDime, 15);
		
		setViewImage(userPokerOneIv, R.drawable.poker_cover	, mResources.getDimensionPixelSize(R.dimen.layx55), 
				mResources.getDimensionPixelSize(R.dimen.layy74));
		userPokerTwoIv.setImageDrawable(bd);
	}
	
	private TextView roomInfoTv = null;
	private byte roomInfoRoomType = 0;
	/**
	 * The value 17 is also used in enterchampionshipRoom; both places must be changed together.
	 */
	private boolean isChampionshipRoom(){
		// 17 为锦标赛房间类型
		return (roomInfoRoomType == 17);
	}

    // 点击弃权按钮
    private void showGiveupGameDlg(){
    	View view = LayoutInflater.from(this).inflate(R.layout.championship_giveup_game_dialog, null);
    	CommonUI.setupViewOnClickListener(view, R.id.championship_giveup_sure, mChampionshipListener);
    	CommonUI.setupViewOnClickListener(view, R.id.championship_giveup_close_btn, mChampionshipListener);
    	CommonUI.setupViewOnClickListener(view, R.id.championship_giveup_cancel, mChampionshipListener);
    	
    	mGiveupGameDlg = new Dialog(TableView.this, R.style.Theme_Style_Dialogstyle);
    	int width = mResources.getDimensionPixelSize(R.dimen.layx490);
    	int height = mResources.getDimensionPixelSize(R.dimen.layy250);
    	ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
    	mGiveupGameDlg.setContentView(view, params);
    	mGiveupGameDlg.show();
    }
    
    /**
     * 锦标赛结束对话框
     */
    private void showGameoverDlg(ByteHashMap byteMap){
    	// Field keys 1, 3 and 4 carry the final rank, the prize money and whether the player may
    	// keep watching.
    	short championship_rank = byteMap.getShort((byte) 1);
		int championship_getmoney = byteMap.getInt((byte) 3);
		byte champion_joinAgain = byteMap.getByte((byte) 4);
		String championship_rank_str = null;
		// Ranks 1 to 3 get their own titles; any other rank is formatted into a general title.
		if(championship_rank == 1){
			championship_rank_str = getString(R.string.championship_rank_the_first);
		} else if(championship_rank == 2){
			championship_rank_str = getString(R.string.championship_rank_the_second);
		} else if(championship_rank == 3){
			championship_rank_str = getString(R.string.championship_rank_the_third);
		} else {
			championship_rank_str = getString(R.string.championship_gameover_title, championship_rank + "");
		}
    	
    	String championship_getStr = null;
		// Zero or negative prize money shows the no-award text instead of an amount.
		if(championship_getmoney > 0){
			championship_getStr = getString(R.string.championship_gameover_title2,
					CommonResources.getInstance().getChangeDataFormat(championship_getmoney));
		} else {
			championship_getStr = getString(R.string.championship_rank_no_award_money);
		}
    	
    	mViewGameover = LayoutInflater.from(this).inflate(R.layout.championship_gameover_dialog, null);
    	CommonUI.setupViewOnClickListener(mViewGameover, R.id.championship_gameover_continue_look, mChampionshipListener);
    	CommonUI.setupViewOnClickListener(mViewGameover, R.id.championship_gameover_back_hall, mChampionshipListener);
    	CommonUI.setTextViewLabel(mViewGameover, R.id.championship_gameover_rank, championship_rank_str);
    	CommonUI.setTextViewLabel(mViewGameover, R.id.championship_gameover_get_money, championship_getStr);
    	// A value of 0 hides the continue-watching button so only the back-to-hall choice stays.
    	if(champion_joinAgain == 0){
    		Button btn = (Button) mViewGameover.findViewById(R.id.championship_gameover_continue_look);
    		btn.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
    		btn.setClickable(false);
    		btn.setVisibility(View.GONE);
    	}
    	
    	mGameoverDlg = new Dialog(TableView.this, R.style.Theme_Style_Dialogstyle);
    	int width = mResources.getDimensionPixelSize(R.dimen.layx470);
    	int height = mResources.getDimensionPixelSize(R.dimen.layy326);
    	ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
    	// Not cancelable, so the player has to pick a button to leave this dialog.
    	mGameoverDlg.setCancelable(false);
    	mGameoverDlg.addContentView(mViewGameover, params);
    	mGameoverDlg.show();
    }
    
	/**
	 * 锦标赛观战席 继续观看按钮设置为不可以
	 */
	private void setGameoverViewContinueLookGone(){
		if(mViewGameover == null)
			return;
		
		Button btn = (Button) mViewGameover.findViewById(R.id.championship_gameover_continue_look);
		btn.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
		btn.setClickable(false);
		btn.setVisibility(View.GONE);
	}
	
	/**
	 * Leaves the table for the championship list only for a player who is not seated and is not
	 * looking at the game-over dialog.
	 */
	private void setLookPlayerBackToHall() {
		
		if(personInformation.getSitdown())
			return;
		
		if(mGameoverDlg != null && mGameoverDlg.isShowing())
			return;
		
		// finish() is called before the new activity starts, so this table is not kept on the back
		// stack.
		TableView.this.finish();
		CommonTools.startActivity(this, ChampionshipActivity.class);
	}
    
	/**
	 * 显示赛事100名之内选手列表
	 */
	private void showRank100Dlg(){

		// A new view and adapter are built on every open, so the list starts empty before the
		// request is sent.
		mViewRank100 = LayoutInflater.from(this).inflate(R.layout.championship_100th_list_dialog, null);
		mRank100ListAdapter = new ChampionshipRank100ListAdapter(this);
		ListView listView = (ListView) mViewRank100.findViewById(R.id.championship_table_100th_lv);
		listView.setAdapter(mRank100ListAdapter);
		Dialog popupWindow = new Dialog(this,R.style.Theme_Style_Dialogstyle);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				mResources.getDimensionPixelSize(R.dimen.layx199), 
				mResources.getDimensionPixelSize(R.dimen.layy383));
		popupWindow.setCanceledOnTouchOutside(true);
		popupWindow.addContentView(mViewRank100,params);
		
		Window window = popupWindow.getWindow();
		WindowManager.LayoutParams windowParams = window.getAttributes();
		windowParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		windowParams.windowAnimations = R.style.Animation_Dialog_LeftInOut;
		window.setAttributes(windowParams);
		popupWindow.show();
		
		// Sent after show() so the progress bar inside the new view can be made visible.
		getChampionRank100List();
	}
    
    /**
     * 更新100名之内列表内容
     */
    private void updateRank100ListDlg() {
    	dismissRank100ProgressBar();
    	ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
		if(championshipInfo == null)
			return;
		
    	ChampionshipRankList championshipRankList = championshipInfo.getmChampionshipRankList();
    	if(championshipRankList == null)
    		return;
    	
		// The caption labels need the rank view, so nothing is updated when the rank dialog was
		// never opened.
		if (mViewRank100 == null) {
			return;
		}
		CommonUI.setTextViewLabel(mViewRank100, R.id.championship_table_100th_list_mylist, 
				(getString(R.string.championship_table_100th_list_mylist) + championshipRankList.getRanking()));
		CommonUI.setTextViewLabel(mViewRank100, R.id.championship_table_100th_list_playernum, 
				(getString(R.string.championship_table_100th_list_playernum) + championshipRankList.getPlayer_left_num()));
    	
		ArrayList<ChampionshipRankPlayerInfo> mPlayerInfos = championshipRankList.getmPlayerInfos();
    	if(mPlayerInfos == null || mPlayerInfos.size() == 0)
    		return;
    	
    	if(mRank100ListAdapter == null)
    		return;
    	
    	// Rows are appended to what the adapter already holds and are not cleared first, so a
    	// second reply adds rows again.
    	for(ChampionshipRankPlayerInfo playerInfo : mPlayerInfos){
    		mRank100ListAdapter.add(playerInfo);
    	}
    	
    	mRank100ListAdapter.notifyDataSetChanged();
    	setTableRankInfo();
    }
    
    /**
     * Takes the server time reply, works out the three countdowns, restarts the timers and
     * refreshes the rank captions.
     */
    private void updateRank100ListDlgSystime(){
    	ChampionshipInfo mChampionshipInfo = Game.getHomeModel().getmChampionshipInfo();
		if(mChampionshipInfo == null)
			return;
		
		ChampionshipSystimeInfo championshipSystimeInfo = mChampionshipInfo.getmChampionshipSystimeInfo();
		if(championshipSystimeInfo == null)
			return;
		
        long systime = championshipSystimeInfo.getSys_time();
        long starttime = championshipSystimeInfo.getStart_time();

        // Negative when the server clock is already past the start time, so the begin countdown
        // task cancels itself on its first tick.
        begin_lastime = starttime-systime;
        // -1 marks a championship that has not started yet; the total-time task cancels itself
        // when it sees -1. Example: sys 1000, start 1060 gives -1 here and 60 for begin_lastime.
        totaltime = (systime >= starttime) ? (systime-starttime) : -1;
        blind_update_tm = championshipSystimeInfo.getBlind_update_tm();
        
        startAllChampionshipTimer();
        setTableRankInfo();
        
        if (mViewRank100 == null) {
			return;
		}
		CommonUI.setTextViewLabel(mViewRank100, R.id.championship_table_100th_list_mylist, 
				(getString(R.string.championship_table_100th_list_mylist) + championshipSystimeInfo.getRanking()));
		CommonUI.setTextViewLabel(mViewRank100, R.id.championship_table_100th_list_playernum, 
				(getString(R.string.championship_table_100th_list_playernum) + championshipSystimeInfo.getLeft_player_num()));
    }
    
    /**
     * A fresh blind level starts a 300 second countdown while the elapsed time restarts from 0.
     */
    private void updateTotalTime(){
    	totaltime = 0;
    	blind_update_tm = 300;
	    startTotaltimer();
	    startBlindUpdateTimer();
    }
    
    /**
     * Resets only the blind countdown to 300 seconds and leaves the elapsed time running.
     */
    private void updateBlindTime(){
    	blind_update_tm = 300;
	    startBlindUpdateTimer();
    }
    
    private void getChampionshipSystime(){
    	Game.getSocketService().cmd_client_command_championship_time();
    }
    
    private void getChampionRank100List(){
    	showRank100ProgressBar();
    	Game.getSocketService().cmd_client_command_championship_ranking_list();
    }
    
    private void showRank100ProgressBar(){
    	if(mViewRank100 != null){
    		ProgressBar progressBar = (ProgressBar) mViewRank100.findViewById(R.id.championship_table_100th_progressbar);
    		progressBar.setVisibility(View.VISIBLE);
    	}
    }
    
    private void dismissRank100ProgressBar(){
    	if(mViewRank100 != null){
    		ProgressBar progressBar = (ProgressBar) mViewRank100.findViewById(R.id.championship_table_100th_progressbar);
    		progressBar.setVisibility(View.INVISIBLE);
    	}
    }
    
    private void dismissDlg(Dialog dlg){
    	if(dlg != null && dlg.isShowing()){
    		dlg.dismiss();
    	}
    }
    
    /**
     * Writes rank and players left into the table header; does nothing until a rank list has
     * arrived.
     */
    private void setTableRankInfo(){
    	ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
		if(championshipInfo == null)
			return;
		
    	ChampionshipRankList championshipRankList = championshipInfo.getmChampionshipRankList();
    	if(championshipRankList == null)
    		return;
    	
    	short ranking = championshipRankList.getRanking();
    	short player_left_num = championshipRankList.getPlayer_left_num();
    	
		String mylist = getString(R.string.championship_table_100th_list_mylist);
		String playernum = getString(R.string.championship_table_100th_list_playernum);
		if(roomInfoTv != null)
			roomInfoTv.setText(mylist + ranking + "  " + playernum + player_left_num);
    }
    
    /**
     * 显示请稍候对话框
     */
    private void showProgressDialog() {
        if (mProgressDlg == null) {
            mProgressDlg = new DialogTools(TableView.this);
        }
        mProgressDlg.showProgressDialog();
    }
    
    /**
     * 取消请稍后对话框
     */
    private void dismissProgressDialog() {
        // The reference is cleared even when the dialog is not showing, so the next show builds a
        // new DialogTools.
        if (mProgressDlg != null && mProgressDlg.isShowProgressDialog()) {
        	mProgressDlg.dismissProgressDialog();
        }
        mProgressDlg = null;
    }

	/**
	 * 赛事100名选手列表按钮
	 */
	public void mClickChampionshipRank100Btn(View v){
		this.showRank100Dlg();
	}
	
	/**
	 * Restarts all three countdowns from the current field values; set begin_lastime, totaltime
	 * and blind_update_tm before calling.
	 */
	private void startAllChampionshipTimer(){
		startTotaltimer();
	    startLastStartTimer();
	    startBlindUpdateTimer();
	}

	/**
	 * Stops the old task and timer first, so calling this again restarts the count instead of
	 * running two tasks on the same field.
	 */
	private void startTotaltimer(){
		// stopTotaltimer also sets mTimerTotalTime to null, so the null check below always creates
		// a fresh Timer; a cancelled Timer cannot schedule again.
		stopTotaltimer();
		
		if(mTimerTotalTime == null)
			mTimerTotalTime = new Timer();
		
		mTaskChampionshipTotaltime = new TimerChampionshipTotaltime();
		// First tick comes one second after scheduling, then every second, on the Timer's own
		// thread; UI work goes through the handler.
		mTimerTotalTime.schedule(mTaskChampionshipTotaltime, 1000, 1000);
	}
	
	private void startLastStartTimer(){
		stopLastStartTimer();
		
		if(mTimerLastStartTime == null)
			mTimerLastStartTime = new Timer();
		
		mTaskBeginLasttime = new TimerChampionshipBeginLasttime();
		mTimerLastStartTime.schedule(mTaskBeginLasttime, 1000, 1000);
	}
	
	private void startBlindUpdateTimer(){
		stopBlindUpdateTimer();
		
		if(mTimerBlindUpdate == null)
			mTimerBlindUpdate = new Timer();
		
		mTaskBlindLasttime = new TimerChampionshipBlindLasttime();
		mTimerBlindUpdate.schedule(mTaskBlindLasttime, 1000, 1000);
	}
	
	private void stopTotaltimer(){
		if(mTaskChampionshipTotaltime != null){
	    	mTaskChampionshipTotaltime.cancel();
	    	mTaskChampionshipTotaltime = null;
	    }
		if(mTimerTotalTime != null){
			mTimerTotalTime.cancel();
			mTimerTotalTime = null;
		}
	}
	
	private void stopLastStartTimer(){
		if(mTaskBeginLasttime != null){
	        mTaskBeginLasttime.cancel();
	        mTaskBeginLasttime = null;
	    }
	    if(mTimerLastStartTime != null){
	        mTimerLastStartTime.cancel();
	        mTimerLastStartTime = null;
	    }
	}
	
	private void stopBlindUpdateTimer(){
		if(mTaskBlindLasttime != null){
	    	mTaskBlindLasttime.cancel();
	    	mTaskBlindLasttime = null;
	    }
	    if(mTimerBlindUpdate != null){
	    	mTimerBlindUpdate.cancel();
	    	mTimerBlindUpdate = null;
	    }
	}
	
	/**
	 * Cancels each task before its Timer, in reverse of the start order; each stop is safe to call
	 * when nothing is running.
	 */
	private void stopAllChampionshipTimer(){
		stopBlindUpdateTimer();
		stopLastStartTimer();
		stopTotaltimer();
	}
	
	// 锦标赛广播进入房间对话框
	private Dialog mBrocastDlg = null;
	private boolean isChampionBrocastServerEnterRoom = false;
	
	/**
	 * 锦标赛广播找位子对话框
	 */
	@Override
	protected void showBrocastDlg(){
		// Any earlier broadcast dialog is dismissed first so only one is on screen.
		dismissDlg(mBrocastDlg);
		
		ChampionshipInfo mChampionshipInfo = Game.getHomeModel().getmChampionshipInfo();
		if(mChampionshipInfo == null)
			return;
		
		ChampionshipBrocast mChampionshipBrocast = mChampionshipInfo.getmChampionshipBrocast();
		if(mChampionshipBrocast == null)
			return;
		
		ChampionshipListInfo championshipListInfo = mChampionshipInfo.getChampionshipListInfo(mChampionshipBrocast.getField_id());
		if(championshipListInfo == null)
			return;
		
		String brocastTimer = String.valueOf(mChampionshipBrocast.getLeft_minute());
		long championshipFirstMoney = championshipListInfo.getFirst_money();
		String titleName = null;
		// Only prizes of exactly 500000, 1000000 and 2000000 have named titles; any other amount
		// is shown through setUnit.
		if(championshipFirstMoney == 500000L){
			titleName = getString(R.string.championship_name_50w);
		} else if(championshipFirstMoney == 1000000L){
			titleName = getString(R.string.championship_name_100w);
		} else if(championshipFirstMoney == 2000000L){
			titleName = getString(R.string.championship_name_200w);
		} else {
			titleName = CommonResources.getInstance().setUnit(championshipFirstMoney);
		}
		String mTitle = getString(R.string.championship_boroadcast_enter_room_titles, titleName, brocastTimer);
		
		View view = LayoutInflater.from(TableView.this).inflate(R.layout.championship_boradcast_enter_room_dialog, null);
		CommonUI.setupViewOnClickListener(view, R.id.championship_boroadcast_enter_room_wait, clickListener);
		CommonUI.setupViewOnClickListener(view, R.id.championship_boardcast_close_btn, clickListener);
		CommonUI.setupViewOnClickListener(view, R.id.championship_boroadcast_enter_room_enter, clickListener);
		
		CommonUI.setTextViewLabel(view, R.id.championship_boroadcast_enter_room_title, mTitle);
		mBrocastDlg = new Dialog(TableView.this, R.style.Theme_Style_Dialogstyle);
		int width = mResources.getDimensionPixelSize(R.dimen.layx490);
		int height = mResources.getDimensionPixelSize(R.dimen.layy250);
		ViewGroup.LayoutParams mConstructDlgLP = new ViewGroup.LayoutParams(width, height);
		mBrocastDlg.addContentView(view, mConstructDlgLP);
		mBrocastDlg.show();
	}
	
	private void enterchampionshipRoom(){
		ChampionshipInfo mChampionshipInfo = Game.getHomeModel().getmChampionshipInfo();
		if(mChampionshipInfo == null)
			return;
		
		ChampionshipBrocast mChampionshipBrocast = mChampionshipInfo.getmChampionshipBrocast();
		if(mChampionshipBrocast == null)
			return;
		
        // Set before the enter request goes out, so the reply can be recognised as a move started
        // by the broadcast.
        isChampionBrocastServerEnterRoom = true;
        // 17 为锦标赛房间类型
        byte roomType = 17;
        // The broadcast's field id is used as the room id; the cast to int drops any higher bits.
        int roomid = (int) mChampionshipBrocast.getField_id();
		enterRoom(roomid, roomType);
	}
	
	private void enterRoom(int roomid,byte roomType){
        showProgressDialog();
        Game.getSocketService().enterRoom(roomid,roomType);
	}
	
	/**
	 * Replaces this table with a new TableView for the room in the server reply; keys 18, 19, 21,
	 * 25 and 26 hold room id, room type, seat count and the two blinds.
	 */
	protected void enterRoom(ByteHashMap byteMap){
		// finish() comes first so the old table closes when the new one opens.
		this.finish();
    	byte maxnums = byteMap.getByte((byte) 21);
    	byte roomType = byteMap.getByte((byte) 19);
    	int roomId = byteMap.getInt((byte) 18);
    	
    	int smallBlind = byteMap.getInt((byte) 25);
        int bigBlind = byteMap.getInt((byte) 26);
    	
        Intent intent = new Intent();
        intent.setClass(TableView.this, TableView.class);
        intent.putExtra("FastStart", false);
        intent.putExtra("RoomMaxPlayerNums", maxnums);
        intent.putExtra("roomType", roomType);
        intent.putExtra("roomId", roomId);
        
        intent.putExtra("smallBlind", smallBlind);
        intent.putExtra("bigBlind", bigBlind);
        startActivity(intent);
	}
	
    /**
     * 点击facebook按钮
     */
    public void showFacebookDialog(View view) {
        sendRequestDialog();
    }

    /**
     * 充值界面
     */
    public void showRechargeDlg(View view) {
        CommonTools.startActivity(this, RechargeActivity.class);
    }
}
