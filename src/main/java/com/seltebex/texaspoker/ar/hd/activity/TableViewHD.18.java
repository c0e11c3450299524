package com.seltebex.texaspoker.ar.hd.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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

/**
 * Activity for a poker table that also drives championship extras: the top-100 ranking dialog,
 * countdown timers fed by server time, the game-over dialog and the broadcast invitation to enter
 * a championship room.
 */
@TargetApi(11)
public class TableViewHD extends BaseActivity {
	private TextView roomInfoTv = null;

	// 当前房间的类别
	private byte roomInfoRoomType = 0;

	private PersonInformation personInformation = null;
	
	private Resources mResources = null;

	private Dialog mGiveupGameDlg = null;
	private Dialog mGameoverDlg = null;
	private View mViewRank100 = null;
	private View mViewGameover = null;

	private DialogTools mProgressDlg = null;
	private ChampionshipRank100ListAdapter mRank100ListAdapter = null;

	private Timer mTimerTotalTime = null; // 总比赛时长
	private Timer mTimerBlindUpdate = null; // 盲注更新时长
	private Timer mTimerLastStartTime = null; // 比赛最快开始时长

	private TimerChampionshipBeginLasttime mTaskBeginLasttime = null;
	private TimerChampionshipTotaltime mTaskChampionshipTotaltime = null;
	private TimerChampionshipBlindLasttime mTaskBlindLasttime = null;

	/**
	 * All three counters are in seconds, since each timer task changes its counter by one on a
	 * 1000 ms period. They are written from Timer threads and read by the handler.
	 */
	private long begin_lastime, totaltime, blind_update_tm;

	private Dialog mBrocastDlg = null;

	// 大奖赛更新广播，服务器主动进入房间
	private boolean isChampionBrocastServerEnterRoom = false;

	protected class TimerChampionshipTotaltime extends TimerTask {

		@Override
		public void run() {
			// The -1 check runs before the increment, so a task started while totaltime is -1
			// still bumps it to 0 on that tick and keeps counting on later ticks; cancel() only
			// stops future runs, the current tick still posts message 1.
			if (totaltime == -1) {
				this.cancel();
			}
			totaltime++;
			mChampionshipHandler.sendEmptyMessage(1);
		}
	}

	protected class TimerChampionshipBeginLasttime extends TimerTask {

		@Override
		public void run() {
			// Cancelling here does not skip the rest of this run: a tick that sees 0 still
			// decrements to -1 and posts message 3 once more, so the handler can receive a
			// negative remaining time.
			if (begin_lastime <= 0) {
				this.cancel();
			}
			begin_lastime--;
			mChampionshipHandler.sendEmptyMessage(3);
		}
	}

	protected class TimerChampionshipBlindLasttime extends TimerTask {

		@Override
		public void run() {
			// Only an exact 0 cancels the task; a value that is already negative when the task
			// starts keeps decrementing and posting message 2 every second.
			if (blind_update_tm == 0) {
				this.cancel();
			}
			blind_update_tm--;
			mChampionshipHandler.sendEmptyMessage(2);
		}
	}

	/**
	 * 根据当前的房间类别，判断当前的游戏房间是否是大奖赛专有房间
	 * 
	 * @return 若当前房间是大奖赛的专有房间，返回true，表示为大奖赛的专有房间， 反之，返回false
	 */
	private boolean isChampionshipRoom() {
		// Room type 17 is the same value enterchampionshipRoom passes when entering a championship
		// room.
		return roomInfoRoomType == 17;
	}

	private void showGiveupGameDlg() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.championship_giveup_game_dialog_hd, null);

		CommonUI.setupViewOnClickListener(view,
				R.id.championship_giveup_sure, mChampionshipListener);
		CommonUI.setupViewOnClickListener(view,
				R.id.championship_giveup_close_btn, mChampionshipListener);
		CommonUI.setupViewOnClickListener(view,
				R.id.championship_giveup_cancel, mChampionshipListener);

		mGiveupGameDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int width = mResources.getDimensionPixelSize(R.dimen.layx400);
		int height = mResources.getDimensionPixelSize(R.dimen.layy180);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width,
				height);
		mGiveupGameDlg.setContentView(view, layoutParams);
		mGiveupGameDlg.show();
	}

	private void showGameoverDlg(ByteHashMap bhm) {
		// 整个大奖赛比赛结束 弹出比赛结束排名 以及奖金分配的对话框
		short rank = (short) bhm.getShort((byte) 1);
		int award_money = bhm.getInt((byte) 3);
		byte card_data = bhm.getByte((byte) 4);

		String title1 = "";
		if (rank == 1) {
			title1 = getString(R.string.championship_rank_the_first);
		} else if (rank == 2) {
			title1 = getString(R.string.championship_rank_the_second);
		} else if (rank == 3) {
			title1 = getString(R.string.championship_rank_the_third);
		} else {
			title1 = getString(R.string.championship_gameover_title, rank + "");
		}

		String title2 = "";
		if (award_money > 0) {
			title2 = getString(R.string.championship_gameover_title2,
					CommonResources.getInstance().getChangeDataFormat(
							award_money));
		} else {
			title2 = getString(R.string.championship_rank_no_award_money);
		}

		mViewGameover = LayoutInflater.from(this).inflate(
				R.layout.championship_gameover_dialog_hd, null);

		CommonUI.setupViewOnClickListener(mViewGameover,
				R.id.championship_gameover_continue_look, mChampionshipListener);
		CommonUI.setupViewOnClickListener(mViewGameover,
				R.id.championship_gameover_back_hall, mChampionshipListener);

		CommonUI.setTextViewLabel(mViewGameover,
				R.id.championship_gameover_rank, title1);
		CommonUI.setTextViewLabel(mViewGameover,
				R.id.championship_gameover_get_money, title2);

		// 0: 不能继续观看，隐藏继续观看按钮
		if (card_data == 0) {
			Button button = (Button) mViewGameover
					.findViewById(R.id.championship_gameover_continue_look);
			button.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
			button.setClickable(false);
			button.setVisibility(View.GONE);
		}

		mGameoverDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int width = mResources.getDimensionPixelSize(R.dimen.layx420);
		int height = mResources.getDimensionPixelSize(R.dimen.layy300);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width,
				height);
		// Not cancelable, so the player must pick continue watching or back to hall to leave the
		// dialog.
		mGameoverDlg.setCancelable(false);
		mGameoverDlg.addContentView(mViewGameover, layoutParams);
		mGameoverDlg.show();
	}

	private void setGameoverViewContinueLookGone() {
		if (mViewGameover != null) {
			Button button = (Button) mViewGameover
					.findViewById(R.id.championship_gameover_continue_look);
			button.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
			button.setClickable(false);
			button.setVisibility(View.GONE);
		}
	}

	/**
	 * 如果您观看整个大奖赛的牌局的时候，牌局结束之后，又点击了返回大厅的按钮，这个时候
	 * 您需要重新加载这个界面（需要注意的是调用此方法，您需要finish当前的页面）
	 */
	private void setLookPlayerBackToHall() {
		// Only a spectator who is not seated is sent back to the championship screen, and not
		// while the game-over dialog is still open, so a seated player or an open result is never
		// cut short.
		if (!personInformation.getSitdown()) {
			if (mGameoverDlg == null || !mGameoverDlg.isShowing()) {
				finish();
				CommonTools.startActivity(this, ChampionshipActivity.class);
			}
		}
	}

	private void showRank100Dlg() {
		mViewRank100 = LayoutInflater.from(this).inflate(
				R.layout.championship_100th_list_dialog, null);

		mRank100ListAdapter = new ChampionshipRank100ListAdapter(this);

		ListView dlgTableRank = (ListView) mViewRank100
				.findViewById(R.id.championship_table_100th_lv);
		dlgTableRank.setAdapter(mRank100ListAdapter);

		Dialog dialog = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int width = mResources.getDimensionPixelSize(R.dimen.layx199);
		int height = mResources.getDimensionPixelSize(R.dimen.layy383);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width,
				height);
		dialog.setCanceledOnTouchOutside(true); // 设置窗口外可以点击消失
		dialog.addContentView(mViewRank100, layoutParams);

		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.LEFT | Gravity.CENTER;
		wl.windowAnimations = R.style.Animation_Dialog_LeftInOut;
		window.setAttributes(wl);
		dialog.show();
		// The request goes out after show() so the progress bar inside the just-inflated view can
		// be made visible; the list is filled later by updateRank100ListDlg.
		getChampionRank100List();
	}

	private void updateRank100ListDlg() {
		// The progress bar is hidden before the null checks, so it disappears even when no rank
		// data arrived.
		dismissRank100ProgressBar();

		ChampionshipInfo ci = Game.getHomeModel().getmChampionshipInfo();
		if (ci == null) {
			return;
		}

		ChampionshipRankList crl = ci.getmChampionshipRankList();
		if (crl == null) {
			return;
		}
		if (mViewRank100 == null) {
			return;
		}

		CommonUI.setTextViewLabel(
				mViewRank100,
				R.id.championship_table_100th_list_mylist,
				getString(R.string.championship_table_100th_list_mylist)
						+ crl.getRanking());
		CommonUI.setTextViewLabel(
				mViewRank100,
				R.id.championship_table_100th_list_playernum,
				getString(R.string.championship_table_100th_list_playernum)
						+ crl.getPlayer_left_num());
		ArrayList<ChampionshipRankPlayerInfo> playlist = crl
				.getmPlayerInfos();
		if (playlist == null || playlist.size() == 0) {
			return;
		}
		if (mRank100ListAdapter == null) {
			return;
		}
		// Rows are appended to the adapter, which is created fresh each time the dialog opens, so
		// one response fills an empty list.
		for (ChampionshipRankPlayerInfo ri : playlist) {
			mRank100ListAdapter.add(ri);
		}
		mRank100ListAdapter.notifyDataSetChanged();
		setTableRankInfo();
	}

	private void updateRank100ListDlgSystime() {
		ChampionshipInfo ci = Game.getHomeModel().getmChampionshipInfo();
		if (ci == null) {
			return;
		}
		ChampionshipSystimeInfo csi = ci.getmChampionshipSystimeInfo();
		if (csi == null) {
			return;
		}
		// 大奖赛服务器时间,当前比赛开始时间差
		long sys_time = csi.getSys_time();
		long start_time = csi.getStart_time();
		// Example: start 1000, server time 940 gives begin_lastime 60 and totaltime -1; server
		// time 1030 gives begin_lastime -30 and totaltime 30.
		begin_lastime = start_time - sys_time;

		if (sys_time >= start_time) {
			totaltime = sys_time - start_time;
		} else {
			totaltime = -1;
		}

		// 要多少时间更新盲注
		blind_update_tm = csi.getBlind_update_tm();
		// Restarting all timers cancels any earlier tasks, so repeated server time replies do not
		// stack extra tasks.
		startAllChampionshipTimer();
		setTableRankInfo();

		if (mViewRank100 == null) {
			return;
		}

		CommonUI.setTextViewLabel(
				mViewRank100,
				R.id.championship_table_100th_list_mylist,
				getString(R.string.championship_table_100th_list_mylist)
						+ csi.getRanking());
		CommonUI.setTextViewLabel(
				mViewRank100,
				R.id.championship_table_100th_list_playernum,
				getString(R.string.championship_table_100th_list_playernum)
						+ csi.getLeft_player_num());
	}

	private void updateTotalTime() {
		totaltime = 0;
		// A fresh blind level counts down from 300 seconds, five minutes, matching
		// updateBlindTime.
		blind_update_tm = 300;
		startTotaltimer();
		startBlindUpdateTimer();
	}

	private void updateBlindTime() {
		blind_update_tm = 300;
		startBlindUpdateTimer();
	}

	/**
	 * 向服务器请求大奖赛的系统时间
	 */
	private void getChampionshipSystime() {
		Game.getSocketService().cmd_client_command_championship_time();
	}

	/**
	 * 获取前一百名玩家列表
	 */
	private void getChampionRank100List() {
		showRank100ProgressBar();
		Game.getSocketService().cmd_client_command_championship_ranking_list();
	}

	private void showRank100ProgressBar() {
		if (mViewRank100 != null) {
			ProgressBar pb = (ProgressBar) mViewRank100
					.findViewById(R.id.championship_table_100th_progressbar);
			pb.setVisibility(View.VISIBLE);
		}
	}

	private void dismissRank100ProgressBar() {
		if (mViewRank100 != null) {
			ProgressBar pb = (ProgressBar) mViewRank100
					.findViewById(R.id.championship_table_100th_progressbar);
			pb.setVisibility(View.INVISIBLE);
		}
	}

	private void dismissDlg(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private void setTableRankInfo() {
		ChampionshipInfo ci = Game.getHomeModel().getmChampionshipInfo();
		if (ci == null) {
			return;
		}
		ChampionshipRankList crl = ci.getmChampionshipRankList();
		if(crl==null){
			return;
		}
		
		short ranking = crl.getRanking();
		short player_left_num = crl.getPlayer_left_num();
    	String myranking = getString(R.string.championship_table_100th_list_mylist);
		String playernum = getString(R.string.championship_table_100th_list_playernum);
		
		if (roomInfoTv != null) {
			roomInfoTv.setText(myranking + ranking + "  " + playernum + player_left_num);
		}
	}

	private void showProgressDialog() {
		if (mProgressDlg == null) {
			mProgressDlg = new DialogTools(this);
		}
		mProgressDlg.showProgressDialog();
	}

	private void dismissProgressDialog() {
		if (mProgressDlg != null && mProgressDlg.isShowProgressDialog()) {
			mProgressDlg.dismissProgressDialog();
		}
		// Always dropped, so the next showProgressDialog builds a new DialogTools.
		mProgressDlg = null;
	}

	public void mClickChampionshipRank100Btn(View view) {
		showRank100Dlg();
	}

	private void startAllChampionshipTimer() {
		startTotaltimer();
		startLastStartTimer();
		startBlindUpdateTimer();
	}

	private void startTotaltimer() {
		// A cancelled java.util.Timer cannot schedule again, so the old timer is stopped and a new
		// one is created every time; the null check after stop always creates it.
		stopTotaltimer();
		if (mTimerTotalTime == null)
			mTimerTotalTime = new Timer();

		mTaskChampionshipTotaltime = new TimerChampionshipTotaltime();
		// First tick after one second, then every second.
		mTimerTotalTime.schedule(mTaskChampionshipTotaltime, 1000, 1000);
	}

	private void startLastStartTimer() {
		stopLastStartTimer();
		if (mTimerLastStartTime == null)
			mTimerLastStartTime = new Timer();

		mTaskBeginLasttime = new TimerChampionshipBeginLasttime();
		mTimerLastStartTime.schedule(mTaskBeginLasttime, 1000, 1000);
	}

	private void startBlindUpdateTimer() {
		stopBlindUpdateTimer();
		if (mTimerBlindUpdate == null)
			mTimerBlindUpdate = new Timer();

		mTaskBlindLasttime = new TimerChampionshipBlindLasttime();
		mTimerBlindUpdate.schedule(mTaskBlindLasttime, 1000, 1000);
	}

	private void stopTotaltimer() {
		if (mTaskChampionshipTotaltime != null) {
			mTaskChampionshipTotaltime.cancel();
			mTaskChampionshipTotaltime = null;
		}
		if (mTimerTotalTime != null) {
			mTimerTotalTime.cancel();
			mTimerTotalTime = null;
		}
	}

	private void stopLastStartTimer() {
		if (mTaskBeginLasttime != null) {
			mTaskBeginLasttime.cancel();
			mTaskBeginLasttime = null;
		}
		if (mTimerLastStartTime != null) {
			mTimerLastStartTime.cancel();
			mTimerLastStartTime = null;
		}
	}

	private void stopBlindUpdateTimer() {
		if (mTaskBlindLasttime != null) {
			mTaskBlindLasttime.cancel();
			mTaskBlindLasttime = null;
		}
		if (mTimerBlindUpdate != null) {
			mTimerBlindUpdate.cancel();
			mTimerBlindUpdate = null;
		}
	}

	private void stopAllChampionshipTimer() {
		stopBlindUpdateTimer();
		stopLastStartTimer();
		stopTotaltimer();
	}

	@Override
	protected void showBrocastDlg() {
		// Any earlier broadcast dialog is closed first so only one invitation is shown at a time.
		dismissDlg(mBrocastDlg);
		ChampionshipInfo ci = Game.getHomeModel().getmChampionshipInfo();
		if (ci == null) {
			return;
		}
		ChampionshipBrocast cb = ci.getmChampionshipBrocast();
		if (cb == null) {
			return;
		}
		ChampionshipListInfo cli = ci.getChampionshipListInfo(cb.getField_id());
		if (cli == null) {
			return;
		}

		String time = String.valueOf(cb.getLeft_minute());
		long bonus = cli.getFirst_money();
		String bonusStr = "";
		// The three fixed first prizes map to named championship titles; any other amount is shown
		// through setUnit.
		if (bonus == 500000) {
			bonusStr = getString(R.string.championship_name_50w);
		} else if (bonus == 1000000) {
			bonusStr = getString(R.string.championship_name_100w);
		} else if (bonus == 2000000) {
			bonusStr = getString(R.string.championship_name_200w);
		} else {
			bonusStr = CommonResources.getInstance().setUnit(bonus);
		}
		String titlest = getString(
				R.string.championship_boroadcast_enter_room_titles, bonusStr,
				time);

		View view = LayoutInflater.from(this).inflate(
				R.layout.championship_boradcast_enter_room_dialog_hd, null);

		CommonUI.setupViewOnClickListener(view,
				R.id.championship_boroadcast_enter_room_wait, clickListener);
		CommonUI.setupViewOnClickListener(view,
				R.id.championship_boardcast_close_btn, clickListener);
		CommonUI.setupViewOnClickListener(view,
				R.id.championship_boroadcast_enter_room_enter, clickListener);

		CommonUI.setTextViewLabel(view,
				R.id.championship_boroadcast_enter_room_title, titlest);

		mBrocastDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int width = mResources.getDimensionPixelSize(R.dimen.layx420);
		int height = mResources.getDimensionPixelSize(R.dimen.layy200);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width,
				height);
		mBrocastDlg.addContentView(view, layoutParams);
		mBrocastDlg.show();

	}

	private void enterchampionshipRoom() {
		ChampionshipInfo ci = Game.getHomeModel().getmChampionshipInfo();
		if (ci == null)
			return;
		ChampionshipBrocast cb = ci.getmChampionshipBrocast();
		if (cb == null)
			return;

		// Set before the request so the reply can be told apart as a server-driven entry into a
		// championship room.
		isChampionBrocastServerEnterRoom = true;
		// 17: 大奖赛房间类别
		enterRoom(cb.getField_id(), (byte) 17);
	}

	private void enterRoom(int roomId, byte roomType) {
		showProgressDialog();
		Game.getSocketService().enterRoom(roomId, roomType);
	}

	protected void enterRoom(ByteHashMap bhm) {
		// The current table is finished and a new TableViewHD started with the room data from the
		// reply: key 18 is room id, 19 type, 21 max players, 25 and 26 the small and big blinds.
		finish();

		byte room_max_players = bhm.getByte((byte) 21);
		byte room_type = bhm.getByte((byte) 19);
		int room_id = bhm.getInt((byte) 18);

		int room_smallBlind = bhm.getInt((byte) 25);
		int room_bigBlind = bhm.getInt((byte) 26);

		Intent intent = new Intent();
		intent.setClass(this, TableViewHD.class);
		intent.putExtra("FastStart", false);
		intent.putExtra("RoomMaxPlayerNums", room_max_players);
		intent.putExtra("roomType", room_type);
		intent.putExtra("roomId", room_id);
		intent.putExtra("smallBlind", room_smallBlind);
		intent.putExtra("bigBlind", room_bigBlind);
		startActivity(intent);
	}
	
	public void showFacebookDialog(View view){
		sendRequestDialog();
	}
	
	public void showRechargeDlg(View view){
		CommonTools.startActivity(this, RechargeActivity.class);
	}
}
