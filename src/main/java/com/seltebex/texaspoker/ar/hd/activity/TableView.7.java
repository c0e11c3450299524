package com.seltebex.texaspoker.ar.hd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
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
import com.seltebex.texaspoker.ar.hd.model.TableUnEndPotInfo;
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

public class TableView extends BaseActivity
{
	private RelativeLayout mainLayout;
	private ImageButton standupBtn = null;


	private TextView tableChoiceOneBtn = null;
	private TextView tableChoiceTwoBtn = null;
	private TextView tableChoiceThreeBtn = null;
	private ImageView userPokerOneIv = null;
	private ImageView userPokerTwoIv = null;

	private long nSeekLength = 0;

	private int mBuyinMoney = 0;

	private TextView onlineTv = null;
	private ImageButton onlineBtn = null;
	private ImageView mIvOnlineRotate = null;
	private Timer onlineTimer = null;
	private TimerTask onlineTask = null;
	public static short onlineTime = -1;
	private Animation mAnimationRotate = null;

	/**
	 * 桌子的基础信息
	 */
	private byte roomInfoRoomType = 0; // 房间类型
	private int roomInfoRoomId = 0; // 房间ID
	private int roomInfoSmallBlind = 0; // 小盲注
	private int roomInfoBigBlind = 0; // 大盲注
	private int s_tablePlayers = 9; // 当前桌子允许的最大玩家数
	private boolean isFastStart = false;
	private SendChipRunnable mRunnableSendChip;

	private String keepBet = "";

	/**获取筹码或退出房间提示框*/
	private Dialog bankruptGetHelpDlg = null;

	private TableInfo tableInfo = null;
	private PersonInformation personInformation = null;

	private Handler handler = new Handler();
	private HashMap<Byte, TablePlayer> hashPlayer = null; 

	private boolean bAutoBuyin = true;
	private Resources mResources = null;

	/**
	 * 座位各座位的holder
	 */
	static class PlayerHolder {
		
		ImageButton photo;// 头像
		TextView nickName;// 昵称
		TextView chip;// 筹码数 "999999"
		RectProgressView timer;// 倒计时
		ImageView winner;// 赢币胜利
		View playerLayout;
		ImageView handlerPoker1;// 玩家的手牌
		ImageView handlerPoker2;// 玩家的手牌
		ImageView sitdown;// 坐下
		ImageView vip;//vip 的 图片
	}
	
	
	/** 
     * 在线玩家领取筹码的动画
     * @param strNum 
     */
    private void onlineAddChipsAnim(final String strNum)
    {
        final float finishY = mResources.getDimension(R.dimen.layx20);
        final TextView addChipsTv = new TextView(this);
        addChipsTv.setLayoutParams(new ViewGroup.LayoutParams((int) mResources.getDimension(R.dimen.layx40), ViewGroup.LayoutParams.WRAP_CONTENT));
        addChipsTv.setTypeface(Typeface.SANS_SERIF);
        addChipsTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, finishY);
        addChipsTv.setTextColor(mResources.getColor(R.color.online_addchip_text_color));
        addChipsTv.setGravity(Gravity.CENTER);
        addChipsTv.setText("+ " + strNum);
        mainLayout.addView(addChipsTv);
        
        // The reward text starts from the container three levels above the online button and rises
        // by finishY over one second.
        View onlineLayout = (View) onlineBtn.getParent().getParent().getParent();
        
        AnimationSet animationSet =  new AnimationSet(false);

        // Moves from finishY below the container top to finishY above it, with no horizontal
        // movement.
        Animation translate = getTranslateAnimation(true, null, 1000, onlineLayout.getLeft(), onlineLayout.getLeft(), onlineLayout.getTop() + finishY, onlineLayout.getTop() - finishY); 
        animationSet.addAnimation(translate);
       
        Animation fade = getAlphaAnimation(true, null, 1000, 1f, 0.5f);
        animationSet.addAnimation(fade);

        addChipsTv.startAnimation(animationSet);
        // Removed after the same 1000 ms the animations last, so the view does not stay on the
        // layout.
        handler.postDelayed(new Runnable() {
            
            @Override
            public void run()
            {
                mainLayout.removeView(addChipsTv);
            }
        }, 1000);
        
        CommonTools.showHintShort(this, getString(R.string.online_reward, strNum));
    }
	
	/**
	 * 在线领取筹码时计时
	 * 
	 * @param packet
	 */
	private void handlerOnlineTime(ByteHashMap packet) {

		// Championship rooms have no online reward countdown.
		if(isChampionshipRoom())
			return;
			
		if(onlineTimer == null){
			onlineTimer = new Timer();
		}
		
		// Only one task is ever scheduled; repeated packets while counting leave the running
		// countdown alone.
		if(onlineTask == null){
			onlineTask = new TimerTask() {

				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						
						@Override
						public void run()
						{
							// At zero the timer and task are cancelled and nulled so the next
							// online-time packet can create fresh ones. Runs on the UI thread, so
							// these fields are touched only there.
							if(onlineTime <= 0 && onlineTimer != null)
							{
									onlineTimer.cancel();
									onlineTimer = null;
									onlineTask.cancel();
									onlineTask = null;
									onlineBtn.setBackgroundResource(R.drawable.table_online_one);
									onlineBtn.setOnClickListener(onButtonClick);
									setStartOnlineRotate();
								
							}
							if(onlineTime >= 0 && onlineTv != null){
								// Post-decrement: the value shown is the one before this tick, so
								// 0 is still displayed once before the counter goes to -1.
								String strTime = changeSecondToTimeFormat(onlineTime--);
								onlineTv.setText(strTime);
								onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
								setStopOnlineRotate();
							}
							// Repeats the ready state on the tick that reaches zero, before the
							// cancel branch runs on the next tick.
							if(onlineTime <= 0){
								onlineBtn.setBackgroundResource(R.drawable.table_online_one);
								onlineBtn.setOnClickListener(onButtonClick);
								setStartOnlineRotate();
							}
						}
					});
						
					
					
				}
			};
			// First tick after one second, then every second.
			onlineTimer.schedule(onlineTask, 1000, 1000);
		}
	}
	


	/**
	 * 开始转动
	 */
	private void setStartOnlineRotate() {
		setViewVisible(mIvOnlineRotate);
		mIvOnlineRotate.startAnimation(mAnimationRotate);
	}

	/**
	 * 停止转动
	 */
	private void setStopOnlineRotate() {
		setViewInVisible(mIvOnlineRotate);
		mIvOnlineRotate.clearAnimation();
	}

	/**
	 * 时间格式
	 * 
	 * @param time
	 * @return
	 */
	private String changeSecondToTimeFormat(short time) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		// Formats a duration rather than a clock time, so UTC keeps the local offset out. Example:
		// 3725 seconds gives "01:02:05"; it wraps after 24 hours.
		sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		// Widened to int before multiplying so the millisecond value cannot overflow short.
		return sdf.format((int)time * 1000);
	}

	
	//////////////////////////////////////////////////////////////////////////

	/**
	 * 重连成功，返回大厅
	 */
	public void onReloginSuccess() {
		finishTableBackToHall();
	}

	/**
	 * 关闭当前桌子并以相同的房间信息重新打开
	 */
	private synchronized void updateUI() {
		// Finishes first, then restarts this activity with the same room data; FastStart is forced
		// off.
		finish();
		Intent intent = new Intent();
		intent.putExtra("RoomMaxPlayerNums", s_tablePlayers);
		intent.putExtra("FastStart", false);
		intent.putExtra("backToFront", 40);
		intent.putExtra("roomType", roomInfoRoomType);
		intent.putExtra("roomId", roomInfoRoomId);
		intent.putExtra("smallBlind", roomInfoSmallBlind);
		intent.putExtra("bigBlind", roomInfoBigBlind);
		intent.setClass(this, TableView.class);
		startActivity(intent);
	}

	/**
	 * 自动买入
	 * 
	 * @param seatNo
	 */
	private void autoBuyin(byte seatNo) {
				
		if(tableInfo == null || personInformation == null){
			return;
		}
		// The seat must be set before sitdown, which reads it back from personInformation.
		personInformation.setSeatNo(seatNo);
		
		long personGameMoney = personInformation.getGameMoney(); // 身上的钱
		long minBuyin = tableInfo.getMinBuyin();
		long maxBuyin = tableInfo.getMaxBuyin();

		// 滑动条用到的参数
		nSeekLength = maxBuyin - minBuyin;
		// Buys in half of the maximum when the player holds at least that much, otherwise the
		// minimum. Example: max 2000, min 400, money 1500 gives 1000; money 900 gives 400. The
		// long-to-int casts truncate values above Integer.MAX_VALUE.
		int nBuyin = personGameMoney >= maxBuyin / 2 ? ((int) maxBuyin) / 2 : ((int) minBuyin);// 一半最大买入
		mBuyinMoney = nBuyin;

		if(personInformation != null){
			personInformation.setNowBuyIn(nBuyin);
			// The server receives the auto-buyin flag as a byte, 1 or 0.
			byte isAutoBuyin = bAutoBuyin ? (byte) 1 : (byte) 0;
			Game.getSocketService().sitdown(personInformation.getSeatNo(), nBuyin, isAutoBuyin); // 自动买入
		}
	}

	/**
	 * 弹出一个用户并且更新玩家信息
	 * 
	 * @param bHashMap
	 */
	@SuppressWarnings("unchecked")
	protected void popPlayer(ByteHashMap bHashMap) {
		// Key 5 of the packet holds the list of popped players; in each entry key 2 is the seat, 3
		// the buy-in state, 4 the user id and 5 the remaining money.
		ArrayList<ByteHashMap> arrayList = (ArrayList<ByteHashMap>) bHashMap
				.get((byte) 5);
		if (arrayList == null || arrayList.size() <= 0) {
			return;
		}
		// With no local player the id is 0, so every entry takes the other-seat branch.
		int userId = personInformation == null ? 0 : personInformation.getUserId();
		for (ByteHashMap byteHashMap : arrayList) {
			byte seatNo = byteHashMap.getByte((byte) 2);
			int popPlayerUserId = byteHashMap
					.getInt((byte) 4);
			long gameMoney = byteHashMap
					.getLong((byte) 5);
			byte nBuyin = byteHashMap.getByte((byte) 3);
			
			if (userId == popPlayerUserId) { // 自己弹出了
				// 把站起来按钮隐藏掉
				setViewInVisible(standupBtn);
				
				isFastStart = false; // 没筹码了就不是加速一下一局就结束了
				setChoiceButtonNotEnable(); // 取消所有按钮
				getMiddleNo();
				personInformation.setSitdown(false);
				personInformation.setSeatNo((byte) -1);
				personInformation.setGameMoney(gameMoney); // 剩下的筹码
				setInVisibleFoldafterStandup((byte) 5, false); // 清空自己数据

				// State 2 asks for the bankrupt subsidy, 1 reopens the buy-in dialog for the same
				// seat; other values only reset the seat.
				if (nBuyin == 2) { // 破产或者数据于最大买入
					bankruptGetHelp();
				} else if (nBuyin == 1) { // 筹码不足弹出买入框
					showBuyinDlg(seatNo);
				}
				refreshAllPlayerInfo();
				dismissSlot();
			} else {
				updateOneSeat(seatNo);
			}

			// Cards and fold marks are cleared for every popped seat, ours or not.
			setPokerDismiss(seatNo, true);
			setPlayerFoldVisible(seatNo, false);
		}
		setAllPlayersFoldInvisible();
	}

	/**
	 * 处理主动破产补助检测的返回
	 * 
	 * @param packet
	 */
	private void handlerBankruptCheck(ByteHashMap packet) {
		byte bFreeNum = packet.getByte((byte) 1);
		byte bCurentNum = packet.getByte((byte) 2);
		// A subsidy is available only while the used count is below the free count; the recharge
		// screen opens as well.
		if (bCurentNum < bFreeNum) { // 可以补助
			bankruptGetHelp();
			CommonTools.showHintLong(TableView.this	,R.string.bankrupt_gethelp_money_before_data);
			startActivity(new Intent(TableView.this,RechargeActivity.class));
		}
	}
	
	/**
	 * 关闭破产补助提示框
	 */
	private void dismissBankruptDlg(){
		// The reference is cleared only when the dialog was showing; a hidden dialog keeps its
		// reference.
		if(bankruptGetHelpDlg != null && bankruptGetHelpDlg.isShowing()){
			bankruptGetHelpDlg.dismiss();
			bankruptGetHelpDlg = null;
		}
	}

	/**
	 * 破产补助
	 */
	private void bankruptGetHelp() {
		Game.getSocketService().getBankruptHelp();
	}
	
	/**
	 * 补充筹码
	 */
	private void bankruptRechange(){
		CommonTools.startActivity(this, RechargeActivity.class);
	}
	
	/**
	 * 开局筹码饼模拟
	 */
	private void handlerEdge() {
		keepBet = "";
		setCollectionChip(250);
	}

	/**
	 * 游戏结束
	 */
	public void handlerGameEnd() {
		stopAllTimer();
		if(tableInfo == null)
			return;
		tableInfo.setActionInfo(null);

		refreshButtonPanel();

		oneGameEnd();
	}

	/**
	 * 一局游戏结束
	 */
	protected void oneGameEnd() {
		// Drops any pending chip-sending runnable so it cannot run after the table has been reset.
		handler.removeCallbacks(mRunnableSendChip);
		keepBet = "";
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
		setChoiceButtonNotEnable();
		// oneGameEnd can be reached with a null tableInfo; the view resets above run regardless.
		if (tableInfo != null) {
			tableInfo.resetToBegin();
		}
		userPokerOneIv.setBackgroundDrawable(null);
		userPokerTwoIv.setBackgroundDrawable(null);
		setUserPokerHignLight();
	}

	/**
	 * Expects a layout with a PlayerHolder tag for every seat below s_tablePlayers; no null check
	 * is made.
	 */
	private void resetWinnerPlayerBg() {
		for (byte i = 0; i < s_tablePlayers; i++) {
			View playerView = getPlayerLayout(i);
			((PlayerHolder) playerView.getTag()).playerLayout
					.getBackground().setAlpha(255);
			((PlayerHolder) playerView.getTag()).timer
					.setBackgroundResource(0);
		}
	}

	/**
	 * 设置不可选
	 */
	private void setChoiceButtonNotEnable() {
		tableChoiceOneBtn.setOnClickListener(null);
		// Alpha 127 is about half transparent to show the buttons as disabled; listeners are
		// removed so they cannot be pressed.
		tableChoiceOneBtn.getBackground().setAlpha(127);
		tableChoiceOneBtn.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
		
		tableChoiceTwoBtn.setOnClickListener(null);
		tableChoiceTwoBtn.getBackground().setAlpha(127);
		tableChoiceTwoBtn.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
		
		tableChoiceThreeBtn.setOnClickListener(null);
		tableChoiceThreeBtn.getBackground().setAlpha(127);
		tableChoiceThreeBtn.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
	}
	
	private void resetChoiceButtonEnable() {
		tableChoiceOneBtn.getBackground().setAlpha(255);
		tableChoiceOneBtn.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
		tableChoiceTwoBtn.getBackground().setAlpha(255);
		tableChoiceTwoBtn.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
		// The third button gets its selector back before alpha is restored, so the new drawable is
		// the one made opaque.
		tableChoiceThreeBtn.setBackgroundResource(R.drawable.table_choice_btn_bg_selector);
		tableChoiceThreeBtn.getBackground().setAlpha(255);
		tableChoiceThreeBtn.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
	}

	/**
	 * 重置玩家透明度
	 */
	@SuppressWarnings("unchecked")
	private void resetPlayerTransparency() {
		if (tableInfo == null) {
			return;
		}
		hashPlayer = tableInfo.getPlayers();
		if (hashPlayer == null) {
			return;
		}
		// Walks a clone so changes to the player map during the loop do not break iteration.
		HashMap<Byte, TablePlayer> mHashPlayer = (HashMap<Byte, TablePlayer>) hashPlayer
				.clone();
		Collection<TablePlayer> callection = mHashPlayer.values();
		if (callection == null) {
			return;
		}

		for (TablePlayer tablePlayer : callection) {
			resetFoldPlayer(tablePlayer.getSeatNo());
		}
	}

	/**
	 * 透明度恢复
	 * 
	 * @param seatNo
	 */
	private void resetFoldPlayer(byte seatNo) { // 盖牌时
		View playerView = getPlayerLayout(seatNo);
		if (playerView == null)
			return;
		ImageButton photo = ((PlayerHolder) playerView.getTag()).photo;
		TextView nickName = ((PlayerHolder) playerView.getTag()).nickName;
		TextView chip = ((PlayerHolder) playerView.getTag()).chip;
		View playerLayout = ((PlayerHolder) playerView.getTag()).playerLayout;

		photo.getDrawable().setAlpha(255);
		playerLayout.getBackground().setAlpha(255);
		
		chip.setTextColor(mResources.getColor(R.color.table_portrait_chip_color));
		nickName.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));

		ImageView mSmallPokerLeftLayout = getSmallPokerLeftLayout(seatNo);
		ImageView mSmallPokerRightLayout = getSmallPokerRightLayout(seatNo);

		mSmallPokerLeftLayout.getBackground().setAlpha(255);
		mSmallPokerRightLayout.getBackground().setAlpha(255);
	}

	private void resetOpenCardBG() {
		
		resetAllplayerPokersCover();
		// The board has five card slots, indices 0 to 4.
		for (int i = 0; i < 5; i++) {
			ImageView openPokerView = getOpenPokerSeat(i);
			openPokerView.setImageDrawable(null);
		}
	}

	/**
	 * 重置所有玩家牌的背面
	 */
	private void resetAllplayerPokersCover() {
		
		for (int i = 0; i < s_tablePlayers; i++) {
			byte seatNo = (byte) i;
			ImageView userPokerOne = getPlayerPoker1(seatNo, true);
			ImageView userPokerTwo = getPlayerPoker1(seatNo, false);
			// Seats with no card views are skipped.
			if(userPokerOne == null || userPokerTwo == null){
				continue;
			}
			userPokerOne.setImageDrawable(null);
			userPokerTwo.setImageDrawable(null);
		}
	}
	
	/**
	 * 设置所有玩家牌的背面
	 */
	private void setAllplayerPokersCover() {
		
		for (int i = 0; i < s_tablePlayers; i++) {
			byte seatNo = (byte) i;
			ImageView userPokerOne = getPlayerPoker1(seatNo, true);
			ImageView userPokerTwo = getPlayerPoker1(seatNo, false);
			setViewImage(userPokerOne, R.drawable.poker_cover, (int) mResources.getDimensionPixelSize(R.dimen.layx55), (int) mResources.getDimensionPixelSize(R.dimen.layy74));
			setViewImage(userPokerTwo, R.drawable.poker_cover, (int) mResources.getDimensionPixelSize(R.dimen.layx55), (int) mResources.getDimensionPixelSize(R.dimen.layy74));
		}
	}


	/**
	 * 翻牌早退处理
	 */
	@SuppressWarnings("unchecked")
	private void handlerFastEnd() {
		if(tableInfo == null){
			return;
		}
		TableFastWinOpenPokerInfo tableFastWinOpenPokerInfo = tableInfo.getFastWinOpenPoker();
		ArrayList<Byte> openPoker = tableInfo.getOpenPoker();
		if(tableFastWinOpenPokerInfo == null){
			return;
		}
		
		if(openPoker == null){
			openPoker = new ArrayList<Byte>();
		} 
		
		final ArrayList<Byte> listEndPoker = (ArrayList<Byte>) tableFastWinOpenPokerInfo.getListPokers();
		int size = openPoker.size();
		
		// Deals only the flop cards still missing (indices size..2). Each pass also posts turn and
		// river after 700 ms, so with size 0 the turn and river animations run three times;
		// listEndPoker must hold at least five cards or get(3)/get(4) throws.
		for (int i = size; i < 3; i++) {
			setOpenPokerAnim(i, CommonResources.getInstance().getPokerResId(listEndPoker.get(i)));
			handler.postDelayed(new Runnable() {
				public void run() {
					int pokerResId3 = CommonResources.getInstance().getPokerResId(listEndPoker.get(3));
					setOpenPokerAnim(3, pokerResId3);
					handler.postDelayed(new Runnable() {
						public void run() {
							int pokerResId4 = CommonResources.getInstance().getPokerResId(listEndPoker.get(4));
							setOpenPokerAnim(4, pokerResId4);
						}
					}, 700);
				}
			}, 700);
		}
		// Flop already shown: deal the turn now and the river 700 ms later. With size 4 only the
		// river is dealt; with 5 or more nothing is animated.
		if (size == 3) {
			setOpenPokerAnim(3, CommonResources.getInstance().getPokerResId(listEndPoker.get(3))); 
			handler.postDelayed(new Runnable() {
				public void run() {
					int pokerResId4 = CommonResources.getInstance().getPokerResId(listEndPoker.get(4));
					setOpenPokerAnim(4, pokerResId4);
				}
			}, 700);
		} else if (size == 4) {
			setOpenPokerAnim(4, CommonResources.getInstance().getPokerResId(listEndPoker.get(4)));
		}
		// Stores the full board only after the animations are queued, so the loop above is driven
		// by the board size from before this early end.
		tableInfo.setOpenPoker(listEndPoker);
		addPokerStyle();
	}

	/**
	 * 最后一个玩家胜利游戏强制结束
	 */
	private void handlerGameNOEndWin() {
		stopAllTimer();
		if(tableInfo == null){
			return;
		}
		tableInfo.setActionInfo(null);
		refreshButtonPanel();
		// Chips are gathered with a delay of 1250 versus 250 at a normal deal; the award animation
		// starts 2000 ms later, after the collection.
		setCollectionChip(1250);
		
		final TableUnEndPotInfo unEndPotINfo = tableInfo.getUnEndPotInfo(); 
		// Without pot info no award animation is shown, though the chip collection has already
		// started.
		if(unEndPotINfo == null)
			return;
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				setGameNoEndAwardAnim(unEndPotINfo);
			}
		}, 2000);
	}

}
