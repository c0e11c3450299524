package com.seltebex.texaspoker.ar.hd.activity;

import android.annotation.TargetApi;
import android.content.res.Resources;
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

@TargetApi(11)
public class TableViewHD extends BaseActivity {

	private TextView moneyAddAnim1 = null;
	private TextView moneyAddAnim2 = null;
	private TextView moneyAddAnim3 = null;
	private TextView moneyAddAnim4 = null;
	private TextView moneyAddAnim5 = null;
	private TextView moneyAddAnim6 = null;
	private TextView moneyAddAnim7 = null;
	private TextView moneyAddAnim8 = null;
	private TextView moneyAddAnim9 = null;

	private RelativeLayout mPotParent = null;
	private ImageView mIvPotDrawable = null; // 底池信息图片
	private TextView mTvPotValue = null;// 底池信息筹码

	private ImageView userPokerOneIv = null;
	private ImageView userPokerTwoIv = null;

	private TableInfo tableInfo = null;

	private PersonInformation personInformation = null;
	private Handler handler = new Handler();

	private HashMap<Byte,TablePlayer> hashPlayer = null;

	private Resources mResources = null;

	private ImageView lightImg = null;

	private void sendChipAnimation(final byte seatNo, byte potIndex,
			final long playerTmpMoney, int startIndex, int seatCount, boolean isEndPot) {
		if (seatCount == 0) {
			return;
		}
		 // Each pot gets an equal share of the nine chip animation slots. With seatCount 3,
		 // sumPlaceNum is 3, so startIndex 1 uses slots 3 to 5. Above nine pots the share is 0,
		 // endNum falls below startNum and no chips move.
		 byte sumPlaceNum = (byte) (9 / seatCount);
		 byte startNum = (byte) (startIndex * sumPlaceNum);
		 byte endNum = (byte) (startNum + sumPlaceNum - 1);
		 long allPotValue;
		 final long afterSendAllPotValue ;

		final View playerView = getPlayerLayout(seatNo);
		int seatWidtn = mResources.getDimensionPixelSize(R.dimen.layx35);
		int seatHeight = mResources.getDimensionPixelSize(R.dimen.layy50);
		TranslateAnimation translateAnima = new TranslateAnimation(
				mPotParent.getLeft(), playerView.getLeft() + seatWidtn,
				mPotParent.getTop(), playerView.getTop() + seatHeight);
		translateAnima.setDuration(750);
		translateAnima.setStartOffset(0);
		
		// Pot indices count up from 1, so potIndex - 1 gives the pot total left on the table once
		// this pot has been paid out.
		byte  temp =(byte)( potIndex-1);//用于计数是第几轮派发筹码
		// End-of-hand pots and unfinished pots are summed from different models. When neither
		// exists, both totals stay 0.
		if (isEndPot) {// 结束时候
			allPotValue = tableInfo.getAllEndPotValue(potIndex);
			afterSendAllPotValue = tableInfo.getAllEndPotValue(temp);
		} else {
			TableUnEndPotInfo unInfo = tableInfo.getUnEndPotInfo();
			if (unInfo != null) {
			allPotValue = unInfo.getAllPotValue(potIndex);
			afterSendAllPotValue = unInfo.getAllPotValue(temp);
			} else {
				afterSendAllPotValue=0;
				allPotValue=0;
			}
		}
		
		//底池的处理
		mIvPotDrawable.setBackgroundResource(CommonResources.getInstance().getPotDrawableRes(allPotValue));
		mTvPotValue.setText(CommonResources.getInstance().setUnit(allPotValue) + "");
		
		// 设置监听器
		translateAnima.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
                //隐藏闪光动画
				if (lightImg == null) {
				    lightImg = (ImageView) findViewById(R.id.light_img);
				}
				lightImg.clearAnimation();
				setViewInVisible(lightImg);				
		        //底池的处理
				mIvPotDrawable.setBackgroundResource(CommonResources.getInstance().getPotDrawableRes(afterSendAllPotValue));
				mTvPotValue.setText(CommonResources.getInstance().setUnit(afterSendAllPotValue) + "");

				//座位上金币增加的动画处理
				TextView tvSeatScoreBg = ((PlayerHolder) playerView.getTag()).chip;
				String name = tvSeatScoreBg.getText().toString();
				if (tvSeatScoreBg != null) {
					tvSeatScoreBg.setText(CommonResources.getInstance()
							.setUnit(CommonResources.getInstance().getUnit(name) + playerTmpMoney));
				}
				// 增加的金币数量动画
				setAddMoney(seatNo, playerTmpMoney);

			}
		});
		
		//筹码层次的多少
		ArrayList<Integer> chipKinds = this.chipKinds(playerTmpMoney);
		int tmpCount = chipKinds.size();

		if (tmpCount > 0) {
			if (startNum <= endNum) {
				// Slot startNum is used as-is for the first colour. Every later colour
				// pre-increments startNum before it is checked against endNum.
				ImageView tmpImgView = getCollectOrSendChipAnimLayout(startNum);
				setViewBg1(tmpImgView, chipKinds.get(0).intValue(), getResources().getDimensionPixelSize(R.dimen.layy15),
						getResources().getDimensionPixelSize(R.dimen.layy15));
				tmpImgView.startAnimation(translateAnima);
			}
		}

		if (tmpCount > 1) {
			if (++startNum <= endNum) {
				ImageView tmpImgView = getCollectOrSendChipAnimLayout(startNum);
				setViewBg1(tmpImgView, chipKinds.get(1).intValue(), getResources().getDimensionPixelSize(R.dimen.layy15),
						getResources().getDimensionPixelSize(R.dimen.layy15));
				TranslateAnimation tmpTran = new TranslateAnimation(mPotParent.getLeft(),
						playerView.getLeft() + seatWidtn, mPotParent.getTop(), playerView.getTop() + seatHeight);
				tmpTran.setDuration(750);
				// Each further chip starts 80 ms after the one before (80, 160 … 640) so the chips
				// arrive as a trail. All flights last 750 ms and share the same start and end
				// points.
				tmpTran.setStartOffset(80);
				tmpImgView.startAnimation(tmpTran);
			}

		}
		
	    if (tmpCount > 2) {
	    	if (++startNum <= endNum) {
	    		ImageView tmpImgView = getCollectOrSendChipAnimLayout(startNum);
	    		setViewBg1(tmpImgView, chipKinds.get(2).intValue(),getResources().getDimensionPixelSize(R.dimen.layy15),
					   getResources().getDimensionPixelSize(R.dimen.layy15));
	    		TranslateAnimation tmpTran = new TranslateAnimation(mPotParent.getLeft(),
					   playerView.getLeft() + seatWidtn, mPotParent.getTop(), playerView.getTop() + seatHeight);
		        tmpTran.setDuration(750);
		        tmpTran.setStartOffset(160);
		        tmpImgView.startAnimation(tmpTran);
	    	}

	    }
	    if (tmpCount > 3) {
	    	if (++startNum <= endNum) {
	    		ImageView tmpImgView = getCollectOrSendChipAnimLayout(startNum);
	    		setViewBg1(tmpImgView, chipKinds.get(3).intValue(),getResources().getDimensionPixelSize(R.dimen.layy15),
					   getResources().getDimensionPixelSize(R.dimen.layy15));
	    		TranslateAnimation tmpTran = new TranslateAnimation(mPotParent.getLeft(),
					   playerView.getLeft() + seatWidtn, mPotParent.getTop(), playerView.getTop() + seatHeight);
		    	tmpTran.setDuration(750);
			    tmpTran.setStartOffset(240);
			    tmpImgView.startAnimation(tmpTran);
	    	}

	    }
	    if (tmpCount > 4) {
	    	if (++startNum <= endNum) {
	    		ImageView tmpImgView = getCollectOrSendChipAnimLayout(startNum);
	    		setViewBg1(tmpImgView, chipKinds.get(4).intValue(),getResources().getDimensionPixelSize(R.dimen.layy15),
					   getResources().getDimensionPixelSize(R.dimen.layy15));
	    		TranslateAnimation tmpTran = new TranslateAnimation(mPotParent.getLeft(),
					   playerView.getLeft() + seatWidtn, mPotParent.getTop(), playerView.getTop() + seatHeight);
		    	tmpTran.setDuration(750);
			    tmpTran.setStartOffset(320);
			    tmpImgView.startAnimation(tmpTran);
	    	}

	    }
	    if (tmpCount > 5) {
	    	if (++startNum <= endNum) {
	    		ImageView tmpImgView = getCollectOrSendChipAnimLayout(startNum);
	    		setViewBg1(tmpImgView, chipKinds.get(5).intValue(),getResources().getDimensionPixelSize(R.dimen.layy15),
					   getResources().getDimensionPixelSize(R.dimen.layy15));
	    		TranslateAnimation tmpTran = new TranslateAnimation(mPotParent.getLeft(),
	    				playerView.getLeft() + seatWidtn, mPotParent.getTop(), playerView.getTop() + seatHeight);
	    		tmpTran.setDuration(750);
	    		tmpTran.setStartOffset(400);
	    		tmpImgView.startAnimation(tmpTran);
	    	}
	    }
	    if (tmpCount > 6) {
	    	if (++startNum <= endNum) {
	    		ImageView tmpImgView = getCollectOrSendChipAnimLayout(startNum);
	    		setViewBg1(tmpImgView, chipKinds.get(6).intValue(),getResources().getDimensionPixelSize(R.dimen.layy15),
					   getResources().getDimensionPixelSize(R.dimen.layy15));
	    		TranslateAnimation tmpTran = new TranslateAnimation(mPotParent.getLeft(),
	    				playerView.getLeft() + seatWidtn, mPotParent.getTop(), playerView.getTop() + seatHeight);
	    		tmpTran.setDuration(750);
	    		tmpTran.setStartOffset(480);
	    		tmpImgView.startAnimation(tmpTran);
	    	}
	    }
	    if (tmpCount > 7) {
	    	if (++startNum <= endNum) {
	    		ImageView tmpImgView = getCollectOrSendChipAnimLayout(startNum);
	    		setViewBg1(tmpImgView, chipKinds.get(7).intValue(),getResources().getDimensionPixelSize(R.dimen.layy15),
					   getResources().getDimensionPixelSize(R.dimen.layy15));
	    		TranslateAnimation tmpTran = new TranslateAnimation(mPotParent.getLeft(),
	    				playerView.getLeft() + seatWidtn, mPotParent.getTop(), playerView.getTop() + seatHeight);
	    		tmpTran.setDuration(750);
	    		tmpTran.setStartOffset(560);
	    		tmpImgView.startAnimation(tmpTran);
	    	}
	    }
	    if (tmpCount > 8) {
	    	if (++startNum <= endNum) {
	    		ImageView tmpImgView = getCollectOrSendChipAnimLayout(startNum);
	    		setViewBg1(tmpImgView, chipKinds.get(8).intValue(),getResources().getDimensionPixelSize(R.dimen.layy15),
					   getResources().getDimensionPixelSize(R.dimen.layy15));
	    		TranslateAnimation tmpTran = new TranslateAnimation(mPotParent.getLeft(),
	    				playerView.getLeft() + seatWidtn, mPotParent.getTop(), playerView.getTop() + seatHeight);
	    		tmpTran.setDuration(750);
	    		tmpTran.setStartOffset(640);
	    		tmpImgView.startAnimation(tmpTran);
	    	}
	    }
		
	}

	// 获取筹码种类
	private ArrayList<Integer> chipKinds(long num) {
		ArrayList<Integer> chipKindsChipID = new ArrayList<Integer>();
		long tmpAllMoney = 0;

		// Every amount of 1000 or more shows as one orange chip, whatever its size. Only the
		// remainder below 1000 picks the other colours.
		if (num >= 1000) {
			tmpAllMoney = num % 1000;
			chipKindsChipID.add(Integer.valueOf(R.drawable.chip_color_orange));
		} else {
			tmpAllMoney = num;
		}
		if (tmpAllMoney >= 500) {
			tmpAllMoney %= 500;
			chipKindsChipID.add(Integer.valueOf(R.drawable.chip_color_purple));
		}
		if (tmpAllMoney >= 200) {
			tmpAllMoney %= 200;
			chipKindsChipID.add(Integer.valueOf(R.drawable.chip_color_black));
		}
		if (tmpAllMoney >= 100) {
			tmpAllMoney %= 100;
			chipKindsChipID.add(Integer.valueOf(R.drawable.chip_color_blue));
		}
		if (tmpAllMoney >= 50) {
			tmpAllMoney %= 50;
			chipKindsChipID.add(Integer.valueOf(R.drawable.chip_color_green));
		}
		if (tmpAllMoney >= 20) {
			tmpAllMoney %= 20;
			chipKindsChipID.add(Integer.valueOf(R.drawable.chip_color_yellow));
		}
		if (tmpAllMoney >= 10) {
			tmpAllMoney %= 10;
			chipKindsChipID.add(Integer.valueOf(R.drawable.chip_color_red));
		}
		if (tmpAllMoney >= 5) {
			tmpAllMoney %= 5;
			chipKindsChipID.add(Integer.valueOf(R.drawable.chip_color_pink));
		}
		if (tmpAllMoney >= 1) {
			chipKindsChipID.add(Integer.valueOf(R.drawable.chip_color_white));
		}

		return chipKindsChipID;
	}

	/**
	 * Shows "+ amount" above a seat and floats it upward for 2000 ms, then hides it again. It
	 * returns without effect when the seat has no text view.
	 */
	private void setAddMoney(byte seatNo, long money) {

		final TextView tvAddMoney = getAddMoney(seatNo);
		if (tvAddMoney == null) {
			return;
		}
		final View playerView = getPlayerLayout(seatNo);

		tvAddMoney.setText("+ " + CommonResources.getInstance().setUnit(money));
		this.setViewVisible(tvAddMoney);

		AnimationSet animationSet = new AnimationSet(false);
		// 自身加钱
		int seatWidtn = mResources.getDimensionPixelSize(R.dimen.layx9);
		int seatHeight = mResources.getDimensionPixelSize(R.dimen.layy20);

		// The text moves straight up within the seat, from near the bottom of the seat view to
		// half of layy20 below its top.
		Animation translateAnimation = this.getTranslateAnimation(true, new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				setViewInVisible(tvAddMoney);
			}
		}, 2000, playerView.getLeft() + seatWidtn, playerView.getLeft() + seatWidtn, playerView.getBottom() - seatHeight,
				playerView.getTop() + seatHeight / 2);
		animationSet.addAnimation(translateAnimation);
		tvAddMoney.startAnimation(animationSet);
	}

	// 获取增加的金币数量的TextView
	private TextView getAddMoney(byte seatNo) {

		TextView tmpTv = moneyAddAnim1;
		switch (getNewSeatNo(seatNo)) {
		case 0: {

			break;
		}
		case 1: {
			tmpTv = moneyAddAnim2;

			break;
		}
		case 2: {
			tmpTv = moneyAddAnim3;
			break;
		}
		case 3: {
			tmpTv = moneyAddAnim4;
			break;
		}
		case 4: {
			tmpTv = moneyAddAnim5;

			break;
		}
		case 5: {
			tmpTv = moneyAddAnim6;

			break;
		}
		case 6: {
			tmpTv = moneyAddAnim7;

			break;
		}
		case 7: {
			tmpTv = moneyAddAnim8;

			break;
		}
		case 8: {
			tmpTv = moneyAddAnim9;

			break;
		}
		default:
			break;
		}
		return tmpTv;
	}

	/**
	 * Highlight is shown by overlay. A hole card found in highlightCard has its overlay removed
	 * (resource 0), and any other card is covered with poker_cover. An empty highlightCard leaves
	 * both images unchanged.
	 */
	private void setHandleCardHighLight(byte seatNo, byte[] highlightCard, byte card1, byte card2) {
		ImageView one = getPlayerPoker1(seatNo, true);
		ImageView two = getPlayerPoker1(seatNo, false);

		if (one == null || two == null)
			return;
		int count = highlightCard.length;
		int i = 0;

		for (i = 0; i < count; i++) {
			if (card1 == highlightCard[i]) {
				one.setImageResource(0);
				break;
			}
			one.setImageResource(R.drawable.poker_cover);

		}

		for (i = 0; i < count; i++) {
			if (card2 == highlightCard[i]) {
				two.setImageResource(0);
				break;
			}
			two.setImageResource(R.drawable.poker_cover);

		}
	}

	/**
	 * Applies the same overlay rule to the large hand shown to the local user. It only acts when
	 * the seat in question belongs to personInformation's user.
	 */
	private void setPersonHandlerCardHighLight(byte highlightSeatNo, byte[] highlightCard, byte card1, byte card2) {
		TablePlayer tmpPlayer = tableInfo.getPlayer(highlightSeatNo);

		if (personInformation == null)
			return;
		if (tmpPlayer == null)
			return;
		if (tmpPlayer.getUserId() != personInformation.getUserId())
			return;

		if (userPokerOneIv == null)
			return;
		if (userPokerTwoIv == null)
			return;

		int count = highlightCard.length;
		int i = 0;

		for (i = 0; i < count; i++) {
			if (card1 == highlightCard[i]) {
				userPokerOneIv.setImageResource(0);
				break;
			}
			userPokerOneIv.setImageResource(R.drawable.poker_cover);
		}

		for (i = 0; i < count; i++) {
			if (card2 == highlightCard[i]) {
				userPokerTwoIv.setImageDrawable(null);
				break;
			}
			userPokerTwoIv.setImageResource(R.drawable.poker_cover);

		}
	}

	/**
	 * Walks the community cards by position. A card in highlightCard is left uncovered and the
	 * rest get poker_cover. Positions with no image view are skipped.
	 */
	private void setOpenPokerHighLight(byte[] highlightCard) {
		if (tableInfo == null)
			return;
		ArrayList<Byte> opencard = tableInfo.getOpenPoker();
		if (opencard == null)
			return;

		int countTwo = highlightCard.length;
		int i = 0, j = 0;

		for (i = 0; i < opencard.size(); i++) {
			ImageView one = getOpenPokerSeat(i);
			final byte twoCard = opencard.get(i).byteValue();

			if (one == null) {
				continue;
			}

			for (j = 0; j < countTwo; j++) {
				if (twoCard == highlightCard[j]) {
					one.setImageResource(0);
					break;
				}
				one.setImageResource(R.drawable.poker_cover);
			}
		}

	}

	/**
	 * Reuses the same per-seat text view as setAddMoney. An experience popup and a money popup on
	 * one seat replace each other.
	 */
	private void setAddExp(byte seatNo, byte addValue) {
		final TextView tvAddExp = getAddMoney(seatNo);
		View playerView = getPlayerLayout(seatNo);

		if (tvAddExp == null)
			return;

		tvAddExp.setText("+" + addValue + " Exp");
		setViewVisible(tvAddExp);

		// 自身加经验
		int seatWidtn = mResources.getDimensionPixelSize(R.dimen.layx9);
		int seatHeight = mResources.getDimensionPixelSize(R.dimen.layy20);
		AnimationSet animationSet = new AnimationSet(false);

		Animation translateAnimation = this.getTranslateAnimation(true, new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				setViewInVisible(tvAddExp);
			}
		}, 2000, playerView.getLeft() + seatWidtn, playerView.getLeft() + seatWidtn, playerView.getBottom() - seatHeight,
				playerView.getTop() + seatHeight / 2);

		animationSet.addAnimation(translateAnimation);
		tvAddExp.startAnimation(animationSet);

		// The experience total is only updated for the local user's seat. Other seats get the
		// animation alone.
		if (personInformation != null && personInformation.getSeatNo() == seatNo) {

			personInformation.setExperience(personInformation.getExperience() + addValue);
		}
	}

	/**
	 * Runs collectionChip on the main-thread Handler after the given delay, in milliseconds.
	 */
	private void setCollectionChip(long time) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				collectionChip();
			}
		}, time);
	}

	/**
	 * Picks which pot total to gather. The checks run in a fixed order and a later match overrides
	 * the total: end pots, then unfinished pots, then plain pots. Each earlier branch clears the
	 * pot kinds it replaces, so only one model stays set.
	 */
	private void collectionChip() {

		if (tableInfo == null)
			return;
		hashPlayer = tableInfo.getPlayers();
		if (hashPlayer == null || hashPlayer.size() == 0)
			return;
		long allMoney = 0;

		// 结束汇池
		ArrayList<TableEndPot> tmpList = tableInfo.getEndPot();
		// Once end pots exist, the plain and unfinished pot models are discarded.
		if (tmpList != null && tmpList.size() != 0) {
			tableInfo.setPotInfo(null);
			tableInfo.setUnEndPotInfo(null);
			allMoney = tableInfo.getAllEndPotValue();

		}
		// 未结束汇池
		if (tableInfo.getUnEndPotInfo() != null) {
			tableInfo.setPotInfo(null);
			tableInfo.setEndPot(null);
			allMoney = tableInfo.getAllUnEndPotValue();
		}
		// 散池
		ArrayList<TablePotInfo> tmpListInfo = tableInfo.getPotInfo();
		if (tmpListInfo != null && tmpListInfo.size() != 0) {
			allMoney = tableInfo.getAllPotValue();
		}

		// One failing seat stops the loop for the remaining seats. The chip images are still
		// hidden afterwards.
		try {
			for (Byte key : hashPlayer.keySet()) {
				setPlayerCollectionChip(key.byteValue(), allMoney, hashPlayer.get(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		setCollectChipAnimImageInvisible();
	}

	/**
	 * View references for one seat, kept as the tag of the seat layout so the animations can reach
	 * the chip label without looking it up again.
	 */
	static class PlayerHolder {
		RectProgressView timer;// 倒数计时

		ImageButton photo;
		TextView nickName;
		TextView chip;
		ImageView winner;

		View playerLayout;

		ImageView vip;// VIP

		ImageView sitdown;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
	}
}
