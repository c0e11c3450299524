/*
 * Runs the championship screen, which has two tabs: the championship list and the winners list.
 * Socket events arrive on mChampionshipHandler. They load the list from the home model, refresh it
 * after an apply reply, and open a table screen when a room is entered. Each list row gets a
 * TimerTask on one shared Timer that counts its remaining seconds down in arr_last_time once a
 * second and posts to mRefreshTimerHander. That handler redraws visible rows and the open join
 * dialog, and it also receives the winner count and winner pages that worker threads fetch through
 * AmfService. Row buttons, dialogs and tabs all route through clickListener.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.AmfService;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.communication.CommandConstant;
import com.seltebex.texaspoker.ar.hd.communication.SocketService;
import com.seltebex.texaspoker.ar.hd.model.ChampionshipBrocast;
import com.seltebex.texaspoker.ar.hd.model.ChampionshipInfo;
import com.seltebex.texaspoker.ar.hd.model.ChampionshipListInfo;
import com.seltebex.texaspoker.ar.hd.model.ChampionshipWinnerInfo;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.CommonUI;
import com.seltebex.texaspoker.ar.hd.util.DialogTools;
import com.seltebex.texaspoker.ar.hd.util.Game;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ChampionshipActivity extends BaseActivity {
	private static final String TAG = "ChampionshipActivity";
	/**
	 * Sent as the join level with a field id when entering a championship room, both from a list
	 * row and from the promotion-broadcast dialog.
	 */
	public static final byte TEXAS_CHAMPIONSHIP_MATCH_ROOM = 17;
	
	/**
	 * Thresholds in seconds, compared against arr_last_time. A status 0 row accepts registration
	 * only above 10 s. A status 1 row allows entry only while the remaining time is above 3 s and
	 * at most 300 s.
	 */
	public static final long LAST_TIME_THREE_SECOND = 3;
	public static final long LAST_TIME_TEN_SECOND = 10;
	public static final long LAST_TIME_FIVE_MINUTE = 300;
	
	/** 定时刷新消息 **/
	public static final int MSG_TIMER_CAN_JOIN = 1;

	/** 锦标赛比赛列表 **/
	public static final int MSG_AMF_CHAMPIONSHIP_LIST = 2;

	/** 获取锦标赛总个数 **/
	public static final int MSG_AMF_CHAMPIONSHIP_COUNT = 3;
	
	/** 对话框 **/
	private DialogTools mDialogTools = null;
	
	/** 定时器 **/
	private Timer mTimer = null;

	/** 当前正在申请的item **/
	private int current_item = 0;

	/** 框 **/
	private Dialog mJoinDialog = null;
	/**
	 * Each dialog is rebuilt every time it is shown. These fields keep the latest instance so
	 * dismissDlg can close it.
	 */
	private Dialog mRuleDlg = null;
	private Dialog mRechargeDlg = null;
	private Dialog mBrocastDlg = null;

	/**
	 * Non-null only while the join dialog is open. Close, cancel and join reset it to null, which
	 * stops the countdown ticks from writing into a dismissed view.
	 */
	private View joinDialogView = null;

	/** 界面View **/
	private ListView mListView;

	private ChampionshipListAdapter mAdapter;

	/**
	 * Fed page by page from AmfService results; cleared whenever the winner tab is opened.
	 */
	private ChampionshipWinnerListAdapter mWinnerListAdapter;

	/** 锦标赛每场剩余时间数组,响应定时器 **/
	private long[] arr_last_time;
	
	/** 查询锦标赛时胜利者列表用 **/
	private int query_championship_index;
	/**
	 * Total number of winner records reported by the server. Paging stops once championship_index
	 * reaches it.
	 */
	private int championship_count;
	/**
	 * Number of winner records loaded so far, used as the offset for the next page request.
	 */
	private int championship_index = 0;

	

	/** lv脚 **/
	private View footView = null;

	
	/** 锦标赛胜利者listview**/
	private ListView mLVWinnerList;
	
	/** 锦标赛列表、胜利者按钮**/
	private Button mBtnList = null;
	private Button mBtnWinner = null;

	/**
	 * Runs on the main thread. The progress dialog is dismissed for every socket event first, so
	 * any pending request spinner ends whatever the reply is.
	 */
	private Handler mChampionshipHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == SocketService.EVENT_RECEIVE) { // socket消息
				dismissProgressDialog();
				if (msg.arg1 == CommandConstant.Cmd_Server_Error_Request) { // 出错
					if(msg.obj == null || msg.obj.getClass() != ByteHashMap.class)
						return;
					handlerError((ByteHashMap)msg.obj);
						
				} else if (msg.arg1 == CommandConstant.SERVER_COMMAND_MAINTAIN_INFO) { // 维护通知
					if(msg.obj == null || msg.obj.getClass() != ByteHashMap.class)
						return;
					handlerMaintainInfo((ByteHashMap)msg.obj);
				}
				else if(msg.arg1 == CommandConstant.CMD_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST){ // 锦标赛列表
					// The list command's payload is not read here. loadChampionshipList takes the
					// data the home model already holds.
					loadChampionshipList();
				} else if (msg.arg1 == CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_APPLY) { // 报名
					if(msg.obj == null || msg.obj.getClass() != ByteHashMap.class)
						return;
					ByteHashMap child_map = (ByteHashMap)msg.obj;
					handlerChampionshipApply(child_map);
				} else if (msg.arg1 == CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_BROADCAST) { // 锦标赛晋级通知
					// A promotion broadcast opens a dialog whose enter button re-reads the
					// broadcast's field id from the home model.
					showBrocastDlg();
				} else if (msg.arg1 == CommandConstant.Cmd_Server_Entry_Room_Success) { // 锦标赛进入房间
					dismissProgressDialog();
					
					if(msg.obj == null || msg.obj.getClass() != ByteHashMap.class)
						return;
					ByteHashMap child_map = (ByteHashMap)msg.obj;
					// The room payload is passed on unchanged. enterRoom reads the table
					// parameters from it.
					enterRoom(child_map);
				} else if (msg.arg1 == CommandConstant.SERVER_COMMAND_CLIENT_ILLEGAL) { // 非法键
					handlerClientIllegal();
				}
			} else if (msg.what == SocketService.EVENT_NETWORK_ERR) {
				dismissProgressDialog();
			}
		}
	};
	
	/**
	 * The socket handler is registered before the list request is sent, so the list reply reaches
	 * this screen. setWhichLayoutShow sends that request only if the list layout is not already
	 * visible.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.championship);
		
		Game.getSocketService().setOnSocketHandler(mChampionshipHandler);
		
		setupview();
		setWhichLayoutShow(R.id.championship_btn_list);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-registers so socket events reach this screen's handler again after it returns to the
		// foreground.
		Game.getSocketService().setOnSocketHandler(mChampionshipHandler);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels every pending countdown task at once, because all of them share mTimer.
		stoptimer();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	public void onBackPressed() {
		// Back always returns to the hall screen instead of the previous activity.
		finish();
		CommonTools.startActivity(this, HallView.class);
	}
	
	/** 进入房间 **/
	private void enterRoom(ByteHashMap byteHashMap) {
		// The activity is finished first, so the table screen replaces it. The values are read by
		// byte key from the room-entry reply and forwarded as extras.
		finish();
		byte maxPlayers = byteHashMap.getByte((byte) 21);// 最大人数
		byte types = byteHashMap.getByte((byte) 19);// 房间类型
		int roomid = byteHashMap.getInt((byte) 18);// 房间ID
		int sb = byteHashMap.getInt((byte) 25);// Small
		int bb = byteHashMap.getInt((byte) 26);// Big
		
		Intent intent = new Intent();
		if (SplashView.isHDDevice)
			intent.setClass(this, TableViewHD.class);
		else
			intent.setClass(this, TableView.class);
		intent.putExtra("FastStart", false);
		intent.putExtra("RoomMaxPlayerNums", maxPlayers);
		intent.putExtra("roomType", types);
		intent.putExtra("roomId", roomid);
		intent.putExtra("smallBlind", sb);
		intent.putExtra("bigBlind", bb);
		startActivity(intent);
	}
	
	
	/**
	 * 进入房间
	 * 
	 * @param room_id
	 * @param join_level
	 */
	private void enterRoom(int room_id, byte join_level) {
		// The spinner stays up until the next socket event or network error, and the handler
		// dismisses it then.
		showProgressDialog();
		Game.getSocketService().enterRoom(room_id, join_level);
	}
	
	/** 初始化界面 **/
	private void setupview() {
		mListView = (ListView)findViewById(R.id.championship_lv);
		// clickListener is passed into the row adapter. Row apply and rule buttons reach onClick
		// with their ChampionshipListInfo as the view tag.
		mAdapter = new ChampionshipListAdapter(this, clickListener);
		mListView.setAdapter(mAdapter);
		
		setWinnerListAdapter();
		
		mBtnList = (Button)findViewById(R.id.championship_btn_list);
		mBtnWinner = (Button)findViewById(R.id.championship_btn_winner);
		mBtnList.setOnClickListener(clickListener);
		// When the home model reports the history as closed (value 1), the winner tab gets the
		// closed drawable and no listener, so it cannot be opened.
		if(Game.getHomeModel().getChampionship_history_closed() == 1) {
			mBtnWinner.setBackgroundResource(R.drawable.championship_btn_rightl_close);
			mBtnWinner.setOnClickListener(null);
		} else
			mBtnWinner.setOnClickListener(clickListener);
		
		CommonUI.setupViewOnClickListener(this, R.id.settings_back_btn, clickListener);
	}
	
	private void setWinnerListAdapter() {
		mWinnerListAdapter = new ChampionshipWinnerListAdapter(this);
		mLVWinnerList = (ListView)findViewById(R.id.championship_winner_lv);
		// The footer is shown while a winner page is loading and hidden when the page arrives.
		footView = LayoutInflater.from(this).inflate(R.layout.championship_winner_list_item_footerview, null);
		mLVWinnerList.addFooterView(footView);
		mLVWinnerList.setAdapter(mWinnerListAdapter);
		mLVWinnerList.setOnScrollListener(onScrollListener);
	}
	
	/** 报名的处理 **/
	private void handlerChampionshipApply(ByteHashMap map) {
		// Rebuilds the list rows from the model after an apply reply. arr_last_time is not
		// reallocated here, so the running countdowns keep their row indexes. It then schedules a
		// reminder for the applied field.
		ChampionshipInfo mInfo = Game.getHomeModel().getmChampionshipInfo();
		if(mInfo == null)
			return;
		ArrayList<ChampionshipListInfo> mArrayListInfo = mInfo.getStatusChampionshipListInfos();
		if(mArrayListInfo == null || mArrayListInfo.size() == 0) 
			return;
		
		mAdapter.clear();
		for(ChampionshipListInfo listinfo : mArrayListInfo) {
			mAdapter.add(listinfo);
		}
		mAdapter.notifyDataSetChanged();
		
		//设置闹钟响应时间
		short field_id = map.getShort((byte) 1);//field id
		long start_time = 0;
		long first_money = 0;
		for(ChampionshipListInfo listinfo : mArrayListInfo) {
			if(listinfo.getField_id() == field_id) {
				start_time = listinfo.getStart_time();
				first_money = listinfo.getFirst_money();
			}
		}
		
		// Start times are in seconds and are scaled to milliseconds for comparison with
		// System.currentTimeMillis. If the start is 8 minutes away, the alarm fires in 3 minutes.
		// If it is 4 minutes away, no alarm is set.
		start_time = start_time * 1000;
		//距比赛开始不足5分钟，则不设置通知
		if(start_time < System.currentTimeMillis() + 300000)
			return;
		
		AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE);
		Intent intent = new Intent(ChampionshipActivity.this,ChampionshipReceiver.class);
		intent.putExtra("first_money", first_money);
		// Uses request code 0 every time. AlarmManager.set replaces any earlier alarm for an equal
		// PendingIntent, so at most one reminder from this screen is pending.
		PendingIntent sender = PendingIntent.getBroadcast(ChampionshipActivity.this, 0, intent, 0);
		//比赛开始前5分钟提醒
		am.set(AlarmManager.RTC_WAKEUP, start_time - 300000, sender);
	}
	
	/**
	 * 上面tab切换
	 * @param which
	 */
	private void setWhichLayoutShow(int which) {
		// Switches tabs only when the target layout is hidden, so tapping the active tab does
		// nothing and sends no request.
		LinearLayout championship_list_layout = (LinearLayout)findViewById(R.id.championship_list_layout);
		LinearLayout championship_winner_layout = (LinearLayout)findViewById(R.id.championship_winner_layout);
		switch(which) {
		case R.id.championship_btn_list:
			if(!CommonUI.isVisible(championship_list_layout)) {
				mBtnList.setBackgroundResource(R.drawable.championship_btn_left_hl);
				mBtnList.setTextColor(getResources().getColor(R.color.white));
				if(Game.getHomeModel().getChampionship_history_closed() == 1)
					mBtnWinner.setBackgroundResource(R.drawable.championship_btn_rightl_close);
				else
					mBtnWinner.setBackgroundResource(R.drawable.championship_btn_rightl);
				mBtnWinner.setTextColor(getResources().getColor(R.color.championship_btn_grey));
				championship_list_layout.setVisibility(View.VISIBLE);
				championship_winner_layout.setVisibility(View.INVISIBLE);
				// Old countdown tasks are cancelled before the list request. When the reply
				// arrives, loadChampionshipList schedules a fresh task for every row.
				stoptimer();
				getChampionshipList();
			}
			break;
		case R.id.championship_btn_winner:
			if(!CommonUI.isVisible(championship_winner_layout)) {
				mBtnList.setBackgroundResource(R.drawable.championship_btn_left);
				mBtnList.setTextColor(getResources().getColor(R.color.championship_btn_grey));
				mBtnWinner.setBackgroundResource(R.drawable.championship_btn_right_hl);
				mBtnWinner.setTextColor(getResources().getColor(R.color.white));
				// Paging state is reset and the count is requested. The first page is fetched only
				// after the count arrives through MSG_AMF_CHAMPIONSHIP_COUNT.
				championshipListCount();
				championship_list_layout.setVisibility(View.INVISIBLE);
				championship_winner_layout.setVisibility(View.VISIBLE);
			}
			break;
		}
	}
	
	/**
	 * 获取锦标赛胜利者列表
	 * @param index
	 */
	private void getChampionshipwinnerlist(final int index) {
		// Paging stops once the loaded count reaches championship_count.
		if(championship_index >= championship_count)
			return;
		// The blocking AMF call runs on a worker thread and asks for 20 records from offset index.
		// Its list, which may be null, is handed to the main thread through mRefreshTimerHander.
		footView.setVisibility(View.VISIBLE);
		Thread mThread = new Thread() {
			public void run() {
				ArrayList<ChampionshipWinnerInfo> mArrayListInfo =  AmfService.championshipList(String.valueOf(index),String.valueOf(20));
				Message msg = mRefreshTimerHander.obtainMessage(MSG_AMF_CHAMPIONSHIP_LIST , mArrayListInfo);
				mRefreshTimerHander.sendMessage(msg);
			};
		};
		mThread.start();
	}
	
	/**
	 * 获取锦标赛总数
	 */
	private void championshipListCount() {
		// These counters are reset on the main thread before the worker starts. A late page from
		// an earlier visit can still append after the adapter is cleared.
		championship_count = 0;
		championship_index = 0;
		query_championship_index = 0;
		mWinnerListAdapter.clear();
		Thread mThread = new Thread() {
			public void run() {
				String count = AmfService.championshipListCount();
				if(count == null || "".equals(count))
					return;
				
				// A null or empty reply leaves the count at 0, so no page is ever requested. A
				// non-numeric reply throws NumberFormatException on this worker thread.
				championship_count = Integer.parseInt(count);
				mRefreshTimerHander.sendEmptyMessage(MSG_AMF_CHAMPIONSHIP_COUNT);
			}
		};
		mThread.start();
	}
	/**
	 * 获取锦标赛胜利者刷新lv
	 * @param mArrayListInfo
	 */
	private void refreshWinnerList(ArrayList<ChampionshipWinnerInfo> mArrayListInfo) {
		// The footer is hidden even when the page is empty or null. In that case
		// championship_index does not advance, and the scroll listener will not ask again.
		footView.setVisibility(View.INVISIBLE);
		if(mArrayListInfo == null || mArrayListInfo.size() == 0)
			return;
		
		// Advances the offset by the page size actually received. With a count of 45, pages of 20,
		// 20 and 5 bring the index to 45, and then getChampionshipwinnerlist stops.
		championship_index += mArrayListInfo.size();
		for(ChampionshipWinnerInfo mInfo : mArrayListInfo) {
			mWinnerListAdapter.add(mInfo);
		}
		
		mWinnerListAdapter.notifyDataSetChanged();
	}
	
	/** 申请单击的处理 **/
	private void clickJoinBtn(ChampionshipListInfo info) {
		if(info == null)
			return;
		
		byte status = info.getStatus(); // 状态 0代表报名状态 1代表跑马灯状态
		// current_item was set from the row's position in onClick just before this call, so it
		// indexes the countdown array for the tapped row.
		long last = arr_last_time[current_item]; // 剩余时间

		// A status 0 row opens the join dialog only while more than 10 s remain. A status 1 row
		// enters the room only inside the 3 s to 300 s window. Any other status or time is
		// ignored.
		if (status == 0) { // 报名状态
			if (last > LAST_TIME_TEN_SECOND) // 申请阶段代码
				showJoinDialog(info);
		} else if (status == 1) {
			if (last <= LAST_TIME_FIVE_MINUTE && last > LAST_TIME_THREE_SECOND) // 进入房间
				enterRoom(info.getField_id(), TEXAS_CHAMPIONSHIP_MATCH_ROOM/* join_level */);
		}
	}

	/** 点击报名 **/
	private void joinChampionship(ChampionshipListInfo info) {
		if(info == null)
			return;
		//首先判断玩家身上的筹码够不够买门票
		if(Game.getHomeModel().getPersionModel().getGameMoney() < info.getFee()) {
			//no money 
			showRechargeDlg();
		} else {
			showProgressDialog();
			// The reply comes back as CMD_SERVER_COMMAND_CHAMPIONSHIP_APPLY and is handled by
			// handlerChampionshipApply.
			Game.getSocketService().cmd_client_command_player_championship_apply(info.getField_id());
		}
	}
	
	private void gotoRechargeView() {
		dismissDlg(mRechargeDlg);
		CommonTools.startActivity(this, RechargeActivity.class);
	}
	
	/** 显示弹出框 **/
	private void showProgressDialog() {
		// The DialogTools instance is created lazily. dismissProgressDialog drops it, so the next
		// call creates a new one.
		if (mDialogTools == null)
			mDialogTools = new DialogTools(this);
		if (!mDialogTools.isShowProgressDialog())
			mDialogTools.showProgressDialog();
	}

	/** 关闭弹出框 **/
	private void dismissProgressDialog() {
		if (mDialogTools != null) {
			if (mDialogTools.isShowProgressDialog()) {
				mDialogTools.dismissProgressDialog();
				mDialogTools = null;
			}
		}
	}
	
	/**
	 * 获取锦标赛列表
	 */
	private void getChampionshipList() {
		showProgressDialog();
		Game.getSocketService().client_command_player_get_championship_list();
	}
	
	/** 加载界面列表 **/
	private void loadChampionshipList() {
		// Allocates one countdown slot per row and schedules one task per row. Remaining seconds
		// are start_time minus tm. With a start of 1000 and tm of 700, the row shows 300 s, which
		// is inside the entry window for status 1 rows.
		ChampionshipInfo mInfo = Game.getHomeModel().getmChampionshipInfo();
		if(mInfo == null)
			return;
		
		ArrayList<ChampionshipListInfo> mArrayListInfo = mInfo.getStatusChampionshipListInfos();
		if(mArrayListInfo == null || mArrayListInfo.size() == 0) {
			return;
		}
		arr_last_time = new long[mArrayListInfo.size()];

		mAdapter.clear();
		for (ChampionshipListInfo championshipListInfo : mArrayListInfo) {
			mAdapter.add(championshipListInfo);
		}
		mAdapter.notifyDataSetChanged();
		
		for (int i = 0; i < mArrayListInfo.size(); i++) {
			ChampionshipListInfo info = mArrayListInfo.get(i);
			/** 更新剩余时间 **/
			arr_last_time[i] = info.getStart_time() - info.getTm();
			startTimer(new TimeLastTask(info.getStart_time() - info.getTm(), info, mRefreshTimerHander, i));
		}
	}

	/** 停止更新刷新时间动作 **/
	private void stoptimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	/** 开始跟新刷新时间动作 **/
	private void startTimer(TimerTask task) {
		if(mTimer==null)
			mTimer = new Timer();
		// The first tick comes one second after scheduling and then repeats every second. All
		// tasks share the one Timer thread.
		mTimer.schedule(task, 1000, 1000);
	}

	/** item计时器 **/
	class TimeLastTask extends TimerTask {
		private int index;
		private long lasttime;
		private ChampionshipListInfo mInfo = null;
		private Handler mHandler = null;

		public TimeLastTask(long lasttime, ChampionshipListInfo mInfo, Handler mHandler, int index) {
			this.lasttime = lasttime;
			this.mInfo = mInfo;
			this.mHandler = mHandler;
			this.index = index;
		}

		@Override
		public void run() {
			// On each tick the current value is stored and then decremented. Starting at 3, the
			// ticks write 3, 2, 1 and 0. On the 0 tick the task cancels itself, but that final
			// value is still stored and posted.
			if (lasttime == 0)
				cancel(); // 时间到后取消定时器
			if (arr_last_time != null && index < arr_last_time.length) {
				arr_last_time[index] = lasttime--;// 刷新剩余时间
			}
			Message msg = mHandler.obtainMessage();
			msg.what = MSG_TIMER_CAN_JOIN;
			msg.arg1 = index;
			msg.obj = mInfo;
			mHandler.sendMessage(msg);
		}
	}

	/** 刷新item按钮状态 **/
	private void refreshBtnStatus(byte status, View item, int index) {
		Button ccp_lv_item_apply_btn = (Button) item.findViewById(R.id.championship_lv_item_apply_btn);
		// The remaining seconds for this row pick the button text and drawable. When this row is
		// the one whose join dialog is open, the dialog's join button is kept in step with it.
		long lasttime = arr_last_time[index];
		if (status == 0) {
			ccp_lv_item_apply_btn.setText(R.string.championship_join);
			if (joinDialogView != null && index == current_item) {
				CommonUI.setTextViewLabel(joinDialogView, R.id.championship_join_btn_join,
						R.string.championship_join);
			}
			if (lasttime > LAST_TIME_TEN_SECOND) {
				ccp_lv_item_apply_btn.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);
				if (joinDialogView != null && index == current_item) {
					CommonUI.setViewBackground(joinDialogView, R.id.championship_join_btn_join,
							R.drawable.championship_join_dialog_btn_join_selector);
				}
			} else {
				ccp_lv_item_apply_btn.setBackgroundResource(R.drawable.friend_offline);
				if (joinDialogView != null && index == current_item) {
					CommonUI.setViewBackground(joinDialogView, R.id.championship_join_btn_join,
							R.drawable.friend_offline);
				}
			}
		} else if (status == 1) {
			ccp_lv_item_apply_btn.setText(R.string.championship_join3);
			if (joinDialogView != null && index == current_item) {
				CommonUI.setTextViewLabel(joinDialogView, R.id.championship_join_btn_join,
						R.string.championship_join3);
			}
			// Status 1 rows more than 300 s out show the join2 text with the inactive drawable.
			// Between 3 s and 300 s they show the active drawable, and at 3 s or less the inactive
			// one.
			if (lasttime > LAST_TIME_FIVE_MINUTE) {
				ccp_lv_item_apply_btn.setBackgroundResource(R.drawable.friend_offline);
				ccp_lv_item_apply_btn.setText(R.string.championship_join2);
				if (joinDialogView != null && index == current_item) {
					CommonUI.setViewBackground(joinDialogView, R.id.championship_join_btn_join,
							R.drawable.friend_offline);
				}
			} else if (lasttime > LAST_TIME_THREE_SECOND) {
				ccp_lv_item_apply_btn.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);
				if (joinDialogView != null && index == current_item) {
					CommonUI.setViewBackground(joinDialogView, R.id.championship_join_btn_join,
							R.drawable.championship_join_dialog_btn_join_selector);
				}
			} else {
				ccp_lv_item_apply_btn.setBackgroundResource(R.drawable.friend_offline);
				if (joinDialogView != null && index == current_item) {
					CommonUI.setViewBackground(joinDialogView, R.id.championship_join_btn_join,
							R.drawable.friend_offline);
				}
			}
		}
	}

	/** 刷新时间Handler **/
	private Handler mRefreshTimerHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ChampionshipListInfo info = null;
			switch (msg.what) {
			case MSG_TIMER_CAN_JOIN:
				int index = msg.arg1;
				if (msg.obj != null)
					info = (ChampionshipListInfo) msg.obj;

				// getChildAt counts only rows currently attached to the ListView, so the row index
				// is taken relative to the first visible row; an off-screen row gives null and the
				// tick is ignored for display.
				View item = mListView.getChildAt(index - mListView.getFirstVisiblePosition());
				if (item == null)
					return;

				if (arr_last_time != null && index < arr_last_time.length) {
					CommonUI.setTextViewLabel(item, R.id.championship_lv_item_last_time,
							CommonTools.changeToTimeFormat(arr_last_time[index]));
				}

				// The dialog always shows current_item's countdown, so it is refreshed on every
				// row's tick, not only on its own row's tick.
				if (joinDialogView != null) {// 只实时更新最后时间
					CommonUI.setTextViewLabel(joinDialogView, R.id.championship_last_time_tv_value,
							CommonTools.changeToTimeFormat(arr_last_time[current_item]));
				}

				if (info != null) {
					if (index < arr_last_time.length)
						refreshBtnStatus(info.getStatus(), item, index);
				}

				break;
			case MSG_AMF_CHAMPIONSHIP_LIST:
				Object obj = msg.obj;
				if(obj != null)
					refreshWinnerList((ArrayList<ChampionshipWinnerInfo>)obj);
				break;
			case MSG_AMF_CHAMPIONSHIP_COUNT:
				// The count has arrived on the main thread, so the first page is requested from
				// offset 0.
				getChampionshipwinnerlist(championship_index);
				break;
			}
		}
	};

	/** 确定报名的弹出框 **/
	private void showJoinDialog(ChampionshipListInfo info) {
		if(info == null)
			return;
		
		LayoutInflater inflater = LayoutInflater.from(this);
		// HD devices inflate a separate layout and use separate dialog dimensions.
		if (SplashView.isHDDevice)
			joinDialogView = inflater.inflate(R.layout.championship_join_dialog_hd, null);
		else
			joinDialogView = inflater.inflate(R.layout.championship_join_dialog, null);

		if (joinDialogView == null)
			return;
		
		CommonUI.setTextViewLabel(joinDialogView, R.id.championship_money_tv_value, 
				CommonResources.getInstance().getChangeDataFormat(info.getFee()));//money
		CommonUI.setTextViewLabel(joinDialogView, R.id.championship_start_time_tv_value,
				CommonTools.changeSecondToTimeFormat(info.getStart_time()));//start_time
		CommonUI.setTextViewLabel(joinDialogView, R.id.championship_player_num_tv_value, 
				CommonResources.getInstance().getChangeDataFormat(info.getPlayer_num()));//player_nums
		CommonUI.setTextViewLabel(joinDialogView, R.id.championship_last_time_tv_value, 
				CommonTools.changeToTimeFormat(arr_last_time[current_item]));//last_time
		CommonUI.setTextViewLabel(joinDialogView, R.id.championship_first_tv_value,
				CommonResources.getInstance().getChangeDataFormat(info.getFirst_money()));
		CommonUI.setTextViewLabel(joinDialogView, R.id.championship_second_tv_value, 
				CommonResources.getInstance().getChangeDataFormat(info.getSecond_money()));
		CommonUI.setTextViewLabel(joinDialogView, R.id.championship_third_tv_value, 
				CommonResources.getInstance().getChangeDataFormat(info.getThird_money()));
		CommonUI.setTextViewLabel(joinDialogView, R.id.championship_forth_tv_value, 
				CommonResources.getInstance().getChangeDataFormat(info.getForth_money()));

		CommonUI.setupViewOnClickListener(joinDialogView, R.id.championship_join_btn_cancel, 
				clickListener);
		CommonUI.setupViewOnClickListener(joinDialogView, R.id.championship_join_close, 
				clickListener);//close
		CommonUI.setupViewOnClickListener(joinDialogView, R.id.championship_join_btn_join, 
				clickListener);
		
		// The row info is stored as the tag of the join button, and onClick reads it back when
		// that button is pressed.
		CommonUI.setViewTag(joinDialogView, R.id.championship_join_btn_join, info);
		
		mJoinDialog = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		if (SplashView.isHDDevice) {
			params.width = getResources().getDimensionPixelSize(R.dimen.layx515);
			params.height = getResources().getDimensionPixelSize(R.dimen.layy280);
		} else {
			params.width = getResources().getDimensionPixelSize(R.dimen.layx660);
			params.height = getResources().getDimensionPixelSize(R.dimen.layy400);
		}
		mJoinDialog.addContentView(joinDialogView, params);
		mJoinDialog.show();
	}

	/**
	 * 显示玩法规则
	 * @param info
	 */
	private void showRuleDialog(ChampionshipListInfo info) {
		// Only one rule dialog can be open at a time. A second tap while it is showing is ignored.
		if (mRuleDlg != null && mRuleDlg.isShowing())
			return;
		
		if(info == null)
			return;
		
		LayoutInflater inflater = LayoutInflater.from(this);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		View rule_dialog_view = null;
		if (SplashView.isHDDevice) {
			rule_dialog_view = inflater.inflate(R.layout.championship_rule_dialog_hd, null);
			params.width = getResources().getDimensionPixelSize(R.dimen.layx450);
			params.height = getResources().getDimensionPixelSize(R.dimen.layy300);
		} else {
			rule_dialog_view = inflater.inflate(R.layout.championship_rule_dialog, null);
			params.width = getResources().getDimensionPixelSize(R.dimen.layx614);
			params.height = getResources().getDimensionPixelSize(R.dimen.layy414);
		}
		
		String start_time = getString(R.string.championship_rule_dialog_rule1, 
				CommonTools.changeSecondToTimeFormat(info.getStart_time()));
		String fee = getString(R.string.championship_rule_dialog_rule7, CommonResources.getInstance().getChangeDataFormat(
				info.getFee()));
		CommonUI.setTextViewLabel(rule_dialog_view, R.id.championship_rule_dialog_rank1_value, 
				CommonResources.getInstance().getChangeDataFormat(info.getFirst_money()));
		CommonUI.setTextViewLabel(rule_dialog_view, R.id.championship_rule_dialog_rank2_value, 
				CommonResources.getInstance().getChangeDataFormat(info.getSecond_money()));
		CommonUI.setTextViewLabel(rule_dialog_view, R.id.championship_rule_dialog_rank3_value, 
				CommonResources.getInstance().getChangeDataFormat(info.getThird_money()));
		CommonUI.setTextViewLabel(rule_dialog_view, R.id.championship_rule_dialog_rank4_value, 
				CommonResources.getInstance().getChangeDataFormat(info.getForth_money()));
		
		CommonUI.setTextViewLabel(rule_dialog_view, R.id.championship_rule_dialog_rule1, 
				start_time);
		
		CommonUI.setupViewOnClickListener(rule_dialog_view, R.id.championship_rule_dialog_close, 
				clickListener);//close
		
		mRuleDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		mRuleDlg.addContentView(rule_dialog_view, params);
		mRuleDlg.show();
	}
	
	/** 存储卡的筹码不够 **/
	private void showRechargeDlg() {
		// A new dialog is built on every call. Its buy button leads to the recharge screen through
		// gotoRechargeView.
		LayoutInflater inflater = LayoutInflater.from(this);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		View rechardDlgView = null;
		if (SplashView.isHDDevice) {
			rechardDlgView = inflater.inflate(R.layout.championship_no_enough_dialog_hd, null);
			params.width = getResources().getDimensionPixelSize(R.dimen.layx380);
			params.height = getResources().getDimensionPixelSize(R.dimen.layy260);
		} else {
			rechardDlgView = inflater.inflate(R.layout.championship_no_enough_dialog, null);
			params.width = getResources().getDimensionPixelSize(R.dimen.layx600);
			params.height = getResources().getDimensionPixelSize(R.dimen.layy383);
		}
		mRechargeDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		
		CommonUI.setupViewOnClickListener(rechardDlgView, R.id.championship_no_enough_money_cancel, 
				clickListener);//cancel
		CommonUI.setupViewOnClickListener(rechardDlgView, R.id.championship_no_enough_money_buy, 
				clickListener);//buy
		CommonUI.setupViewOnClickListener(rechardDlgView, R.id.championship_noenough_money_close, 
				clickListener);//close value
		
		mRechargeDlg.addContentView(rechardDlgView, params);
		mRechargeDlg.show();
	}

	/**
	 * 关闭对话框
	 * @param dialog
	 */
	private void dismissDlg(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	/** 胜利者列表LV滚动事件监听器**/
	private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Loads the next page when the last item, including the footer, is on screen. After a
			// request, query_championship_index equals championship_index until the page arrives
			// and advances the index, so repeated scroll events cannot send a duplicate request.
			if(totalItemCount <= 0)
				return;
			if(query_championship_index >= championship_index) {
				return;
			}
			if(firstVisibleItem + visibleItemCount == totalItemCount) {
				query_championship_index = championship_index;
				getChampionshipwinnerlist(query_championship_index);
			}
		}
	};
	
	
	/**
	 * Dispatches all taps by view id. The ids cover the back button, tabs, list-row buttons and
	 * the buttons of the join, rule, recharge and broadcast dialogs.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.settings_back_btn:
				onBackPressed();
				break;
			case R.id.championship_join_btn_join:
				dismissDlg(mJoinDialog);
				// The dialog is dismissed and its view reference is cleared before applying, so
				// countdown ticks stop updating it.
				joinDialogView = null;
				ChampionshipListInfo join_info = (ChampionshipListInfo)view.getTag();
				joinChampionship(join_info);
				break;
			case R.id.championship_rule_dialog_close:
				dismissDlg(mRuleDlg);
				break;
			case R.id.championship_no_enough_money_cancel:
				dismissDlg(mRechargeDlg);
				break;
			case R.id.championship_no_enough_money_buy:
				gotoRechargeView();
				dismissDlg(mRuleDlg);
				break;
			case R.id.championship_noenough_money_close:
				dismissDlg(mRechargeDlg);
				break;
			case R.id.championship_join_close:
				dismissDlg(mJoinDialog);
				joinDialogView = null;
				break;
			case R.id.championship_lv_item_apply_btn:
				ChampionshipListInfo info = (ChampionshipListInfo)view.getTag();
				// The row's own position selects which countdown slot clickJoinBtn checks and the
				// join dialog displays.
				current_item = info.getPosition();
				clickJoinBtn(info);
				break;
			case R.id.championship_join_btn_cancel://取消
				dismissDlg(mJoinDialog);
				joinDialogView = null;
				break;
			case R.id.championship_lv_item_rule://规则
				ChampionshipListInfo rule_info = (ChampionshipListInfo)view.getTag();
				showRuleDialog(rule_info);
				break;
			case R.id.championship_btn_list:
				setWhichLayoutShow(R.id.championship_btn_list);
				break;
			case R.id.championship_btn_winner:
				setWhichLayoutShow(R.id.championship_btn_winner);
				break;
			case R.id.championship_boardcast_close_btn:
			case R.id.championship_boroadcast_enter_room_wait:
				dismissDlg(mBrocastDlg);
				break;
			case R.id.championship_boroadcast_enter_room_enter:
				dismissDlg(mBrocastDlg);
				// Enters the field named in the stored broadcast. If the home model has no
				// championship info or no broadcast, the tap only closes the dialog.
				ChampionshipInfo mInfo = Game.getHomeModel().getmChampionshipInfo();
				if(mInfo == null)
					return;
				ChampionshipBrocast brocast = mInfo.getmChampionshipBrocast();
				if(brocast == null)
					return;
				enterRoom(brocast.getField_id(), TEXAS_CHAMPIONSHIP_MATCH_ROOM);
				break;
			}
		}
	};
}
