package com.seltebex.texaspoker.ar.hd.activity;

import android.annotation.TargetApi;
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

/**
 * 游戏牌桌
 */
@TargetApi(11)
public class TableViewHD extends BaseActivity {
	
	/*  以下是底部选择按钮复选框   */
	private CheckBox tableChoiceOneCb = null;//底部选择弃牌或者是看牌复选框
	private CheckBox tableChoiceTwoCb = null;//底部选择弃牌或者是跟注复选框
	private CheckBox tableChoiceThreeCb = null;//底部选择下注或过牌复选框
	private CheckBox tableChoiceFourCb = null;//底部选择加注或是跟任意复选框
	private CheckBox tableChoiceSixCb = null;//底部选择弃牌
	/** 快速下注 */
	private boolean  mIsQuickChip = false;
	private RelativeLayout mPotParent = null;//最低奖池底层
	private ImageView mIvPotDrawable = null;//最底奖池筹码
	private TextView mTvPotValue = null;//最底奖池数值

	
	//-----------------------------------------------
	/*  自己手牌 */
	private ImageView userPokerOneIv = null;
	private ImageView userPokerTwoIv = null;
	
	/*   以下是自动选择复选框状态定义   */
	private boolean m_bAutoLookCard = false;
	private boolean m_bLookOrAbandon = false;
	private boolean m_bAutoFollow = false;
	private boolean m_bFollowAny = false;
	private boolean m_bAutoFold = false;
	
	/* 进度条布局 */
	private View mConvertSeekBarAddValue = null;
	private VerticalSeekBar mVerticalSeekBar = null;//垂直进度条
	/** 全下 */
	private TextView mIVAllin = null;
	/** 倒计时布局 */
	private ManualToast toast = null;
	/** 加注底注 */
	private int raiseChipValue = 0;
	
	/** 公共牌1*/
	private ImageView openPoker1 = null;
	private ImageView openPoker2 = null;
	private ImageView openPoker3 = null;
	private ImageView openPoker4 = null;
	private ImageView openPoker5 = null;
	private TablePlayerActionInfo  playerActionInfo = null;
	
	/** 下注 */
	private ImageView sendChipIv = null;
	/** 荷官动画 */
	private ImageView dealerAnimIv = null;
	
	private int preDealer = 0;

	private int s_tablePlayers = 9;
	
	private TableInfo tableInfo = null;
	private TableCardInfo cardInfo = null;
	private PersonInformation personInformation = null;
	private int chipBlindValue = 0;
	private Handler handler = new Handler();
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	
	static class PlayerHolder {
		View playerLayout;
		ImageButton photo;//头像图片
		TextView nickName;//昵称
		ImageView vip;//玩家VIP图标
		ImageView winner;//赢家动画与胜率
		TextView chip;//玩家总携带的筹码数
		ImageView handlerPoker1;//手牌1
		ImageView handlerPoker2;//手牌2
		RectProgressView timer;//计时器
		ImageView sitdown;
	}

	private boolean bAutoBuyin = false;
	/** 是否点击过座位条 */
	private boolean bClickSitDownBtn = true;
	private Resources mResources = null;

	/** 第一次加注 */
	private boolean isFirstAddChip = true;
	
	/** 礼物点击 */
	private View.OnClickListener mGiftListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			TablePlayer player = (TablePlayer) view.getTag();
			if (player == null) {
				return;
			}
			showGifDlg(player);
		}
	};

	/** 加注 */
	private void addChip() {
		mIsQuickChip = false;
		if (tableInfo == null) {
			return;
		}
		playerActionInfo = tableInfo.getActionInfo();
		if (playerActionInfo == null) {
			return;
		}
		/** 全下 */
		if (mIVAllin == null || mVerticalSeekBar == null) {
			return;
		}

		/** 进度条初始化 */
		mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);

		int lowValue = playerActionInfo.getRaiseLowValue();
		int highValue = playerActionInfo.getRaiseHighValue();

		/** 设置最大值与当前值 */
		int max = highValue - lowValue;
		mVerticalSeekBar.setMax(max);
		int value = mVerticalSeekBar.getProgress();
		int progress;
		/** 第一次加注 */
		if (value == 0 && isFirstAddChip) {
			// On the first raise with the bar still at 0, progress starts at blind minus the
			// minimum raise, so the raise comes out equal to the blind. Example: blind 200, low
			// 400 gives progress -200 and raise 200. Later calls add one blind to the current
			// position.
			progress = value + chipBlindValue - lowValue;
		} else {
			progress = value + chipBlindValue;
		}
		// Progress is capped at max (high minus low), so the raise never exceeds the high value;
		// reaching the cap is what shows the all-in label.
		if (progress > max) {
			progress = max;
		}
		mVerticalSeekBar.setProgress(progress);
		/** 全下是否显示 */
		if (progress == max) {
			mIVAllin.setVisibility(View.VISIBLE);
		} else {
			mIVAllin.setVisibility(View.INVISIBLE);
		}

		// This is the amount a later raise action uses; it is recomputed from the same low value
		// the bar was sized with.
		raiseChipValue = (int) (progress + lowValue);

		// Cleared after the first use, so only the first open of the bar subtracts the minimum
		// raise.
		isFirstAddChip = false;

		setViewVisible(mConvertSeekBarAddValue);
	}

	/**
	 * 设置进度条不可见
	 */
	private void setRaiseSeekBarInvisible(){
		
		setViewInVisible(mConvertSeekBarAddValue);
		
		if (toast != null) {
			toast.destroyFloatView();
		}
	}
	
	
	/** 设置自动下注 */
	private void setAutoChip(int index) {
		// The auto action must run before the flags are cleared, since autoChip reads them.
		autoChip(index);
		resetBooleanAutoChip();
		resetCheckBox();
	}
	
	/** 重置复选框 */
	protected void resetCheckBox() {
		// Only the first three boxes are cleared here; use resetAllCheckBox to also clear the
		// fourth and sixth.
		tableChoiceOneCb.setChecked(false);
		tableChoiceTwoCb.setChecked(false);
		tableChoiceThreeCb.setChecked(false);
	}
	
	/** 重置所有自动选择状态 */
	protected void resetBooleanAutoChip() {
		m_bLookOrAbandon = false;
		
		m_bAutoLookCard  = false;
		
		m_bAutoFollow    = false;
		
		m_bFollowAny     = false; 
		
		m_bAutoFold      = false;
	}
	
	/** 重置所有复选框选中状态 */
	protected void resetAllCheckBox() {
		tableChoiceOneCb.setChecked(false);
		tableChoiceTwoCb.setChecked(false);
		tableChoiceThreeCb.setChecked(false);
		tableChoiceFourCb.setChecked(false);
		tableChoiceSixCb.setChecked(false);
	}
	
	/**
	 * 自动下注
	 * 
	 * */
	protected void autoChip(int index) {
		// "Check or fold" sends action 3 when index is 1 and action 2 for any other index, so it
		// always sends something while set.
		if (m_bLookOrAbandon) {    // 看牌or弃牌
			if (index == 1) {
				setChoiceEnable(2, 2, 2, 2, 2, 2);
				resetAllCheckBox();
				stopAllTimer();    // 取消计时器
				// Every branch disables the buttons, clears the boxes and stops timers before
				// sending, so no second action can be sent while this one is in flight.
				Game.getSocketService().chipIn((byte) 3, 0);
			} else{
				resetAllCheckBox();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 2, 0);
			} 
		} else if (m_bAutoLookCard && index == 1) {      // 看牌
			setChoiceEnable(2, 2, 2, 2, 2, 2);  // 禁用所有操作按钮
			resetAllCheckBox();        // 重置复选框
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 3, 0);
		} else if (m_bAutoFold) {              // 弃牌
			setChoiceEnable(2, 2, 2, 2, 2, 2);  // 禁用所有操作按钮
			resetAllCheckBox();                // 重置复选框
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 2, 0);
		} else if (m_bAutoFollow && (index == 2 || index == 3 || index == 4)) {    // 跟注
			setChoiceEnable(2, 2, 2, 2, 2, 2);           // 禁用所有操作按钮
			resetAllCheckBox();                          // 重置复选框
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 1, 0);
		} else if (m_bFollowAny && (index == 2 || index == 3 || index == 4)) { // 跟任何注
			setChoiceEnable(2, 2, 2, 2, 2, 2);           // 禁用所有操作按钮
			resetAllCheckBox();                          // 重置复选框
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 1, 0);
		}

	}

	/**
	 * 显示最底奖池
	 */
	private void refreshAwardInfo() {
		if (tableInfo == null) {
			setallPotINVisible();
			return;
		}
		long allChipValue = tableInfo.getAllPotValue();

		// An empty pot hides the pot view instead of showing a zero chip stack.
		if (allChipValue == 0) {
			setallPotINVisible();
			return;
		}
		/** 最底奖池显示 */
		setViewVisible(mPotParent);
		mIvPotDrawable.setBackgroundResource(CommonResources.getInstance().getPotDrawableRes(allChipValue));
		mTvPotValue.setText(CommonResources.getInstance().setUnit(allChipValue));
	}
	
	/**
	 * 筹码不可见
	 * */
	private void setallPotINVisible(){
		setViewInVisible(mPotParent);
	}

	/**
	 * View隐藏
	 * */
	private void setViewInVisible(View view){
		if (view == null) {
			return;
		}
		if (view.getVisibility() == View.VISIBLE) {
			view.setVisibility(View.INVISIBLE);
		}
	}
	

	private void setViewVisible(View view){
		if (view == null) {
			return;
		}
		if (view.getVisibility() != View.VISIBLE) {
			view.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 显示公共牌
	 */
	private void refreshOpenCard() {
		if (tableInfo == null) {
			showOpenPoker(null);
		} else {
			ArrayList<Byte> list = tableInfo.getOpenPoker();
			showOpenPoker(list);
		}
	}
	
	private void showOpenPoker(ArrayList<Byte> list){
		// Null or empty list hides all five card slots and clears their images so that no old
		// cards show in the next hand.
		if ((list == null) || (list.size() <= 0)) {
			for (int i = 0; i < 5; i++) {
				ImageView ivOpenPoker = getOpenPokerSeat(i);
				
				setViewInVisible(ivOpenPoker);
				
				if (ivOpenPoker != null) {
					ivOpenPoker.setBackgroundResource(0);
				}
			}
			return;
		}
		// Only the first list.size() slots are filled; slots for seats past five return null from
		// getOpenPokerSeat and are skipped.
		for (int i = 0, j = list.size(); i < j; i++) {
			int pokerResId = CommonResources.getInstance().getPokerResId(
					list.get(i));
			
			ImageView ivOpenPoker = getOpenPokerSeat(i);
			
			setViewVisible(ivOpenPoker);
			
			if (ivOpenPoker != null) {
				setViewBg1(ivOpenPoker, pokerResId, getResources().getDimensionPixelSize(R.dimen.layx52), getResources().getDimensionPixelSize(R.dimen.layy65));
			}
		}
	}
	
	private ImageView getOpenPokerSeat(int index){
		ImageView ivOpenPoker = null;
		switch (index) {
		case 0:
			ivOpenPoker = this.openPoker1;
			break;
		case 1:
			ivOpenPoker = this.openPoker2;
			break;
		case 2:
			ivOpenPoker = this.openPoker3;
			break;
		case 3:
			ivOpenPoker = this.openPoker4;
			break;
		case 4:
			ivOpenPoker = this.openPoker5;
			break;
		}
		return ivOpenPoker;
	}
	
	
	/**
	 * 隐藏所有小牌
	 */
	private void setAllUsersmallPokerDismiss() {
		for (int i = 0; i < s_tablePlayers; i++) {
			setSmallPokerdismiss((byte) i);
		}
	}

	/** 将小牌隐藏 */
	private void setSmallPokerdismiss(byte place) {
		ImageView left = getSmallPokerLeftLayout(place);
		ImageView right = getSmallPokerRightLayout(place);
		setViewInVisible(left);
		setViewInVisible(right);
	}

	/** 显示庄家位置，并播放庄家标记移动动画 */
	private void setBankerShow() {
		if (tableInfo == null) {
			return;
		}
		// With no card info, passing -1 matches no seat, which hides every dealer button.
		if(cardInfo == null){
			setBankerSeat((byte) -1);
			return ;
		}
		
		final byte bankerSeat = cardInfo.getDealerPlace();
		
		
		setDealerVisible(true);
		final int bankerSeatId = getBankerSeatId(bankerSeat);
		// The dealer chip animates from the previous dealer's button to the new one; preDealer
		// starts at 0 before the first hand.
		ImageView sendTo = (ImageView) findViewById(getBankerSeatId((byte) preDealer));
		ImageView returnTo = (ImageView) findViewById(bankerSeatId);
		
		if(sendTo == null  || returnTo == null){
			return;
		}
		Animation chipCollect = getTranslateAnimation(
				true,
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

				}, 250, sendTo.getLeft(), returnTo.getLeft(), sendTo.getTop(),
				returnTo.getTop());
		
		dealerAnimIv.startAnimation(chipCollect);
		// Stored right away, not when the animation ends, so the next move starts from this seat.
		preDealer = bankerSeat;
		
	}

	private void setBankerSeat(byte seat) {
		
		for (byte i = 0; i < s_tablePlayers; i++) {
			int id = getBankerSeatId(i);
			// Seats whose mapped index is outside 0 to 8 give id 0 and are skipped.
			if(id == 0){
				continue;
			}
			final ImageView iv = (ImageView) findViewById(id);
			if(iv == null){
				continue;
			}
			
			if (seat == i) {
				iv.setVisibility(View.VISIBLE);
			} else {
				iv.setVisibility(View.INVISIBLE);
			}
			
		}

	}

	private int getBankerSeatId(byte seat) {
		int index = getNewSeatNo(seat);
		switch (index) {
		case 0:
			return R.id.table_button_clockwise_one;
		case 1:
			return R.id.table_button_clockwise_two;
		case 2:
			return R.id.table_button_clockwise_three;
		case 3:
			return R.id.table_button_clockwise_four;
		case 4:
			return R.id.table_button_clockwise_five;
		case 5:
			return R.id.table_button_clockwise_six;
		case 6:
			return R.id.table_button_clockwise_seven;
		case 7:
			return R.id.table_button_clockwise_eight;
		case 8:
			return R.id.table_button_clockwise_nine;
		}
		return 0;
	}


	
	/**
	 * 显示玩家的信息
	 */
	private void refreshAllPlayerInfo() {
		if (tableInfo == null) {
			finishTableBackToHall();
			return;
		}
		
		hashPlayer = tableInfo.getPlayers();

		// With no player map, every seat is drawn empty and as standing, so sit-down buttons can
		// show.
		if (hashPlayer != null && hashPlayer.size() != 0) {

			boolean isStand = true;

			if (personInformation != null) {

				// Empty seats show a sit-down button only while the local user is standing.
				isStand = !personInformation.getSitdown();
			}
			for (byte i = 0; i < s_tablePlayers; i++) {
				TablePlayer player = hashPlayer.get(i);
				if (player == null) {
					setPlayerShow(i, isStand, null);
				}else{
					setPlayerShow(i, isStand, player);
				}
			}
		} else {
			for (byte i = 0; i < s_tablePlayers; i++) {
				setPlayerShow(i, true, null);
			}
		}
	}

	/** 隐藏所有弃牌提示  */
	private void setAllPlayersFoldInvisible() {
		for (byte i = 0; i < s_tablePlayers; i++) {
			setPlayerFoldVisible(i, false);
		}
	}

	private void setPlayerFoldVisible(byte seat, boolean isVisible) {
		View playerLayout = getPlayerLayout(seat);
		if (playerLayout == null) {
			return;
		}
	}

	/**  显示玩家信息 */
	private void setPlayerShow(byte seat, Boolean isStand, TablePlayer player) {
		
		ImageView chipDrawable = getChipDrawable(seat);
		View chipParentLayout = getChipParentLayout(seat);
		TextView chipValue = getChipLayout(seat);
		
		View playerLayout = getPlayerLayout(seat);
		final ImageView gift  = getPlayerGiftLayout(seat);
		
		if ((chipValue == null) || (playerLayout == null) || chipParentLayout == null || chipDrawable == null) {
			return;
		}
		
		// Each player layout carries a PlayerHolder as its tag; its absence would throw here.
		View playerLayout1  = ((PlayerHolder)playerLayout.getTag()).playerLayout;
		View sitdown        = ((PlayerHolder)playerLayout.getTag()).sitdown;
		if (playerLayout1 == null || sitdown == null) {
			return;
		}
		ImageButton photo   = ((PlayerHolder) playerLayout.getTag()).photo;
		TextView nickName   = ((PlayerHolder) playerLayout.getTag()).nickName;
		TextView chip       = ((PlayerHolder) playerLayout.getTag()).chip;
		ImageView handlerPoker1  = ((PlayerHolder) playerLayout.getTag()).handlerPoker1;
		ImageView handlerPoker2  = ((PlayerHolder) playerLayout.getTag()).handlerPoker2;

		ImageView smallPokerLeftLayout = getSmallPokerLeftLayout(seat);
		ImageView smallPokerRightLayout = getSmallPokerRightLayout(seat);

		if ((nickName == null) || (photo == null) || (chip == null)
				|| (chipValue == null) || handlerPoker1 == null || handlerPoker2 == null) {
			return;
		}
		
		/** 隐藏手牌  */
        setViewInVisible(handlerPoker1);
        setViewInVisible(handlerPoker2);
		
		if (player == null) {
			// Both conditions are needed to offer a sit-down button on an empty seat.
			if (isStand&&bClickSitDownBtn) {
				setViewInVisible(gift);
				setViewInVisible(playerLayout1);
				
				setViewVisible(sitdown);
				sitdown.setTag("" + seat);
				sitdown.setOnClickListener(m_lOnSitDownClickListener);
			} else {
				setViewInVisible(sitdown);
				setViewInVisible(playerLayout1);
				setViewInVisible(gift);
			}
			
			setViewInVisible(chipParentLayout);
			
			setSmallPokerDismiss(seat);
			return;
		} 
		
		setViewVisible(gift);
		setViewVisible(playerLayout1);
		setViewInVisible(sitdown);
		
		int chipNumber = player.getTotalChipInValue();
		int money = player.getBankRoll();
		byte status = player.getStatus(); // 玩家状态
		String userName = player.getUserName();
	
		if (userName == null || userName.length() == 0) {
			userName = "";
		}

		String status2Name = userName; // 状态name
		
		// Status 104 keeps the user name; other statuses with a string resource show that text in
		// place of the name.
		if (status != 104) {// 默认状态账户显示不变
			int statusI = CommonResources.getInstance().getPlayerStatusResId(status);
			if (statusI != 0) {
				status2Name = getString(statusI); // 显示状态，而不显示用户名
			}
		}

		chip.setText(""
				+ CommonResources.getInstance().setUnit(money));
		nickName.setText(status2Name);

		// 显示的是状态时交给玩家处理状态显示
		if (!status2Name.equals(userName)) {
			player.setStatusInfo(handler, nickName);
		}


		// 设置状态演示,以及弃牌状态
		if (status == 4) {// 弃牌状态
			
			if (personInformation != null && personInformation.getSeatNo() == player.getSeatNo()) {
				// The fold count goes up each time this seat is redrawn while folded, not once per
				// fold.
				this.personInformation.setDiscard(this.personInformation.getDiscard() + 1);
				setUserPokerDime();
				setViewInVisible(smallPokerLeftLayout);
				setViewInVisible(smallPokerRightLayout);
				setHandlerPokerShow(seat);
			}else{
				setViewVisible(smallPokerLeftLayout);
				setViewVisible(smallPokerRightLayout);
			}
			
			// Assumes the small-card views exist and have backgrounds; a null here would throw.
			smallPokerLeftLayout.getBackground().setAlpha(127);
			smallPokerRightLayout.getBackground().setAlpha(127);
			
			playerLayout1.getBackground().setAlpha(127);
			photo.getDrawable().setAlpha(127);

			chip.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
			nickName.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
		} else if (status == 0) {  // 等待起盲注状态
			
			if (personInformation != null && personInformation.getSeatNo() == player.getSeatNo() && (!bClickSitDownBtn)) {
				
				if (!bAutoBuyin) {
					CommonTools.showHintShort(this, this.getString(R.string.status_wait_next));
				}

				setUserPokerDime();
			}
			
			setViewInVisible(smallPokerLeftLayout);
			setViewInVisible(smallPokerRightLayout);
			playerLayout1.getBackground().setAlpha(127);
			// Drawable may be missing for this photo, so failures are ignored here.
			try {
				photo.getDrawable().setAlpha(127);
			} catch (Exception e) {
			}

			chip.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
			nickName.setTextColor(mResources.getColor(R.color.table_white_transparent_color));

		} else {

			if (personInformation != null && personInformation.getSeatNo() == player.getSeatNo()) {
				setViewInVisible(smallPokerLeftLayout);
				setViewInVisible(smallPokerRightLayout);
				setHandlerPokerShow(seat);
			}else{
				setViewVisible(smallPokerLeftLayout);
				setViewVisible(smallPokerRightLayout);
			}
			
			
			resetFoldPlayer(seat);
		}

		// The chip stack beside the seat shows only when this player has chips in this round.
		if (chipNumber > 0) {
			chipParentLayout.setVisibility(View.VISIBLE);
			chipValue.setText(""
					+ CommonResources.getInstance().setUnit(chipNumber));
			chipDrawable.setBackgroundResource(CommonResources.getInstance().getChipDrawableRes(chipNumber));
		} else {
			chipParentLayout.setVisibility(View.INVISIBLE);
		}
		
		{
			photo.setTag(player);
			photo.setOnClickListener(mPlayerInfoClickListener);
			gift.setTag(player);
			gift.setOnClickListener(mGiftListener);
		}

		setViewInVisible(sendChipIv);
		setCollectChipAnimImageInvisible();
	}

	private void setHandlerPokerShow(byte seat) {
		if (tableInfo == null) {
			return;
		}
		/** 有了背景这里就不进行判断 */
		if (userPokerOneIv.getBackground() != null
				&& userPokerTwoIv.getBackground() != null) {
			setOurselfPokersVisible();
			return;
		}
		
		if(cardInfo == null) {
			return;
		}
		
		byte poker1 = cardInfo.getUnderCard0();
		byte poker2 = cardInfo.getUnderCard1();
		// A value of 0 means a hand card has not been dealt yet, so nothing is drawn.
		if (poker1 == 0 || poker2 == 0) {
			return;
		}

		int poker1R = CommonResources.getInstance().getPokerResId(poker1);
		int poker2R = CommonResources.getInstance().getPokerResId(poker2);
		
		userPokerOneIv.setBackgroundResource(poker1R);
		userPokerTwoIv.setBackgroundResource(poker2R);
		
		ImageView left=getSmallPokerLeftLayout(seat);
		ImageView right=getSmallPokerRightLayout(seat);
		
		setViewInVisible(left);
		setViewInVisible(right);
		
		setOurselfPokersVisible();
		setPokerStyleVisible();
		
	}

	/**
	 * 隐藏或显示玩家的两张手牌
	 * @param seat
	 *            玩家的座位号
	 */
	private void setPokerDismiss(byte seat, boolean visiable) {

		ImageView one = getPlayerPoker1(seat, true);
		ImageView two = getPlayerPoker1(seat, false);

		if (one == null || two == null) {
			return;
		}

		// The flag works in reverse: true hides the two cards, false shows them.
		if (visiable) {
			one.setVisibility(View.INVISIBLE);
			two.setVisibility(View.INVISIBLE);
		} else {
			one.setVisibility(View.VISIBLE);
			two.setVisibility(View.VISIBLE);
		}

	}
	
	private ImageView getPlayerPoker1(byte seat, boolean isPoker1) {
		View playerLayout = getPlayerLayout(seat);
		if (playerLayout == null) {
			return null;
		}
		return isPoker1 ? ((PlayerHolder) playerLayout.getTag()).handlerPoker1
				: ((PlayerHolder) playerLayout.getTag()).handlerPoker2;
	}
}
