package com.seltebex.texaspoker.ar.hd.activity;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.TableCardInfo;
import com.seltebex.texaspoker.ar.hd.model.TableInfo;
import com.seltebex.texaspoker.ar.hd.model.TablePlayerActionInfo;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.RaisedLight;
import com.seltebex.texaspoker.ar.hd.util.RectProgressView;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TableViewHD extends BaseActivity {
	private TablePlayerActionInfo playerActionInfo;

	// Player One Content
	private View player1 = null;
	private View chipLayout1;
	private ImageView smallPokerLeft1;
	private ImageView smallPokerRight1;
	private ImageView banker1;

	// Player Two Content
	private View player2 = null;
	private View chipLayout2;
	private ImageView smallPokerLeft2;
	private ImageView smallPokerRight2;
	private ImageView banker2;

	// Player Three Content
	private View player3 = null;
	private View chipLayout3;
	private ImageView smallPokerLeft3;
	private ImageView smallPokerRight3;
	private ImageView banker3;

	// Player Four Content
	private View player4 = null;
	private View chipLayout4;
	private ImageView smallPokerLeft4;
	private ImageView smallPokerRight4;
	private ImageView banker4;

	// Player Five Content
	private View player5 = null;
	private View chipLayout5;
	private ImageView smallPokerLeft5;
	private ImageView smallPokerRight5;
	private ImageView banker5;

	// Player Six Content
	private View player6 = null;
	private View chipLayout6;
	private ImageView smallPokerLeft6;
	private ImageView smallPokerRight6;
	private ImageView banker6;

	// Player Seven Content
	private View player7 = null;
	private View chipLayout7;
	private ImageView smallPokerLeft7;
	private ImageView smallPokerRight7;
	private ImageView banker7;

	// Player Eight Content
	private View player8 = null;
	private View chipLayout8;
	private ImageView smallPokerLeft8;
	private ImageView smallPokerRight8;
	private ImageView banker8;

	// Player Nine Content
	private View player9 = null;
	private View chipLayout9;
	private ImageView smallPokerLeft9;
	private ImageView smallPokerRight9;
	private ImageView banker9;

	private TextView tableChoiceOneTv = null;
	private TextView tableChoiceTwoTv = null;
	private TextView tableChoiceThreeTv = null;
	private TextView tableChoiceFourTv = null;
	private TextView tableChoiceFiveTv = null;
	private TextView tableChoiceSixTv = null;

	private CheckBox tableChoiceOneCb = null;
	private CheckBox tableChoiceTwoCb = null;
	private CheckBox tableChoiceThreeCb = null;
	private CheckBox tableChoiceFourCb = null;
	private CheckBox tableChoiceSixCb = null;

	private TextView tableChoiceOneCbTv = null;
	private TextView tableChoiceTwoCbTv = null;
	private TextView tableChoiceThreeCbTv = null;
	private TextView tableChoiceFourCbTv = null;
	private TextView tableChoiceSixCbTv = null;

	private TextView chatEt = null;

	private ImageView userPokerOneIv = null;
	private ImageView userPokerTwoIv = null;
	
	private TextView roomInfoTv = null;

	private boolean m_bAutoFollow = false;

	private ImageView sendChipIv = null;
	private ImageView dealerAnimIv = null;

	private byte roomInfoRoomType = 0;
	private int roomInfoRoomId = 0;
	private int roomInfoSmallBlind = 0;
	private int roomInfoBigBlind = 0;
	private int s_tablePlayers = 9;
	private boolean isFastStart = false;

	private TableInfo tableInfo;
	private TableCardInfo cardInfo;
	private PersonInformation personInformation;

	private SharedPreferences selectRoomTypePreferences = null;
	private int selectRoomType = 0;
	private boolean isFirstAddChip = true;

	// 获取房间实有人数庄家ID
	private ImageView getRoomMaxPlayerNumsBankerSeatId(byte bno) {
		switch (bno) {
		case 0:
			return banker1;
		case 1:
			return banker2;
		case 2:
			return banker3;
		case 3:
			return banker4;
		case 4:
			return banker5;
		case 5:
			return banker6;
		case 6:
			return banker7;
		case 7:
			return banker8;
		case 8:
			return banker9;
		default:
			return banker1;
		}
	}

	// 获取房间实有人数CHIP LAYOUT Id
	private View getRoomMaxPlayerNumsChipLayout(byte bno) {
		switch (bno) {
		case 0:
			return chipLayout1;
		case 1:
			return chipLayout2;
		case 2:
			return chipLayout3;
		case 3:
			return chipLayout4;
		case 4:
			return chipLayout5;
		case 5:
			return chipLayout6;
		case 6:
			return chipLayout7;
		case 7:
			return chipLayout8;
		case 8:
			return chipLayout9;
		default:
			return chipLayout1;
		}
	}

	// 获取房间实有人数小牌Id
	private ImageView getRoomMaxPlayerNumsSmallPokerLayoutLeft(byte bno) {
		switch (bno) {
		case 0:
			return smallPokerLeft1;
		case 1:
			return smallPokerLeft2;
		case 2:
			return smallPokerLeft3;
		case 3:
			return smallPokerLeft4;
		case 4:
			return smallPokerLeft5;
		case 5:
			return smallPokerLeft6;
		case 6:
			return smallPokerLeft7;
		case 7:
			return smallPokerLeft8;
		case 8:
			return smallPokerLeft9;
		default:
			return smallPokerLeft1;
		}
	}

	// 获取房间实有人数小牌（R）Id
	private ImageView getRoomMaxPlayerNumsSmallPokerLayoutRight(byte bno) {
		switch (bno) {
		case 0:
			return smallPokerRight1;
		case 1:
			return smallPokerRight2;
		case 2:
			return smallPokerRight3;
		case 3:
			return smallPokerRight4;
		case 4:
			return smallPokerRight5;
		case 5:
			return smallPokerRight6;
		case 6:
			return smallPokerRight7;
		case 7:
			return smallPokerRight8;
		case 8:
			return smallPokerRight9;
		default:
			return smallPokerRight1;
		}
	}

	// 获取房间实人数座位ID
	private View getRoomMaxPlayerNumsPlayerLayout(byte bno) {
		switch (bno) {
		case 0:
			return player1;
		case 1:
			return player2;
		case 2:
			return player3;
		case 3:
			return player4;
		case 4:
			return player5;
		case 5:
			return player6;
		case 6:
			return player7;
		case 7:
			return player8;
		case 8:
			return player9;
		default:
			return player1;
		}
	}

	// 获取室内总人数
	private void getRoomMaxPlayer() {
		// The seat count defaults to 9 when the extra is absent, which matches the nine seat slots
		// each lookup below supports.
		s_tablePlayers = getIntent().getByteExtra("RoomMaxPlayerNums",
				(byte) 9);
		isFastStart = getIntent().getBooleanExtra("FastStart", false);
		roomInfoRoomType = getIntent().getByteExtra("roomType", (byte) 0);
		roomInfoRoomId = getIntent().getIntExtra("roomId", 0);
		roomInfoSmallBlind = getIntent().getIntExtra("smallBlind", 0);
		roomInfoBigBlind = getIntent().getIntExtra("bigBlind", 0);
		
		selectRoomType = getIntent().getByteExtra("selectRoomType", (byte) 0);
		// The chosen room type is saved only when it is positive; 0, the default, leaves any
		// stored value unchanged.
		if (selectRoomType > 0) {
			selectRoomTypePreferences = getSharedPreferences("selectRoomType", MODE_PRIVATE);
			// commit() writes synchronously and blocks until the write finishes.
			selectRoomTypePreferences.edit().putInt("selectRoomType", selectRoomType).commit();
		}

		// roomInfoTv must already be bound before this runs, because setRoomInfo writes into it.
		setRoomInfo(roomInfoRoomType, roomInfoRoomId, roomInfoSmallBlind,
				roomInfoBigBlind);
	}
	
	private void setRoomInfo(byte roomType, int roomId, int smallBlind, int bigBlind) {
		// Room ids below 10 get a leading zero, so 7 is shown as "07" and 12 as "12".
		String roomIdStr = roomId < 10 ? "0" + roomId : roomId + "";
		String roomInfoStr = getString(R.string.id) + ": " + roomIdStr + "     " + 
				getString(R.string.tableview_blind_hd) + ": " + CommonResources.getInstance().setUnit(smallBlind) +
				"/" + CommonResources.getInstance().setUnit(bigBlind);
		roomInfoTv.setText(roomInfoStr);
	}

	// 设置Dealer可见
	private void setDealerVisible(boolean visible) {
		if (visible)
			setViewVisible(dealerAnimIv);
		else {
			setViewInVisible(dealerAnimIv);
		}
	}

	/**
	 * Hides every end-of-game animation layer along with the dealer animation, ready for the next
	 * hand.
	 */
	private void gameEndInsibleAnim() {
		setSendChipAnimImageInvisible();
		setCollectChipAnimImageInvisible();
		setAddExpAnimTextViewInvisible();
		setAddMoneyAnimTextViewInvisible();
		setDealerVisible(false);
	}

	// 设置Add金钱动画不可见
	private void setAddMoneyAnimTextViewInvisible() {
		for (byte i = 0; i < s_tablePlayers; i++) {
			setViewInVisible(getAddMoney(i));
		}
	}

	// 设置AddEXP动画不可见
	private void setAddExpAnimTextViewInvisible() {
		// This loop hides the views returned by getAddMoney, the same views as the add-money loop
		// above.
		for (byte i = 0; i < s_tablePlayers; i++) {
			setViewInVisible(getAddMoney(i));
		}
	}

	// 设置收集筹码不可见
	private void setCollectChipAnimImageInvisible() {
		for (byte i = 0; i < s_tablePlayers; i++) {
			setViewInVisible(getCollectOrSendChipAnimLayout(i));
		}
	}

	// 设置发送筹码动态可见
	private void setSendChipAnimImageVisible() {
		sendChipIv.setVisibility(View.VISIBLE);
	}

	// 设置发送筹码动态不可见
	private void setSendChipAnimImageInvisible() {
		sendChipIv.setVisibility(View.INVISIBLE);
	}

	// 设置自己的牌面不可见
	private void setOurselfPokersInvisible() {
		userPokerOneIv.setVisibility(View.INVISIBLE);
		userPokerTwoIv.setVisibility(View.INVISIBLE);
	}

	// 设置自己的牌面可见
	private void setOurselfPokersVisible() {
		userPokerOneIv.setVisibility(View.VISIBLE);
		userPokerTwoIv.setVisibility(View.VISIBLE);
	}

	// 刷新计时器状态
	private void refreshTimer() {
		if (tableInfo == null) {
			return;
		}
		// State 0 starts no timer, and the timers already running are left untouched.
		if (tableInfo.getState() == 0) {
			return;
		}

		if (cardInfo != null) {
			startTimer(cardInfo.getTimerLocation());
		}
	}

	// 开始计时器
	private void startTimer(byte timerLocaltion) {
		// Stop every other seat's timer first so that only one countdown runs at a time; starting
		// without this would leave the previous seat's bar running.
		stopAllTimer(); // 停止其余计时器
		RectProgressView timer = null;
		// Falls back to 20 seconds when no table state has arrived yet; otherwise the table's
		// timeout replaces it.
		byte sec = 20;
		if (tableInfo != null)
			sec = tableInfo.getTimeoutSecond();

		// Seats are indexed from 0 to s_tablePlayers - 1, so a timer location outside that range
		// starts no timer at all.
		for (byte i = 0; i < s_tablePlayers; i++) {
			if (timerLocaltion == i) {
				timer = getTimerRes(i);
				if (timer != null) {
					int myLocaltion = -1;
					if (personInformation != null)
						myLocaltion = personInformation.getSeatNo();
					// Only the local player's own seat gets the turn sound; the same comparison is
					// what makes the timer start in "my turn" mode below.
					if(myLocaltion == timerLocaltion && myLocaltion == timerLocaltion ){
						playAnimMusic(R.raw.myturn);
					}
					lightAnimation(timerLocaltion);
					timer.setVisibility(View.VISIBLE);
					timer.startThread(sec, myLocaltion == timerLocaltion);
				}
			}
		}

	}

	// 获取计时器应用
	private RectProgressView getTimerRes(byte bno) {
		View vPlayer = getPlayerLayout(bno);
		if (vPlayer != null) {
			// Each player layout carries a PlayerHolder as its tag. A layout without one would
			// make ph null and fail on the next line.
			PlayerHolder ph = (PlayerHolder) vPlayer.getTag();
			return ph.timer;
		}
		return null;
	}

	// 光点动画
	private ImageView lightImg = null;
	private float initAngle = 0;

	private void lightAnimation(byte timerLocaltion) {
		// The target point is measured from the chip layout's current left and top, so the layout
		// must already be placed on screen, or the point will sit near the origin.
		View vChipUserP = getChipParentLayout(timerLocaltion);
		int newSeatNo = getNewSeatNo(timerLocaltion);
		float rot_width = getResources().getDimensionPixelSize(R.dimen.layx400);
		float rot_height = getResources().getDimensionPixelSize(
				R.dimen.layy300);
		float turnX = vChipUserP.getLeft()
				+ getResources().getDimensionPixelSize(R.dimen.layx125);
		float turnY = vChipUserP.getTop()
				+ getResources().getDimensionPixelSize(R.dimen.layy120);
		// Each newSeatNo from 0 to 8 has its own offset from the seat's chip layout. Any other
		// value keeps the default of +layx125/+layy120 set above.
		if (newSeatNo == 0) {
			turnX = vChipUserP.getLeft()
					- getResources().getDimensionPixelSize(R.dimen.layx50);
			turnY = vChipUserP.getTop()
					- getResources().getDimensionPixelSize(R.dimen.layy170);
		}

		if (newSeatNo == 1) {
			turnX = vChipUserP.getLeft()
					+ getResources().getDimensionPixelSize(R.dimen.layx400);
			turnY = vChipUserP.getTop()
					- getResources().getDimensionPixelSize(R.dimen.layy300);
		}

		if (newSeatNo == 2) {
			turnX = vChipUserP.getLeft()
					+ getResources().getDimensionPixelSize(R.dimen.layx500);
			turnY = vChipUserP.getTop()
					- getResources().getDimensionPixelSize(R.dimen.layy50);
		}

		if (newSeatNo == 3) {
			turnX = vChipUserP.getLeft()
					- getResources().getDimensionPixelSize(R.dimen.layx20);
			turnY = vChipUserP.getTop()
					+ getResources().getDimensionPixelSize(R.dimen.layy50);
		}

		if (newSeatNo == 4) {
			turnX = vChipUserP.getLeft()
					+ getResources().getDimensionPixelSize(R.dimen.layx120);
			turnY = vChipUserP.getTop()
					+ getResources().getDimensionPixelSize(R.dimen.layy180);
		}

		if (newSeatNo == 5) {
			turnX = vChipUserP.getLeft()
					+ getResources().getDimensionPixelSize(R.dimen.layx80);
			turnY = vChipUserP.getTop()
					+ getResources().getDimensionPixelSize(R.dimen.layy120);
		}

		if (newSeatNo == 6) {
			turnX = vChipUserP.getLeft()
					- getResources().getDimensionPixelSize(R.dimen.layx80);
			turnY = vChipUserP.getTop()
					+ getResources().getDimensionPixelSize(R.dimen.layy120);
		}

		if (newSeatNo == 7) {
			turnX = vChipUserP.getLeft()
					- getResources().getDimensionPixelSize(R.dimen.layx20);
			turnY = vChipUserP.getTop()
					+ getResources().getDimensionPixelSize(R.dimen.layy20);
		}

		if (newSeatNo == 8) {
			turnX = vChipUserP.getLeft()
					- getResources().getDimensionPixelSize(R.dimen.layx50);
			turnY = vChipUserP.getTop()
					- getResources().getDimensionPixelSize(R.dimen.layy80);
		}
		lightImg = (ImageView) findViewById(R.id.light_img);
		setViewBg1(lightImg, R.drawable.light_img,
				getResources().getDimensionPixelSize(R.dimen.layx90),
				getResources().getDimensionPixelSize(R.dimen.layy300));
		setViewVisible(lightImg);
		RaisedLight rotateLight = new RaisedLight();
		float angleRemain = rotateLight.turnAngle(rot_width, rot_height,
				lightImg.getLeft()
						+ getResources().getDimensionPixelSize(R.dimen.layx155),
				lightImg.getTop()
						+ getResources().getDimensionPixelSize(R.dimen.layy120),
				turnX, turnY);
		// A turn of more than 180 degrees is changed into the shorter opposite turn, so 270
		// becomes -90. The light is cleared and hidden first so the old animation does not jump
		// across the table.
		if (angleRemain > 180) {
			lightImg.clearAnimation();
			setViewInVisible(lightImg);
			angleRemain = 360 - angleRemain;
			angleRemain = 0 - angleRemain;
			// A positive starting angle is reset to zero before a negative turn, so the animation
			// starts from rest instead of sweeping back through the old angle.
			if (initAngle > 0) {
				initAngle = 0;
			}
		}
		setViewVisible(lightImg);
		rotateLight.animation(initAngle, angleRemain, lightImg);
		// The next call starts rotating from the angle reached here, so the light moves on from
		// seat to seat instead of resetting each turn.
		initAngle = angleRemain;
	}

	// 刷新按钮Panel
	private void refreshButtonPanel() {
		if (tableInfo == null) {
			return;
		}
		playerActionInfo = tableInfo.getActionInfo();
		// When no action info is present, or the action type is 0, the panel falls back to state
		// 7, which shows every choice in the empty state.
		if (playerActionInfo == null) {
			switchButtonStatus(7);
		}
		else {
			byte actionType = playerActionInfo.getPlayerActionType();
			if (actionType == 0) {
				switchButtonStatus(7);
			} else {
				switchButtonStatus(actionType);
			}
		}
	}

	// 获取桌面置顶状态投注文字
	private String getChoiceStatusBet() {
		if (tableInfo == null) {
			return "";
		}
		playerActionInfo = tableInfo.getActionInfo();
		if (playerActionInfo == null) {
			return "";
		}
		int blindsTemp = playerActionInfo.getFollowValue();
		// A follow value of zero or less shows no amount, so the follow label is formatted with an
		// empty string.
		if (blindsTemp <= 0) {
			return "";
		}
		return CommonResources.getInstance().setUnit(blindsTemp);
	}

	// 设置桌子置顶Controller挂牌一状态
	private void setStatusOne() {
		CommonTools.DebugLog("TableViewHD", "setStatusOne");
		setChoiceEnable(1, 1, 2, 2, 1, 2);
		if (playerActionInfo != null) {
			// When the amount to follow has changed, any earlier auto-follow choice is dropped, so
			// the player is never carried into a larger bet than the one agreed to.
			if (playerActionInfo.getFollowValueChange()) {
				m_bAutoFollow = false;
			}
		}

		tableChoiceOneTv.setText(getString(R.string.status_check));
		tableChoiceTwoTv.setText(getString(R.string.status_fold));
		tableChoiceThreeTv.setText(getString(R.string.status_check) + "/"
				+ getString(R.string.status_fold));
	}

	// 设置挂牌二状态
	private void setStatusTwo() {
		CommonTools.DebugLog("TableViewHD", "setStatusTwo");
		setChoiceEnable(2, 1, 2, 1, 1, 2);
		if (playerActionInfo != null) {
			if (playerActionInfo.getFollowValueChange()) {
				m_bAutoFollow = false;
			}
		}

		String strFllow = getString(R.string.status_follow);
		String strFold = getString(R.string.status_fold);

		tableChoiceOneTv.setText(strFllow);
		tableChoiceTwoTv.setText(strFold);
		tableChoiceFourTv.setText(getString(R.string.status_follow2,
				getChoiceStatusBet()));
	}

	// 设置挂牌三状态
	private void setStatusThree() {
		CommonTools.DebugLog("TableViewHD", "setStatusThree");
		setChoiceEnable(2, 1, 2, 1, 2, 2);

		if (playerActionInfo != null) {
			if (playerActionInfo.getFollowValueChange()) {
				m_bAutoFollow = false;
			}
		}

		String strCheck = getString(R.string.status_check);
		String strFold = getString(R.string.status_fold);
		tableChoiceOneTv.setText(strCheck);
		tableChoiceTwoTv.setText(strFold);
		tableChoiceFourTv.setText(getString(R.string.status_follow2,
				getChoiceStatusBet()));
	}

	// 设置挂牌四状态
	private void setStatusFour() {
		CommonTools.DebugLog("TableViewHD", "setStatusFour");
		setChoiceEnable(2, 1, 2, 1, 2, 1);
		if (playerActionInfo != null) {
			if (playerActionInfo.getFollowValueChange()) {
				m_bAutoFollow = false;
			}
		}
		String strFold = getString(R.string.status_fold);
		tableChoiceOneTv.setText(strFold);
		tableChoiceTwoTv.setText(strFold);
		String blindBet = getChoiceStatusBet();
		tableChoiceFourTv.setText(getString(R.string.status_follow2, blindBet));
		tableChoiceSixTv.setText(getString(R.string.status_allin));
	}

	// 设置自动状态挂牌五状态
	private void setStatusAutoFive() {
		setChoiceEnable(2, 0, 2, 0, 2, 0);

		String strCheck = getString(R.string.status_check);
		String strFold = getString(R.string.status_fold);
		String strFollowAny = getString(R.string.status_follow_any);

		tableChoiceOneTv.setText(strCheck);
		tableChoiceTwoCbTv.setText(strFold);
		if (playerActionInfo != null) {
			if (playerActionInfo.getFollowValueChange()) {
				// Here the auto-follow checkbox itself is unchecked when the follow amount
				// changes, for the same reason as the flag in the manual states.
				tableChoiceFourCb.setChecked(false);
			}
		}
		tableChoiceFourCbTv.setText(getString(R.string.status_follow2,
				getChoiceStatusBet()));
		tableChoiceSixCbTv.setText(strFollowAny);
	}

	// 设置自动状态挂牌六状态
	private void setStatusAutoSix() {
		CommonTools.DebugLog("TableViewHD", "setStatusAutoSix");
		setChoiceEnable(0, 0, 0, 2, 2, 0);

		String strAutoFollow = getString(R.string.status_auto);
		String strCheckFold = getString(R.string.status_check_fold);
		String strFollowAny = getString(R.string.status_follow_any);
		tableChoiceThreeCbTv.setText(strCheckFold);
		tableChoiceOneCbTv.setText(strAutoFollow);
		tableChoiceSixCbTv.setText(strFollowAny);
	}

	// 设置挂牌空
	private void setStatusNull() {
		CommonTools.DebugLog("TableViewHD", "setStatusNull");
		// setStatusOne is called first to fill in the labels, and then every choice is set to
		// state 2, which overrides its enable pattern.
		setStatusOne();
		setChoiceEnable(2, 2, 2, 2, 2, 2);
	}

	// 转换按钮状态
	private void switchButtonStatus(int value) {
		// The raise seek bar is hidden on every state change, so a raise slider left open never
		// carries over into a new set of buttons.
		setRaiseSeekBarInvisible();
		switch (value) {
		case 1:
			setStatusOne();
			setAutoChip(1);
			closeAllDialog();
			// Cases 1 and 2 reset isFirstAddChip so the next raise is treated as the first one for
			// this turn.
			isFirstAddChip = true;
			tableChoiceTwoTv.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceOneTv.setOnClickListener(m_lOnLookCardClickListener);
			tableChoiceFiveTv.setOnClickListener(m_lOnAddDownClickListener);
			break;
		case 2:
			setStatusTwo();
			setAutoChip(2);
			closeAllDialog();
			isFirstAddChip = true;
			tableChoiceTwoTv.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceFourTv.setOnClickListener(m_lOnFollowDownClickListener);
			tableChoiceFiveTv.setOnClickListener(m_lOnAddDownClickListener);
			break;
		case 3:
			setStatusThree();
			setAutoChip(3);
			closeAllDialog();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceTwoTv.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceFourTv.setOnClickListener(m_lOnFollowDownClickListener);
			break;
		case 4:
			setStatusFour();
			setAutoChip(4);
			closeAllDialog();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceTwoTv.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceFourTv.setOnClickListener(m_lOnFollowDownClickListener);
			tableChoiceSixTv.setOnClickListener(m_lOnAllDownClickListener);
			break;
		case 5:
			setStatusAutoFive();
			chatEt.setVisibility(View.VISIBLE);
			// The automatic states 5 and 6 attach checked-change listeners to the checkboxes
			// instead of click listeners to the text views.
			tableChoiceThreeCb
					.setOnCheckedChangeListener(m_lOnLookOrAbandonChangeListener);
			tableChoiceFourCb
					.setOnCheckedChangeListener(m_lOnAutoFollowChangeListener);
			tableChoiceSixCb
					.setOnCheckedChangeListener(m_lOnFollowAnyChangeListener);
			tableChoiceTwoCb
					.setOnCheckedChangeListener(m_lOnAutoFoldChangeListener);
			break;
		case 6:
			setStatusAutoSix();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceThreeCb
					.setOnCheckedChangeListener(m_lOnLookOrAbandonChangeListener);
			tableChoiceOneCb
					.setOnCheckedChangeListener(m_lOnAutoLookChangeListener);
			tableChoiceSixCb
					.setOnCheckedChangeListener(m_lOnFollowAnyChangeListener);
			tableChoiceTwoCb
					.setOnCheckedChangeListener(m_lOnAutoFoldChangeListener);
			break;
		// State 7 has no break; it is the last case, so nothing falls through.
		case 7:
			setStatusNull();
			chatEt.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * View cache for a single seat, kept as that seat layout's tag.
	 */
	static class PlayerHolder {
		View playerLayout;
		ImageButton photo;
		ImageView winner;// 输赢动画
		TextView chip;// 前台筹码
		ImageView sitdown;// 就坐，等待状态
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		TextView nickName;
		RectProgressView timer; // 用户计时器
		ImageView vip;// 用户vip
	}
}
