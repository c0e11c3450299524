/*
 * Shows the player's friends in a three-tab screen with a detail panel for the selected friend,
 * lets the player join a friend's room or delete a friend, and lists a world ranking. Friend and
 * ranking data come from the home model's cache when present. Otherwise AmfService calls run on
 * worker threads and post their results to mHandler, which updates the views on the UI thread.
 * Joining a room goes through the shared socket service, whose replies reach mSocketHandler; on
 * success it opens the table screen with the room details. mDialogTools holds the progress dialog
 * these flows share and is dropped each time it is dismissed.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.AmfService;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.communication.CommandConstant;
import com.seltebex.texaspoker.ar.hd.communication.SocketService;
import com.seltebex.texaspoker.ar.hd.model.Friend;
import com.seltebex.texaspoker.ar.hd.model.OnlineFriend;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.TotalFriends;
import com.seltebex.texaspoker.ar.hd.model.WorldRankModel;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonUI;
import com.seltebex.texaspoker.ar.hd.util.DialogTools;
import com.seltebex.texaspoker.ar.hd.util.Game;

import java.util.ArrayList;

/**
 *  好友界面
 */
public class FriendActivity extends BaseActivity {
	private static final String TAG = "FriendActivity";
	/**
	 *  mHandler 消息
	 */
	public static final int MSG_GET_FRIENDS = 1;
	public static final int MSG_GET_ONLINE_FRIEND = 2;
	public static final int MSG_GET_WORLD_RANK = 3;
	public static final int MSG_NO_FRIEND = 4;
	/**
	 * Posted by deleFriend's worker thread after the server delete call, with the removed Friend
	 * as msg.obj.
	 */
	public static final int MSG_DELE_FRIEND = 5;

	/**
	 * Backs the friend ListView and keeps the selected row index, which drives the detail panel
	 * through getClickPositionFriend.
	 */
	private FriendAdapter mAdapter = null;
	private ListView myListView = null;
	private ImageView mIvPhoto = null;
	private Button mBtnJoin = null;
	private Button mBtnDele = null;
	/**
	 * Created lazily by showProgressDialog2 or the delete confirmation, and set back to null by
	 * dismissProgressDialog2, so each later dialog gets a fresh instance.
	 */
	private DialogTools mDialogTools = null;
	/**
	 *  玩家信息
	 */
	private PersonInformation person = null;
	/**
	 *  选中的好友信息
	 */
	private Friend selectFriend = null;
	/**
	 * The female and male avatar options differ only in the drawable shown for an empty URI or a
	 * failed load; both skip the memory cache and use the disc cache.
	 */
	private DisplayImageOptions options_female = null;
	private DisplayImageOptions options_male = null;
	/**
	 *  Tab
	 */
	private TabHost mTabHost = null;
	/**
	 *  Tab 切换
	 */
	private TabHost.OnTabChangeListener onTabChangeListener = new TabHost.OnTabChangeListener() {
		
		@Override
		public void onTabChanged(String tabId) {
		}
	};
	/**
	 *  消息处理
	 */
	private Handler mSocketHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Only EVENT_RECEIVE and EVENT_NETWORK_ERR are handled; for received events msg.arg1
			// carries the server command code.
			if (msg.what == SocketService.EVENT_RECEIVE) {
				switch(msg.arg1) {
				case CommandConstant.Cmd_Server_Entry_Room_Success:
					dismissProgressDialog2();
					// Finishing first takes this screen off the back stack; the intent below is
					// still started from this activity.
					FriendActivity.this.finish();
					/**
					 *  进入房间成功
					 */
					int roomId = 0;
					// Defaults used when the reply has no ByteHashMap payload: a room with 9 seats
					// and an id, a type and blinds of 0.
					byte roomMaxPlayers = 9;
					byte roomType = 0;
					int bigBlind = 0;
					int smallBlind = 0;
					
					// The exact-class comparison fails for null and for subclasses; the room
					// fields are then read by their numeric keys.
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap map = (ByteHashMap)msg.obj;
						roomMaxPlayers = map.getByte((byte) 21);
						roomType = map.getByte((byte) 19);
						roomId = map.getInt((byte) 18);
						smallBlind = map.getInt((byte) 25);
						bigBlind = map.getInt((byte) 26);
					}
					
					Intent intent = new Intent();
					// The HD flag set at splash picks which table activity opens; both get the
					// same extras.
					if (SplashView.isHDDevice) {
						intent.setClass(FriendActivity.this, TableViewHD.class);
					} else {
						intent.setClass(FriendActivity.this, TableView.class);
					}
					intent.putExtra("FastStart", false);
					intent.putExtra("RoomMaxPlayerNums", roomMaxPlayers);
					intent.putExtra("roomType", roomType);
					intent.putExtra("roomId", roomId);
					intent.putExtra("smallBlind", smallBlind);
					intent.putExtra("bigBlind", bigBlind);
					startActivity(intent);
					break;
				case CommandConstant.Cmd_Server_Error_Request:
					// Closes the progress dialog opened by enterRoom2 before the error payload is
					// passed to handlerError.
					dismissProgressDialog2();
					/**
					 * 错误消息处理
					 */
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerError((ByteHashMap)msg.obj);
					}
					break;
				case CommandConstant.SERVER_COMMAND_MAINTAIN_INFO:
					/**
					 * 维护警告
					 */
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerMaintainInfo((ByteHashMap)msg.obj);
					}
					break;
				case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_BROADCAST:
					showBrocastDlg();
					break;
				case CommandConstant.SERVER_COMMAND_CLIENT_ILLEGAL:
					handlerClientIllegal();
					break;
				}
			} else if (msg.what == SocketService.EVENT_NETWORK_ERR) {
				/**
				 *  关闭进度框
				 */
				dismissProgressDialogBase();
				// Both the base-class dialog and this screen's own dialog are closed, because
				// either may be open when the connection fails.
				dismissProgressDialog2();
			}
		}
	};
	/**
	 * Runs worker-thread results on the main thread. Every message first closes the progress
	 * dialog, even MSG_GET_WORLD_RANK, whose request opens none.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			dismissProgressDialog2();
			switch(msg.what) {
			case MSG_GET_FRIENDS:
				// Generic types are erased at run time, so only the list type is checked and the
				// element type is taken from the posting threads.
				if (msg.obj != null && msg.obj instanceof ArrayList<?>) {
					@SuppressWarnings("unchecked")
					ArrayList<Friend> friends = (ArrayList<Friend>)msg.obj;
					loadInfo(friends);
				}
				break;
			case MSG_GET_WORLD_RANK:
				updateWorldRankView();
				break;
			case MSG_NO_FRIEND:
				// setHasFriendLayout(false, false) hides the friend panel and shows the
				// empty-state view.
				setHasFriendLayout(false, false);
				break;
			case MSG_DELE_FRIEND:
				if (msg.obj != null) {
					/**
					 * 选中的删除的好友信息
					 */
					Friend tempFriend = (Friend)msg.obj;
					/**
					 * 删除选中的好友
					 */
					mAdapter.deleFriend(tempFriend);
					/**
					 * 获取当前点击的Position
					 */
					updateFriendInfo(mAdapter.getClickPositionFriend());
					// The selected index is not moved by the removal, so the panel now shows the
					// friend that slid into that row, or clears when the index is past the end. An
					// empty list then switches to the empty-state view.
					if (mAdapter.isEmpty()) {
						setHasFriendLayout(false, false);
					}
					/**
					 * 删除好友列表中删除好友
					 */
					ArrayList<Friend> friends = Game.getHomeModel().getListFriends();
					if (friends != null) {
						friends.remove(tempFriend);
					}
				}
				break;
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friend);
		person = Game.getHomeModel().getPersionModel();
		/**
		 *  参数设置  头像 加载
		 */
		options_female = new DisplayImageOptions.Builder()
		.cacheInMemory(false) // 该选项代表设置内存缓存是否打开
		.cacheOnDisc(true) // 该选项设置磁盘缓存是否打开
		
		.showImageForEmptyUri(R.drawable.personinfo_photo_female)  // 空uri，默认图像
		.showImageOnFail(R.drawable.personinfo_photo_female)     // 加载失败的时候显示的图像
		
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		options_male = new DisplayImageOptions.Builder()
		.cacheInMemory(false) // 该选项代表设置内存缓存是否打开
		.cacheOnDisc(true) // 该选项设置磁盘缓存是否打开
		
		.showImageForEmptyUri(R.drawable.personinfo_photo)  // 空uri，默认图像
		.showImageOnFail(R.drawable.personinfo_photo)     // 加载失败的时候显示的图像
		
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		// setupView runs last because the adapters it creates take options_female and
		// options_male.
		setupView();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// imageLoader is inherited; its memory cache is cleared when this screen is destroyed.
		imageLoader.clearMemoryCache();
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
	 * Builds three tabs from inflated title buttons, registers this screen's socket handler, and
	 * wires the list and buttons. It then starts loading friends and the world ranking.
	 */
	private void setupView() {
		mTabHost = (TabHost)findViewById(R.id.friend_tabhost);
		mTabHost.setup();
		LayoutInflater inflater = LayoutInflater.from(this);
		Button tabFriend = (Button)inflater.inflate(R.layout.title_button, null);
		tabFriend.setText(R.string.friend_my);
		tabFriend.setBackgroundResource(R.drawable.title_btn_left_selector);
		
		Button tabGive = (Button)inflater.inflate(R.layout.title_button, null);
		tabGive.setText(R.string.friend_send_chip);
		tabGive.setTextColor(getResources().getColor(R.color.shop_btn_color));
		tabGive.setBackgroundResource(R.drawable.championship_btn_middle_grey);

		Button tabFriendWorldRank = (Button)inflater.inflate(R.layout.title_button, null);
		tabFriendWorldRank.setText(R.string.friend_world);
		tabFriendWorldRank.setBackgroundResource(R.drawable.title_btn_right_selector);
		
		mTabHost.addTab(mTabHost.newTabSpec("friend").setIndicator(tabFriend).setContent(R.id.friend_layout));
		mTabHost.addTab(mTabHost.newTabSpec("give").setIndicator(tabGive).setContent(R.id.friend_give_layout));
		mTabHost.addTab(mTabHost.newTabSpec("rank").setIndicator(tabFriendWorldRank).setContent(R.id.friend_world_rank_layout));
		mTabHost.setOnTabChangedListener(onTabChangeListener);
		mTabHost.setCurrentTab(0);
		
		// The middle tab's indicator is made non-clickable, so that tab can't be chosen by touch.
		View view = mTabHost.getTabWidget().getChildTabViewAt(1);
		view.setClickable(false);
		
		// Starts with both the friend panel and the empty-state view hidden until friend data
		// arrives.
		setHasFriendLayout(false, true);
		
		// From here on, socket replies, including the enter-room reply, are delivered to
		// mSocketHandler.
		Game.getSocketService().setOnSocketHandler(mSocketHandler);
		
		CommonUI.setupViewOnClickListener(this, R.id.settings_back_btn, clickListener);
		mIvPhoto = (ImageView)findViewById(R.id.friend_info_photo);
		mBtnJoin = (Button)findViewById(R.id.friend_btn_join);
		mBtnDele = (Button)findViewById(R.id.friend_btn_dele);

		
		myListView = (ListView)findViewById(R.id.lvFriend);
		mAdapter = new FriendAdapter(this, options_female, options_male);
		myListView.setAdapter(mAdapter);
		myListView.setOnItemClickListener(itemClickListener);
		
		getFriends();
		
		loadWorldRank();
	}
	/**
	 * Uses the cached friend list when it is non-empty and then refreshes online status in the
	 * background. Otherwise it fetches friends and online status on a worker thread. Returns at
	 * once if the player model is not loaded.
	 */
	private void getFriends() {
		PersonInformation person = Game.getHomeModel().getPersionModel();
		if (person == null) {
			return;
		}
		
		ArrayList<Friend> tempFriends = Game.getHomeModel().getListFriends();
		if (tempFriends != null && tempFriends.size() > 0) {
			loadInfo(tempFriends);
			getOnlineFriend();
		} else {
			// The numeric user id is turned into a string for the service call; for example, 1234
			// becomes "1234".
			final String uid = "" + person.getUserId();
			Thread thread = new Thread() {
				public void run() {
					ArrayList<Friend> friends = AmfService.getFriends(uid);
					if (friends == null || friends.size() == 0) {
						/**
						 *  没有好友
						 */
						mHandler.sendEmptyMessage(MSG_NO_FRIEND);
						return;
					}
					ArrayList<OnlineFriend> onlineFriends = AmfService.onlineFriends();
					
					// setOnlineFriends is called before getFriends is read, the same order
					// getOnlineFriend uses.
					TotalFriends total = new TotalFriends(friends, onlineFriends);
					total.setOnlineFriends();
					
					ArrayList<Friend> resultFriends = total.getFriends();
					// Only a non-empty merged list is posted; loadInfo then fills the adapter on
					// the UI thread.
					if (resultFriends != null && resultFriends.size() != 0) {
						Message msg = mHandler.obtainMessage(MSG_GET_FRIENDS, resultFriends);
						mHandler.sendMessage(msg);
					}
				}
			};
			thread.start();
			// The dialog opens after the thread starts; mHandler closes it when MSG_GET_FRIENDS or
			// MSG_NO_FRIEND arrives.
			showProgressDialog2();
		}
	}
	
	/**
	 * Merges fresh online status into the cached friends on a worker thread and posts the result
	 * as MSG_GET_FRIENDS, which reloads the adapter. No progress dialog is shown.
	 */
	private void getOnlineFriend() {
		Thread thread = new Thread() {
			public void run() {
				ArrayList<OnlineFriend> onlineFriends = AmfService.onlineFriends();
				ArrayList<Friend> tempFriends = Game.getHomeModel().getListFriends();
				TotalFriends total = new TotalFriends(tempFriends, onlineFriends);
				total.setOnlineFriends();
				
				ArrayList<Friend> resultFriends = total.getFriends();
				if (resultFriends != null && resultFriends.size() != 0) {
					Message msg = mHandler.obtainMessage(MSG_GET_FRIENDS, resultFriends);
					mHandler.sendMessage(msg);
				}
			}
		};
		thread.start();
	}
	private void getWorldRank() {
		Thread thread = new Thread() {
			public void run() {
				// The return value is ignored. On MSG_GET_WORLD_RANK the view is rebuilt from the
				// home model's ranking list, and it stays unchanged if that list is still empty.
				AmfService.getWorldRanking();
				mHandler.sendEmptyMessage(MSG_GET_WORLD_RANK);
			}
		};
		thread.start();
	}
	private void loadWorldRank() {
		// Fetches the ranking only when the home model holds none; otherwise the view is built at
		// once.
		ArrayList<WorldRankModel> models = Game.getHomeModel().getWorldRankModels();
		if (models == null || models.size() == 0) {
			getWorldRank();
		} else {
			updateWorldRankView();
		}
	}
	private void updateWorldRankView() {
		ArrayList<WorldRankModel> models = Game.getHomeModel().getWorldRankModels();
		if (models == null || models.size() == 0) {
			return;
		}
		
		// The rank tab's content view is the ListView itself. A new adapter is filled and set on
		// every call.
		ListView listView = (ListView)findViewById(R.id.friend_world_rank_layout);
		FriendWorldRankAdapter adapter = new FriendWorldRankAdapter(this, options_female, options_male, clickListener);
		for (WorldRankModel model : models) {
			adapter.add(model);
		}
		listView.setAdapter(adapter);
	}
	/**
	 *  加载数据
	 * @param friends
	 */
	private void loadInfo(ArrayList<Friend> friends) {
		// A null or empty list leaves the current view as it is.
		if (friends == null || friends.size() == 0) {
			return;
		}
		setHasFriendLayout(true, false);
		// Clearing before adding keeps repeated loads, such as the cached list followed by the
		// online refresh, from duplicating rows.
		mAdapter.clear();
		for (Friend friend : friends) {
			mAdapter.add(friend);
		}
		mAdapter.notifyDataSetChanged();
		// The adapter's selected index survives reloads, so the panel shows whichever friend now
		// sits at that index; on the first load that is index 0.
		selectFriend = mAdapter.getClickPositionFriend();
		updateFriendInfo(selectFriend);
	}
	private void updateFriendInfo(Friend friend) {
		// With no friend, the text fields are cleared, the default photo is shown and both buttons
		// are made unclickable.
		if (friend == null) {
			CommonUI.setTextViewString(FriendActivity.this, R.id.friend_tv_nick, "");
			CommonUI.setTextViewString(FriendActivity.this, R.id.friend_tv_level, "");
			CommonUI.setTextViewString(FriendActivity.this, R.id.friend_tv_info_money, "");
			CommonUI.setTextViewString(FriendActivity.this, R.id.friend_tv_info_city, "");
			
			mBtnJoin.setBackgroundResource(R.drawable.friend_offline);
			mBtnJoin.setText(R.string.friend_offline);
			mBtnJoin.setClickable(false);
			mBtnDele.setClickable(false);
			mIvPhoto.setBackgroundResource(R.drawable.personinfo_photo);
			return;
		}
		// The nick field shows the win/loss record, for example "12/8", not the nickname.
		CommonUI.setTextViewString(FriendActivity.this, R.id.friend_tv_nick, friend.getWin() + "/" + friend.getLose());
		CommonUI.setTextViewString(FriendActivity.this, R.id.friend_tv_level, friend.getLevel());
		CommonUI.setTextViewString(FriendActivity.this, R.id.friend_tv_info_money, CommonResources.getInstance().getChangeDataFormat(Long.parseLong(friend.getGamemoney())));
		
		// win, lose and gamemoney are numeric strings and are parsed before use.
		int win = Integer.parseInt(friend.getWin());
		int lose = Integer.parseInt(friend.getLose());
		float per = 0.0f;
		// Win rate as a percentage: 12 wins and 8 losses give 12 / 20 * 100 = 60.0. With no games
		// played the sum is 0 and the rate stays 0.
		if (lose + win != 0) {
			per = (float) win / (lose + win) * 100.0f;
		}
		CommonUI.setTextViewString(FriendActivity.this, R.id.friend_tv_info_city, getString(R.string.per, CommonResources.getInstance().getChange2DataFormat(per)));
		
		// Both buttons carry the friend as their tag; clickListener reads it back to know which
		// friend to join or delete.
		mBtnJoin.setTag(friend);
		mBtnJoin.setOnClickListener(clickListener);
		mBtnDele.setTag(friend);
		mBtnDele.setClickable(true);
		mBtnDele.setOnClickListener(clickListener);
		// Join is clickable only for an online friend.
		if (friend.isbOnline()) {
			mBtnJoin.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);
			mBtnJoin.setText(R.string.friend_join);
			mBtnJoin.setClickable(true);
		} else {
			mBtnJoin.setBackgroundResource(R.drawable.friend_offline);
			mBtnJoin.setText(R.string.friend_offline);
			mBtnJoin.setClickable(false);
		}
		
		String url = friend.getPhotoUrl();
		// An empty URL still goes through the loader, which shows the placeholder instead of a
		// previous friend's photo.
		if ("female".equals(friend.getGender())) {
			imageLoader.displayImage(url, mIvPhoto, options_female);
		} else {
			imageLoader.displayImage(url, mIvPhoto, options_male);
		}
	}
	/**
	 * Shows the progress dialog and asks the socket service to enter the room. The reply arrives
	 * in mSocketHandler, which closes the dialog.
	 */
	private void enterRoom2(int roomId, byte roomType) {
		showProgressDialog2();
		Game.getSocketService().enterRoom(roomId, roomType);
	}
	/**
	 * Deletes on a worker thread, then posts MSG_DELE_FRIEND so the adapter and the cache are
	 * updated on the UI thread. A friend whose id is null or empty is skipped and nothing is
	 * posted.
	 */
	private void deleFriend(final Friend tempFriend) {
		Thread thread = new Thread() {
			public void run() {
				if (tempFriend.getId() != null && !"".equals(tempFriend.getId())) {
					String[] ids = new String[1];
					ids[0] = tempFriend.getId();
					AmfService.deleteFriends(ids);
					Message msg = mHandler.obtainMessage(MSG_DELE_FRIEND, tempFriend);
					mHandler.sendMessage(msg);
				}
			}
		};
		thread.start();
		showProgressDialog2();
	}
	/**
	 * hasFriend shows the friend panel; the empty-state view shows only when both flags are false.
	 * For example, (false, true) hides both views, (false, false) shows only the empty state, and
	 * (true, any) shows only the panel.
	 */
	private void setHasFriendLayout(boolean hasFriend, boolean hasNoFriend_b) {
		CommonUI.setViewInVisibile(this, R.id.friend_hasfriend_layout, hasFriend);
		CommonUI.setViewInVisibile(this, R.id.friend_nofriend, !hasFriend && !hasNoFriend_b);
	}
	/**
	 *  点击事件
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Marks the tapped row as selected and redraws the list so the highlight moves, then
			// refreshes the detail panel.
			FriendAdapter listAdapter = (FriendAdapter)parent.getAdapter();
			if (listAdapter == null) {
				return;
			}
			selectFriend = listAdapter.getItem(position);
			listAdapter.setClickPosition(position);
			listAdapter.notifyDataSetChanged();
			updateFriendInfo(selectFriend);
		}
		
	};
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch(v.getId()) {
			case R.id.settings_back_btn:
				/**
				 * 返回按钮
				 */
				onBackPressed();
				break;
			case R.id.friend_btn_join:
				/**
				 * 加入按钮
				 */
				Friend friend = (Friend)v.getTag();
				// Either room field being null, empty or the text "null" ends the click without
				// joining.
				if (friend == null || friend.getRoom_type() == null || friend.getRoomid() == null || "".equals(friend.getRoom_type()) || "".equals(friend.getRoomid()) || "null".equals(friend.getRoom_type()) || "null".equals(friend.getRoomid())) {
					return;
				}
				// Both fields are parsed from strings; for example, roomid "305" and room type "2"
				// call enterRoom2(305, (byte) 2).
				int roomid = Integer.parseInt(friend.getRoomid());
				byte roomType = Byte.parseByte(friend.getRoom_type());
				enterRoom2(roomid, roomType);
				break;
			case R.id.friend_btn_dele:
				/**
				 * 删除好友
				 */
				final Friend tempFriend = (Friend)v.getTag();
				if (tempFriend != null) {
					// The confirm dialog reuses mDialogTools and creates it again if a dismiss has
					// cleared it.
					if (mDialogTools == null) {
						mDialogTools = new DialogTools(FriendActivity.this);
					}
					mDialogTools.showSureCancelAlertDialog(
							getString(R.string.alert_dialog_friend_msg, tempFriend.getNickname()),
							getString(R.string.OK), new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									// Deletion starts only after the player confirms.
									deleFriend(tempFriend);
								}
						
					});
				}
				break;
			}
		}
	};

	private void showProgressDialog2() {
		if (mDialogTools == null) {
			mDialogTools = new DialogTools(this);
		}
		mDialogTools.showProgressDialog();
	}
	/**
	 * Dropping the instance after dismissal means the next show builds a fresh DialogTools.
	 */
	private void dismissProgressDialog2() {
		if (mDialogTools != null) {
			mDialogTools.dismissProgressDialog();
			mDialogTools = null;
		}
	}

}
