package com.seltebex.texaspoker.ar.hd.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.TableFastWinOpenPokerInfo;
import com.seltebex.texaspoker.ar.hd.model.TableInfo;
import com.seltebex.texaspoker.ar.hd.model.TablePlayer;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.Game;
import com.seltebex.texaspoker.ar.hd.util.RectProgressView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TableViewHD extends BaseActivity {
	private ImageButton standupBtn = null;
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
	private ImageView userPokerOneIv = null;
	private ImageView userPokerTwoIv = null;
	private TextView onlineTv = null;
	private ImageButton onlineBtn = null;
	private ImageView mIvOnlineRotate = null;
	private Timer onlineTimer = null;
	private TimerTask onlineTask = null;
	/**
	 * Shared static countdown in seconds, counted down by the online timer. At -1 or below nothing
	 * is displayed.
	 */
	public static short onlineTime = -1;
	private Animation mAnimationRotate = null;

	private byte roomInfoRoomType = 0;
	private int roomInfoRoomId = 0;
	@SuppressWarnings("unused")
	private int roomInfoSmallBlind = 0;
	@SuppressWarnings("unused")
	private int roomInfoBigBlind = 0;
	/**
	 * Number of seats at the table. Every per-seat loop runs up to this value.
	 */
	private int s_tablePlayers = 9;
	private boolean isFastStart = false;
	private RelativeLayout mainLayout;
	private Dialog bankruptGetHelpDlg = null;
	private TableInfo tableInfo = null;
	private PersonInformation personInformation = null;
	private Handler handler = new Handler();
	private SendChipRunnable mRunnableSendChip;
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	private Resources mResources = null;

	/**
	 * 座位视图的控件缓存
	 */
	static class PlayerHolder {
		TextView chip;
		TextView nickName;
		ImageView winner;
		RectProgressView timer;
		ImageButton photo;
		ImageView vip;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		View playerLayout;
		ImageView sitdown;
	}

	/**
	 * 在线奖励加筹码的飘字动画
	 * 
	 * @param addChipsText
	 */
	private void onlineAddChipsAnim(final String addChipsText) {
		float layy20 = mResources.getDimension(R.dimen.layx20);
		final TextView addChipsTv = new TextView(this);
		addChipsTv.setLayoutParams(new ViewGroup.LayoutParams((int) mResources
				.getDimension(R.dimen.layx40), ViewGroup.LayoutParams.WRAP_CONTENT));
		addChipsTv.setTypeface(Typeface.SANS_SERIF);
		addChipsTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mResources.getDimension(R.dimen.layx15));
		addChipsTv.setTextColor(mResources
				.getColor(R.color.online_addchip_text_color));
		addChipsTv.setText("+ " + addChipsText);
		mainLayout.addView(addChipsTv);
		// The float label is placed relative to the container three levels above the online
		// button, so this depends on that view hierarchy.
		View fatherView = (View) onlineBtn.getParent().getParent().getParent();

		AnimationSet moveAndAlphaAS = new AnimationSet(false);
		moveAndAlphaAS.addAnimation(getTranslateAnimation(true, null, 1000,
				fatherView.getLeft(), fatherView.getLeft(), fatherView.getTop()
						+ layy20, fatherView.getTop() - layy20));
		moveAndAlphaAS.addAnimation(getAlphaAnimation(true, null, 1000, 1, .5f));
		addChipsTv.startAnimation(moveAndAlphaAS);

		// Removes the label once the 1000 ms animation has ended, so each reward does not leave a
		// view behind.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mainLayout.removeView(addChipsTv);
			}
		}, 1000);
		CommonTools.showHintShort(this, getString(R.string.online_reward,
				addChipsText));
	}

	/**
	 * 在线时长倒计时
	 * 
	 * @param map
	 */
	private void handlerOnlineTime(ByteHashMap map) {
		// Championship rooms have no online-time countdown.
		if (isChampionshipRoom())
			return;
		// Reuses any timer and task that already exist, so repeated calls while the countdown runs
		// do not start a second countdown.
		if (onlineTimer == null) {
			onlineTimer = new Timer();
		}
		if (onlineTask == null) {
			onlineTask = new TimerTask() {
				@Override
				public void run() {
					TableViewHD.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// When the countdown reaches zero the timer and task are cancelled and
							// nulled, so a later handlerOnlineTime call builds a fresh pair. The
							// reward button then gets its active image and click handler again.
							if (onlineTime <= 0) {
								if (onlineTimer != null) {
									onlineTimer.cancel();
									onlineTimer = null;
									onlineTask.cancel();
									onlineTask = null;
									onlineBtn
											.setBackgroundResource(R.drawable.table_online_one);
									onlineBtn
											.setOnClickListener(onButtonClick);
									setStartOnlineRotate();
								}
							}
							// Shows the current value and then decrements it, so 3 displays
							// "00:00:03" and leaves 2. Each tick the button is grey and the
							// rotation is stopped while time remains.
							if (onlineTime >= 0) {
								if (onlineTv != null) {
									String timeStr = changeSecondToTimeFormat(onlineTime--);
									onlineTv.setText(timeStr);
									onlineBtn
											.setBackgroundResource(R.drawable.table_online_gray);
									setStopOnlineRotate();
								}
							}
							// This is checked again after the decrement, so the tick that shows 1
							// and leaves 0 also switches the button back to active. The displayed
							// time never shows "00:00:00".
							if (onlineTime <= 0) {
								onlineBtn
										.setBackgroundResource(R.drawable.table_online_one);
								onlineBtn.setOnClickListener(onButtonClick);
								setStartOnlineRotate();
							}
						}
					});
				}
			};
			// The first tick comes one second after scheduling and then once a second. The tick
			// body runs on the UI thread because it touches views.
			onlineTimer.schedule(onlineTask, 1000, 1000);
		}
	}

	private void setStartOnlineRotate() {
		setViewVisible(mIvOnlineRotate);
		mIvOnlineRotate.startAnimation(mAnimationRotate);
	}

	private void setStopOnlineRotate() {
		setViewInVisible(mIvOnlineRotate);
		mIvOnlineRotate.clearAnimation();
	}

	/**
	 * 秒数转为 HH:mm:ss
	 * 
	 * @param second
	 * @return
	 */
	private String changeSecondToTimeFormat(short second) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
		// Formatting in GMT makes the epoch-millisecond value read as a plain duration. For
		// example 3725 seconds gives "01:03:45". Durations of 24 hours or more wrap, because HH
		// runs only from 00 to 23.
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		return dateFormat.format(second * 1000);
	}

	public void onReloginSuccess() {
		finishTableBackToHall();
	}

	/**
	 * 刷新桌子：关闭并重新打开当前桌子
	 */
	private synchronized void updateUI() {
		// The current table finishes and the same activity is started again with the stored room
		// parameters. FastStart is always false here, whatever isFastStart holds.
		this.finish();

		Intent intent = new Intent();
		intent.putExtra("RoomMaxPlayerNums", s_tablePlayers);
		intent.putExtra("FastStart", false);
		intent.putExtra("backToFront", 40);
		intent.putExtra("roomType", roomInfoRoomType);
		intent.putExtra("roomId", roomInfoRoomId);
		intent.putExtra("smallBlind", roomInfoSmallBlind);
		intent.putExtra("bigBlind", roomInfoBigBlind);
		intent.setClass(this, TableViewHD.class);
		startActivity(intent);
	}

	/**
	 * 玩家离座处理
	 * 
	 * @param map
	 */
	protected void popPlayer(ByteHashMap map) {
		ArrayList<ByteHashMap> listPopPlayer = (ArrayList<ByteHashMap>) map
				.get((byte) 5);
		// A missing or empty list under key 5 means nothing is done.
		if (listPopPlayer == null || listPopPlayer.size() <= 0)
			return;
		int myUserId = 0;
		if (personInformation != null)
			myUserId = personInformation.getUserId();
		for (ByteHashMap byteHashMap : listPopPlayer) {
			byte seatNo = byteHashMap.getByte((byte) 2);
			int userId = byteHashMap.getInt((byte) 4);
			long gameMoney = byteHashMap.getLong((byte) 5);
			byte state = byteHashMap.getByte((byte) 3);

			// Our own player left the seat. Reset the stand-up button, the action buttons and the
			// seat state before deciding what follows. With no personInformation, myUserId stays
			// 0.
			if (myUserId == userId) {
				setViewInVisible(standupBtn);
				this.isFastStart = false;
				setChoiceEnable(2, 2, 2, 2, 2, 2);
				getMiddleNo();

				personInformation.setSitdown(false);
				personInformation.setSeatNo((byte) -1);
				personInformation.setGameMoney(gameMoney);

				setInVisibleFoldafterStandup((byte) 5, false);

				// State 2 asks for bankruptcy help and state 1 opens the buy-in dialog for that
				// seat. Any other state does neither.
				if (state == 2) {
					bankruptGetHelp();
				} else if (state == 1) {
					showBuyinDlg(seatNo);
				}

				refreshAllPlayerInfo();
				dismissSlot();
			} else {
				updateOneSeat(seatNo);
			}
			setPokerDismiss(seatNo, true);
			setPlayerFoldVisible(seatNo, false);
		}
		setAllPlayersFoldInvisible();
	}

	/**
	 * 破产检查
	 * 
	 * @param map
	 */
	private void handlerBankruptCheck(ByteHashMap map) {
		byte poorCoffertX = map.getByte((byte) 1);
		byte gameMoneyX = map.getByte((byte) 2);
		// Bankruptcy help is requested only when the value under key 2 is strictly below the value
		// under key 1.
		if (gameMoneyX < poorCoffertX) {
			bankruptGetHelp();
		}
	}

	/**
	 * 关闭破产救济对话框
	 */
	private void dismissBankruptDlg() {
		// Dismisses only a dialog that is showing. The reference is cleared only in that case.
		if (bankruptGetHelpDlg != null && bankruptGetHelpDlg.isShowing()) {
			bankruptGetHelpDlg.dismiss();
			bankruptGetHelpDlg = null;
		}
	}

	/**
	 * 请求破产救济
	 */
	private void bankruptGetHelp() {
		Game.getSocketService().getBankruptHelp();
	}

	/**
	 * 进入充值页面
	 */
	private void bankruptRechange() {
		CommonTools.startActivity(this, RechargeActivity.class);
	}

	/**
	 * 收集筹码
	 */
	private void handlerEdge() {
		setCollectionChip(250);
	}

	/**
	 * 游戏结束
	 */
	public void handlerGameEnd() {
		stopAllTimer();
		if (tableInfo == null)
			return;
		tableInfo.setActionInfo(null);
		refreshButtonPanel();
		oneGameEnd();
	}

	/**
	 * 一局结束，重置桌面
	 */
	protected void oneGameEnd() {
		// Cancels any pending chip-sending runnable first, so it cannot animate chips onto the
		// table after it has been cleared.
		handler.removeCallbacks(mRunnableSendChip);
		setallPotINVisible();
		setAllUsersmallPokerDismiss();
		setAllUserPokerDismiss();
		setOurselfPokersInvisible();
		setPokerStyleInVisible();
		resetOpenCardBG();
		showOpenPoker(null);
		gameEndInsibleAnim();
		resetPlayerTransparency();
		resetWinnerPlayerBg();
		setChoiceEnable(2, 2, 2, 2, 2, 2);
		// Table state is reset only after the views are cleared. Pot and card data may still be
		// read during teardown.
		if (tableInfo != null) {
			tableInfo.resetToBegin();
		}
		userPokerOneIv.setBackgroundResource(0);
		userPokerTwoIv.setBackgroundResource(0);
		setUserPokerHignLight();
	}

	/**
	 * 重置赢家背景
	 */
	private void resetWinnerPlayerBg() {
		for (byte i = 0; i < s_tablePlayers; i++) {
			View player = getPlayerLayout(i);
			((PlayerHolder) player.getTag()).playerLayout.getBackground()
					.setAlpha(255);
			((PlayerHolder) player.getTag()).timer
					.setBackgroundResource(0);
		}
	}

	/**
	 * 设置操作按钮状态：0-显示复选框 1-可用 2-不可用
	 * 
	 * @param receiveChoice
	 */
	private void setChoiceEnable(int receiveChoiceOne, int receiveChoiceTwo,
			int receiveChoiceThree, int receiveChoiceFour, int receiveChoiceFive,
			int receiveChoiceSix) {
		if (receiveChoiceOne == 0) {
			tableChoiceOneTv.setVisibility(View.INVISIBLE);
			tableChoiceOneCb.setVisibility(View.VISIBLE);
			tableChoiceOneCbTv.setVisibility(View.VISIBLE);
			tableChoiceOneTv.getBackground().setAlpha(255);
		} else if (receiveChoiceOne == 1) {
			tableChoiceOneTv.setVisibility(View.VISIBLE);
			tableChoiceOneCb.setVisibility(View.INVISIBLE);
			tableChoiceOneCbTv.setVisibility(View.INVISIBLE);
			tableChoiceOneTv.getBackground().setAlpha(255);
			tableChoiceOneTv.setTextColor(mResources
					.getColor(R.color.hall_usercontrol_color));
		} else if (receiveChoiceOne == 2) {
			tableChoiceOneTv.setVisibility(View.VISIBLE);
			tableChoiceOneCb.setVisibility(View.INVISIBLE);
			tableChoiceOneCbTv.setVisibility(View.INVISIBLE);
			// Disabling drops the click listener, so re-enabling with 1 does not restore it. The
			// caller must set the listener again.
			tableChoiceOneTv.setOnClickListener(null);
			tableChoiceOneTv.getBackground().setAlpha(127);
			tableChoiceOneTv.setTextColor(mResources
					.getColor(R.color.table_fold_transparent_color_hd));
		}

		if (receiveChoiceTwo == 0) {
			tableChoiceTwoTv.setVisibility(View.INVISIBLE);
			tableChoiceTwoCb.setVisibility(View.VISIBLE);
			tableChoiceTwoCbTv.setVisibility(View.VISIBLE);
			tableChoiceTwoTv.getBackground().setAlpha(255);
		} else if (receiveChoiceTwo == 1) {
			tableChoiceTwoTv.setVisibility(View.VISIBLE);
			tableChoiceTwoCb.setVisibility(View.INVISIBLE);
			tableChoiceTwoCbTv.setVisibility(View.INVISIBLE);
			tableChoiceTwoTv.getBackground().setAlpha(255);
			tableChoiceTwoTv.setTextColor(mResources
					.getColor(R.color.hall_usercontrol_color));
		} else if (receiveChoiceTwo == 2) {
			tableChoiceTwoTv.setVisibility(View.VISIBLE);
			tableChoiceTwoCb.setVisibility(View.INVISIBLE);
			tableChoiceTwoCbTv.setVisibility(View.INVISIBLE);
			tableChoiceTwoTv.setOnClickListener(null);
			tableChoiceTwoTv.getBackground().setAlpha(127);
			tableChoiceTwoTv.setTextColor(mResources
					.getColor(R.color.table_fold_transparent_color_hd));
		}

		if (receiveChoiceThree == 0) {
			tableChoiceThreeTv.setVisibility(View.INVISIBLE);
			tableChoiceThreeCb.setVisibility(View.VISIBLE);
			tableChoiceThreeCbTv.setVisibility(View.VISIBLE);
			tableChoiceThreeTv.getBackground().setAlpha(255);
		} else if (receiveChoiceThree == 1) {
			tableChoiceThreeTv.setVisibility(View.VISIBLE);
			tableChoiceThreeCb.setVisibility(View.INVISIBLE);
			tableChoiceThreeCbTv.setVisibility(View.INVISIBLE);
			tableChoiceThreeTv.getBackground().setAlpha(255);
			tableChoiceThreeTv.setTextColor(mResources
					.getColor(R.color.hall_usercontrol_color));
		} else if (receiveChoiceThree == 2) {
			tableChoiceThreeTv.setVisibility(View.VISIBLE);
			tableChoiceThreeCb.setVisibility(View.INVISIBLE);
			tableChoiceThreeCbTv.setVisibility(View.INVISIBLE);
			tableChoiceThreeTv.setOnClickListener(null);
			tableChoiceThreeTv.getBackground().setAlpha(127);
			tableChoiceThreeTv.setTextColor(mResources
					.getColor(R.color.table_fold_transparent_color_hd));
		}

		if (receiveChoiceFour == 0) {
			tableChoiceFourTv.setVisibility(View.INVISIBLE);
			tableChoiceFourCb.setVisibility(View.VISIBLE);
			tableChoiceFourCbTv.setVisibility(View.VISIBLE);
			tableChoiceFourTv.getBackground().setAlpha(255);
		} else if (receiveChoiceFour == 1) {
			tableChoiceFourTv.setVisibility(View.VISIBLE);
			tableChoiceFourCb.setVisibility(View.INVISIBLE);
			tableChoiceFourCbTv.setVisibility(View.INVISIBLE);
			tableChoiceFourTv.getBackground().setAlpha(255);
			tableChoiceFourTv.setTextColor(mResources
					.getColor(R.color.hall_usercontrol_color));
		} else if (receiveChoiceFour == 2) {
			tableChoiceFourTv.setVisibility(View.VISIBLE);
			tableChoiceFourCb.setVisibility(View.INVISIBLE);
			tableChoiceFourCbTv.setVisibility(View.INVISIBLE);
			tableChoiceFourTv.setOnClickListener(null);
			tableChoiceFourTv.getBackground().setAlpha(127);
			tableChoiceFourTv.setTextColor(mResources
					.getColor(R.color.table_fold_transparent_color_hd));
			tableChoiceFourTv.setText(getString(R.string.status_follow));
		}

		// Slot five has no check box, so only 1 and 2 have any effect on it.
		if (receiveChoiceFive == 1) {
			tableChoiceFiveTv.getBackground().setAlpha(255);
			tableChoiceFiveTv.setTextColor(mResources
					.getColor(R.color.hall_usercontrol_color));
		} else if (receiveChoiceFive == 2) {
			tableChoiceFiveTv.setOnClickListener(null);
			tableChoiceFiveTv.getBackground().setAlpha(127);
			tableChoiceFiveTv.setTextColor(mResources
					.getColor(R.color.table_fold_transparent_color_hd));
		}

		if (receiveChoiceSix == 0) {
			tableChoiceSixTv.setVisibility(View.INVISIBLE);
			tableChoiceSixCb.setVisibility(View.VISIBLE);
			tableChoiceSixCbTv.setVisibility(View.VISIBLE);
			tableChoiceSixTv.getBackground().setAlpha(255);
		} else if (receiveChoiceSix == 1) {
			tableChoiceSixTv.setVisibility(View.VISIBLE);
			tableChoiceSixCb.setVisibility(View.INVISIBLE);
			tableChoiceSixCbTv.setVisibility(View.INVISIBLE);
			tableChoiceSixTv.getBackground().setAlpha(255);
			tableChoiceSixTv.setTextColor(mResources
					.getColor(R.color.hall_usercontrol_color));
		} else if (receiveChoiceSix == 2) {
			tableChoiceSixTv.setVisibility(View.VISIBLE);
			tableChoiceSixCb.setVisibility(View.INVISIBLE);
			tableChoiceSixCbTv.setVisibility(View.INVISIBLE);
			tableChoiceSixTv.setOnClickListener(null);
			tableChoiceSixTv.getBackground().setAlpha(127);
			tableChoiceSixTv.setTextColor(mResources
					.getColor(R.color.table_fold_transparent_color_hd));
			tableChoiceSixTv.setText(getString(R.string.status_follow_any));
		}
	}

	/**
	 * 恢复所有玩家的透明度
	 */

	private void resetPlayerTransparency() {
		if (null == tableInfo) {
			return;
		}

		hashPlayer = tableInfo.getPlayers();
		if (hashPlayer == null) {
			return;
		}
		// Iterates over a copy, so changes to the players map during the loop cannot break the
		// iteration.
		HashMap<Byte, TablePlayer> tmp = (HashMap<Byte, TablePlayer>) hashPlayer
				.clone();

		Collection<TablePlayer> players = tmp.values();

		if (null == players) {
			return;
		}

		for (TablePlayer player : players) {
			resetFoldPlayer(player.getSeatNo());
		}
	}

	/**
	 * 恢复弃牌玩家的显示
	 * 
	 * @param ser
	 *            座位号
	 */
	private void resetFoldPlayer(byte ser) {

		View player = getPlayerLayout(ser);
		// A seat with no layout is skipped.
		if (player == null)
			return;
		ImageButton playerPhoto = ((PlayerHolder) player.getTag()).photo;
		TextView name = ((PlayerHolder) player.getTag()).nickName;
		TextView gameMoney = ((PlayerHolder) player.getTag()).chip;
		View layout = ((PlayerHolder) player.getTag()).playerLayout;
		playerPhoto.getDrawable().setAlpha(255);
		layout.getBackground().setAlpha(255);
		gameMoney.setTextColor(mResources
				.getColor(R.color.table_portrait_chip_color));
		name.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));

		ImageView headVipSmall2 = getSmallPokerLeftLayout(ser);
		ImageView headVipSmall3 = getSmallPokerRightLayout(ser);
		headVipSmall2.getBackground().setAlpha(255);
		headVipSmall3.getBackground().setAlpha(255);
	}

	/**
	 * 清空公共牌
	 */
	private void resetOpenCardBG() {
		resetAllplayerPokersCover();
		// The board always has exactly five community card slots, indexes 0 to 4.
		for (int i = 0; i < 5; i++) {
			ImageView pokerOnSeat = getOpenPokerSeat(i);
			pokerOnSeat.setImageResource(0);
		}
	}

	/**
	 * 清空所有玩家的手牌
	 */
	private void resetAllplayerPokersCover() {
		for (int i = 0; i < s_tablePlayers; i++) {
			byte ser = (byte) i;
			ImageView myPokerLeft = getPlayerPoker1(ser, true);
			ImageView myPokerRight = getPlayerPoker1(ser, false);

			// Hand-card views are cleared only when both the left and the right view exist for
			// that seat.
			if (myPokerLeft != null && myPokerRight != null) {
				myPokerLeft.setImageResource(0);
				myPokerRight.setImageResource(0);
			}
		}
	}

	/**
	 * 所有玩家的手牌显示牌背
	 */
	private void setAllplayerPokersCover() {
		for (int i = 0; i < s_tablePlayers; i++) {
			byte ser = (byte) i;
			ImageView myPokerLeft = getPlayerPoker1(ser, true);
			ImageView myPokerRight = getPlayerPoker1(ser, false);

			// Unlike the reset method, this does not check for null, so every seat up to
			// s_tablePlayers must have both card views.
			myPokerLeft.setImageResource(R.drawable.poker_cover);
			myPokerRight.setImageResource(R.drawable.poker_cover);
		}
	}

	/**
	 * 快速结束，补齐剩余的公共牌
	 */
	private void handlerFastEnd() {
		if (null == tableInfo) {
			return;
		}
		final ArrayList<Byte> listEndPoker;
		TableFastWinOpenPokerInfo fastWinOpenPokerInfo = tableInfo
				.getFastWinOpenPoker();
		ArrayList<Byte> listCurrentPoker = tableInfo.getOpenPoker();

		if (fastWinOpenPokerInfo == null) {
			return;
		}

		if (listCurrentPoker == null) {
			listCurrentPoker = new ArrayList<Byte>();
		}

		listEndPoker = fastWinOpenPokerInfo.getListPokers();
		// pos is the number of community cards already on the table, 0 to 5. listEndPoker must
		// hold at least five entries, because indexes 3 and 4 are read whenever pos is below 5.
		final int pos = listCurrentPoker.size();

		// Deals any of the first three community cards not yet shown, one per missing index. Each
		// pass also posts its own delayed turn and river, so starting from 0 cards the turn and
		// river animations are queued three times, all 700 ms and 1400 ms from now.
		for (int i = pos; i < 3; i++) {
			setOpenPokerAnim(i, CommonResources.getInstance().getPokerResId(
					listEndPoker.get(i)));
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					int resId = CommonResources.getInstance().getPokerResId(
							listEndPoker.get(3));
					setOpenPokerAnim(3, resId);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							int resId = CommonResources.getInstance()
									.getPokerResId(listEndPoker.get(4));
							setOpenPokerAnim(4, resId);
						}
					}, 700);

				}
			}, 700);
		}

		// With exactly three cards out, only the turn and river remain: the turn shows at once and
		// the river 700 ms later. When this branch runs the loop above has done nothing, since pos
		// is not below 3.
		if (pos == 3) {
			setOpenPokerAnim(3, CommonResources.getInstance().getPokerResId(
					listEndPoker.get(3)));
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					int resId = CommonResources.getInstance().getPokerResId(
							listEndPoker.get(4));
					setOpenPokerAnim(4, resId);
				}
			}, 700);
		} else if (pos == 4) {
			setOpenPokerAnim(4, CommonResources.getInstance().getPokerResId(
					listEndPoker.get(4)));
		}
		// The stored open cards are replaced by the full final list right away, before the delayed
		// animations have run, so anything reading getOpenPoker sees all five cards early.
		tableInfo.setOpenPoker(listEndPoker);
		addPokerStyle();
	}
}
