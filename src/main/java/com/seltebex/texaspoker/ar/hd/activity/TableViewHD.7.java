package com.seltebex.texaspoker.ar.hd.activity;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.TableCardInfo;
import com.seltebex.texaspoker.ar.hd.model.TableInfo;
import com.seltebex.texaspoker.ar.hd.model.TablePlayer;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.RectProgressView;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

@SuppressWarnings("deprecation")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TableViewHD extends BaseActivity {

	// 其他变量
	private Resources mResources = null;

	// 以动画显示玩家下注的筹码
	private void setPlayerChipShow(final byte seatNo, final TablePlayer playerInfo) {
		final View vChipParent = getChipParentLayout(seatNo);
		final TextView vChip = getChipLayout(seatNo);
		View view = getPlayerLayout(seatNo);
		if (null == vChip || null == view || null == vChipParent) {
			return;
		}
		// Captured before the animation runs, so the end callback uses the sitting state from when
		// the chip was sent, not from when it lands.
		final boolean flag = !personInformation.getSitdown();

		if (null != playerInfo) {
			long nTotalChipInValue = playerInfo.getTotalChipInValue();
			// A zero bet shows no chip and leaves the chip area as it was; only a null player
			// hides it.
			if (nTotalChipInValue == 0) {
				return;
			} else {
				final String nTotalChipValue = CommonResources.getInstance().setUnit(nTotalChipInValue);
				final int nChipId = CommonResources.getInstance().getChipDrawableRes(nTotalChipInValue);

				setSendChipAnimImageVisible();
				float chipx = mResources.getDimension(R.dimen.layx35);
				float chipy = mResources.getDimension(R.dimen.layy50);

				int newSeatNo = getNewSeatNo(seatNo);
				float startX = 0.0F;
				// The chip lands at the left edge of the chip area for seats 0 and 6 to 8 and at
				// the right edge for seats 1 to 5; any other seat number leaves startX at 0.
				switch (newSeatNo) {
				case 0:
				case 6:
				case 7:
				case 8:
					startX = vChipParent.getLeft() + mResources.getDimension(R.dimen.layx1);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
					startX = vChipParent.getRight() - mResources.getDimension(R.dimen.layx15);
					break;
				}
				setViewBg1(sendChipIv, nChipId, (int) mResources.getDimension(R.dimen.layy15),
						(int) mResources.getDimension(R.dimen.layy15));
				// The chip image flies from the player's layout to the chip area in 150 ms; the
				// amount text is set only at the end so it does not appear before the chip
				// arrives.
				Animation animation = getTranslateAnimation(false, new AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						playAnimMusic(R.raw.chipin);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						setSendChipAnimImageInvisible();
						setViewVisible(vChipParent);
						vChip.setText(nTotalChipValue);
						setPlayerShow(seatNo, flag, playerInfo);
					}
				}, 150, view.getLeft() + chipx, startX, view.getTop() + chipy, vChipParent
						.getTop() + mResources.getDimension(R.dimen.layx1));
				sendChipIv.startAnimation(animation);
				return;
			}
		} else {
			vChipParent.setVisibility(View.INVISIBLE);
		}
	}

	// 发牌动画
	private void setPokerAnimation(HashMap<Byte, TablePlayer> hashPlayer, int sitdownNums) {
		// The map is cloned so the two dealing passes below iterate a fixed snapshot even if
		// hashPlayer is replaced while they run; the null check after clone() cannot fire because
		// clone() never returns null.
		HashMap<Byte, TablePlayer> tmpPlayer = (HashMap<Byte, TablePlayer>) hashPlayer.clone();
		if (tmpPlayer == null || tmpPlayer.size() <= 0) {
			return;
		}
		if (personInformation == null) {
			return;
		}
		Set<Byte> keys = tmpPlayer.keySet();
		if (keys == null || keys.size() == 0) {
			return;
		}
		byte[] keysArr = new byte[keys.size()];
		int i = 0;
		// 迭代输出
		for (Iterator<Byte> it = keys.iterator(); it.hasNext();) {
			keysArr[i] = it.next().byteValue();
			i++;
		}
		// Sorting the seat numbers makes cards go out in ascending seat order, for the first card
		// and again for the second, no matter how the HashMap orders its keys.
		Arrays.sort(keysArr);
		Animation animationTmp = null;
		TablePlayer tblPlayerTmp = null;
		int j = 0;
		TableViewPokerAnimation mTableViewPokerAnimation = new TableViewPokerAnimation();
		float startX = mResources.getDimension(R.dimen.layx380);
		float playerPokerX = mResources.getDimension(R.dimen.layx30);
		float startY = mResources.getDimension(R.dimen.layy120);
		float playerPokerY = mResources.getDimension(R.dimen.layy20);
		j = keysArr.length;
		for (i = 0; i < j; i++) {
			int pokerId = keysArr[i];
			View playerLayout = getPlayerLayout((byte) pokerId);
			if (playerLayout == null) {
				return;
			}
			tblPlayerTmp = tmpPlayer.get(Byte.valueOf((byte) pokerId));
			// The own hole cards are set only when this seat's player is the local user; card
			// values of 0 mean the cards are not yet known, so the image is left as it is.
			if (cardInfo != null && tblPlayerTmp.getUserId() == personInformation.getUserId()) {
				byte card0 = cardInfo.getUnderCard0();
				byte card1 = cardInfo.getUnderCard1();
				if (card0 != 0 && card1 != 0) {
					int pokerResId = CommonResources.getInstance().getPokerResId(card0);
					setViewBg1(userPokerOneIv, pokerResId, getResources().getDimensionPixelSize(R.dimen.layx38),
							getResources().getDimensionPixelSize(R.dimen.layy50));
				}
			}
			// sitdownNums is passed as the duration in milliseconds, so the flight time of each
			// card grows with the number of seated players.
			animationTmp = getTranslateAnimation(false, mTableViewPokerAnimation, sitdownNums,
					sendpokerLeftIv.getLeft() + startX, playerLayout.getLeft() + playerPokerX,
					sendpokerLeftIv.getTop() + startY, playerLayout.getTop() + playerPokerY);
			mTableViewPokerAnimation.addAnimation((byte) pokerId, animationTmp);
		}
		// Second pass deals the second card from the right deck image, after every seat has had
		// its first, just as the first pass did from the left one.
		for (i = 0; i < j; i++) {
			int pokerId = keysArr[i];
			View playerLayout = getPlayerLayout((byte) pokerId);
			// A seat without a layout aborts the whole deal, so start() is never reached and no
			// card animation plays.
			if (playerLayout == null) {
				return;
			}
			tblPlayerTmp = tmpPlayer.get(Byte.valueOf((byte) pokerId));
			if (cardInfo != null && tblPlayerTmp.getUserId() == personInformation.getUserId()) {
				byte card0 = cardInfo.getUnderCard0();
				byte card1 = cardInfo.getUnderCard1();
				if (card0 != 0 && card1 != 0) {
					int pokerResId = CommonResources.getInstance().getPokerResId(card1);
					setViewBg1(userPokerTwoIv, pokerResId, getResources().getDimensionPixelSize(R.dimen.layx38),
							getResources().getDimensionPixelSize(R.dimen.layy50));
				}
			}
			animationTmp = getTranslateAnimation(false, mTableViewPokerAnimation, sitdownNums,
					sendpokerRightIv.getLeft() + startX, playerLayout.getLeft() + playerPokerX,
					sendpokerRightIv.getTop() + startY, playerLayout.getTop() + playerPokerY);
			mTableViewPokerAnimation.addAnimation((byte) pokerId, animationTmp);
		}
		mTableViewPokerAnimation.start();
		return;
	}

	private void setAllSendPokerInvisible() {
		int i = 0;
		while (i < 2) {
			setSendPokerInvisible(i);
			i++;
		}

	}

	private void setSendPokerInvisible(int i) {
		if (i == 0) {
			sendpokerLeftIv.setVisibility(View.INVISIBLE);
		} else {
			sendpokerRightIv.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Without isFillAfter the view jumps back to its layout position when the animation ends; the
	 * start offset delays the start in milliseconds.
	 */
	private Animation getTranslateAnimation(boolean isFillAfter, AnimationListener l, long durationMillis, float fromX, float toX,
			float fromY, float toY, long startOffset) {
		Animation animation = new TranslateAnimation(fromX, toX, fromY, toY);
		animation.setDuration(durationMillis);
		if (isFillAfter) {
			animation.setFillEnabled(true);
			animation.setFillAfter(true);
		}
		animation.setStartOffset(startOffset);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		animation.setAnimationListener(l);
		return animation;
	}

	/**
	 * Same as the overload above with no start delay.
	 */
	private Animation getTranslateAnimation(boolean isFillAfter, AnimationListener l, long durationMillis, float fromX, float toX,
			float fromY, float toY) {
		Animation animation = null;
		animation = getTranslateAnimation(isFillAfter, l, durationMillis, fromX, toX, fromY, toY, 0);
		return animation;
	}

	/**
	 * Unlike the translate builder, a null listener is skipped here rather than set.
	 */
	private Animation getAlphaAnimation(boolean isFillAfter, AnimationListener l, long durationMillis, float fromAlpha,
			float toAlpha, long startOffset) {
		Animation animation = null;

		animation = new AlphaAnimation(fromAlpha, toAlpha);
		animation.setDuration(durationMillis);
		if (isFillAfter) {
			animation.setFillEnabled(true);

			animation.setFillAfter(true);
		}
		animation.setStartOffset(startOffset);

		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		if (null != l) {
			animation.setAnimationListener(l);
		}

		return animation;
	}

	/**
	 * Same as the overload above with no start delay.
	 */
	private Animation getAlphaAnimation(boolean isFillAfter, AnimationListener l, long durationMillis, float fromAlpha,
			float toAlpha) {
		Animation animation = null;

		animation = getAlphaAnimation(isFillAfter, l, durationMillis, fromAlpha, toAlpha, 0);

		return animation;
	}
	/**
	 * 构造帧动画
	 *
	 * @param animRes
	 *            动画资源名
	 * @param duration
	 *            每帧持续时间:ms
	 * @param oneShot
	 *            动画只播放一次
	 */
	private AnimationDrawable getFrameAnimation(String[] animRes, int duration, boolean oneShot) {
		// Every name is looked up as a drawable of this package; each frame is shown for the given
		// duration.
		AnimationDrawable anim = new AnimationDrawable();
		for (String res : animRes) {
			anim.addFrame(getDrawable2((mResources.getIdentifier(res, "drawable", getPackageName()))), duration);
		}
		anim.setOneShot(oneShot);
		return anim;
	}

	private AnimationDrawable getSitdownFrameAnimation(String[] animRes) {
		// Each sitdown frame lasts 250 ms and the animation plays once, so with 8 frames it runs
		// 2000 ms.
		return getFrameAnimation(animRes, 250, true);
	}

	private void setFirstSitdownTutorial(byte seatNo) {
		if (personInformation == null) {
			return;
		}
		// Shown only once per activity and only for players below level 3; the flag is cleared
		// first so a second sitdown does not queue another hint.
		if (isFirstSitdown && personInformation.getLevel() < 3) {
			isFirstSitdown = false;
			View view = getPlayerLayout(seatNo);
			final int x = view.getLeft();
			// The hint sits 60 dimension units above the top of the seat layout, and appears after
			// 3500 ms.
			final int y = view.getTop() - mResources.getDimensionPixelSize(R.dimen.layy60);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					CommonTools.showHintWithImageView(TableViewHD.this, Gravity.NO_GRAVITY, R.drawable.tutorial_sitdown, x, y,
							false);
				}
			}, 3500);
		}
	}

	// 服务器发来玩家坐下命令后
	private void handleSitdown(ByteHashMap data) {
		dismissProgressDialog();
		int userid = data.getInt((byte) 8);
		byte seatNo = data.getByte((byte) 1);
		if (userid == 0) {
			return;
		}
		if (personInformation == null) {
			return;
		}
		if (personInformation.getUserId() == userid) {
			// The buy-in is taken from the local game money once the server confirms that this
			// user sat down.
			personInformation.setGameMoney(personInformation.getGameMoney() - personInformation.getNowBuyIn());

			setViewVisible(standupBtn);

			// The timers, chips and banker are redrawn unless the seat is the middle one.
			if (seatNo != getMiddleNo()) {
				stopAllTimer();
				setChipValueShow();
				setBankerShow();
				refreshTimer();
			}
			refreshAllPlayerInfo();
			showPlayerPhoto();

			// The sitdown animation plays only when the user started the sitdown; the flag is
			// reset so a repeat message does not play it again.
			if (bClickSitDownBtn) {
				bClickSitDownBtn = false;
				if (sitdowAnimation == null) {
					sitdowAnimation = getSitdownFrameAnimation(sitDownDrawableName);
					sitdownAnimIv.setBackgroundDrawable(sitdowAnimation);
					sitDownAnimBg.setBackgroundResource(R.drawable.table_player_cover);
				}
				setViewVisible(sitdownAnimIv);
				// A running animation is stopped first, since start() on a running
				// AnimationDrawable would not restart it.
				if (sitdowAnimation.isRunning()) {
					sitdowAnimation.stop();
				}
				setViewVisible(sitDownAnimBg);
				sitdowAnimation.start();
				// Summing the frame durations gives the total play time, after which the animation
				// views are hidden.
				int numbers = sitdowAnimation.getNumberOfFrames();
				int total = 0;
				for (int i = 0; i < numbers; i++) {
					total += sitdowAnimation.getDuration(i);
				}
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (sitdowAnimation.isRunning()) {
							sitdowAnimation.stop();
						}
						setViewInVisible(sitDownAnimBg);
						setViewInVisible(sitdownAnimIv);
					}
				}, total);
			}

			setFirstSitdownTutorial(seatNo);
		} else {
			if (hashPlayer != null) {
				showPlayerPhoto(seatNo, hashPlayer.get(seatNo));
				updateOneSeat(seatNo);
			}
		}
		// On fast start the stand up button is shown even when the sitting user is someone else.
		if (isFastStart) {
			setViewVisible(standupBtn);
		}
	}

	// 服务器发来玩家自动坐下命令后
	private void handleAutoSitdown(ByteHashMap data) {
		byte reBuyInType = data.getByte((byte) 1);
		int bankroll = data.getInt((byte) 2);
		int userId = data.getInt((byte) 3);
		long totalMoney = data.getLong((byte) 4);
		// Only a rebuy type of 1 for the local user updates the bankroll and total money of that
		// player.
		if (reBuyInType != 1) {
			return;
		}
		if (personInformation == null) {
			return;
		}
		if (personInformation.getUserId() != userId) {
			return;
		}
		if (tableInfo == null) {
			return;
		}
		TablePlayer tablePlayer = tableInfo.getPlayer(userId);
		if (tablePlayer == null) {
			return;
		}
		tablePlayer.setBankRoll(bankroll);
		tablePlayer.setTotalMoney(totalMoney);

		if (bClickSitDownBtn) {
			bClickSitDownBtn = false;
			if (sitdowAnimation == null) {
				sitdowAnimation = getSitdownFrameAnimation(sitDownDrawableName);
				sitdownAnimIv.setBackgroundDrawable(sitdowAnimation);
				sitDownAnimBg.setBackgroundResource(R.drawable.table_player_cover);
			}
			setViewVisible(sitdownAnimIv);
			if (sitdowAnimation.isRunning()) {
				sitdowAnimation.stop();
			}
			setViewVisible(sitDownAnimBg);
			sitdowAnimation.start();
			int numbers = sitdowAnimation.getNumberOfFrames();
			int total = 0;
			for (int i = 0; i < numbers; i++) {
				total += sitdowAnimation.getDuration(i);
			}
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (sitdowAnimation.isRunning()) {
						sitdowAnimation.stop();
					}
					setViewInVisible(sitDownAnimBg);
					setViewInVisible(sitdownAnimIv);
				}
			}, total);
		}
	}

	// 更新某一个座位的信息
	private void updateOneSeat(byte seatNo) {
		if (tableInfo == null) {
			return;
		}
		hashPlayer = tableInfo.getPlayers();
		if (hashPlayer == null) {
			return;
		}
		View chipParentLayout = getChipParentLayout(seatNo);
		final View playerLayout = getPlayerLayout(seatNo);
		final ImageView playerGiftLayout = getPlayerGiftLayout(seatNo);
		if (null == chipParentLayout || null == playerLayout) {
			return;
		}
		// Every player layout is expected to carry a PlayerHolder tag; without it this cast fails.
		View holderPlayerLayout = ((PlayerHolder)playerLayout.getTag()).playerLayout;
		View holderSitdownLayout = ((PlayerHolder)playerLayout.getTag()).sitdown;
		if (null == holderPlayerLayout || null == holderSitdownLayout) {
			return;
		}
		ImageButton photo = ((PlayerHolder)playerLayout.getTag()).photo;
		TextView nickName = ((PlayerHolder)playerLayout.getTag()).nickName;
		TextView chip = ((PlayerHolder)playerLayout.getTag()).chip;
		ImageView smallPokerLeftLayout = getSmallPokerLeftLayout(seatNo);
		ImageView smallPokerRightLayout = getSmallPokerRightLayout(seatNo);
		TablePlayer tablePlayer = hashPlayer.get(seatNo);

		// An empty seat hides the player view and the gift; the sitdown button shows only while
		// the local user is not seated and may still click sit down.
		if (tablePlayer == null) {
			holderPlayerLayout.setVisibility(View.INVISIBLE);
			setViewInVisible(playerGiftLayout);
			if (personInformation != null && !personInformation.getSitdown() && bClickSitDownBtn) {
				holderSitdownLayout.setVisibility(View.VISIBLE);
			} else {
				holderSitdownLayout.setVisibility(View.INVISIBLE);
			}

			// The seat number is stored as a string tag so the sitdown click listener can tell
			// which seat was pressed.
			holderSitdownLayout.setTag("" + seatNo);
			holderSitdownLayout.setOnClickListener(m_lOnSitDownClickListener);
			setPokerDismiss(seatNo, true);
			chipParentLayout.setVisibility(View.INVISIBLE);
			setSmallPokerDismiss(seatNo);

			return;
		} else if (photo != null && nickName != null && chip != null && chipParentLayout != null) {
			if (holderPlayerLayout.getVisibility() != View.VISIBLE) {
				holderPlayerLayout.setVisibility(View.VISIBLE);
			}
			if (holderSitdownLayout.getVisibility() == View.VISIBLE) {
				holderSitdownLayout.setVisibility(View.INVISIBLE);
			}

			setViewVisible(playerGiftLayout);

			setPokerDismiss(seatNo, true);
			chipParentLayout.setVisibility(View.INVISIBLE);
			setSmallPokerVisible(seatNo);
			String name = tablePlayer.getUserName();
			if (name == null || name.length() == 0) {
				name = "";
			}
			int bankRoll = tablePlayer.getBankRoll();
			byte status = tablePlayer.getStatus();
			// For any status other than 104 the name is replaced by the status text, if one exists
			// for that status.
			if (status != 104) {
				int tmpId = CommonResources.getInstance().getPlayerStatusResId(status);
				if (tmpId != 0) {
					name = getString(tmpId);
				}
			}
			chip
					.setText(CommonResources.getInstance().setUnit(bankRoll));
			nickName.setText(name);
			// Status 4 dims the cards, background, photo and texts to half alpha, and counts a
			// discard when this is the local user's seat.
			if (status == 4) {
				if (personInformation != null && personInformation.getSeatNo() == seatNo) {
					personInformation.setDiscard(personInformation.getDiscard() + 1);
				}
				smallPokerLeftLayout.getBackground().setAlpha(127);
				smallPokerRightLayout.getBackground().setAlpha(127);
				holderPlayerLayout.getBackground().setAlpha(127);
				photo.getDrawable().setAlpha(127);
				chip.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
				nickName.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
			} else if (status == 0) {
				if (personInformation != null && personInformation.getSeatNo() == seatNo && bClickSitDownBtn && !bAutoBuyin) {
					CommonTools.showHintShort(this, getString(R.string.status_wait_next));
				}
				setViewInVisible(smallPokerLeftLayout);
				setViewInVisible(smallPokerRightLayout);
				holderPlayerLayout.getBackground().setAlpha(127);
				photo.getDrawable().setAlpha(127);
				chip.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
				nickName.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
			} else if (status == 5) {
				if (personInformation != null) {
					personInformation.getSeatNo();
				}
			}
			photo.setTag(tablePlayer);
			photo.setOnClickListener(mPlayerInfoClickListener);
			playerGiftLayout.setTag(tablePlayer);
			playerGiftLayout.setOnClickListener(mGiftListener);
			setViewInVisible(sendChipIv);
			setCollectChipAnimImageInvisible();
		}
	}

	// 初始化显示每个座位的筹码
	private void setChipValueShow() {
		if (tableInfo == null) {
			return;
		}
		hashPlayer = tableInfo.getPlayers();

		if (hashPlayer == null || hashPlayer.size() == 0) {
			return;
		}
		Set<Byte> keys = hashPlayer.keySet();
		if (keys == null || keys.size() == 0) {
			return;
		}
		for (Iterator<Byte> it = keys.iterator(); it.hasNext();) {
			byte seatNo = it.next().byteValue();

			View chipParentLayout = getChipParentLayout(seatNo);
			TablePlayer tablePlayer = hashPlayer.get(seatNo);
			if (null != chipParentLayout) {
				long totalChip = tablePlayer.getTotalChipInValue();
				if (totalChip != 0) {
					setViewVisible(chipParentLayout);
				} else {
					setViewInVisible(chipParentLayout);
				}
			}
		}
	}

	// 停止所有的timer
	private void stopAllTimer() {
		RectProgressView timerView = null;
		// Timers are stopped for every one of the s_tablePlayers seats, empty or not.
		for (byte i = 0; i < s_tablePlayers; i++) {
			timerView = getTimerRes(i);
			if (timerView != null) {
				timerView.stopThread();
				timerView.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void handlerOnlineReward(ByteHashMap data) {
		onlineBtn.setOnClickListener(null);
		onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
		setStopOnlineRotate();
		// The reward amount is a short under key 2; key 3 holds the new total game money.
		int value = data.getShort(Byte.valueOf((byte) 2));
		onlineAddChipsAnim(String.valueOf(value));
		long gameMoney = data.getLong((byte) 3);
		if (null != personInformation) {
			personInformation.setGameMoney(gameMoney);
		}
	}

	private Handler handler = new Handler();

	private ImageButton standupBtn = null;

	private ImageView userPokerOneIv = null;

	private ImageView userPokerTwoIv = null;

	private ImageView sendChipIv = null;

	private ImageView sendpokerLeftIv = null;

	private ImageView sendpokerRightIv = null;

	private ImageView sitdownAnimIv = null;

	private ImageView sitDownAnimBg = null;

	private AnimationDrawable sitdowAnimation = null;

	private ImageButton onlineBtn = null;

	// 座位数
	private int s_tablePlayers = 9;

	private boolean isFastStart = false;

	private boolean isFirstSitdown = true;

	private HashMap<Byte, TablePlayer> hashPlayer = null;

	private TableInfo tableInfo = null;

	private TableCardInfo cardInfo = null;

	private PersonInformation personInformation = null;

	private boolean bAutoBuyin = false;

	private boolean bClickSitDownBtn = true;

	static class PlayerHolder {
		View playerLayout;
		ImageButton photo;
		TextView nickName;
		TextView chip;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		ImageView vip;
		ImageView winner;
		ImageView sitdown;
		RectProgressView timer;
	}

	private OnClickListener mGiftListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag is the TablePlayer set in updateOneSeat; an empty seat's gift view has no
			// player so nothing opens.
			TablePlayer player = (TablePlayer) v.getTag();
			if (player == null) {
				return;
			}
			showGifDlg(player);
		}
	};
}
