package com.seltebex.texaspoker.ar.hd.activity;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.gif.ScrollLayoutVertical;
import com.seltebex.texaspoker.ar.hd.model.Constant;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.Props;
import com.seltebex.texaspoker.ar.hd.model.SlotMachine;
import com.seltebex.texaspoker.ar.hd.model.TableInfo;
import com.seltebex.texaspoker.ar.hd.model.TablePlayer;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.CommonUI;
import com.seltebex.texaspoker.ar.hd.util.Game;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TableView extends BaseActivity {
	private Resources mResources = null;
	private Dialog mDlgGift = null;
	private Button buyMyself;
	private Button buyAllTable;
	private RelativeLayout mLayoutSlot = null;
	private ImageView mIvSlotBall = null; // 小球

	private int roomInfoBigBlind = 0;
	private TableInfo tableInfo = null;
	private PersonInformation personInformation = null;
	private HashMap<Byte, TablePlayer> hashPlayer = null;

	private int slot_buy_value = 200;
	private int slot_count;
	private boolean bSlotTen = false;
	private boolean isSureStartSlot = true;
	private boolean isClickSlotTen = true;

	private void showGifDlg(TablePlayer player) {
		if (mDlgGift != null && mDlgGift.isShowing()) {
			return;
		}
		if (!personInformation.getSitdown()) {
			CommonTools.showHintShort(this, R.string.gift_toast);
			return;
		}
		if (player == null) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		View fatherView = inflater.inflate(R.layout.table_gift, null);

		ArrayList<View> listViews = new ArrayList<View>();

		ViewPager viewPager = (ViewPager) fatherView.findViewById(R.id.gift_viewpager);

		switchGiftLayout(fatherView, R.id.gift_shop);

		LinearLayout pointViews = (LinearLayout) fatherView.findViewById(R.id.gift_points);

		buyMyself = (Button) fatherView.findViewById(R.id.gift_buy);
		if (player.getUserId() == personInformation.getUserId()) {
			buyMyself.setText(R.string.gift_buy);
		} else {
			buyMyself.setText(R.string.gift_buy2);
		}
		buyAllTable = (Button) fatherView.findViewById(R.id.gift_buy_for_table);

		Button buyShop = (Button) fatherView.findViewById(R.id.gift_shop);
		Button myGift = (Button) fatherView.findViewById(R.id.gift_btn_mygift);

		buyAllTable.setEnabled(false);
		buyMyself.setEnabled(false);
		buyAllTable.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
		buyMyself.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_press);

		buyMyself.setOnClickListener(mListenerGift);
		buyAllTable.setOnClickListener(mListenerGift);
		buyShop.setOnClickListener(mListenerGift);
		myGift.setOnClickListener(mListenerGift);
		CommonUI.setupViewOnClickListener(fatherView, R.id.table_gift_close_btn, mListenerGift);

		buyShop.setTag(fatherView);
		myGift.setTag(fatherView);
		// 初始化存储道具的数组
		ArrayList<Props> listProps = Game.getHomeModel().getListProps();
		// When no props have been loaded yet, they are requested over HTTP instead, and the dialog
		// is not shown on this call.
		if (listProps != null && listProps.size() != 0) {

			int size = listProps.size();

			// 计算页数，每页显示10个
			int pageSize = 0;
			if (size % 10 == 0) {
				pageSize = size / 10;
			} else {
				pageSize = size / 10 + 1;
			}

			ImageView vPoint[] = new ImageView[pageSize];

			int dimen = mResources.getDimensionPixelSize(R.dimen.layy10);

			int dimen2 = mResources.getDimensionPixelSize(R.dimen.layx10);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimen, dimen);

			layoutParams.leftMargin = dimen2;

			for (int i = 0; i < pageSize; i++) {

				GridView gridView = (GridView) inflater.inflate(R.layout.gift_gv, null);
				int startPos = i * 10;
				int endPos = 10 * (i + 1);
				if (endPos > size) {
					endPos = size;
				}

				List<Props> subList = listProps.subList(startPos, endPos);

				GiftViewGridAdapter gvAdapter = new GiftViewGridAdapter(this, subList);

				gridView.setAdapter(gvAdapter);

				gridView.setOnItemClickListener(itemClickListener);

				listViews.add(gridView);

				ImageView imageView = new ImageView(this);

				imageView.setLayoutParams(layoutParams);

				vPoint[i] = imageView;

				// The first dot uses the plain drawable to mark the current page, and the other
				// dots use the _hl drawable.
				if (i == 0) {
					imageView.setBackgroundResource(R.drawable.gift_dot);
				} else {
					imageView.setBackgroundResource(R.drawable.gift_dot_hl);
				}

				pointViews.addView(imageView);
			}

			// 设置初始
			GridView tmpGridView = (GridView) listViews.get(0);
			if (tmpGridView != null) {
				tmpGridView.setTag(player);
				buyMyself.setTag(tmpGridView);
				buyAllTable.setTag(tmpGridView);
			}

			viewPager.setOnPageChangeListener(new PagerChangeListener(vPoint, listViews, buyMyself, buyAllTable, player));

			viewPager.setAdapter(new GiftViewPagerAdapter(listViews));

			mDlgGift = new Dialog(this, R.style.Theme_Style_Dialogstyle);
			int nWidth = mResources.getDimensionPixelSize(R.dimen.layx636);
			int nHeight = mResources.getDimensionPixelSize(R.dimen.layy450);

			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(nWidth, nHeight);
			mDlgGift.setCancelable(true);
			mDlgGift.setCanceledOnTouchOutside(true);
			mDlgGift.setContentView(fatherView, params);
			mDlgGift.show();
		} else {
			String url = Constant.PROPS_URL;
			CommonTools.httpRequest(null, url, 0);
		}
	}

	private void showMygift(View father) {
		if (father == null) {
			return;
		}
		Button myGiftBtn = (Button) father.findViewById(R.id.gift_use_btn);

		ArrayList<Props> listProps = personInformation.getProps();
		// When the player has no gifts, the empty label is shown and user info is reloaded so the
		// list can be filled in later.
		if (listProps != null && listProps.size() > 0) {
			CommonUI.setViewGone(father, R.id.gift_tv, false);
		} else {
			myGiftBtn.setVisibility(View.INVISIBLE);
			CommonResources.getInstance().loadUserInfo();
			CommonUI.setViewGone(father, R.id.gift_tv, true);
			return;
		}

		ViewPager viewPager = (ViewPager) father.findViewById(R.id.gift_viewpager2);
		// The pages for "my gifts" are built only once for each dialog, and later switches to this
		// tab reuse them.
		if (viewPager.getChildCount() > 0) {
			return;
		}

		LinearLayout pointViews = (LinearLayout) father.findViewById(R.id.gift_points2);
		pointViews.removeAllViews();
		viewPager.removeAllViews();

		myGiftBtn.setOnClickListener(mListenerGift);

		LayoutInflater inflater = LayoutInflater.from(this);

		ArrayList<View> listViews = new ArrayList<View>();
		int size = 0;
		int pageSize = 0;

		// 计算页数，每页显示10个
		size = listProps.size();
		if (size % 10 == 0) {
			pageSize = size / 10;
		} else {
			pageSize = size / 10 + 1;
		}
		ImageView vPoint[] = new ImageView[pageSize];

		int dimen = mResources.getDimensionPixelSize(R.dimen.layy10);

		int dimen2 = mResources.getDimensionPixelSize(R.dimen.layx10);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimen, dimen);

		layoutParams.leftMargin = dimen2;

		for (int i = 0; i < pageSize; i++) {

			GridView gridView = (GridView) inflater.inflate(R.layout.gift_gv, null);
			int startPos = i * 10;
			int endPos = 10 * (i + 1);
			if (endPos > size) {
				endPos = size;
			}

			List<Props> subList = listProps.subList(startPos, endPos);

			GiftViewGridAdapter gvAdapter = new GiftViewGridAdapter(this, subList);

			gridView.setAdapter(gvAdapter);

			gridView.setOnItemClickListener(itemClickListener);

			listViews.add(gridView);

			ImageView imageView = new ImageView(this);

			imageView.setLayoutParams(layoutParams);

			vPoint[i] = imageView;

			if (i == 0) {
				imageView.setBackgroundResource(R.drawable.gift_dot);
			} else {
				imageView.setBackgroundResource(R.drawable.gift_dot_hl);
			}

			pointViews.addView(imageView);
		}

		// 设置默认值
		myGiftBtn.setTag(listViews.get(0));

		viewPager.setOnPageChangeListener(new PagerChangeListener(vPoint, listViews, myGiftBtn, null, null));

		viewPager.setAdapter(new GiftViewPagerAdapter(listViews));

	}

	private void buyAllGift(int id) {
		if (tableInfo == null) {
			return;
		}
		hashPlayer = tableInfo.getPlayers();
		// The player map is cloned so that seat changes made during the loop do not affect the
		// iteration. The count is a byte, so the table size is assumed to fit in one.
		HashMap<Byte, TablePlayer> players = (HashMap<Byte, TablePlayer>) hashPlayer.clone();

		if (players != null && players.size() > 0) {
			Collection<TablePlayer> values = players.values();

			byte count = (byte) values.size();
			int[] userIds = new int[count];

			int index = 0;
			Iterator<TablePlayer> iterator = values.iterator();
			while (iterator.hasNext()) {
				TablePlayer curr = (TablePlayer) iterator.next();
				userIds[index++] = curr.getUserId();
			}

			// The user ids are sent in the map's iteration order, and count is equal to the array
			// length.
			Game.getSocketService().buyProperty((byte) 3, id, count, userIds);
		}
	}

	private void switchGiftLayout(View father, int id) {
		if (father == null) {
			return;
		}

		Button buyShop = (Button) father.findViewById(R.id.gift_shop);
		Button myGift = (Button) father.findViewById(R.id.gift_btn_mygift);

		RelativeLayout buyLayout = (RelativeLayout) father.findViewById(R.id.gift_shop_layout);
		RelativeLayout myLayout = (RelativeLayout) father.findViewById(R.id.gift_mygift_layout);

		if (id == R.id.gift_shop) {
			setViewInVisible(myLayout);
			setViewVisible(buyLayout);
			buyShop.setBackgroundResource(R.drawable.shop_btn_left_hl);
			myGift.setBackgroundResource(R.drawable.shop_btn_right);
			buyShop.setTextColor(mResources.getColor(R.color.white));
			myGift.setTextColor(mResources.getColor(R.color.dlg_title_btn_color_selector));
		} else {
			setViewVisible(myLayout);
			setViewInVisible(buyLayout);
			buyShop.setBackgroundResource(R.drawable.shop_btn_left);
			myGift.setBackgroundResource(R.drawable.shop_btn_right_hl);
			buyShop.setTextColor(mResources.getColor(R.color.dlg_title_btn_color_selector));
			myGift.setTextColor(mResources.getColor(R.color.white));
		}
	}

	private void changeProps(ByteHashMap list) {
		int giftId = list.getInt((byte) 1);
		byte seatNum = list.getByte((byte) 2);
		if (tableInfo == null) {
			return;
		}
		TablePlayer player = tableInfo.getPlayer(seatNum);
		if (player != null) {
			player.setCurrentProp((short) giftId);
			showPlayerGift(seatNum, player);
		}

	}

	private void changeMutilProps(ByteHashMap list) {
		if (tableInfo == null) {
			return;
		}

		int giftId = list.getInt((byte) 1);

		// Key 5 holds the ids of every user who got the gift. Users who are not at this table are
		// skipped.
		int[] userIds = (int[]) list.get((byte) 5);
		if (userIds == null || userIds.length == 0) {
			return;
		}

		for (int key : userIds) {
			TablePlayer player = tableInfo.getPlayer(key);
			if (player != null) {
				player.setCurrentProp((short) giftId);
				showPlayerGift(player.getSeatNo(), player);
			}
		}

	}

	private Handler handler = new Handler();

	private void slotResult() {
		if (mLayoutSlot != null && mLayoutSlot.getVisibility() == View.VISIBLE) {
			final SlotMachine slotMachine = Game.getHomeModel().getSlotMachine();
			if (slotMachine == null) {
				return;
			}
			ScrollLayoutVertical scrol_vertical = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll1);
			ScrollLayoutVertical scrol_vertical2 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll2);
			ScrollLayoutVertical scrol_vertical3 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll3);
			final int slot_money = slotMachine.getSlot_money();
			int value1 = slotMachine.getSlot_data0();
			int value2 = slotMachine.getSlot_data1();
			int value3 = slotMachine.getSlot_data2();

			int height = getResources().getDimensionPixelSize(R.dimen.layy83);

			// 先滚动两圈（每圈7格），再停在结果对应的格子上
			int offset = 7 * 2 * height;
			// Each reel's stop is shifted by its own index: reel 1 subtracts 1, reel 2 subtracts
			// 2, reel 3 subtracts 3. For example, value2 = 1 on reel 2 gives offset − 83, which is
			// below the base.
			int offset1 = offset + (value1 - 1) * height;
			int offset2 = offset + (value2 - 2) * height;
			int offset3 = offset + (value3 - 3) * height;

			// When the shift takes a stop below two full turns, one more turn of 7 cells is added
			// so the reel always ends past the base. For example, 1162 − 83 + 581 = 1660.
			if (offset1 < offset) {
				offset1 = offset1 + 7 * height;
			}

			if (offset2 < offset) {
				offset2 = offset2 + 7 * height;
			}

			if (offset3 < offset) {
				offset3 = offset3 + 7 * height;
			}

			// The stop times of 3, 4 and 5 seconds make the reels settle left to right. The 5000
			// ms result callback below matches the slowest reel, so it only runs after all three
			// have stopped.
			scrol_vertical.toScroll(offset1, 3000);

			scrol_vertical2.toScroll(offset2, 4000);

			scrol_vertical3.toScroll(offset3, 5000);

			// The win display and the unlocking of the start controls wait until the last reel
			// stops. Before that, a new spin could restart reels that are still moving.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {

					// For a win, the controls only reopen after the win animation has been shown
					// for a further 2 s. With no win they reopen at once.
					if (slot_money > 0) {

						CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_win_value_tv, CommonResources.getInstance().getChangeDataFormat(slot_money));

						RelativeLayout winLayout = (RelativeLayout) mLayoutSlot.findViewById(R.id.slot_win_layout);
						winLayout.setVisibility(View.VISIBLE);
						AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) mLayoutSlot.findViewById(R.id.slot_win_anim_iv)).getBackground();
						animationDrawable.start();

						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								RelativeLayout winLayout = (RelativeLayout) mLayoutSlot.findViewById(R.id.slot_win_layout);
								winLayout.setVisibility(View.INVISIBLE);
								((AnimationDrawable) ((ImageView) mLayoutSlot.findViewById(R.id.slot_win_anim_iv)).getBackground()).stop();

								isClickSlotTen = true;
								// During a ten-spin run, isSureStartSlot stays false so the start
								// button cannot fire a single spin while the batch is going.
								if (!bSlotTen) {
									isSureStartSlot = true;
								}
							}
						}, 2000);
					} else {

						isClickSlotTen = true;
						if (!bSlotTen) {
							isSureStartSlot = true;
						}
					}
					
					// This chains the ten-spin run. slot_count begins at 0 in setTenSlot and that
					// call makes the first spin, so nine more spins here make ten in all. The
					// chain stops early if bSlotTen is cleared by cancelling. The next spin is
					// requested when the reels stop and does not wait for the 2 s win display.
					if (bSlotTen) {
						if (slot_count < 9) {
							startSlot();
							slot_count++;
						} else {
							isSureStartSlot = true;
							bSlotTen = false;
							CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn, R.string.slot_start);
							return;
						}
					}

				}
			}, 5000);

			// The pot shown is refreshed right away from the model, without waiting for the reels.
			syncSlotPot();

		}
	}

	private void syncSlotPot() {

		if (mLayoutSlot != null && mLayoutSlot.getVisibility() == View.VISIBLE) {
			final SlotMachine slotMachine = Game.getHomeModel().getSlotMachine();
			if (slotMachine == null) {
				return;
			}
			// Only the four stake values 200, 2000, 20000 and 200000 have a matching pot. Any
			// other slot_buy_value leaves the pot label unchanged.
			if (slot_buy_value == 200) {
				String iertemp = CommonResources.getInstance().getChangeDataFormat(slotMachine.getSlot_pot0());
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, iertemp);
			} else if (slot_buy_value == 2000) {
				String iertemp = CommonResources.getInstance().getChangeDataFormat(slotMachine.getSlot_pot1());
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, iertemp);
			} else if (slot_buy_value == 20000) {
				String iertemp = CommonResources.getInstance().getChangeDataFormat(slotMachine.getSlot_pot2());
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, iertemp);
			} else if (slot_buy_value == 200000) {
				String iertemp = CommonResources.getInstance().getChangeDataFormat(slotMachine.getSlot_pot3());
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, iertemp);
			}

		}

	}

	private void dismissSlot() {
		if (mLayoutSlot == null) {
			return;
		}
		if (mLayoutSlot.getVisibility() != View.VISIBLE) {
			return;
		} else {
			mLayoutSlot.setVisibility(View.GONE);

			Animation animationRight = AnimationUtils.loadAnimation(this, R.anim.anim_left_out);
			mLayoutSlot.startAnimation(animationRight);
		}
	}

	private void showOrDismissSlotTypelayout() {
		LinearLayout slotType = (LinearLayout) mLayoutSlot.findViewById(R.id.slot_select_value_layout);
		CommonUI.setupViewOnClickListener(slotType, R.id.slot_value_200000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(slotType, R.id.slot_value_20000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(slotType, R.id.slot_value_2000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(slotType, R.id.slot_value_200, mListenerSlotType);

		if (slotType.getVisibility() == View.VISIBLE) {
			slotType.setVisibility(View.GONE);
		} else {
			slotType.setVisibility(View.VISIBLE);
		}
	}

	private void showSlot() {

		int bigBlind = roomInfoBigBlind;
		// The slot machine is refused at tables whose big blind is below 40, and also when the
		// player is not seated.
		if (bigBlind < 40) {
			CommonTools.showHintShort(this, R.string.slot_toast);
			return;
		}

		if (!personInformation.getSitdown()) {
			CommonTools.showHintShort(this, R.string.slot_toast_sitdown);
			return;
		}

		// The slot panel is inflated and attached to the activity only once and then reused. Later
		// calls only toggle its visibility.
		if (mLayoutSlot == null) {
			mLayoutSlot = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.slot_machine, null);

			int dimen_bottom_margin = mResources.getDimensionPixelSize(R.dimen.layy40);

			int dimen_height = mResources.getDimensionPixelSize(R.dimen.layy280);
			int dimen_width = mResources.getDimensionPixelSize(R.dimen.layx352);
			FrameLayout frameLayout = new FrameLayout(this);
			FrameLayout.LayoutParams lp_dialog = new FrameLayout.LayoutParams(dimen_width, dimen_height);
			lp_dialog.gravity = Gravity.LEFT | Gravity.BOTTOM;
			lp_dialog.bottomMargin = dimen_bottom_margin;
			frameLayout.addView(mLayoutSlot, lp_dialog);
			addContentView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			mIvSlotBall = (ImageView) mLayoutSlot.findViewById(R.id.slot_ball);
		}
		// Returning while the panel is already visible keeps an open panel from having its state
		// reset or its entry animation replayed.
		if (mLayoutSlot.getVisibility() == View.VISIBLE) {
			return;
		}
		mLayoutSlot.setVisibility(View.VISIBLE);

		// Opening the panel always starts in single-spin mode with both controls unlocked, so a
		// ten-spin run that was left unfinished when the panel closed does not carry over.
		isClickSlotTen = true;
		isSureStartSlot = true;
		bSlotTen = false;
		CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn, R.string.slot_start);

		syncSlotPot();

		CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, "" + slot_buy_value);
		CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_value_btn, mListenerSlotType);
		CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_start_btn, mListenerSlotType);
		CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_moneylist_btn, mListenerSlotType);
		CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_close_slot, mListenerSlotType);

		Animation animationRight = AnimationUtils.loadAnimation(this, R.anim.anim_left_in);
		mLayoutSlot.startAnimation(animationRight);

		mIvSlotBall.setOnTouchListener(onTouchListener);

	}

	private void setTenSlot() {
		// Entering ten-spin mode is blocked while a single spin is waiting for its result.
		// Cancelling a ten-spin run is always allowed.
		if (!bSlotTen && !isClickSlotTen) {
			return;
		}
		// The same button both starts and cancels the run. When cancelling, the spin already in
		// progress still completes, and its callback then sees bSlotTen is false and makes no
		// further spins.
		bSlotTen = !bSlotTen;
		// 十连抽

		if (bSlotTen) {
			slot_count = 0;
			isSureStartSlot = false;
			startSlot();
			CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn, R.string.dialog_cancel);
		} else {
			CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn, R.string.slot_start);
		}

	}

	private void startSlot() {

		// The game money must cover one stake for each spin. If it does not, no request is sent
		// and isClickSlotTen keeps its current value, which can stop a ten-spin run partway.
		if (personInformation.getGameMoney() < slot_buy_value) {
			CommonTools.showHintShort(this, R.string.slot_toast_noenough_money);
			return;
		}
		// This stays locked until the result callback in slotResult unlocks it again.
		isClickSlotTen = false;
		Game.getSocketService().cmd_client_command_slot_req(slot_buy_value);

	}

}
