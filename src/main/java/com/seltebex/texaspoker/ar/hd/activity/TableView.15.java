package com.seltebex.texaspoker.ar.hd.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.AmfService;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.model.Friend;
import com.seltebex.texaspoker.ar.hd.model.LevelModel;
import com.seltebex.texaspoker.ar.hd.model.MessageInformation;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.TableInfo;
import com.seltebex.texaspoker.ar.hd.model.TablePlayer;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.CommonUI;
import com.seltebex.texaspoker.ar.hd.util.DialogTools;
import com.seltebex.texaspoker.ar.hd.util.Game;
import com.seltebex.texaspoker.ar.hd.util.RectProgressView;
import java.util.ArrayList;
import java.util.HashMap;

public class TableView extends BaseActivity {

	private TableInfo tableInfo = null;
	
	private int interactionCount = 0;
	// buyin对话框
	private Dialog m_buyinDlg = null;

	private int mBuyinMoney = 0;

	private Dialog playerInfoDlg = null;
	private RelativeLayout mainLayout;

	private boolean mBSendChipAllSeatdown = false;

	private android.os.Handler handler = new android.os.Handler();

	private PersonInformation personInformation = null;

	private View player1;

	private boolean bAutoBuyin = true;

	private long nSeekLength = 0;

	private int s_tablePlayers = 9;

	// 座位上玩家视图的控件
	static class PlayerHolder {
		TextView chip;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		TextView nickName;
		ImageButton photo;
		View playerLayout;
		ImageView sitdown;
		RectProgressView timer;
		ImageView vip;
		ImageView winner;
	}

	// 买入筹码对话框
	private void showBuyinDlg(final byte n) {
		// Only one buy-in dialog is shown at a time; a second request while it is open is dropped.
		if (m_buyinDlg != null && m_buyinDlg.isShowing()) {
			return;
		}
		if (tableInfo == null) {
			return;
		}
		if (personInformation == null) {
			return;
		}

		// The chosen seat is stored before the dialog opens, so the buy-in listeners read the seat
		// from personInformation.
		personInformation.setSeatNo(n);

		LayoutInflater factory = LayoutInflater.from(TableView.this);
		if (factory == null) {
			return;
		}
		// 获得买入对话框的界面
		final View v = factory.inflate(R.layout.table_buyin_dialog, null);

		// 获得买入对话框中的控件
		SeekBar sb = (SeekBar) v
				.findViewById(R.id.table_buyin_dlg_sb_seekbar);
		Button startBtn = (Button) v
				.findViewById(R.id.table_buyin_dlg_start_btn);
		ImageButton add = (ImageButton) v
				.findViewById(R.id.table_buyin_dlg_sb_add_btn);
		ImageButton minus = (ImageButton) v
				.findViewById(R.id.table_buyin_dlg_sb_minus_btn);
		Button closeBt = (Button) v
				.findViewById(R.id.table_buyin_dialog_close);
		
		
		CheckBox checkBox = (CheckBox)v
		.findViewById(R.id.table_buyin_dialog_checkbox);
		checkBox.setChecked(bAutoBuyin);
		// The auto buy-in choice is kept on the activity, so it survives closing the dialog and
		// preloads the checkbox next time.
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(buttonView.getId() == R.id.table_buyin_dialog_checkbox){
					bAutoBuyin = isChecked;
				}
			}
		});

		if (v == null || startBtn == null || add == null || minus == null) {
			return;
		}

		// The +/- buttons find the seek bar through their tag, and the seek bar and start button
		// find the dialog view through theirs; the shared listeners depend on this wiring.
		add.setTag(sb);
		minus.setTag(sb);
		sb.setTag(v);
		startBtn.setTag(v);
		sb.setThumb(CommonResources.getInstance().getNewDrawable(
		TableView.this, R.drawable.table_raise_popupwindow_sb_thumb,
		mResources.getDimensionPixelSize(R.dimen.layx80),
		mResources.getDimensionPixelSize(R.dimen.layy45)));
		// With offset 0 the thumb drawable is not shifted past the bar ends.
		sb.setThumbOffset(0);
		long money = personInformation.getGameMoney();
		final long minBuyIn = tableInfo.getMinBuyin();
		final long maxBuyIn = tableInfo.getMaxBuyin();
		String strBring = getString(R.string.table_dlg_remaining_chips)
				+ CommonResources.getInstance().getChangeDataFormat(money);
		
		String strMin = CommonResources.getInstance().setUnit(minBuyIn) + "";
		String strMax = CommonResources.getInstance().setUnit(maxBuyIn) + "";
		// The seek bar runs from 0 to nSeekLength, so a progress value p stands for a buy-in of
		// minBuyIn + p; with min 1000 and max 5000 the bar spans 0..4000.
		nSeekLength = maxBuyIn - minBuyIn;
		// Integer division rounds down, so an odd maximum such as 5001 gives a default of 2500.
		long buying = maxBuyIn / 2;
		// 默认买入：筹码足够时取最大买入的一半，否则取最小买入
		long buyinMoney;
		if (money >= buying) {
			buyinMoney = buying;
		} else {
			buyinMoney = minBuyIn;
		}
		String myMoney = CommonResources.getInstance().setUnit(buyinMoney);
		// Narrowed to int here and in the seek bar setup; buy-in limits above Integer.MAX_VALUE
		// would wrap.
		mBuyinMoney = (int) buyinMoney;

		CommonUI.setTextViewLabel(v,
				R.id.table_buyin_dlg_remainningchips_tv, strBring);
		CommonUI.setTextViewLabel(v,
				R.id.table_dlg_min_chip_tv, strMin);
		CommonUI.setTextViewLabel(v,
				R.id.table_dlg_max_chip_tv, strMax);
		CommonUI.setTextViewLabel(v,
				R.id.table_buyin_dlg_choice_tv,	myMoney);
		startBtn.setOnClickListener(m_lOnBuyinClickListener);
		add.setOnClickListener(onBuyinAddOrMinusListener);
		minus.setOnClickListener(onBuyinAddOrMinusListener);
		closeBt.setOnClickListener(m_lOnBuyinClickListener);

		

		if (sb != null) {
			sb.setMax((int) nSeekLength);
			if (money >= buying) {
				// Progress is an offset from the minimum, so a default of half the maximum (2500
				// with max 5000, min 1000) becomes progress 1500.
				sb.setProgress((int)(buying - minBuyIn));
			} else {
				sb.setProgress((int)minBuyIn *2);
			}
			sb.setOnSeekBarChangeListener(m_lOnBuyInSeekBarChangeListener);
		}

		m_buyinDlg = new Dialog(TableView.this, R.style.Theme_Style_Dialogstyle);
		int width = mResources
				.getDimensionPixelSize(R.dimen.layx643);
		int height = mResources
				.getDimensionPixelSize(R.dimen.layy431);

		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				width, height);

		m_buyinDlg.addContentView(v, lp);
		// Touching outside closes the dialog without buying in.
		m_buyinDlg.setCanceledOnTouchOutside(true);

		m_buyinDlg.show();
	}

	// 得到最大交易数量
	private long getMaxSendMoney() {
		// Without a logged-in person nothing can be sent.
		if (personInformation == null) {
			return 0;
		}
		long money = 0;
		if (tableInfo == null) {
			// Without table data, or when this user has no seat entry, the whole game money is
			// treated as available.
			money = personInformation.getGameMoney();
		} else {
			TablePlayer player = tableInfo.getPlayer(personInformation
					.getUserId());
			if (player == null) {
				money = personInformation.getGameMoney();
			} else {
				// Chips already on the table as this player's bankroll are not counted as spare
				// money.
				money = personInformation.getGameMoney()
						- player.getBankRoll();
			}
		}

		// 得到这次交易的最大数量
		return (long)(money / 1.05);

	}

	private Resources mResources = null;

	// 获得升级需要经验的数量
	private int getNextLevelExp(short level) {
		ArrayList<LevelModel> modles = Game.getHomeModel()
				.getmLevelModel();
		if (modles == null) {
			return 0;
		}

		for (LevelModel model : modles) {
			if (model.getLevel() == level) {
				return model.getNextLevelExp();
			}
		}
		return 0;
	}

	// 互动点击事件
	private void interactionClick(TablePlayer player, String expression) {
		if (!personInformation.getSitdown()) {
			CommonTools.showHintShort(TableView.this,
					R.string.sitdown_can_use_expression);
			return;
		}
		Game.getHomeModel().setInteractionCount(interactionCount--);
		interactionExpreAmation(player, expression);
	}

	private HashMap<Byte, TablePlayer> hashPlayer = null;
	
	// 互动表情动画
	private void interactionExpreAmation(TablePlayer player, String expression) {
		if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
			playerInfoDlg.dismiss();
			playerInfoDlg = null;
		}

		if (tableInfo == null) {
			return;
		}
		int senderID = player.getUserId();
		int receiverID = personInformation.getUserId();
		String nick = personInformation.getNick();

		if (personInformation == null) {
			return;
		}
		if (receiverID == 0 || nick == null || "".equals(nick)) {
			return;
		}

		hashPlayer = tableInfo.getPlayers();

		byte mSeatNo = 0;
		byte oppSeatNo = 0;
		// Seats are looked up by byte keys 0..s_tablePlayers-1; a key type other than Byte would
		// never match in the map.
		for (byte i = 0; i < s_tablePlayers; i++) {
			TablePlayer iplayer = hashPlayer.get(i);

			if (iplayer != null) {
				if (receiverID == iplayer.getUserId()) {
					mSeatNo = iplayer.getSeatNo();
				}

				if (senderID == iplayer.getUserId()) {
					oppSeatNo = iplayer.getSeatNo();
				}
			}
		}
		// The expression is sent as "mySeat|senderSeat|expression", e.g. "3|5|smile"; a seat not
		// found stays 0.
		String message = mSeatNo + "|" + oppSeatNo + "|" + expression;

		byte[] messageBytes = message.getBytes();
		byte[] nickBytes = nick.getBytes();
		// Message type 7 carries the interaction expression through the chat channel, with the
		// nick as raw bytes in the platform default charset.
		Game.getSocketService().chat(senderID, (byte) 7, messageBytes,
				nickBytes);
	}

	// 添加或删除好友
	private void addOrdelFriends(TextView addFriendsTextView) {
		TablePlayer oppPlayer = (TablePlayer) addFriendsTextView.getTag();

		if (personInformation == null) {
			return;
		}

		if (oppPlayer == null) {
			return;
		}

		int receiveID = personInformation.getUserId();
		int sendID = oppPlayer.getUserId();
		final String fid = String.valueOf(sendID);
		// Friend ids are compared as strings, so the user id is converted before the lookup.
		if (isFriend(fid)) {
			new DialogTools(TableView.this).showAlertDialog(
					getString(R.string.alert_dialog_friend_msg,
							oppPlayer.getUserName()), true,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							delFriend(fid);
						}
					}, null);
		} else {
			// Request code 1 sends a new friend request from this user to the shown player.
			Game.getSocketService().addFriend((byte) 1, receiveID, sendID);
			CommonTools.showHintShort(TableView.this,
					getString(R.string.addfriend_request_already_send));
		}
	}

	// 删除好友
	private void delFriend(final String fid) {
		// The delete call runs off the UI thread; message 4 tells amfServiceHandler to react on
		// the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				AmfService.deleteFriends(new String[] { fid });
				amfServiceHandler.sendEmptyMessage(4);
			}
		}).start();
	}

	// 得到好友
	private void getFriends() {
		// Fetches the friend list in the background; no completion message is sent from here.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (personInformation != null) {
					AmfService.getFriends(String
							.valueOf(personInformation.getUserId()));
				}
			}
		}).start();

	}

	// 是否为好友
	private boolean isFriend(String fid) {
		ArrayList<Friend> friends = Game.getHomeModel().getListFriends();

		if (friends == null) {
			return false;
		}

		for (Friend friend : friends) {
			if (friend.getId().equals(fid)) {
				return true;
			}
		}

		return false;
	}

	// 处理加好友事件
	private void handlerAddFriend(ByteHashMap stream) {
		int sendID = stream.getInt((byte) 1);
		int receiveID = stream.getInt((byte) 2);
		addFriendAnim(sendID, receiveID, false);
	}

	// 添加好友动画
	private void addFriendAnim(int sendID, int receiveID, boolean addSuccess) {
		if (tableInfo == null) {
			return;
		}

		if (personInformation == null) {
			return;
		}

		if (addSuccess) {
			if (sendID == personInformation.getUserId()) {
				getFriends();
			}
		}

		byte sendSeatNo = -1;
		byte receiveSeatNo = -1;
		// Gender 0 selects the male art; any other value, including -1 when the receiver is not
		// seated, selects the female art.
		byte gender = -1;

		hashPlayer = tableInfo.getPlayers();
		for (byte n = 0; n < s_tablePlayers; n++) {
			TablePlayer player = hashPlayer.get(n);
			if (player != null) {
				if (sendID == player.getUserId()) {
					sendSeatNo = player.getSeatNo();
				}
				if (receiveID == player.getUserId()) {
					receiveSeatNo = player.getSeatNo();
					gender = player.getGender();
				}
			}
		}

		// Nothing is animated unless both players are seated at this table.
		if (-1 == sendSeatNo || -1 == receiveSeatNo) {
			return;
		}

		View sendView = getPlayerLayout(sendSeatNo);
		View receiveView = getPlayerLayout(receiveSeatNo);

		final ImageView animView = new ImageView(this);
		ViewGroup.LayoutParams paras = new ViewGroup.LayoutParams(mResources
				.getDimensionPixelSize(R.dimen.layx70), mResources
				.getDimensionPixelSize(R.dimen.layy45));

		animView.setLayoutParams(paras);
		mainLayout.addView(animView);

		if (gender == 0) {
			if (addSuccess) {
				setViewBg1(
						animView,
						R.drawable.table_playerinfo_addfriendsuccess_male_anim,
						mResources.getDimensionPixelSize(R.dimen.layx70),
						mResources.getDimensionPixelSize(R.dimen.layy45));
			} else {
				setViewBg1(
						animView,
						R.drawable.table_playerinfo_addfriend_male_anim,
						mResources.getDimensionPixelSize(R.dimen.layx70),
						mResources.getDimensionPixelSize(R.dimen.layy45));
			}
		} else {
			if (addSuccess) {
				setViewBg1(
						animView,
						R.drawable.table_playerinfo_addfriendsuccess_female_anim,
						mResources.getDimensionPixelSize(R.dimen.layx70),
						mResources.getDimensionPixelSize(R.dimen.layy45));
			} else {
				setViewBg1(
						animView,
						R.drawable.table_playerinfo_addfriend_female_anim,
						mResources.getDimensionPixelSize(R.dimen.layx70),
						mResources.getDimensionPixelSize(R.dimen.layy45));
			}

		}

		float x0, x, y0, y;
		// 得到头像偏移中心位置
		int xi0 = mResources.getDimensionPixelSize(R.dimen.layx13);
		int yi0 = mResources.getDimensionPixelSize(R.dimen.layy50);

		x0 = sendView.getLeft() + xi0;
		x = receiveView.getLeft() + xi0;
		y0 = sendView.getTop() + yi0;
		y = receiveView.getTop() + yi0;
		Animation animation = getTranslateAnimation(true,
				new Animation.AnimationListener() {
					public void onAnimationStart(Animation animation) {

					}

					public void onAnimationRepeat(Animation animation) {

					}

					public void onAnimationEnd(Animation animation) {

					}
				}, 1000, x0, x, y0, y);

		animView.startAnimation(animation);

		// The view is removed after the same 1000 ms the animation lasts, so it does not stay in
		// the layout.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mainLayout.removeView(animView);
			}
		}, 1000);
	}

	// 确认好友请求对话框
	private void createConfirmFriendDialog(int sendID) {
		ArrayList<MessageInformation> friends = Game.getHomeModel()
				.getListMessageInfo();
		if (friends == null) {
			return;
		}

		String id = "";
		String infromation = "";
		for (MessageInformation message : friends) {
			// Only friend requests (type "1") from this sender that are still pending ("REQ") are
			// used; the first match wins.
			if (message.getFid().equals(String.valueOf(sendID))
					&& message.getType().equals("1")) {
				if ("REQ".equals(message.getValue())) {
					id = message.getId();
					String msg = message.getMsg();
					// The text before the last comma is shown in the prompt, e.g. "Tom,123" shows
					// "Tom".
					int index = msg.lastIndexOf(',');
					if (index != -1) {
						infromation = msg.substring(0, index);
					}
					break;
				}
			}

		}
		DialogTools tools = new DialogTools(TableView.this);
		final int requestId = Integer.parseInt(id);
		tools.showAlertDialog(getString(
				R.string.addfriend_someone_request, infromation), true,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Request code 2 accepts the request identified by the message id.
						Game.getSocketService().addFriend((byte) 2,
								requestId);
					}
				}, null);
	}

	// 加好友成功处理方法
	private void handlerAddFriendSuccess(ByteHashMap stream) {
		int sendID = stream.getInt((byte) 1);
		int receiveID = stream.getInt((byte) 2);
		addFriendSuccessAnim(sendID, receiveID);

	}

	// 加好友成功动画
	private void addFriendSuccessAnim(int sendID, int receiveID) {
		addFriendAnim(sendID, receiveID, true);
	}

	// 添加成成功提示信息处理方法
	private void showAddfriendSuccessInformation(int sendID) {
		ArrayList<MessageInformation> messages = Game.getHomeModel()
				.getListMessageInfo();
		if (messages == null) {
			return;
		}
		String id = "";
		for (MessageInformation message : messages) {
			if (message.getFid().equals(String.valueOf(sendID))
					&& message.getType().equals("2")) {
				if (message.getValue().equals("P")) {
					String msg = message.getMsg();
					// Assumes the message text contains a comma; without one lastIndexOf returns
					// -1 and substring throws.
					id = msg.substring(0, msg.lastIndexOf(','));
					break;
				}
			}
		}

		CommonTools.showHintShort(TableView.this,
				id + " " + getString(R.string.addfriend_success));
	}

	// 检查好友操作事件
	private void checkSystemMessageAddfriendEvent() {
		ArrayList<MessageInformation> messages = Game.getHomeModel()
				.getListMessageInfo();

		if (messages == null) {
			return;
		}

		if (messages.size() == 0) {
			return;
		}

		// Only the newest message, at index 0, is checked.
		MessageInformation hintMessage = messages.get(0);

		int sendID = Integer.parseInt(hintMessage.getFid());
		String type = hintMessage.getType();
		String value = hintMessage.getValue();
		if (type.equals("1") && "REQ".equals(value)) {
			createConfirmFriendDialog(sendID);
		} else if (value.equals("P") && type.equals("2")) { // 添加好友成功
			showAddfriendSuccessInformation(sendID);
			getFriends(); // 添加成功后刷新好友列表
		} else if (value.equals("M") && type.equals("2")) { // 赠送消息
			String str = hintMessage.getMsg();
			String[] msg = str.split(",");
			// For gift messages the last comma-separated field is read as the chip count, e.g.
			// "a,b,500" gives 500.
			int index = Integer.parseInt(msg[msg.length - 1]);
			showSenderGiveMoneyInfo(hintMessage, index);
		}

	}

	// 得到系统消息
	private void getSystemMessage(ByteHashMap values) {
		// The message list is fetched in the background; message 3 hands control back to
		// amfServiceHandler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				AmfService.getMessageInfo();
				amfServiceHandler.sendEmptyMessage(3);
			}

		}).start();
	}

	// 赠送筹码
	private void giveChips(TextView givechipTextView) {
		try {
			TablePlayer player = (TablePlayer) givechipTextView.getTag();
			int receiveID = player.getUserId();
			// The amount is parsed from the view text; non-numeric input is logged and ignored,
			// and zero or negative amounts send nothing.
			int chips = Integer.parseInt(givechipTextView.getText().toString());
			if (chips > 0) {
				Game.getSocketService().giveMoney(receiveID, chips);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	// 处理赠送筹码事件
	private void handlerGiveMoney(ByteHashMap stream) {
		// Field keys of the gift packet: 8 sender id, 9 receiver id, 5 and 6 the new totals of
		// sender and receiver, 7 the receiver's bankroll, 2 the amount given.
		int sendID = stream.getInt((byte) 8);
		int receiveID = stream.getInt((byte) 9);

		long sendMoney = stream.getLong((byte) 5);
		long receiveMoney = stream.getLong((byte) 6);
		int bankroll = stream.getInt((byte) 7);
		int money = stream.getInt((byte) 2);

		giveMoneyAnim(sendID, receiveID, money);
		updatePlayerMoney(sendID, receiveID, sendMoney, receiveMoney, bankroll);

	}

	// 赠送筹码动画
	private void giveMoneyAnim(int sendID, int receiveID, int money) {

		if (tableInfo == null) {
			return;
		}

		if (personInformation == null) {
			return;
		}

		hashPlayer = tableInfo.getPlayers();
		if (hashPlayer == null) {
			return;
		}

		byte sendSeatNo = -1;
		byte receiveSeatNo = -1;

		for (byte n = 0; n < s_tablePlayers; n++) {
			TablePlayer player = hashPlayer.get(n);
			if (player != null) {
				if (sendID == player.getUserId()) {
					sendSeatNo = player.getSeatNo();
				}
				if (receiveID == player.getUserId()) {
					receiveSeatNo = player.getSeatNo();
				}
			}
		}

		if (-1 == sendSeatNo || -1 == receiveSeatNo) {
			return;
		}

		// Set once a gift animation between two seated players starts.
		mBSendChipAllSeatdown = true;
		final View sendView = getPlayerLayout(sendSeatNo);
		final View receiveView = getPlayerLayout(receiveSeatNo);

		final TextView MoneyView = new TextView(this);

		RelativeLayout.LayoutParams LP = new RelativeLayout.LayoutParams(mResources
				.getDimensionPixelSize(R.dimen.layx50), mResources
				.getDimensionPixelSize(R.dimen.layy40));
		// A raw pixel margin, not scaled like the dimension resources.
		LP.bottomMargin = 6;

		MoneyView.setLayoutParams(LP);
		MoneyView.setText("" + money);
		MoneyView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mResources.getDimensionPixelSize(R.dimen.layx16));
		MoneyView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		MoneyView.setTextColor(mResources
				.getColor(R.color.givemoney_anim_text_color));
		MoneyView.setBackgroundResource(R.drawable.table_playerinfo_givechips_anim);
		mainLayout.addView(MoneyView);

		float x0, x, y0, y;
		// 得到头像偏移中心位置
		int xi0 = mResources.getDimensionPixelSize(R.dimen.layx22);
		int yi0 = mResources.getDimensionPixelSize(R.dimen.layy50);

		x0 = sendView.getLeft() + xi0;
		x = receiveView.getLeft() + xi0;
		y0 = sendView.getTop() + yi0;
		y = receiveView.getTop() + yi0;
		Animation animation = getTranslateAnimation(true,
				new Animation.AnimationListener() {
					public void onAnimationStart(Animation animation) {

					}

					public void onAnimationRepeat(Animation animation) {

					}

					public void onAnimationEnd(Animation animation) {

					}
				}, 1000, x0, x, y0, y);

		MoneyView.startAnimation(animation);

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mainLayout.removeView(MoneyView);
			}
		}, 1000);

	}

	// 显示已经赠送给光的筹码的数目
	private void showSenderGiveMoneyInfo(MessageInformation message,
			int giveChipsNum) {
		if (message == null) {
			return;
		}
		// Message text is read as "senderNick,…,receiverNick"; the last field and then one more
		// trailing field are removed to get the sender's nick.
		String senderNick = message.getMsg();
		int index = senderNick.lastIndexOf(',');
		String receiveNick = senderNick.substring(index + 1);
		senderNick = senderNick.substring(0, index);
		index = senderNick.lastIndexOf(',');
		senderNick = senderNick.substring(0, index);
	}

	// 改变筹码
	private void updatePlayerMoney(int sendID, int receiveID, long sendMoney,
			long receiveMoney, int bankRoll) {

		int userID = 0;
		if (personInformation != null) {
			userID = personInformation.getUserId();
		}
		// Only the sender's own total is stored locally; the receiver's total is updated on its
		// table entry below.
		if (userID == sendID) {
			personInformation.setGameMoney(sendMoney);
		}

		if (tableInfo == null) {
			return;
		}

		hashPlayer = tableInfo.getPlayers();
		for (byte n = 0; n < s_tablePlayers; n++) {
			TablePlayer player = hashPlayer.get(n);
			if (player != null) {
				if (receiveID == player.getUserId()) {
					View view = getPlayerLayout(player.getSeatNo());
					PlayerHolder viewHolder = (PlayerHolder)view.getTag();
					TextView cashMoney = viewHolder.chip;
					byte status = player.getStatus();
					// Status 4 or 0 greys the chip text.
					if (status == 4 || status == 0) {
						cashMoney.setTextColor(mResources
								.getColor(R.color.table_portrait_chip_transparent_color));
					}

					player.setTotalMoney(receiveMoney);
					player.setBankRoll(bankRoll);
					cashMoney.setText("" + bankRoll);
					// Only one seat can hold the receiver, so the search stops at the first match.
					break;
				}
				
			}
		}
	}
}
