package com.seltebex.texaspoker.ar.hd.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.TableCardInfo;
import com.seltebex.texaspoker.ar.hd.model.TableInfo;
import com.seltebex.texaspoker.ar.hd.model.TablePlayer;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.DialogTools;
import com.seltebex.texaspoker.ar.hd.util.Game;
import com.seltebex.texaspoker.ar.hd.util.RectProgressView;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class TableView extends BaseActivity {
	public static short onlineTime = -1;
	//----------- 初始化
	//玩家头像信息
	private View player1;
	private View player2;
	private View player3;
	private View player4;
	private View player5;
	private View player6;
	private View player7;
	private View player8;
	private View player9;
	// 玩家坐下的拿礼物转盘
	private ImageView gift1, gift2,gift3, gift4, gift5, gift6, gift7, gift8, gift9;
	//小的手牌层
	private ImageView smallPokerLeft1, smallPokerLeft2, smallPokerLeft3, smallPokerLeft4, smallPokerLeft5, smallPokerLeft6, smallPokerLeft7, smallPokerLeft8, smallPokerLeft9;
	private ImageView smallPokerRight1, smallPokerRight2, smallPokerRight3, smallPokerRight4, smallPokerRight5, smallPokerRight6, smallPokerRight7, smallPokerRight8, smallPokerRight9;
	  // 玩家上方各自手下的筹码
	private View chipLayout1, chipLayout2, chipLayout3, chipLayout4, chipLayout5, chipLayout6, chipLayout7, chipLayout8, chipLayout9;
	private TextView chipValue1, chipValue2, chipValue3, chipValue4, chipValue5, chipValue6, chipValue7, chipValue8, chipValue9;
	private ImageView chipDrawable1, chipDrawable2, chipDrawable3, chipDrawable4, chipDrawable5, chipDrawable6, chipDrawable7, chipDrawable8, chipDrawable9;
	// 玩家上方收筹码动画
	private ImageView chipAnim1,chipAnim2,chipAnim3,chipAnim4,chipAnim5,chipAnim6,chipAnim7,chipAnim8,chipAnim9;
	private ImageView userPokerOneIv = null, userPokerTwoIv = null;
	private ImageButton standupBtn = null;
	private WifiIntentReceiver mWifiReceiver = null;
	private TimeIntentReceiver mTimeReceiver = null;
	private ImageButton onlineBtn = null;
	private Timer onlineTimer = null;
	private TimerTask onlineTask = null;
	private int s_tablePlayers = 9;
	private byte distance = 0;
	private int pokerStyle;
	private boolean isNetWorkError = false;
	private long onStopTime = 0;
	private boolean isOnstop = false;
	private TableInfo tableInfo = null;
	private TableCardInfo cardInfo = null;
	private PersonInformation personInformation = null;
	private Dialog cardtypeDlg = null;
	private Resources mResources = null;

	/**每分钟刷新时间显示
	 *
	 */
	private class TimeIntentReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
				Calendar calendar = Calendar.getInstance();
				int hour = calendar.get(Calendar.HOUR_OF_DAY);
				int minute = calendar.get(Calendar.MINUTE);
				String time = new StringBuffer()
						.append(hour < 10 ? "0" + hour : String.valueOf(hour))
						.append(" : ")
						.append(minute < 10 ? "0" + minute : String.valueOf(minute))
						.toString();
				timeText.setText(time);
			}
		}
	}

	/**刷新wifi信号强度，wifi关闭时按网络错误处理
	 *
	 */
	private class WifiIntentReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			// The RSSI is mapped to signal levels 0..4 for the image level.
			int level = WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), 5);
			wifiSignalImg.setImageLevel(level);
			// When the extra is missing, the default 0 is WIFI_STATE_DISABLING, so only an
			// explicit WIFI_STATE_DISABLED is treated as a network error.
			switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
				case WifiManager.WIFI_STATE_DISABLED:
					onNetworkError(0);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Both receivers are unregistered here and the online timer is stopped, so no callback can
	 * reach views after the activity is destroyed. onlineTime is static, so it is reset to -1
	 * explicitly, otherwise it would carry over to the next table screen.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mWifiReceiver != null){
			unregisterReceiver(mWifiReceiver);
		}

		if(mTimeReceiver != null){
			unregisterReceiver(mTimeReceiver);
		}
		DialogTools.setDialogToolsNull(mProgressDlg);
		onlineTime = -1;
		if(onlineTimer != null){
			onlineTimer.cancel();
			onlineTimer = null;
			// This assumes onlineTask was created together with onlineTimer. If the timer exists
			// without the task, this line throws.
			onlineTask.cancel();
			onlineTask = null;
		}
		stopAllChampionshipTimer();
		releaseImageLoader();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Records the time and the flag at which the screen was stopped, for use when it comes
		// back to the foreground.
		onStopTime = System.currentTimeMillis();
		isOnstop = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	static class PlayerHolder {
		View playerLayout;
		ImageView vip;
		ImageView sitdown;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		ImageView winner;
		ImageButton photo;
		TextView nickName;
		TextView chip;
		RectProgressView timer;
	}

	/**
	 * If both of the local player's hand-card views already have a background, they are only shown
	 * again and the card images are not reloaded.
	 */
	private void setHandlerPokerShow(byte seatNo) {
		if (tableInfo == null){
			return;

		}
		if(userPokerOneIv.getBackground()!= null && userPokerTwoIv.getBackground() != null){
			setOurselfPokersVisible();
			return;
		}
		if (cardInfo != null) {
			byte card1 = cardInfo.getUnderCard0();
			byte card2 = cardInfo.getUnderCard1();
			// A card value of 0 means that card has not been dealt yet, so nothing is drawn until
			// both cards are known.
			if (card1 == 0 || card2 == 0) {
				return;
			}
			int resource1 = 0;
			int resource2 = 0;
			resource1 = CommonResources.getInstance().getPokerResId(card1);
			resource2 = CommonResources.getInstance().getPokerResId(card2);
			setViewBg1(userPokerOneIv, resource1,
					getResources().getDimensionPixelSize(R.dimen.layx55),
					getResources().getDimensionPixelSize(R.dimen.layy77));
			Bitmap bitMap = getMemoryBitmap(resource2,
					mResources.getDimensionPixelSize(R.dimen.layx55),
					mResources.getDimensionPixelSize(R.dimen.layy77));
			// The second card is drawn rotated by 15 so the two cards appear fanned.
			userPokerTwoIv.setBackgroundDrawable(CommonResources.getInstance().getRotateDrawable(bitMap, 15));
			ImageView leftLayout = getSmallPokerLeftLayout(seatNo);
			ImageView rightLayout = getSmallPokerRightLayout(seatNo);
			// The small card backs at the local player's seat are hidden because the large cards
			// replace them.
			setViewInVisible(leftLayout);
			setViewInVisible(rightLayout);
			setOurselfPokersVisible();
			setPokerStyleVisible();
		}
	}

	/**设置是否弃牌
	 *
	 */
	private void setPokerDismiss(byte seatNo, boolean isFold){
		ImageView leftImg = getPlayerPoker1(seatNo, true);
		ImageView rightImg = getPlayerPoker1(seatNo, false);
		if (leftImg != null && rightImg != null) {
			if (isFold) {
				leftImg.setVisibility(View.INVISIBLE);
				rightImg.setVisibility(View.INVISIBLE);
			} else {
				leftImg.setVisibility(View.VISIBLE);
				rightImg.setVisibility(View.VISIBLE);
			}
		}
	}
	/**获取玩家的手牌iv
	 *
	 * @param isLeft 是否为左边的手牌
	 */
	private ImageView getPlayerPoker1(byte seatNo, boolean isLeft) {
		// This relies on every seat layout carrying a PlayerHolder as its tag. A missing tag would
		// throw a NullPointerException here.
		View playerLayout = getPlayerLayout(seatNo);
		if (playerLayout == null)
			return null;
		return
				isLeft ?
						((PlayerHolder) playerLayout.getTag()).handlerPoker1
						:
						((PlayerHolder) playerLayout.getTag()).handlerPoker2;
	}
	/**根据座位号获取玩家的礼物图标
	 *
	 */
	private ImageView getPlayerGiftLayout(byte seatNo) {
		ImageView layout;
		switch (getNewSeatNo(seatNo)) {
			case 0:
				layout = gift1;
				break;
			case 1:
				layout = gift2;
				break;
			case 2:
				layout = gift3;
				break;
			case 3:
				layout = gift4;
				break;
			case 4:
				layout = gift5;
				break;
			case 5:
				layout = gift6;
				break;
			case 6:
				layout = gift7;
				break;
			case 7:
				layout = gift8;
				break;
			case 8:
				layout = gift9;
				break;
			default:
				layout = gift1;
				break;
		}
		return layout;
	}

	/**
	 * Like the other per-seat lookups, an index outside 0..8 falls back to the first seat's view
	 * rather than returning null.
	 */
	private View getPlayerLayout(byte seatNo) {
		View playerLayout;
		switch (getNewSeatNo(seatNo)) {
			case 0:
				playerLayout = player1;
				break;
			case 1:
				playerLayout = player2;
				break;
			case 2:
				playerLayout = player3;
				break;
			case 3:
				playerLayout = player4;
				break;
			case 4:
				playerLayout = player5;
				break;
			case 5:
				playerLayout = player6;
				break;
			case 6:
				playerLayout = player7;
				break;
			case 7:
				playerLayout = player8;
				break;
			case 8:
				playerLayout = player9;
				break;
			default:
				playerLayout = player1;
				break;
		}
		return playerLayout;
	}

	/**根据座位号获取玩家身上的筹码数布局
	 *
	 */
	private TextView getChipLayout(byte seatNo) {
		TextView chipValue;
		switch (getNewSeatNo(seatNo)) {
			case 0:
				chipValue = chipValue1;
				break;
			case 1:
				chipValue = chipValue2;
				break;
			case 2:
				chipValue = chipValue3;
				break;
			case 3:
				chipValue = chipValue4;
				break;
			case 4:
				chipValue = chipValue5;
				break;
			case 5:
				chipValue = chipValue6;
				break;
			case 6:
				chipValue = chipValue7;
				break;
			case 7:
				chipValue = chipValue8;
				break;
			case 8:
				chipValue = chipValue9;
				break;
			default:
				chipValue = chipValue1;
				break;
		}
		return chipValue;
	}

	/**根据座位号获取玩家身上的筹码显示的父布局，目的是为了方便隐藏或者显示筹码的那个筹码图标，以及筹码数
	 *
	 */
	private View getChipParentLayout(byte seatNo) {
		View chipLayout;
		switch (getNewSeatNo(seatNo)) {
			case 0:
				chipLayout = chipLayout1;
				break;
			case 1:
				chipLayout = chipLayout2;
				break;
			case 2:
				chipLayout = chipLayout3;
				break;
			case 3:
				chipLayout = chipLayout4;
				break;
			case 4:
				chipLayout = chipLayout5;
				break;
			case 5:
				chipLayout = chipLayout6;
				break;
			case 6:
				chipLayout = chipLayout7;
				break;
			case 7:
				chipLayout = chipLayout8;
				break;
			case 8:
				chipLayout = chipLayout9;
				break;
			default:
				chipLayout = chipLayout1;
				break;
		}
		return chipLayout;
	}

	/**获取各个座位上的筹码图标布局
	 *
	 */
	private ImageView getChipDrawable(byte seatNo) {
		ImageView chipDrawable;
		switch (getNewSeatNo(seatNo)) {
			case 0:
				chipDrawable = chipDrawable1;
				break;
			case 1:
				chipDrawable = chipDrawable2;
				break;
			case 2:
				chipDrawable = chipDrawable3;
				break;
			case 3:
				chipDrawable = chipDrawable4;
				break;
			case 4:
				chipDrawable = chipDrawable5;
				break;
			case 5:
				chipDrawable = chipDrawable6;
				break;
			case 6:
				chipDrawable = chipDrawable7;
				break;
			case 7:
				chipDrawable = chipDrawable8;
				break;
			case 8:
				chipDrawable = chipDrawable9;
				break;
			default:
				chipDrawable = chipDrawable1;
				break;
		}
		return chipDrawable;
	}

	/**根据seatNo获取玩家的小右手牌布局
	 *
	 */
	private ImageView getSmallPokerRightLayout(byte seatNo) {
		ImageView smallPokerRightLayout;
		switch (getNewSeatNo(seatNo)) {
			case 0:
				smallPokerRightLayout = smallPokerRight1;
				break;
			case 1:
				smallPokerRightLayout = smallPokerRight2;
				break;
			case 2:
				smallPokerRightLayout = smallPokerRight3;
				break;
			case 3:
				smallPokerRightLayout = smallPokerRight4;
				break;
			case 4:
				smallPokerRightLayout = smallPokerRight5;
				break;
			case 5:
				smallPokerRightLayout = smallPokerRight6;
				break;
			case 6:
				smallPokerRightLayout = smallPokerRight7;
				break;
			case 7:
				smallPokerRightLayout = smallPokerRight8;
				break;
			case 8:
				smallPokerRightLayout = smallPokerRight9;
				break;
			default:
				smallPokerRightLayout = smallPokerRight1;
				break;
		}
		return smallPokerRightLayout;
	}

	/**根据座位号获取不同的玩情况中的手牌信息布局View----小的
	 *
	 */
	private ImageView getSmallPokerLeftLayout(byte seatNo) {
		ImageView smallPokerLeftLayout;
		switch (getNewSeatNo(seatNo)) {
			case 0:
				smallPokerLeftLayout = smallPokerLeft1;
				break;
			case 1:
				smallPokerLeftLayout = smallPokerLeft2;
				break;
			case 2:
				smallPokerLeftLayout = smallPokerLeft3;
				break;
			case 3:
				smallPokerLeftLayout = smallPokerLeft4;
				break;
			case 4:
				smallPokerLeftLayout = smallPokerLeft5;
				break;
			case 5:
				smallPokerLeftLayout = smallPokerLeft6;
				break;
			case 6:
				smallPokerLeftLayout = smallPokerLeft7;
				break;
			case 7:
				smallPokerLeftLayout = smallPokerLeft8;
				break;
			case 8:
				smallPokerLeftLayout = smallPokerLeft9;
				break;
			default:
				smallPokerLeftLayout = smallPokerLeft1;
				break;
		}
		return smallPokerLeftLayout;
	}
	/**根据座位号获取收筹码动画布局
	 *
	 */
	private ImageView getCollectOrSendChipAnimLayout(byte seatNo) {
		ImageView chipAnimLayout;
		switch (getNewSeatNo(seatNo)) {
			case 0:
				chipAnimLayout = chipAnim1;
				break;
			case 1:
				chipAnimLayout = chipAnim2;
				break;
			case 2:
				chipAnimLayout = chipAnim3;
				break;
			case 3:
				chipAnimLayout = chipAnim4;
				break;
			case 4:
				chipAnimLayout = chipAnim5;
				break;
			case 5:
				chipAnimLayout = chipAnim6;
				break;
			case 6:
				chipAnimLayout = chipAnim7;
				break;
			case 7:
				chipAnimLayout = chipAnim8;
				break;
			case 8:
				chipAnimLayout = chipAnim9;
				break;
			default:
				chipAnimLayout = chipAnim1;
				break;
		}
		return chipAnimLayout;
	}
	/**
	 * Maps a server seat number to the index of the on-screen seat view (0..8). The seat is first
	 * rotated by the local player's distance, so the local player lands on the middle seat. It is
	 * then shifted so that small tables use the middle views. The wrap adds or subtracts the table
	 * size only once, so the rotated seat must stay within one table length of the range
	 * 0..s_tablePlayers-1. Example: on a 9-seat table with the local player in server seat 2, the
	 * distance is 5 - 2 = 3, so server seat 8 becomes 11 - 9 = 2.
	 */
	private int getNewSeatNo(byte seatNo) {
		int newSeatNo  = 0;
		int selfNo = seatNo + getPersonSeatDistance();
		if (selfNo > s_tablePlayers - 1){
			selfNo -= s_tablePlayers;
		}
		if (selfNo < 0){
			selfNo += s_tablePlayers;
		}

		// The offsets centre 2-, 3-, 5- and 6-seat tables inside the nine views. Example: on a
		// 6-seat table, rotated seat 3 plus 2 gives view index 5 (player6). Every other table size
		// uses the views as they are.
		switch (s_tablePlayers) {
			case 2:
			case 3:
				newSeatNo = selfNo + 4;
				break;
			case 5:
				newSeatNo = selfNo + 3;
				break;
			case 6:
				newSeatNo = selfNo + 2;
				break;
			default:
				newSeatNo = selfNo + 0;
				break;
		}
		return newSeatNo;
	}

	/**
	 * Returns the last stored distance whenever the table, the profile, the user id or the local
	 * player's table entry is missing. The distance is recalculated only while the local player is
	 * seated, so after standing up the table keeps its previous rotation.
	 */
	private byte getPersonSeatDistance() {
		if (tableInfo == null)
			return distance;
		if (personInformation == null)
			return distance;
		int mSelfId = personInformation.getUserId();
		if (mSelfId == 0){
			return distance;
		}

		TablePlayer tablePlayer = tableInfo.getPlayer(mSelfId);
		if (tablePlayer == null) {
			return distance;
		}
		if (personInformation.getSitdown()) {
			byte serverNo = tablePlayer.getSeatNo();
			// The result is narrowed to a byte and can be negative. getNewSeatNo wraps it back
			// into range.
			distance = (byte) (getMiddleNo() - serverNo);
		}
		return distance;
	}

	/**不同人数的桌子桌子的中间的服务器里面的坐位号
	 *
	 */
	private int getMiddleNo(){
		int middleNo = 0;
		switch (s_tablePlayers) {
			case 2:
			case 3:
				middleNo = 1;
				break;
			case 5:
				middleNo = 2;
				break;
			case 6:
				middleNo = 3;
				break;
			default:
				middleNo = 5;
				break;
		}
		return middleNo;
	}

	private void getOnlineReward() {
		// The listener is removed and the button greyed out before the request is sent, so
		// repeated taps cannot send more than one reward request.
		onlineBtn.setOnClickListener(null);
		onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
		setStopOnlineRotate();
		Game.getSocketService().onlineReward();
	}

	private synchronized void backToHall() {
		// The error flag is set before logging out. The progress dialog is shown only while the
		// socket is connected. A negative result from logout means the request could not be sent,
		// so the normal network-error path is taken instead.
		isNetWorkError = true;
		if(Game.getSocketService().isConnected()){
			showProgressDialog();
		}
		if (Game.getSocketService().logout() < 0) {
			dismissProgressDialog();
			onNetworkError(0);
			return;
		}
	}

	private void standup() {
		// If there is no profile or the player is not seated, the stand-up button is hidden and no
		// request is sent.
		if (personInformation == null) {
			setViewInVisible(standupBtn);
			return;
		}
		if (!personInformation.getSitdown()) {
			setViewInVisible(standupBtn);
			return;
		}
		showProgressDialog();
		// A negative return means the stand-up request was not sent, so the dialog is closed
		// immediately.
		if (Game.getSocketService().standup() < 0) {
			dismissProgressDialog();
			return;
		}
	}

	/**扑克牌型说明
	 *
	 */
	private void cardtypeMessage() {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (inflater == null) {
			return;
		}

		View menuBlance = inflater.inflate(R.layout.table_cardtype_dialog, null);
		cardtypeDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);

		int mWidth = mResources.getDimensionPixelSize(R.dimen.layx232);
		int mHeight = mResources.getDimensionPixelSize(R.dimen.layy480);

		ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(
				mWidth, mHeight);
		cardtypeDlg.addContentView(menuBlance, layoutParam);
		cardtypeDlg.setCanceledOnTouchOutside(true);
		showHandlePokerStyle(menuBlance);

		Window mDialogWindow = cardtypeDlg.getWindow();
		WindowManager.LayoutParams lp = mDialogWindow.getAttributes();
		// The dialog is anchored to the left edge, vertically centred, with a left slide
		// animation. Its size comes from the layx232/layy480 dimensions.
		lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		lp.windowAnimations = R.style.Animation_Dialog_LeftInOut;
		mDialogWindow.setAttributes(lp);

		cardtypeDlg.show();
	}

	private void showHandlePokerStyle(View contentView) {
		setPokerStyleHl(contentView, pokerStyle);
	}

	/**
	 * Only the row that matches pokerStyle (1..10) is shown. Any other value hides all ten rows.
	 */
	private void setPokerStyleHl(View contentView, int pokerStyle) {
		final View id_handpoker1 = findViewById(contentView, R.id.table_poker_style_1);
		final View id_handpoker2 = findViewById(contentView, R.id.table_poker_style_2);
		final View id_handpoker3 = findViewById(contentView, R.id.table_poker_style_3);
		final View id_handpoker4 = findViewById(contentView, R.id.table_poker_style_4);
		final View id_handpoker5 = findViewById(contentView, R.id.table_poker_style_5);
		final View id_handpoker6 = findViewById(contentView, R.id.table_poker_style_6);
		final View id_handpoker7 = findViewById(contentView, R.id.table_poker_style_7);
		final View id_handpoker8 = findViewById(contentView, R.id.table_poker_style_8);
		final View id_handpoker9 = findViewById(contentView, R.id.table_poker_style_9);
		final View id_handpoker10 = findViewById(contentView, R.id.table_poker_style_10);
		setViewVisable(id_handpoker1, pokerStyle == 1);
		setViewVisable(id_handpoker2, pokerStyle == 2);
		setViewVisable(id_handpoker3, pokerStyle == 3);
		setViewVisable(id_handpoker4, pokerStyle == 4);
		setViewVisable(id_handpoker5, pokerStyle == 5);
		setViewVisable(id_handpoker6, pokerStyle == 6);
		setViewVisable(id_handpoker7, pokerStyle == 7);
		setViewVisable(id_handpoker8, pokerStyle == 8);
		setViewVisable(id_handpoker9, pokerStyle == 9);
		setViewVisable(id_handpoker10, pokerStyle == 10);
	}

	/**
	 * INVISIBLE is used rather than GONE so that hidden rows keep their space in the layout. The
	 * visibility is changed only when it actually differs.
	 */
	private void setViewVisable(View v, boolean bvisible) {
		if(v == null) return;
		if(bvisible){
			if(v.getVisibility() != View.VISIBLE)
				v.setVisibility(View.VISIBLE);
		}else{
			if(v.getVisibility() == View.VISIBLE)
				v.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Returns null when the id is not found in contentView. setViewVisable ignores null, so a
	 * missing row is simply skipped.
	 */
	public View findViewById(View contentView, int Id) {
		final View retView = contentView.findViewById(Id);
		return (retView != null) ? retView : null;
	}

	private DialogTools mProgressDlg = null;

}
