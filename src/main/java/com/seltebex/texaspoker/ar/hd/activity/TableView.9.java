package com.seltebex.texaspoker.ar.hd.activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.TableEndPot;
import com.seltebex.texaspoker.ar.hd.model.TableInfo;
import com.seltebex.texaspoker.ar.hd.model.TablePlayer;
import com.seltebex.texaspoker.ar.hd.model.TablePotInfo;
import com.seltebex.texaspoker.ar.hd.model.TableUnEndPotInfo;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.RectProgressView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * 牌桌主界面
 */
public class TableView extends BaseActivity {
	
	
	// 底池布局
	private RelativeLayout mPotParent = null;
	
	// 底池图片
	private ImageView mIvPotDrawable = null;
	
	// 底池筹码数
	private TextView mTvPotValue = null;
	
	// 显示用户手牌1
	private ImageView userPokerOneIv = null;
	
	// 显示用户手牌2
	private ImageView userPokerTwoIv = null;
	
	// 牌桌信息
	private TableInfo tableInfo = null;
	
	// 个人信息
	private PersonInformation personInformation = null;
	
	private Handler handler = new Handler();
	
	// 玩家
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	
	private Resources mResources = null;
	
	private TextView moneyAddAnim1 = null;
	
	private TextView moneyAddAnim2 = null;
	
	private TextView moneyAddAnim3 = null;
	
	private TextView moneyAddAnim4 = null;
	
	private TextView moneyAddAnim5 = null;
	
	private TextView moneyAddAnim6 = null;
	
	private TextView moneyAddAnim7 = null;
	
	private TextView moneyAddAnim8 = null;
	
	private TextView moneyAddAnim9 = null;
	
	private ImageView lightImg = null;
	
	static class PlayerHolder {
		// 计时器
		RectProgressView timer = null;
		// 照片
		ImageButton photo = null;
		// 赢家
		ImageView winner = null;
		// 昵称
		TextView nickName = null;
		// 坐下
		ImageView sitdown = null;
		// 筹码数
		TextView chip = null;
		// 玩家布局
		View playerLayout = null;
		// vip标志
		ImageView vip = null;
		// 手牌1
		ImageView handlerPoker1 = null;
		// 手牌2
		ImageView handlerPoker2 = null;
	}
	
	/**
	 * 将玩家赢得的筹码发送给玩家
	 */
	private void sendChipAnimation(final byte seatNo, byte potNo, final long money, int num, int potTotal, boolean isCustomEndPot) {
		if (potTotal == 0) return;
		
		long pot0 = 0; // 前一个底池之和
		long pot1 = 0; // 当前底池之和

		byte chipMaxNum = 9; // 最多九个发放筹码动画
		// Integer division splits the nine slots among the pots being paid; for example potTotal 2
		// gives 4 slots each and potTotal 4 gives 2. When potTotal is above 9, speedNum is 0, so
		// endPot falls below startPot and no chip flies.
		byte speedNum = (byte)(chipMaxNum / potTotal);  // 每个玩家可用的筹码动画数
		
		// num picks this payout's band of slots. With speedNum 4 and num 1, it uses slots 4 to 7,
		// so payouts running at the same time never share an ImageView.
		byte startPot = (byte)(num * speedNum);  // 起始动画位置
		byte endPot = (byte)(startPot + speedNum - 1); // 结束动画位置
		
		final View playerView = getPlayerLayout(seatNo);
		
		int layx35 = mResources.getDimensionPixelSize(R.dimen.layx35);
		int layy50 = mResources.getDimensionPixelSize(R.dimen.layy50);
		TranslateAnimation anim = new TranslateAnimation(
				mPotParent.getLeft(),
				playerView.getLeft() + layx35, 
				mPotParent.getTop(),
				playerView.getTop() + layy50);
		
		anim.setDuration(750);
		anim.setStartOffset(0);	
		
		// pot1 counts the pots up to and including potNo and pot0 the pots before it, so the
		// display can show pot1 while chips fly and drop to pot0 once they land. When potNo is 0,
		// pot0 is asked for index -1.
		if (isCustomEndPot) { // 查询已结束底池
			pot1 = tableInfo.getAllEndPotValue(potNo);
			pot0 = tableInfo.getAllEndPotValue((byte)(potNo - 1));
		} else { // 查询未结束底池
			TableUnEndPotInfo ueii = tableInfo.getUnEndPotInfo();
			// With no unfinished pot info, both sums stay 0, and the pot display shows 0 now and
			// after landing.
			if (ueii != null) {
				pot1 = ueii.getAllPotValue(potNo);
				pot0 = ueii.getAllPotValue((byte)(potNo - 1));
			}
		}
		
		// 设置底池背景
		setViewBg1(mIvPotDrawable, 
				CommonResources.getInstance().getPotDrawableRes(pot1),
				mResources.getDimensionPixelSize(R.dimen.layy28),
				mResources.getDimensionPixelSize(R.dimen.layy33));
		
		mTvPotValue.setText(CommonResources.getInstance().setUnit(pot1) + "");
		
		// This is copied into a final local so the listener can read the remaining pot value when
		// the animation ends.
		final long pot = pot0;

		
		// Only the first chip's animation carries this listener. The pot display, the seat's chip
		// count and the "+ money" popup are updated once per payout, not once per chip, and only
		// when at least one chip kind exists and the band has a slot.
		anim.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {

			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				// 隐藏光效
				if (lightImg == null) {
					lightImg = (ImageView)findViewById(R.id.light_img);
				}
				
				lightImg.clearAnimation();
				setViewInVisible(lightImg);

				setViewBg1(mIvPotDrawable, 
						CommonResources.getInstance().getPotDrawableRes(pot),
						mResources.getDimensionPixelSize(R.dimen.layy28),
						mResources.getDimensionPixelSize(R.dimen.layy33));
				mTvPotValue.setText(CommonResources.getInstance().setUnit(pot) + "");
				
				// The chip text is parsed back to a number with getUnit and money is added to it,
				// so the seat display depends on setUnit and getUnit round-tripping. oldMoney is
				// read before the null check on tvChip.
				TextView tvChip = ((PlayerHolder)(playerView.getTag())).chip;
				String oldMoney = tvChip.getText().toString();
				if (tvChip != null) {
					tvChip.setText(CommonResources.getInstance().setUnit(CommonResources.getInstance().getUnit(oldMoney) + money));
				}
				
				setAddMoney(seatNo, money);
			}
		});
		
		// At most nine kinds can come back, one per denomination, which matches the nine slots.
		// Only kinds that fit inside this payout's band are animated, and the rest are dropped
		// from view.
		ArrayList<Integer> chips = chipKinds(money);
		
		int num0 = chips.size(); // 筹码种类数
			
		// The first chip uses anim, which has the listener. Each later chip gets its own
		// TranslateAnimation with the same path, started 80 ms after the one before (0, 80 … 640),
		// so the chips trail each other.
		if (num0 > 0) {
			if (startPot <= endPot) {
				
				ImageView chipAnim = getCollectOrSendChipAnimLayout(startPot);
				setViewBg1(chipAnim, 
						chips.get(0),
						getResources().getDimensionPixelSize(R.dimen.layy23),
						getResources().getDimensionPixelSize(R.dimen.layy24));		
				
				chipAnim.startAnimation(anim);
				
				// The sound plays once per payout, together with the first chip.
				playAnimMusic(R.raw.colectchips);
			}
		}
		
		if (num0 > 1) {
			if ((startPot + 1) <= endPot) {
				
				ImageView chipAnim = getCollectOrSendChipAnimLayout((byte)(startPot + 1));
				setViewBg1(chipAnim, 
						chips.get(1),
						getResources().getDimensionPixelSize(R.dimen.layy23),
						getResources().getDimensionPixelSize(R.dimen.layy24));
				
				TranslateAnimation anim1 = new TranslateAnimation(
						mPotParent.getLeft(),
						playerView.getLeft() + layx35 , 
						mPotParent.getTop(),
						playerView.getTop() + layy50);
				
				anim1.setDuration(750);							 
				anim1.setStartOffset(80);		
							
				chipAnim.startAnimation(anim1);									
			}
		}	
		
		if (num0 > 2) {
			if ((startPot + 2) <= endPot) {
				
				ImageView chipAnim = getCollectOrSendChipAnimLayout((byte)(startPot + 2));
				setViewBg1(chipAnim, 
						chips.get(2),
						getResources().getDimensionPixelSize(R.dimen.layy23),
						getResources().getDimensionPixelSize(R.dimen.layy24));
				
				TranslateAnimation anim1 = new TranslateAnimation(
						mPotParent.getLeft(),
						playerView.getLeft() + layx35 , 
						mPotParent.getTop(),
						playerView.getTop() + layy50);
				
				anim1.setDuration(750);							 
				anim1.setStartOffset(160);		
							
				chipAnim.startAnimation(anim1);										
			}
		}	
		
		if (num0 > 3) {
			if ((startPot + 3) <= endPot) {
				
				ImageView chipAnim = getCollectOrSendChipAnimLayout((byte)(startPot + 3));
				setViewBg1(chipAnim, 
						chips.get(3),
						getResources().getDimensionPixelSize(R.dimen.layy23),
						getResources().getDimensionPixelSize(R.dimen.layy24));
				
				TranslateAnimation anim1 = new TranslateAnimation(
						mPotParent.getLeft(),
						playerView.getLeft() + layx35 , 
						mPotParent.getTop(),
						playerView.getTop() + layy50);
				
				anim1.setDuration(750);							 
				anim1.setStartOffset(240);		
									
				chipAnim.startAnimation(anim1);
				
			}
		}		
		
		if (num0 > 4) {
			if ((startPot + 4) <= endPot) {
				
				ImageView chipAnim = getCollectOrSendChipAnimLayout((byte)(startPot + 4));
				
				setViewBg1(chipAnim, 
						chips.get(4),
						getResources().getDimensionPixelSize(R.dimen.layy23),
						getResources().getDimensionPixelSize(R.dimen.layy24));
				
				TranslateAnimation anim1 = new TranslateAnimation(
						mPotParent.getLeft(),
						playerView.getLeft() + layx35 , 
						mPotParent.getTop(),
						playerView.getTop() + layy50);
				
				anim1.setDuration(750);							 
				anim1.setStartOffset(320);		
							
				chipAnim.startAnimation(anim1);
				
			}
		}			
		
		if (num0 > 5) {
			if ((startPot + 5) <= endPot) {
				
				ImageView chipAnim = getCollectOrSendChipAnimLayout((byte)(startPot + 5));
				setViewBg1(chipAnim, 
						chips.get(5),
						getResources().getDimensionPixelSize(R.dimen.layy23),
						getResources().getDimensionPixelSize(R.dimen.layy24));
				
				TranslateAnimation anim1 = new TranslateAnimation(
						mPotParent.getLeft(),
						playerView.getLeft() + layx35 , 
						mPotParent.getTop(),
						playerView.getTop() + layy50);
				
				anim1.setDuration(750);							 
				anim1.setStartOffset(400);		
							
				chipAnim.startAnimation(anim1);
				
			}
		}			
		
		if (num0 > 6) {
			if ((startPot + 6) <= endPot) {
				
				ImageView chipAnim = getCollectOrSendChipAnimLayout((byte)(startPot + 6));
				setViewBg1(chipAnim, 
						chips.get(6),
						getResources().getDimensionPixelSize(R.dimen.layy23),
						getResources().getDimensionPixelSize(R.dimen.layy24));
				
				TranslateAnimation anim1 = new TranslateAnimation(
						mPotParent.getLeft(),
						playerView.getLeft() + layx35 , 
						mPotParent.getTop(),
						playerView.getTop() + layy50);
				
				anim1.setDuration(750);							 
				anim1.setStartOffset(480);		
							
				chipAnim.startAnimation(anim1);
				
			}
		}			
		
		if (num0 > 7) {
			if ((startPot + 7) <= endPot) {
				
				ImageView chipAnim = getCollectOrSendChipAnimLayout((byte)(startPot + 7));
				setViewBg1(chipAnim, 
						chips.get(7),
						getResources().getDimensionPixelSize(R.dimen.layy23),
						getResources().getDimensionPixelSize(R.dimen.layy24));
				
				TranslateAnimation anim1 = new TranslateAnimation(
						mPotParent.getLeft(),
						playerView.getLeft() + layx35, 
						mPotParent.getTop(),
						playerView.getTop() + layy50);
				
				anim1.setDuration(750);							 
				anim1.setStartOffset(560);		
							
				chipAnim.startAnimation(anim1);
				
			}
		}			
		
		if (num0 > 8) {
			if ((startPot + 8) <= endPot) {
				
				ImageView chipAnim = getCollectOrSendChipAnimLayout((byte)(startPot + 8));
				setViewBg1(chipAnim, 
						chips.get(8),
						getResources().getDimensionPixelSize(R.dimen.layy23),
						getResources().getDimensionPixelSize(R.dimen.layy24));
				
				TranslateAnimation anim1 = new TranslateAnimation(
						mPotParent.getLeft(),
						playerView.getLeft()  + layx35, 
						mPotParent.getTop(),
						playerView.getTop() + layy50);
				
				anim1.setDuration(750);							 
				anim1.setStartOffset(640);					
							
				chipAnim.startAnimation(anim1);
				
			}
		}			

	}
	
	/**
	 * Greedy breakdown from the largest denomination down to 1. It lists at most one entry per
	 * denomination, in that order, and gives no counts. For example, 1730 gives orange (730 left),
	 * purple (230), black (30), yellow (10), red. Zero or a negative amount gives an empty list.
	 */
	private ArrayList<Integer> chipKinds(long money) {
		ArrayList<Integer> chips = new ArrayList<Integer>();
		
		if (money >= 1000) {
			chips.add(R.drawable.chip_color_orange);
			money = money % 1000;
		}
		
		if (money >= 500) {
			chips.add(R.drawable.chip_color_purple);
			money = money % 500;
		}
		
		if (money >= 200) {
			chips.add(R.drawable.chip_color_black);
			money = money % 200;
		}
		
		if (money >= 100) {
			chips.add(R.drawable.chip_color_blue);
			money = money % 100;
		}
		
		if (money >= 50) { 
			chips.add(R.drawable.chip_color_green); 
			money = money % 50; 
		}
		
		if (money >= 20) { 
			chips.add(R.drawable.chip_color_yellow);
			money = money % 20; 
		}
		
		if (money >= 10) {	
			chips.add(R.drawable.chip_color_red);
			money = money % 10; 
		}
		
		if (money >= 5) { 
			chips.add(R.drawable.chip_color_pink); 
			money = money % 5; 
		}
		
		if (money >= 1) {
			chips.add(R.drawable.chip_color_white);
		}
			
		return chips;
	}
	
	/**
	 * This shows a "+ amount" label above the seat that fades out when the 2000 ms animation ends.
	 * It returns at once if the seat has no label.
	 */
	private void setAddMoney(byte seatNo, long money) {
		if (getAddMoney(seatNo) == null) {
			return;
		}
		
		View playerView = getPlayerLayout(seatNo);
		
		final TextView tv = getAddMoney(seatNo);
		tv.setText("+ " + CommonResources.getInstance().setUnit(money));
		
		setViewVisible(tv);
		
		AnimationSet as = new AnimationSet(false);
		
		int addMax = mResources.getDimensionPixelSize(R.dimen.layx7);
		int translateY = mResources.getDimensionPixelSize(R.dimen.layy20);
		
		// 进入效果
		Animation anim = getTranslateAnimation(true, 
				new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						setViewInVisible(tv);
					}
				}, 
				2000, 
				playerView.getLeft() + addMax, 
				playerView.getLeft() + addMax, 
				playerView.getBottom() - translateY, 
				playerView.getTop() + translateY / 2);
		
		as.addAnimation(anim);
		
		tv.startAnimation(as);
	}
	
	/**
	 * The seat number goes through getNewSeatNo to pick one of nine labels. Any result outside 0
	 * to 8 falls back to the first label, so two seats can end up sharing it.
	 */
	private TextView getAddMoney(byte seatNo) {
		TextView money = null;
		int new_seatNo = getNewSeatNo(seatNo);
		switch (new_seatNo) {
		case 0: {
			money = moneyAddAnim1;
			break;
		} 
		case 1: {
			money = moneyAddAnim2;
			break;
		}
		case 2: {
			money = moneyAddAnim3;
			break;
		}
		case 3: {
			money = moneyAddAnim4;
			break;
		}
		case 4: {
			money = moneyAddAnim5;
			break;
		}
		case 5: {
			money = moneyAddAnim6;
			break;
		}
		case 6: {
			money = moneyAddAnim7;
			break;
		}
		case 7: {
			money = moneyAddAnim8;
			break;
		}			
		case 8: {
			money = moneyAddAnim9;
			break;
		}
		default: {
			money = moneyAddAnim1;
			break;
		}
		}
		
		return money;
	}
	
	/**
	 * 手牌高亮的选择
	 * @param seatNo
	 * @param ohp
	 * @param card1
	 * @param card2
	 */
	private void setHandleCardHighLight(byte seatNo, byte[] ohp, byte card1, byte card2) {
		// Both views come from getPlayerPoker1, where the flag picks the first or the second hole
		// card. Nothing changes unless both exist.
		ImageView poker1Open = getPlayerPoker1(seatNo, true);
		ImageView poker2Open = getPlayerPoker1(seatNo, false);
		
		if (poker1Open == null) {
			return;
		}
		
		if (poker2Open == null) {
			return;
		}
		
		int len = ohp.length;
		
		// 根据牌的位值和值，选中图片
		for (int i = 0; i < len; i++) {
			if (card1 == ohp[i]) {
				poker1Open.setImageDrawable(null);
				break;
			} else {
				setViewImage(poker1Open, 
						R.drawable.poker_cover, 
						mResources.getDimensionPixelSize(R.dimen.layx55),
						mResources.getDimensionPixelSize(R.dimen.layy74));
			}
		}
		
		// 根据牌的位值和值，选中图片
		for (int i = 0; i < len; i++) {
			if (card2 == ohp[i]) {
				poker2Open.setImageDrawable(null);
				break;
			} else {
				setViewImage(poker2Open, 
						R.drawable.poker_cover, 
						mResources.getDimensionPixelSize(R.dimen.layx55),
						mResources.getDimensionPixelSize(R.dimen.layy74));
			}
		}
	}
	
	/**
	 * 个人手牌高亮选择
	 * @param seatNo
	 * @param ohp
	 * @param card1
	 * @param card2
	 */
	private void setPersonHandlerCardHighLight(byte seatNo, byte[] ohp, byte card1, byte card2) {
		// This only applies when the seat belongs to the local user, checked by comparing user
		// ids.
		TablePlayer tp = tableInfo.getPlayer(seatNo);
		
		if (personInformation == null) {
			return;
		}
		
		if (tp == null) {
			return;
		}
		
		if (tp.getUserId() != personInformation.getUserId()) {
			return;
		}
		
		Bitmap bm = getMemoryBitmap(R.drawable.poker_cover, 
				mResources.getDimensionPixelSize(R.dimen.layx55),
				mResources.getDimensionPixelSize(R.dimen.layy74));
		
		// The second hole card is covered with a copy of the cover rotated by 15, while the first
		// card's cover goes through setViewImage without rotation. The two views are drawn at
		// different angles.
		Drawable mDrawable = CommonResources.getInstance().getRotateDrawable(
				bm, 
				15);
		
		if (userPokerOneIv == null || userPokerTwoIv == null) {
			return;
		}
				
		int len = ohp.length;
		
		// 根据牌的位值和值，选中图片
		for (int i = 0; i < len; i++) {
			if (card1 == ohp[i]) {
				userPokerOneIv.setImageDrawable(null);
				break;
			} else {
				setViewImage(userPokerOneIv, 
						R.drawable.poker_cover, 
						mResources.getDimensionPixelSize(R.dimen.layx55),
						mResources.getDimensionPixelSize(R.dimen.layy74));
			}
		}
		
		// 根据牌的位值和值，选中图片
		for (int i = 0; i < len; i++) {
			if (card2 == ohp[i]) {
				userPokerTwoIv.setImageDrawable(null);
				break;
			} else {
				userPokerTwoIv.setImageDrawable(mDrawable);
			}
		}
	}
	
	/**
	 * 赢家公开牌中高亮选择
	 * @param ohp
	 */
	private void setOpenPokerHighLight(byte[] ohp) {
		if (tableInfo == null) {
			return;
		}
		
		ArrayList<Byte> al = tableInfo.getOpenPoker();
		
		if (al == null) {
			return;
		}
		
		// For each community card, a card listed in ohp loses its cover and the rest stay covered.
		// Cards whose slot view is missing are skipped.
		int len = ohp.length;
		byte card;
		
		for (int i = 0; i < al.size(); i++) {
			ImageView openPokerImg = getOpenPokerSeat(i);
			card = al.get(i);
			
			if (openPokerImg == null) {
				continue;
			}
			
			// 根据牌的位值和值，选中图片
			for (int j = 0; j < len; j++) {
				if (card == ohp[j]) {
					openPokerImg.setImageDrawable(null);
					break;
				} else {
					setViewImage(openPokerImg, 
							R.drawable.poker_cover, 
							mResources.getDimensionPixelSize(R.dimen.layx55),
							mResources.getDimensionPixelSize(R.dimen.layy74));
				}
			}
		}
	}
	
	
	/**
	 * This reuses the same per-seat label as setAddMoney, with the same path and timing. If both
	 * run close together for one seat, the later call takes over the label.
	 */
	private void setAddExp(byte no, final byte exp) {
		final TextView tv = getAddMoney(no);
		View playerView = getPlayerLayout(no);
		if (tv == null) {
			return;
		}
		
		tv.setText("+" + exp +" Exp");
		
		setViewVisible(tv);
		
		AnimationSet as = new AnimationSet(false);
		
		int addMax = mResources.getDimensionPixelSize(R.dimen.layx7);
		int translateY = mResources.getDimensionPixelSize(R.dimen.layy20);
		
		// 进入效果
		Animation anim = getTranslateAnimation(true, 
				new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						setViewInVisible(tv);
					}
				}, 
				2000, 
				playerView.getLeft() + addMax, 
				playerView.getLeft() + addMax, 
				playerView.getBottom() - translateY, 
				playerView.getTop() + translateY / 2);
		
		as.addAnimation(anim);
		
		tv.startAnimation(as);
		
		if (personInformation != null) {
			if (personInformation.getSeatNo() == no) {
				// Local experience goes up only when the given seat is the user's own seat. Other
				// seats show the popup only.
				personInformation.setExperience(personInformation.getExperience() + exp);
			}
		}
	}
	
	/**
	 * 延迟收回底池筹码
	 */
	private void setCollectionChip(long interval) {
		// The callback runs on this Handler's thread after the interval. Nothing cancels it, so it
		// can still fire after the table state has moved on.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				collectionChip();
			}
		}, interval);
	}
	
	/**
	 * 收回底池筹码
	 */
	private void collectionChip() {
		if (tableInfo == null) {
			return;
		}
		
		hashPlayer = tableInfo.getPlayers();
		
		if (hashPlayer == null || hashPlayer.size() == 0) {
			return;
		}
		
		long totalChip = 0;
		
		ArrayList<TableEndPot> endPot = tableInfo.getEndPot();
		
		// Priority goes up through these three checks: unfinished pots override finished pots, and
		// open pot info overrides both. The first two steps clear the other sources in tableInfo,
		// so the state changes as a side effect and not only totalChip.
		if (endPot != null && endPot.size() != 0) {
			tableInfo.setPotInfo(null);
			tableInfo.setUnEndPotInfo(null);
			totalChip = tableInfo.getAllEndPotValue();
		}
		
		if (tableInfo.getUnEndPotInfo() != null) {
			tableInfo.setPotInfo(null);
			tableInfo.setEndPot(null);
			totalChip = tableInfo.getAllUnEndPotValue();
		}
			
		ArrayList<TablePotInfo> pi = tableInfo.getPotInfo();
		
		if (pi != null && pi.size() != 0) {
			totalChip = tableInfo.getAllPotValue();
		}
		
		// The try makes sure that an exception in one seat stops the loop but does not stop the
		// collection image from being hidden afterward.
		try {
			Set<Byte> keys = hashPlayer.keySet();
			for (Iterator<Byte> it = keys.iterator(); it.hasNext();) {
				byte seat = it.next();
				TablePlayer player = hashPlayer.get(seat);
				setPlayerCollectionChip(seat, totalChip, player);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// 隐藏收集筹码动画图片
		setCollectChipAnimImageInvisible();
	}
}
