package com.seltebex.texaspoker.ar.hd.activity;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.TableEndPot;
import com.seltebex.texaspoker.ar.hd.model.TableEndWinUser;
import com.seltebex.texaspoker.ar.hd.model.TableInfo;
import com.seltebex.texaspoker.ar.hd.model.TablePlayer;
import com.seltebex.texaspoker.ar.hd.model.TableUnEndPlayerInfo;
import com.seltebex.texaspoker.ar.hd.model.TableUnEndPotInfo;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.ManualToast;
import com.seltebex.texaspoker.ar.hd.util.RectProgressView;
import java.util.ArrayList;
import java.util.List;

/**
 * Table screen; the methods here schedule end-of-hand animations on one main-thread handler, timed
 * by fixed delays.
 */
public class TableView extends BaseActivity {
	
	private TextView tableChoiceOneBtn = null;
	private LinearLayout tableChoiceBtnLinear = null;
	private LinearLayout tableChoiceCbLinear = null;

	private RelativeLayout mPotParent = null;//动画父组建
	
	private ManualToast toast = null;
	private TableInfo tableInfo = null;//牌桌对象
	private PersonInformation personInformation = null;//个人信息对象
	private SendChipRunnable mRunnableSendChip;
	
	private Handler handler = new Handler();
	private AnimationDrawable anim = null;//动画播放
	private Resources mResources = null;
	
	private String[] winDrawableName = new String[]{
			"table_win1","table_win2","table_win3",
			"table_win4","table_win5","table_win6",
			"table_win7","table_win8","table_win9",
			"table_win10","table_win11","table_win12",
			"table_win13","table_win14","table_win15",
			"table_win16","table_win17","table_win18",
	};
	
	
	/**
	 * Views of one seat, kept as the tag of each player layout.
	 */
	static class PlayerHolder{
		ImageButton photo;
		ImageView vip;
		View playerLayout;
		TextView nickName;
		TextView chip;
		ImageView winner;
		ImageView sitdown;
		RectProgressView timer;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		
	}
	
	/**
	 * 游戏未达到摊牌后的结果显示
	 * @param unEndInfo 结算结果
	 */
	private void setGameNoEndAwardAnim(TableUnEndPotInfo unEndInfo){
		
		byte seatNo = unEndInfo.getWinnerSeatNo();//获赢用户的座位号
		
		final View playerView = getPlayerLayout(seatNo);//获得赢用户所在的layout
		final ArrayList<Long> potMoney = unEndInfo.getPotMoney();//各个彩池赢取的筹码
		// Without pot amounts there is nothing to animate, so the win/lose count and the
		// show-cards button are also left unchanged.
		if(potMoney == null || potMoney.size() == 0){
			return;
		}
		// Counts a win only when the local user is seated in the winning seat; any other case,
		// including not seated, counts a loss.
		if(personInformation != null
				&& personInformation.getSitdown()
				&& personInformation.getSeatNo() == seatNo ){
			final Toast finalToast = CommonTools.showHintWithView(this,R.layout.tableview_winner_toast, 0, 0);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (finalToast != null) {
						finalToast.cancel();
					}
				}
			}, 1000);
			personInformation.setWin(personInformation.getWin()+1);
		}else{
			personInformation.setLose(personInformation.getLose()+1);
		}
		
		setViewVisible(mPotParent);
		
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Pots play from the last index down to 0, one every 3000 ms: with three pots,
				// index 2 starts at 0 ms, index 1 at 3000 ms and index 0 at 6000 ms, all counted
				// from the 1500 ms outer delay.
				int size = potMoney.size()-1;
				long timeLag =0l;
				for(int i = size ; i >= 0 ; i--){
					timeLag = (size - i) * 3000;//定义每个筹码出现的间隔时间
					final long perPomey = potMoney.get(i);
					
					// The inner runnable runs later, so it needs its own final copy of the index
					// rather than the loop variable.
					final int potIndex = i;	//防止i递减，对后面产生影响，采用机制
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							final ImageView timeView = ((PlayerHolder)playerView.getTag()).winner;
							// One frame animation is shared by every winner view; it is stopped
							// before each restart so a running cycle starts over on the new view.
							if(anim == null){
								anim = getSitdownFrameAnimation(winDrawableName);
							}
							setViewVisible(timeView);
							timeView.setBackgroundDrawable(anim);
							if(anim.isRunning()){anim.stop();}
							anim.start();
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									if(anim.isRunning()){ anim.stop(); }
									setViewInVisible(timeView);
								}
							}, 3000);//3000是动画时间

							// Pot 0 plays last, so the pot parent is hidden once it starts;
							// earlier pots keep it visible for the pots still to come.
							if(potIndex == 0){
								setViewInVisible(mPotParent);
							}else{
								setViewVisible(mPotParent);
							}
							//注意：posIndex  是第i个方特
							sendChipAnimation(seatNo, (byte)potIndex, perPomey, 0, 1, false);
						}
					}, timeLag);
				}
				
				// After the loop, timeLag holds the delay of the last pot, so experience is added
				// 3000 ms after the last pot animation starts.
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						//无须摊牌的 加经验
						List<TableUnEndPlayerInfo> playerList = unEndInfo.getLstUnEndPlayerInfo();//无须摊牌玩家的信息
						
						for(TableUnEndPlayerInfo info : playerList){
							final byte getmAddExp = info.getmAddExp();
							byte getmSeatId = info.getmSeatId();
							if (getmAddExp != 0) {// 是否有加经验
								setAddExp(getmSeatId, getmAddExp);
							}
						}
					}
				}, timeLag + 3000);// 最后一个彩池动画之后3秒
				
			}
		}, 1500);
		
		//获赢用户是玩家本人，则显示“展示底牌” 
		if(personInformation.getUserId() == unEndInfo.getWinnerId()){
			
			tableChoiceBtnLinear.setVisibility(View.VISIBLE);
			tableChoiceCbLinear.setVisibility(View.INVISIBLE);

			tableChoiceOneBtn.getBackground().setAlpha(255);
			tableChoiceOneBtn.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
			tableChoiceOneBtn.setText(getString(R.string.status_show_cards));
			tableChoiceOneBtn.setOnClickListener(mClickListenerShowCard);//如果点击展示底牌
		}
		
	}
	
	
	/** 摊牌阶段的比牌动画 */
	private void handleShowHandCard(){
		
		stopAllTimer();//停止计时
		
		if(tableInfo == null){return;}
		
		tableInfo.setActionInfo(null);
		
		refreshButtonPanel();//将底下部分状态更新。
		
		// Chips are gathered into the pots first; cards are revealed 2000 ms later, after that
		// collection has time to finish.
		setCollectionChip(1250);
		
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				//底池或边池 动画结束后，展示用户底牌
				openHandlerCard();
			}
		}, 2000);
	}
	
	//玩家摊牌
	private void openHandlerCard(){
		
		if(tableInfo == null){return;}
		
		// Stays 0 when there is no personal information, so no player is treated as the local
		// user.
		int userId = 0;	//玩家ＩＤ
		
		if(personInformation != null){ userId = personInformation.getUserId(); }
		
		final ArrayList<TableEndPot> lstEndPot = tableInfo.getEndPot();//底池和边池信息
		final ArrayList<TableEndWinUser> lstEndPotPlayers = tableInfo.getShowCardPlayers();//所有摊牌赢得玩家的手牌牌结果
		if(lstEndPot == null || lstEndPotPlayers == null){return ;}

		
		int showCardPlayerNum = lstEndPotPlayers.size();
		// 摊牌的其他玩家底牌显示
		for (int i = 0; i < showCardPlayerNum; i++) {
			TableEndWinUser endWinUser = lstEndPotPlayers.get(i);
			byte secId = endWinUser.getSeatNo();
			byte poker1 = endWinUser.getUserPoker1();
			byte poker2 = endWinUser.getUserPoker2();
			
			// The local user's own hand is never redrawn here.
			if(userId == endWinUser.getPlayerId()) continue; //除去玩家
			TablePlayer player = tableInfo.getPlayer(secId);
			if(player!=null){
				// Players with status 4 or 0 are skipped and get no cards shown.
				if(player.getStatus() == 4 
						|| player.getStatus() == 0){
					continue;
				}
			}
			
			final ImageView handlerPoker1 =getPlayerPoker1(secId,true);
			final ImageView handlerPoker2 =getPlayerPoker1(secId,false);
			// A missing card view ends the whole method, so no pot animations are scheduled
			// either.
			if(handlerPoker1==null ||handlerPoker2==null )return;
			
			//只为筹码为0的玩家设置底牌
			if(player==null||player.getBankRoll()!=0 ){
				continue;
			}
			
			setSmallPokerdismiss(secId);
			setViewVisible(handlerPoker1);
			setViewVisible(handlerPoker2);
			setViewBg1(handlerPoker1, CommonResources.getInstance().getPokerResId(poker1),
					getResources().getDimensionPixelSize(R.dimen.layx56),
					getResources().getDimensionPixelSize(R.dimen.layy84));
			setViewBg1(handlerPoker2, CommonResources.getInstance()
					.getPokerResId(poker2), getResources().getDimensionPixelSize(R.dimen.layx56),getResources().getDimensionPixelSize(R.dimen.layy84));
		}
		
		
		int size = lstEndPot.size();//边池数量
		long index =0;
		long timeLag =0l;
		boolean playerwined = false;///玩家是否已赢过彩池
		for(int i = size-1 ; i >= 0 ; i--){//从最后一个彩池开始
			TableEndPot endPot = lstEndPot.get(i);
			
			ArrayList<TableEndWinUser> endWinPlayerList = endPot.getLstEndWinUser();//当前赢家玩家是谁
			
			long winCurrentMoney = endPot.getPotMoney();//获取锁池总金额
			int winPlayerSize =endWinPlayerList != null?endWinPlayerList.size():0;//底池玩家数量
			// Integer division splits the pot evenly and drops the remainder: a 1001 pot with 2
			// winners sends 500 to each.
			long perWinCurrentMoney = (winPlayerSize == 0? 0 : (winCurrentMoney / winPlayerSize));//分到每个人的金额
			
			
			
			index=size-1-i;// 由于i 是递减的 所以只要改变index的值就可以将长池和底池分开
			// The first pot starts at 1500 ms and each later one 3000 ms after it: three pots
			// start at 1500, 4500 and 7500 ms.
			timeLag = index * 3000 + 1500; //每个彩池间隔3秒，首个延迟1.5秒
			
			
			for(int x = 0 ; x < winPlayerSize; x++){
				
				final TableEndWinUser endWinUser = endWinPlayerList.get(x);//赢得玩家

				final byte secId = endWinUser.getSeatNo();//座位号
				final byte poker1 = endWinUser.getUserPoker1();//底牌1
				final byte poker2 = endWinUser.getUserPoker2();//底牌2
				
				final byte pokerType = endWinUser.getPokerType();//最佳的牌型
				
				final String currentMoney = endWinUser.getCurrentMoney()+"";//获取当前玩家的总金额
				final byte[] pokerFull ={endWinUser.getPoker1(),endWinUser.getPoker2(),endWinUser.getPoker3(),endWinUser.getPoker4(),endWinUser.getPoker5()};
				
				final int resid = CommonResources.getInstance().getWinnerPokerType(pokerType);
				final View playerView = getPlayerLayout(secId);
				final int  playerId = endWinUser.getPlayerId();
				//显示牌型和赢家动画
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						//赢取字样显示
						((PlayerHolder)playerView.getTag()).nickName.setText(getString(resid));
						
						final ImageView timeView = ((PlayerHolder)playerView.getTag()).winner;
						if(anim == null){
							anim = getSitdownFrameAnimation(winDrawableName);
						}
						setViewVisible(timeView);
						timeView.setBackgroundDrawable(anim);
						if(anim.isRunning()){anim.stop();}
						anim.start();
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if(anim.isRunning()){ anim.stop(); }
								setViewInVisible(timeView);
							}
						}, 3000);//3000是动画时间
					}
				}, timeLag);
				
				//设置自己赢得字样提示，只提示一次
				if( userId == playerId && !playerwined ){
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							int paddingLeft = mResources.getDimensionPixelSize(R.dimen.layx10);
							int paddingTop = mResources.getDimensionPixelSize(R.dimen.layy30);
							CommonTools.showHintWithCoord(TableView.this, mResources.getColor(R.color.hall_usercontrol_color), 
									paddingLeft, 
									R.drawable.hall_progress_bg, 
									resid, 
									playerView.getLeft(), 
									playerView.getTop()-paddingTop);
						}
					}, 1500);
					// The winner toast is dismissed after 1000 ms.
					final Toast finalToast = CommonTools.showHintWithView(this,R.layout.tableview_winner_toast, 0, 0);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (finalToast != null) {
								finalToast.cancel();
							}
						}
					}, 1000);
					playerwined=true;
				}
				if(userId != playerId){ //除去玩家
					final ImageView handlerPoker1 =getPlayerPoker1(secId,true);
					final ImageView handlerPoker2 =getPlayerPoker1(secId,false);
					// As above, a missing card view stops the method before later winners and pots
					// are scheduled.
					if(handlerPoker1==null ||handlerPoker2==null )return;
					
					setSmallPokerdismiss(secId);
					setViewVisible(handlerPoker1);
					setViewVisible(handlerPoker2);
					setViewBg1(handlerPoker1, CommonResources.getInstance().getPokerResId(poker1),getResources().getDimensionPixelSize(R.dimen.layx56),getResources().getDimensionPixelSize(R.dimen.layy84));
					setViewBg1(handlerPoker2, CommonResources.getInstance()
							.getPokerResId(poker2), getResources().getDimensionPixelSize(R.dimen.layx56),getResources().getDimensionPixelSize(R.dimen.layy84));
					setUserPokerDime();
				}
				
				// The field keeps only the last runnable built; every one is still posted, each at
				// its pot's delay.
				mRunnableSendChip = new SendChipRunnable(secId, (byte)i,
						perWinCurrentMoney, currentMoney,
						pokerFull, poker1, poker2, x, winPlayerSize);
				
				handler.postDelayed(mRunnableSendChip, timeLag);
			}
			// This is looked up by user id and sits inside the pot loop, so a win or loss is added
			// once per pot, not once per hand.
			TablePlayer player = tableInfo.getPlayer( userId );
			if(player != null && personInformation.getSitdown()){
				// A seated player with status 0 gets no win or loss recorded.
				if( player.getStatus() != 0 ){
					if(playerwined){
						personInformation.setWin(personInformation.getWin()+1);
					}else{
						personInformation.setLose(personInformation.getLose()+1);
					}
				}
			}
		}
		
		
		
		// timeLag holds the delay of the pot at index 0, the last one played, so experience is
		// added 3000 ms after that pot's animation starts.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				//摊牌的 加经验
				
				for(TableEndWinUser endWinUser : lstEndPotPlayers){
					final byte  currentSeatNo = endWinUser.getSeatNo();//摊牌的手牌 座位号
					final byte  addExp = endWinUser.getAddExpCard();//获得加经验
					if (addExp != 0) {// 是否有加经验
						setAddExp(currentSeatNo, addExp);
					}
				}
			}
		}, timeLag + 3000);// 最后一个彩池动画之后3秒
		
	}
}
