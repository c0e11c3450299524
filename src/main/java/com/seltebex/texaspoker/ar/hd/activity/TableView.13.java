package com.seltebex.texaspoker.ar.hd.activity;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.TableCardInfo;
import com.seltebex.texaspoker.ar.hd.model.TableInfo;
import com.seltebex.texaspoker.ar.hd.model.TablePlayer;
import com.seltebex.texaspoker.ar.hd.model.TablePlayerActionInfo;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.Game;
import com.seltebex.texaspoker.ar.hd.util.ManualToast;
import com.seltebex.texaspoker.ar.hd.util.RectProgressView;
import com.seltebex.texaspoker.ar.hd.util.VerticalSeekBar;
import java.util.ArrayList;
import java.util.HashMap;

public class TableView extends BaseActivity {

	private Handler handler = new Handler();

	private HashMap<Byte, TablePlayer> hashPlayer = null;

	private Resources mResources = null;

	// 底池
	private RelativeLayout mPotParent = null;
	private ImageView mIvPotDrawable = null;
	private TextView mTvPotValue = null;

	// 公共牌
	private ImageView openPoker1;
	private ImageView openPoker2;
	private ImageView openPoker3;
	private ImageView openPoker4;
	private ImageView openPoker5;

	// 发送筹码Iv
	private ImageView sendChipIv = null;
	// 庄家动画
	private ImageView dealerAnimIv = null;
	// 前一个庄家的编号
	private int preDealer = 0;
	// seekbar控件
	private View mConvertSeekBarAddValue = null;

	private VerticalSeekBar mVerticalSeekBar = null;

	private TextView mIVAllin = null;

	private ManualToast toast = null;

	/* 加注筹码*/
	private int raiseChipValue = 0;

	private boolean mIsQuickChip = false;

	// 自定义 换按钮。
	private TextView tableChoiceOneBtn = null;
	private TextView tableChoiceTwoBtn = null;
	private TextView tableChoiceThreeBtn = null;
	private CheckBox tableChoiceOneCb = null;
	private CheckBox tableChoiceTwoCb = null;
	private CheckBox tableChoiceThreeCb = null;
	private TextView chatEt = null;

	private int s_tablePlayers = 9;

	// table 信息
	private TableInfo tableInfo = null;
	// 牌信息
	private TableCardInfo cardInfo = null;
	// 个人信息
	private PersonInformation personInformation = null;
	// 大盲值
	private int chipBlindValue = 0;

	// 座位存放信息
	static class PlayerHolder {
		View playerLayout = null;
		// 玩家头像
		ImageButton photo = null;
		// 玩家昵称
		TextView nickName = null;
		// 玩家筹码数量
		TextView chip = null;
		ImageView sitdown = null;
		RectProgressView timer = null;
		ImageView winner = null;
		ImageView vip = null;
		ImageView handlerPoker1 = null;
		ImageView handlerPoker2 = null;
	}

	private boolean isFirstAddChip = true;

	protected void resetCheckBox() {
		tableChoiceOneCb.setChecked(false);
		tableChoiceTwoCb.setChecked(false);
		tableChoiceThreeCb.setChecked(false);
	}

	protected void resetBooleanAutoChip() {
		m_bLookOrAbandon = false;
		m_bAutoLookCard = false;
		m_bAutoFollow = false;
		m_bFollowAny = false;
	}

	/**
	 * Acts on at most one pre-selected auto option, checked in priority order: check-or-fold, auto
	 * check, auto call, call any. Index 1 is the status where checking is allowed, and 2 to 4 are
	 * statuses with a bet to call.
	 */
	protected void autoChip(int choiceIndex) {

		// With check-or-fold selected, the player checks when checking is possible and folds
		// otherwise.
		if (m_bLookOrAbandon) {
			if (choiceIndex == 1) {
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 3,0);// 自动看牌
			} else {
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 2,0);// 自动弃牌
			}
			return;
		}
		// Auto check acts only when checking is possible; in any other status nothing is sent and
		// the choice is dropped by setAutoChip.
		if (m_bAutoLookCard) {
			if (choiceIndex == 1) {
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 3,0);// 自动看牌
			}
			return;
		}
		if (m_bAutoFollow) {
			if (choiceIndex == 2 || choiceIndex == 3 || choiceIndex == 4) {
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 1,0);// 自动跟注
			}
			return;
		}
		if (m_bFollowAny) {
			if (choiceIndex == 2 || choiceIndex == 3 || choiceIndex == 4) {
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 1,0);// 跟任何注
			}
		}
		return;
	}

	/** 添加筹码，点击加注事件触发。 */
	private void addChip() {
		mIsQuickChip = false;
		setStopChipInTutorialAnim();
		TableInfo table = tableInfo;
		if (table == null) {
			return;
		}
		TablePlayerActionInfo info = table.getActionInfo();
		if (info == null) {
			return;
		}

		if (mIVAllin == null || mVerticalSeekBar == null) {
			return;
		}
		mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);

		int raiseChip = info.getRaiseLowValue();
		int allRaiseChip = info.getRaiseHighValue();
		mVerticalSeekBar.setMax(allRaiseChip - raiseChip);
		int progress = 0;
		progress = mVerticalSeekBar.getProgress();
		// On the first raise of a turn with the bar still at 0, progress starts at blind minus the
		// minimum raise, so the total shown is one big blind; e.g. blind 100, min raise 200, max
		// 1000 gives max 800, progress -100, raise 100. Later presses add one blind each to the
		// current progress.
		if ((progress == 0) && (isFirstAddChip)) {
			progress += chipBlindValue;
			progress -= raiseChip;
		} else {
			progress += chipBlindValue;
		}
		// Progress is capped at the seek bar range, so the raise total never exceeds
		// getRaiseHighValue().
		if (progress > allRaiseChip - raiseChip) {
			progress = allRaiseChip - raiseChip;
		}
		mVerticalSeekBar.setProgress(progress);
		// Reaching the top of the range means the raise equals the high value, so the all-in
		// marker is shown.
		if (progress == (allRaiseChip - raiseChip)) {
			mIVAllin.setVisibility(View.VISIBLE);
		} else {
			mIVAllin.setVisibility(View.INVISIBLE);
		}
		// The value sent on confirm is the bar offset plus the minimum raise, e.g. progress 300
		// with min raise 200 gives 500.
		raiseChipValue = progress + raiseChip;
		isFirstAddChip = false;
		// The third button turns into a confirm button while the bar is open; switchButtonStatus
		// rebinds it on the next status.
		setViewVisible(mConvertSeekBarAddValue);
		tableChoiceThreeBtn.setText(getString(R.string.sure));
		tableChoiceThreeBtn.setOnClickListener(onConfirmRaiseClickListener);
	}

	private void setRaiseSeekBarInvisible() {
		setViewInVisible(mConvertSeekBarAddValue);
		if (toast != null) {
			toast.destroyFloatView();
		}
	}

	// 看牌或弃牌
	private boolean m_bLookOrAbandon = false;
	// 自动看牌
	private boolean m_bAutoLookCard = false;
	// 自动跟注
	private boolean m_bAutoFollow = false;
	// 跟任何注
	private boolean m_bFollowAny = false;

	/**
	 * The flags and checkboxes are cleared after the attempt whether or not anything was sent, so
	 * a pre-selection lasts only for the next turn.
	 */
	private void setAutoChip(int choiceIndex) {
		autoChip(choiceIndex);
		resetBooleanAutoChip();// 对各个值清零.
		resetCheckBox();
	}

	/**
	 * Statuses 1 to 4 are the local player's turn, 5 and 6 show the pre-select checkboxes, and 7
	 * clears every button. The raise bar is hidden first for every status.
	 */
	private void switchButtonStatus(int status) {
		setRaiseSeekBarInvisible();
		switch (status) {
		case 1:

			setFirstChipInTutorial();
			setStatusOne();
			// The auto action runs after the buttons for this status are shown, so it can send a
			// move right away and disable them.
			setAutoChip(1);
			closeAllDialog();
			chatEt.setVisibility(View.GONE);
			// Only statuses that allow a raise reset isFirstAddChip, so the first raise click of
			// this turn starts at one big blind.
			isFirstAddChip = true;
			tableChoiceOneBtn.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceTwoBtn.setOnClickListener(m_lOnLookCardClickListener);
			tableChoiceThreeBtn.setOnClickListener(m_lOnAddDownClickListener);
			break;
		case 2:
			setFirstChipInTutorial();
			setStatusTwo();
			setAutoChip(2);
			closeAllDialog();
			chatEt.setVisibility(View.GONE);
			isFirstAddChip = true;
			tableChoiceOneBtn.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceTwoBtn.setOnClickListener(m_lOnFollowDownClickListener);
			tableChoiceThreeBtn.setOnClickListener(m_lOnAddDownClickListener);
			break;
		case 3:
			setFirstChipInTutorial();
			setStatusThree();
			setAutoChip(3);
			closeAllDialog();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceOneBtn.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceTwoBtn.setOnClickListener(m_lOnFollowDownClickListener);
			tableChoiceThreeBtn.setOnClickListener(null);
			break;
		case 4:
			setFirstChipInTutorial();
			setStatusFour();
			setAutoChip(4);
			closeAllDialog();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceOneBtn.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceTwoBtn.setOnClickListener(m_lOnFollowDownClickListener);
			tableChoiceThreeBtn.setOnClickListener(m_lOnAllDownClickListener);
			break;
		case 5:
			setStatusAutoFive();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceOneCb.setOnCheckedChangeListener(m_lOnLookOrAbandonChangeListener);
			tableChoiceTwoCb.setOnCheckedChangeListener(m_lOnAutoFollowChangeListener);
			tableChoiceThreeCb.setOnCheckedChangeListener(m_lOnFollowAnyChangeListener);
			break;
		case 6:
			setStatusAutoSix();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceOneCb.setOnCheckedChangeListener(m_lOnLookOrAbandonChangeListener);
			tableChoiceTwoCb.setOnCheckedChangeListener(m_lOnAutoLookChangeListener);
			tableChoiceThreeCb.setOnCheckedChangeListener(m_lOnFollowAnyChangeListener);
			break;
		case 7:
			setStatusNull();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceOneBtn.setOnClickListener(null);
			tableChoiceTwoBtn.setOnClickListener(null);
			tableChoiceThreeBtn.setOnClickListener(null);
			break;
		default:
			break;
		}
	}

	private void refreshAwardInfo() {
		TableInfo info = tableInfo;
		if (info == null) {
			setallPotINVisible();
		} else {
			long pValue = info.getAllPotValue();
			// An empty pot hides the pot view rather than showing zero.
			if (pValue == 0) {
				setallPotINVisible();
			} else {
				setViewVisible(mPotParent);
				setViewBg1(
						mIvPotDrawable,
						CommonResources.getInstance().getPotDrawableRes(pValue),
						mResources
								.getDimensionPixelSize(R.dimen.layy28),
						mResources
								.getDimensionPixelSize(R.dimen.layy33));
				mTvPotValue.setText(CommonResources.getInstance()
						.setUnit(pValue));
			}
		}
	}

	private void setallPotINVisible() {
		setViewInVisible(mPotParent);
	}

	private void setViewInVisible(View view) {
		if (view == null) {
			return;
		}
		if (view.getVisibility() == View.VISIBLE) {
			view.setVisibility(View.INVISIBLE);
		}
	}

	private void setViewVisible(View view) {
		if (view == null) {
			return;
		}
		if (view.getVisibility() != View.VISIBLE) {
			view.setVisibility(View.VISIBLE);
		}
	}

	private void refreshOpenCard() {
		TableInfo info = tableInfo;
		if (info == null) {
			showOpenPoker(null);
		} else {
			showOpenPoker(info.getOpenPoker());
		}
	}

	/**
	 * Cards are drawn in order into seats 0 to 4; indexes past 4 get a null view and are skipped.
	 * A null or empty list hides and clears all five seats.
	 */
	private void showOpenPoker(ArrayList<Byte> openCards) {
		if (openCards != null && openCards.size() > 0) {
			int size = openCards.size();
			int desId = 0;
			for (int i = 0; i < size; i++) {
				desId = CommonResources.getInstance().getPokerResId( openCards.get(i).byteValue());
				ImageView view = getOpenPokerSeat(i);
				setViewVisible(view);
				if (view != null) {
					setViewBg1(
							view,
							desId,
							getResources()
									.getDimensionPixelSize(R.dimen.layx55),
							getResources().getDimensionPixelSize(
									R.dimen.layy74));
				}
			}
		} else {
			for (int i = 0; i < 5; i++) {
				ImageView view = getOpenPokerSeat(i);
				setViewInVisible(view);
				if (view != null) {
					view.setBackgroundDrawable(null);
				}
			}
		}
	}

	private ImageView getOpenPokerSeat(int i) {
		ImageView view = null;
		switch (i) {
		case 0:
			view = openPoker1;
			break;
		case 1:
			view = openPoker2;
			break;
		case 2:
			view = openPoker3;
			break;
		case 3:
			view = openPoker4;
			break;
		case 4:
			view = openPoker5;
			break;
		}
		return view;
	}

	private void setAllUsersmallPokerDismiss() {
		for (byte i = 0; i < s_tablePlayers; i++) {
			setSmallPokerdismiss(i);
		}
	}

	private void setSmallPokerdismiss(byte site) {
		ImageView imageLeftView = getSmallPokerLeftLayout(site);
		ImageView imageRightView = getSmallPokerRightLayout(site);
		setViewInVisible(imageLeftView);
		setViewInVisible(imageRightView);
	}

	/**
	 * The dealer marker slides from the previous dealer seat to the new one over 250 ms. The
	 * static marker at the new seat is shown only when the animation ends.
	 */
	private void setBankerShow() {
		if (tableInfo == null) {
			return;
		}
		TableCardInfo cardInfo = this.cardInfo;
		if (cardInfo == null) {
			setBankerSeat((byte) -1);
			return;
		}

		final byte bankerSeat = cardInfo.getDealerPlace();

		// 开始动画
		setDealerVisible(true);

		final int endId = getBankerSeatId(bankerSeat);
		// preDealer is updated only after the animation starts. If either seat view is missing the
		// method returns early and preDealer keeps its old value.
		final int startId = getBankerSeatId((byte) preDealer);
		ImageView startview = (ImageView) findViewById(startId);
		ImageView endImageView = (ImageView) findViewById(endId);
		if (startview == null || endImageView == null) {
			return;
		}

		final Animation dealerAnim = getTranslateAnimation(true,
				new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
						setDealerVisible(false);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						setBankerSeat(bankerSeat);
					}
				}, 250L, startview.getLeft(), endImageView.getLeft(),
				startview.getTop(), endImageView.getTop());
		dealerAnimIv.startAnimation(dealerAnim);
		preDealer = bankerSeat;
	}

	/**
	 * Shows the dealer marker at one seat and hides the rest; -1 matches no seat, so all are
	 * hidden.
	 */
	private void setBankerSeat(byte seat) {
		int bankerViewId = 0;
		ImageView imageView = null;
		for (byte i = 0; i < s_tablePlayers; i++) {
			bankerViewId = getBankerSeatId(i);
			if (bankerViewId == 0) {
				continue;
			}
			imageView = (ImageView) findViewById(bankerViewId);
			if (imageView == null) {
				continue;
			}
			if (seat == i) {
				imageView.setVisibility(View.VISIBLE);
			} else {
				imageView.setVisibility(View.INVISIBLE);
			}
		}
	}

	// 庄家位置
	private int getBankerSeatId(byte seat) {
		int seatNo = getNewSeatNo(seat);
		int id = 0;
		switch (seatNo) {
		case 0:
			id = R.id.table_button_clockwise_one;
			break;
		case 1:
			id = R.id.table_button_clockwise_two;
			break;
		case 2:
			id = R.id.table_button_clockwise_three;
			break;
		case 3:
			id = R.id.table_button_clockwise_four;
			break;
		case 4:
			id = R.id.table_button_clockwise_five;
			break;
		case 5:
			id = R.id.table_button_clockwise_six;
			break;
		case 6:
			id = R.id.table_button_clockwise_seven;
			break;
		case 7:
			id = R.id.table_button_clockwise_eight;
			break;
		case 8:
			id = R.id.table_button_clockwise_nine;
			break;
		}
		return id;
	}

	/**
	 * With no table info the activity goes back to the hall. With no players every seat offers
	 * sit-down.
	 */
	private void refreshAllPlayerInfo() {
		TableInfo table = tableInfo;
		if (table == null) {
			this.finishTableBackToHall();
			return;
		}

		hashPlayer = table.getPlayers();
		if (hashPlayer == null 	|| hashPlayer.size() == 0) {
			for (byte i = 0; i < s_tablePlayers; i++) {
				setPlayerShow(i, true, null);
			}
			return;
		}
		boolean isOpenSit = true;
		PersonInformation info = this.personInformation;
		if (info != null) {
			// Empty seats offer sit-down only while the local player is not seated.
			isOpenSit = !info.getSitdown();
		}
		TablePlayer player = null;
		for (byte i = 0; i < s_tablePlayers; i++) {
			player = hashPlayer.get(i);
			if (player == null) {
				setPlayerShow(i, isOpenSit, null);
			} else {
				setPlayerShow(i, isOpenSit, player);
			}
		}
	}

	private void setAllPlayersFoldInvisible() {
		for (byte i = 0; i < s_tablePlayers; i++) {
			setPlayerFoldVisible(i, false);
		}
	}

	private void setPlayerFoldVisible(byte site, boolean isVisible) {
		View playerLayout = this.getPlayerLayout(site);
		if (playerLayout == null) {
			return;
		}
	}

	/**
	 * Checks the seat views first and returns quietly if any is missing. Hand cards are hidden
	 * first and shown again only for the local player's seat.
	 */
	private void setPlayerShow(byte site, Boolean isOpenSit, TablePlayer user) {

		ImageView chipOneView = getChipDrawable(site);
		View firstChipSeat = getChipParentLayout(site);
		TextView chipValue = getChipLayout(site);
		View playerView = getPlayerLayout(site);
		ImageView giftImg = getPlayerGiftLayout(site);
		if (chipValue == null || playerView == null || firstChipSeat == null
				|| chipOneView == null) {
			return;
		}
		View photoLayout = ((PlayerHolder) playerView.getTag()).playerLayout;
		View openSeatPlayer = ((PlayerHolder) playerView.getTag()).sitdown;
		if (photoLayout == null || openSeatPlayer == null) {
			return;
		}
		ImageButton photoImageView = ((PlayerHolder) playerView.getTag()).photo;
		TextView nickName = ((PlayerHolder) playerView.getTag()).nickName;
		TextView bankRoll = ((PlayerHolder) playerView.getTag()).chip;
		ImageView handlerPokerOne = ((PlayerHolder) playerView.getTag()).handlerPoker1;
		ImageView handlerPokerTwo = ((PlayerHolder) playerView.getTag()).handlerPoker2;
		ImageView smallImageLeftView = getSmallPokerLeftLayout(site);
		ImageView smallImageRightView = getSmallPokerRightLayout(site);
		if (photoImageView == null || nickName == null || bankRoll == null
				|| chipValue == null || handlerPokerOne == null
				|| handlerPokerTwo == null) {
			return;
		}

		setViewInVisible(handlerPokerOne);
		setViewInVisible(handlerPokerTwo);
		if (user == null) {
			if (isOpenSit) {
				setViewInVisible(giftImg);
				setViewInVisible(photoLayout);
				setViewVisible(openSeatPlayer);
				openSeatPlayer.setTag("" + site);
				openSeatPlayer.setOnClickListener(m_lOnSitDownClickListener);
			} else {
				setViewInVisible(openSeatPlayer);
				setViewInVisible(photoLayout);
				setViewInVisible(giftImg);
			}
			setViewInVisible(firstChipSeat);
			setSmallPokerDismiss(site);

			return;
		}
		setViewVisible(giftImg);
		setViewVisible(photoLayout);
		setViewInVisible(openSeatPlayer);
		// 桌面上，个人筹码。
		int curChipValue = user.getTotalChipInValue();
		int curBankRoll = user.getBankRoll();
		// 玩家状态信息
		byte currStatus = user.getStatus();
		String userName = user.getUserName();
		if (userName == null || userName.length() == 0) {
			userName = "";
		}
		// 状态字符串
		String showName = userName;
		// Status 104 keeps the plain name; other statuses with a text resource show that text in
		// place of the name.
		if (currStatus != 104) {
			int statusStrId = CommonResources.getInstance().getPlayerStatusResId(currStatus);
			if (statusStrId != 0) {
				showName = this.getString(statusStrId);
			}
		}
		bankRoll.setText("" + CommonResources.getInstance().setUnit(curBankRoll));
		nickName.setText(showName);
		// When the status text replaces the name, the player object gets the handler and name view
		// through setStatusInfo.
		if (!showName.equals(userName)) {
			user.setStatusInfo(handler,nickName);
		}

		// Status 4: the local player's fold count goes up by one on each refresh that sees this
		// status, and that player still sees their own cards. The seat is drawn at half alpha (127
		// of 255).
		if (currStatus == 4) {
			// 本轮设置放弃能看牌
			if (this.personInformation != null&& this.personInformation.getSeatNo() == user.getSeatNo()) {
				this.personInformation.setDiscard(this.personInformation.getDiscard() + 1);
				setUserPokerDime();
				setViewInVisible(smallImageLeftView);
				setViewInVisible(smallImageRightView);
				setHandlerPokerShow(site);
			} else {
				setViewVisible(smallImageLeftView);
				setViewVisible(smallImageRightView);
			}
			// 设置透明度
			smallImageLeftView.getBackground().setAlpha(127);
			smallImageRightView.getBackground().setAlpha(127);
			photoLayout.getBackground().setAlpha(127);
			photoImageView.getDrawable().setAlpha(127);
			bankRoll.setTextColor(mResources
					.getColor(R.color.table_portrait_chip_transparent_color));
			nickName.setTextColor(mResources
					.getColor(R.color.table_white_transparent_color));
		} else if (currStatus == 0) { // 等待下一局
			if (this.personInformation != null							// 当前用户
					&& this.personInformation.getSeatNo() == user.getSeatNo()) {
				CommonTools.showHintShort(TableView.this,TableView.this.getString(R.string.status_wait_next));
				setUserPokerDime();
			}

			setViewInVisible(smallImageLeftView);
			setViewInVisible(smallImageRightView);
			photoLayout.getBackground().setAlpha(127);
			// Any exception from the photo drawable is swallowed here so the refresh goes on; the
			// status 4 branch does not do this.
			try {
				photoImageView.getDrawable().setAlpha(127);
			} catch (Exception e) {

			}
			bankRoll.setTextColor(mResources
					.getColor(R.color.table_portrait_chip_transparent_color));
			nickName.setTextColor(mResources
					.getColor(R.color.table_white_transparent_color));
		} else {
			if (this.personInformation != null 										// 当前玩家
					&& this.personInformation.getSeatNo() == user.getSeatNo()) {
				setViewInVisible(smallImageLeftView);
				setViewInVisible(smallImageRightView);
				setHandlerPokerShow(site);
			} else {
				setViewVisible(smallImageLeftView);
				setViewVisible(smallImageRightView);
			}
			resetFoldPlayer(site);
		}
		// A seat shows a chip stack only when the player's chips on the table this round are above
		// zero.
		if (curChipValue > 0) {
			firstChipSeat.setVisibility(View.VISIBLE);
			chipValue.setText(""
					+ CommonResources.getInstance().setUnit((long) curChipValue));
			setViewBg1(
					chipOneView,
					CommonResources.getInstance().getChipDrawableRes((long) curChipValue),
					getResources().getDimensionPixelSize(R.dimen.layy23),
					getResources().getDimensionPixelSize(R.dimen.layy24));
		} else {
			firstChipSeat.setVisibility(View.INVISIBLE);
		}
		// The player object is stored on the photo and gift views, which is what the click
		// listeners read.
		photoImageView.setTag(user);
		photoImageView.setOnClickListener(mPlayerInfoClickListener);
		giftImg.setTag(user);
		giftImg.setOnClickListener(mGiftListener);
		this.setViewInVisible(sendChipIv);
		this.setCollectChipAnimImageInvisible();
	}

	private View.OnClickListener mGiftListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// A view with no player tag is ignored.
			TablePlayer player = (TablePlayer) v.getTag();
			if (player == null) {
				return;
			}
			showGifDlg(player);
		}
	};
}
