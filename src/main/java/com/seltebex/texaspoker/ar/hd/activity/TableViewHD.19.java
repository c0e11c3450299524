package com.seltebex.texaspoker.ar.hd.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TableViewHD extends BaseActivity {

	private int roomInfoBigBlind = 0;

	private TableInfo tableInfo = null;
	private PersonInformation personInformation = null;
	private Handler handler = new Handler();

	/*****************************************道具相关****************************************/
	private Dialog mDlgGift = null;

	private Resources mResources = null;

	/*****************************************老虎机相关****************************************/

	private RelativeLayout mLayoutSlot = null;

	private ImageView mIvSlotBall = null;

	private int slot_buy_value = 200;

	private boolean bSlotTen = false;
	private int slot_count;//老虎机连抽次数
	private boolean isSureStartSlot = true;
	private boolean isClickSlotTen = true;

	private void switchGiftLayout(View pLayout, int pLayoutID) {
		if (pLayout == null) {
			return;
		}
		Button btnMyGift = (Button) pLayout.findViewById(R.id.gift_shop);
		Button btnShop = (Button) pLayout.findViewById(R.id.gift_btn_mygift);
		RelativeLayout layoutShop = (RelativeLayout) pLayout.findViewById(R.id.gift_shop_layout);
		RelativeLayout LayoutMyGift = (RelativeLayout) pLayout.findViewById(R.id.gift_mygift_layout);
		if (pLayoutID == R.id.gift_shop) {
			//切换商店界面
			setViewInVisible(LayoutMyGift);
			setViewVisible(layoutShop);
			btnMyGift.setBackgroundResource(R.drawable.shop_btn_left_hl);
			btnShop.setBackgroundResource(R.drawable.shop_btn_right);
			btnMyGift.setTextColor(mResources.getColor(R.color.white));
			btnShop.setTextColor(mResources.getColor(R.color.dlg_title_btn_color_selector));
		} else {
			setViewVisible(LayoutMyGift);
			setViewInVisible(layoutShop);
			btnMyGift.setBackgroundResource(R.drawable.shop_btn_left);
			btnShop.setBackgroundResource(R.drawable.shop_btn_right_hl);
			btnMyGift.setTextColor(mResources.getColor(R.color.dlg_title_btn_color_selector));
			btnShop.setTextColor(mResources.getColor(R.color.white));
		}
	}

	/**
	 * showMygift:显示我的道具界面. <br/>
	 */

	private void showMygift(View pLayout) {
		if (pLayout == null) {
			return;
		}
		Button useGift = (Button) pLayout.findViewById(R.id.gift_use_btn);

		ArrayList<Props> propses = personInformation.getProps();
		if (propses != null && propses.size() > 0) {
			CommonUI.setViewGone(pLayout, R.id.gift_tv, false);
			ViewPager vp = (ViewPager) pLayout.findViewById(R.id.gift_viewpager2);
			// If the pager already has pages, they are kept, so this list is built only once per
			// layout.
			if (vp.getChildCount() > 0) {
				return;
			}
			LinearLayout layoutIndicator = (LinearLayout) pLayout.findViewById(R.id.gift_points2);
			layoutIndicator.removeAllViews();

			vp.removeAllViews();

			useGift.setOnClickListener(mListenerGift);
			LayoutInflater lf = LayoutInflater.from(this);

			ArrayList<View> views = new ArrayList<View>();


			int totalCount = propses.size();
			int pageCount = 0;
			// The page count is the ceiling of size over 10; for example, 23 props make 3 pages of
			// 10, 10 and 3. Ten props fit on each grid page.
			if ((totalCount % 10) == 0) {
				pageCount = (totalCount / 10);
			} else {
				pageCount = (totalCount / 10) + 1;
			}

			ImageView[] imageViews = new ImageView[pageCount];
			int random = mResources.getDimensionPixelSize(R.dimen.layy10);

			int space = mResources.getDimensionPixelSize(R.dimen.layx10);
			LinearLayout.LayoutParams dotlp = new LinearLayout.LayoutParams(random, random);
			dotlp.leftMargin = space;
			for (int i = 0; i < pageCount; i++) {
				GridView gifts = (GridView) lf.inflate(R.layout.gift_gv, null);
				int nextPageCount = ((i + 1) * 10);
				if (nextPageCount > totalCount) {
					nextPageCount = totalCount;
				}
				// The end index is clamped to the size so that the last page can be partial.
				// subList gives a view backed by the props list.
				List<Props> pageList = propses.subList(i * 10, nextPageCount);
				GiftViewGridAdapter adapter = new GiftViewGridAdapter(this, pageList);
				gifts.setAdapter(adapter);
				gifts.setOnItemClickListener(itemClickListener);
				views.add(gifts);

				ImageView iv = new ImageView(this);
				iv.setLayoutParams(dotlp);

				imageViews[i] = iv;

				// The first dot uses gift_dot and the rest use gift_dot_hl, because page 0 is the
				// one shown first.
				if (i == 0) {
					iv.setBackgroundResource(R.drawable.gift_dot);
				} else {
					iv.setBackgroundResource(R.drawable.gift_dot_hl);
				}
				layoutIndicator.addView(iv);
			}

			// The use button's tag holds the grid of the current page. The page listener is given
			// the button to update the tag when the page changes.
			useGift.setTag(views.get(0));
			vp.setOnPageChangeListener(new PagerChangeListener(imageViews, views, useGift, null, null));
			vp.setAdapter(new GiftViewPagerAdapter(views));
		} else {
			useGift.setVisibility(View.INVISIBLE);
			// When the player has no props, the hint is shown and the user info is reloaded.
			CommonResources.getInstance().loadUserInfo();
			CommonUI.setViewGone(pLayout, R.id.gift_tv, true);
		}
	}

	/**
	 * showGifDlg:显示道具弹出框.
	 */

	private void showGifDlg(TablePlayer player) {
		// Gifts can be sent only by a seated player; otherwise a hint is shown and nothing is
		// built.
		if (!personInformation.getSitdown()) {//玩家没坐下
			CommonTools.showHintShort(this, R.string.gift_toast);
			return;
		}
		if (player == null) return;

		final LayoutInflater inflater = LayoutInflater.from(this);
		View dlgContentHd = inflater.inflate(R.layout.table_gift_hd, null);

		ArrayList<View> views = new ArrayList<View>();

		ViewPager vp = (ViewPager) dlgContentHd.findViewById(R.id.gift_viewpager);
		switchGiftLayout(dlgContentHd, R.id.gift_shop);

		final LinearLayout layoutIndicator = (LinearLayout) dlgContentHd.findViewById(R.id.gift_points);
		buyMyself = (Button) dlgContentHd.findViewById(R.id.gift_buy);
		if (player.getUserId() == personInformation.getUserId())
			buyMyself.setText(R.string.gift_buy);
		else buyMyself.setText(R.string.gift_buy2);
		buyAllTable = (Button) dlgContentHd.findViewById(R.id.gift_buy_for_table);
		Button btnShop = (Button) dlgContentHd.findViewById(R.id.gift_shop);
		Button btnMyGift = (Button) dlgContentHd.findViewById(R.id.gift_btn_mygift);

		// The buy buttons stay disabled until an item is chosen.
		buyAllTable.setEnabled(false);
		buyMyself.setEnabled(false);
		buyAllTable.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
		buyMyself.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_press);


		buyMyself.setOnClickListener(mListenerGift);
		buyAllTable.setOnClickListener(mListenerGift);

		btnShop.setOnClickListener(mListenerGift);
		btnMyGift.setOnClickListener(mListenerGift);


		CommonUI.setupViewOnClickListener(dlgContentHd, R.id.table_gift_close_btn, mListenerGift);


		btnShop.setTag(dlgContentHd);
		btnMyGift.setTag(dlgContentHd);

		ArrayList<Props> propses = Game.getHomeModel().getListProps();
		if (propses != null && propses.size() != 0) {
			int totalCount = propses.size();
			int pageCount = 0;
			if ((totalCount % 10) == 0) {
				pageCount = (totalCount / 10);
			} else {
				pageCount = (totalCount / 10) + 1;
			}

			ImageView[] imageViews = new ImageView[pageCount];
			int random = mResources.getDimensionPixelSize(R.dimen.layy10);

			int space = mResources.getDimensionPixelSize(R.dimen.layx10);
			LinearLayout.LayoutParams dotlp = new LinearLayout.LayoutParams(random, random);
			dotlp.leftMargin = space;
			for (int i = 0; i < pageCount; i++) {
				GridView gifts = (GridView) inflater.inflate(R.layout.gift_gv, null);
				int nextPageCount = ((i + 1) * 10);
				if (nextPageCount > totalCount) {
					nextPageCount = totalCount;
				}
				List<Props> pageList = propses.subList(i * 10, nextPageCount);
				GiftViewGridAdapter adapter = new GiftViewGridAdapter(this, pageList);
				gifts.setAdapter(adapter);
				gifts.setOnItemClickListener(itemClickListener);
				views.add(gifts);

				ImageView iv = new ImageView(this);
				iv.setLayoutParams(dotlp);

				imageViews[i] = iv;

				if (i == 0) {
					iv.setBackgroundResource(R.drawable.gift_dot);
				} else {
					iv.setBackgroundResource(R.drawable.gift_dot_hl);
				}
				layoutIndicator.addView(iv);
			}

			// Page 0's grid carries the target player. Both buy buttons point at that grid so that
			// a click can find the player and the selection.
			View pLayout = views.get(0);
			if (pLayout != null) {
				pLayout.setTag(player);
				buyMyself.setTag(pLayout);
				buyAllTable.setTag(pLayout);

			}
			vp.setOnPageChangeListener(new PagerChangeListener(imageViews, views, buyMyself, buyAllTable, player));

			vp.setAdapter(new GiftViewPagerAdapter(views));


			mDlgGift = new Dialog(TableViewHD.this, R.style.Theme_Style_Dialogstyle);

			int dlgWidth = mResources.getDimensionPixelSize(R.dimen.layx560);
			int dlgHeight = mResources.getDimensionPixelSize(R.dimen.layy400);

			ViewGroup.LayoutParams lpMatch = new ViewGroup.LayoutParams(dlgWidth, dlgHeight);
			WindowManager.LayoutParams lpWatch = mDlgGift.getWindow().getAttributes();

			lpWatch.y = -mResources.getDimensionPixelSize(R.dimen.layy25);
			mDlgGift.onWindowAttributesChanged(lpWatch);

			mDlgGift.setCancelable(true);
			mDlgGift.setCanceledOnTouchOutside(true);
			mDlgGift.setContentView(dlgContentHd, lpMatch);
			mDlgGift.show();
		} else {
			//道具列表为空时重新请求
			CommonTools.httpRequest(null, Constant.PROPS_URL, 0);
		}
	}

	private Button buyAllTable;
	private Button buyMyself;
	private HashMap<Byte, TablePlayer> hashPlayer = null;

	/**
	 * buyAllGift:买全桌. <br/>
	 *
	 * @param pPropID 道具ID
	 */

	private void buyAllGift(int pPropID) {
		if (tableInfo == null) {
			return;
		}
		hashPlayer = tableInfo.getPlayers();
		// The players are copied, so the ID array is built from a snapshot that does not change
		// during the loop.
		HashMap<Byte, TablePlayer> tempPlayers = (HashMap<Byte, TablePlayer>) hashPlayer.clone();
		if (tempPlayers != null && tempPlayers.size() > 0) {
			Collection<TablePlayer> playerList = tempPlayers.values();
			// The count is sent as a byte, so it must be at most 127 players.
			byte playerCount = (byte) playerList.size();
			int[] userIDs = new int[playerCount];
			int i = 0;
			for (TablePlayer tempPlayer : playerList) {
				userIDs[i] = tempPlayer.getUserId();
				++i;
			}
			Game.getSocketService().buyProperty((byte) 3, pPropID, playerCount, userIDs);
		}
	}

	/**
	 * changeProps:更新某座位玩家的道具. <br/>
	 *
	 * @param pMessage 服务器消息
	 */

	private void changeProps(ByteHashMap pMessage) {
		// The message keys are 1 for the prop ID and 2 for the seat number. The prop ID is
		// narrowed to short when stored.
		int propID = pMessage.getInt((byte) 1);
		byte seatNo = pMessage.getByte((byte) 2);
		if (tableInfo == null) {
			return;
		}
		TablePlayer player = tableInfo.getPlayer(seatNo);
		if (player != null) {
			player.setCurrentProp((short) propID);
			showPlayerGift(seatNo, player);
		}
	}

	/**
	 * changeMutilProps:多重道具. <br/>
	 *
	 * @param pMessage 服务器消息
	 */

	private void changeMutilProps(ByteHashMap pMessage) {
		if (tableInfo == null) {
			return;
		}
		int propID = pMessage.getInt((byte) 1);
		// Key 5 holds the IDs of the users who received the prop. Users who are no longer at the
		// table are skipped.
		int[] userIDs = (int[]) pMessage.get((byte) 5);
		if (userIDs == null || userIDs.length == 0) {
			return;
		}
		for (int userID : userIDs) {

			TablePlayer player = tableInfo.getPlayer(userID);
			if (player != null) {
				player.setCurrentProp((short) propID);
				showPlayerGift(player.getSeatNo(), player);
			}
		}
	}


	/**
	 * slotResult:老虎机返回结果. <br/>
	 */
	private void slotResult() {

		if (mLayoutSlot != null && mLayoutSlot.getVisibility() == View.VISIBLE) {
			final SlotMachine slotMachine = Game.getHomeModel().getSlotMachine();
			if (slotMachine == null) return;
			final ScrollLayoutVertical slotScroll1 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll1);
			final ScrollLayoutVertical slotScroll2 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll2);
			final ScrollLayoutVertical slotScroll3 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll3);

			final int money = slotMachine.getSlot_money();
			final byte slot_data0 = slotMachine.getSlot_data0();
			final int slot_data1 = slotMachine.getSlot_data1();
			final int slot_data2 = slotMachine.getSlot_data2();

			int ballH = getResources().getDimensionPixelSize(R.dimen.layy83);

			int num1 = 0;
			if ((slot_data0 - 1) < 0) {
				num1 = slot_data0 - 1 + 7;
			} else {
				num1 = slot_data0 - 1;
			}
			// Each reel stops at two full turns of seven ball heights plus an offset. With ballH =
			// 83, offset 1 and 14 * 83 gives 1162, plus 83 gives 1245. Reel 1 subtracts 1 from
			// slot_data0 and wraps negatives by adding 7, so a value of 0 gives offset 6.
			final int slot_dst1 = 7 * 2 * ballH + num1 * ballH;

			int num2 = 0;
			if ((slot_data1 - 2) < 0) {
				num2 = slot_data1 - 2 + 7;
			} else {
				num2 = slot_data1 - 2;
			}
			// Reel 2 uses the same formula but shifts by 2, so slot_data1 = 1 wraps to offset 6.
			// The shift per reel differs (1, 2, 3), and changing it moves which ball lands in
			// view.
			final int slot_dst2 = 7 * 2 * ballH + num2 * ballH;

			int num3 = 0;
			if ((slot_data2 - 3) < 0) {
				num3 = slot_data2 - 3 + 7;
			} else {
				num3 = slot_data2 - 3;
			}

			// Reel 3 shifts by 3, so slot_data2 values 0 to 2 wrap to offsets 4 to 6. The wrap
			// adds 7 only once, so this holds only for inputs that are not below -7 after the
			// shift.
			final int slot_dst3 = 7 * 2 * ballH + num3 * ballH;

			// The reels spin for 3, 4 and 5 seconds so they stop one after another. The result
			// runnable below is posted at 5 seconds so that it fires only once the last reel has
			// stopped.
			slotScroll1.toScroll(slot_dst1, 3 * 1000);
			slotScroll2.toScroll(slot_dst2, 4 * 1000);
			slotScroll3.toScroll(slot_dst3, 5 * 1000);

			handler.postDelayed(new Runnable() {
				@Override
				public void run() {

					if (money > 0) {
						CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_win_value_tv, CommonResources.getInstance().getChangeDataFormat(money));

						RelativeLayout slotWinLayout = (RelativeLayout) mLayoutSlot.findViewById(R.id.slot_win_layout);
						slotWinLayout.setVisibility(View.VISIBLE);

						ImageView slotWinAnimIv = (ImageView) mLayoutSlot.findViewById(R.id.slot_win_anim_iv);
						AnimationDrawable animation = (AnimationDrawable) slotWinAnimIv.getBackground();
						animation.start();


						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								//隐藏中奖动画
								RelativeLayout slotWinLayout = (RelativeLayout) mLayoutSlot.findViewById(R.id.slot_win_layout);
								slotWinLayout.setVisibility(View.INVISIBLE);

								ImageView slotWinAnimIv = (ImageView) mLayoutSlot.findViewById(R.id.slot_win_anim_iv);
								AnimationDrawable animation = (AnimationDrawable) slotWinAnimIv.getBackground();
								animation.stop();

								// The controls unlock only after the win animation has been
								// hidden, 2 seconds after the reels stop, so a new spin cannot
								// overlap it. During a ten-spin run, isSureStartSlot stays false
								// until the run ends.
								isClickSlotTen = true;
								if (!bSlotTen)
									isSureStartSlot = true;
							}
						}, 2000);
					} else {
						// When there is no win, the controls unlock right after the reels stop,
						// with no extra delay.
						isClickSlotTen = true;
						if (!bSlotTen)
							isSureStartSlot = true;
					}

					//如果是连抽10次
					if (bSlotTen) {
						// slot_count is set to 0 before the first spin in setTenSlot. That first
						// spin plus nine more started here makes ten spins in all. When the count
						// reaches 9, the run ends and the start button is reset.
						if (slot_count < 9) {
							startSlot();
							slot_count++;

						} else {
							isSureStartSlot = true;
							bSlotTen = false;
							CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn, R.string.slot_start);
						}
					}
				}
			}, 5 * 1000);

			syncSlotPot();//同步奖池

		}
	}

	/**
	 * syncSlotPot:同步老虎机奖池. <br/>
	 */
	private void syncSlotPot() {
		if (mLayoutSlot != null && mLayoutSlot.getVisibility() == View.VISIBLE) {
			SlotMachine slotMachine = Game.getHomeModel().getSlotMachine();
			if (slotMachine == null) return;

			String slotPot = "";
			// slot_buy_value picks one of four pots: 200, 2000, 20000 or 200000. Any other value
			// leaves the pot label unchanged.
			if (slot_buy_value == 200) {
				slotPot = CommonResources.getInstance().getChangeDataFormat(slotMachine.getSlot_pot0());
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, slotPot);
			} else if (slot_buy_value == 2000) {
				slotPot = CommonResources.getInstance().getChangeDataFormat(slotMachine.getSlot_pot1());
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, slotPot);
			} else if (slot_buy_value == 20000) {
				slotPot = CommonResources.getInstance().getChangeDataFormat(slotMachine.getSlot_pot2());
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, slotPot);
			} else if (slot_buy_value == 200000) {
				slotPot = CommonResources.getInstance().getChangeDataFormat(slotMachine.getSlot_pot3());
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, slotPot);
			}
		}
	}

	/**
	 * showSlot:显示老虎机动画层. <br/>
	 */
	private void showSlot() {

		// The slot machine opens only in rooms whose big blind is at least 40, and only for a
		// seated player.
		if (roomInfoBigBlind < 40) {
			CommonTools.showHintShort(this, R.string.slot_toast);
			return;
		}

		if (!personInformation.getSitdown()) {
			CommonTools.showHintShort(this, R.string.slot_toast_sitdown);
			return;
		}

		// The layer is inflated and added to the content view only once. Later calls reuse it and
		// just make it visible again.
		if (mLayoutSlot == null) {
			mLayoutSlot = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.slot_machine, null);
			int margin = mResources.getDimensionPixelSize(R.dimen.layy75);
			int height = mResources.getDimensionPixelSize(R.dimen.layy280);
			int width = mResources.getDimensionPixelSize(R.dimen.layx352);

			FrameLayout frameLayout = new FrameLayout(this);
			FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(width, height);
			lParams.gravity = Gravity.BOTTOM | Gravity.LEFT;

			lParams.bottomMargin = margin;
			frameLayout.addView(mLayoutSlot, lParams);

			ViewGroup.LayoutParams lpParent = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			addContentView(frameLayout, lpParent);
			mIvSlotBall = (ImageView) mLayoutSlot.findViewById(R.id.slot_ball);
		}
		// Reopening always resets the controls to a single idle spin, cancelling any ten-spin
		// state that was left over.
		mLayoutSlot.setVisibility(View.VISIBLE);
		isClickSlotTen = true;

		isSureStartSlot = true;
		bSlotTen = false;
		CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn, R.string.slot_start);

		//同步奖池
		syncSlotPot();

		CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, slot_buy_value + "");

		CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_value_btn, mListenerSlotType);
		CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_start_btn, mListenerSlotType);
		CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_moneylist_btn, mListenerSlotType);
		CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_close_slot, mListenerSlotType);

		Animation inAnimation = AnimationUtils.loadAnimation(TableViewHD.this, R.anim.anim_left_in);
		mLayoutSlot.startAnimation(inAnimation);
		// The offset is set after startAnimation has already been called.
		inAnimation.setStartOffset(300);

		mIvSlotBall.setOnTouchListener(onTouchListener);
	}

	/**
	 * dismissSlot:隐藏老虎机动画层. <br/>
	 */

	private void dismissSlot() {
		if (mLayoutSlot == null) {
			return;
		}
		if (mLayoutSlot.getVisibility() != View.VISIBLE) {

			return;
		}
		// The view is hidden first, and then the slide-out animation is started on it.
		mLayoutSlot.setVisibility(View.GONE);
		Animation aTranslateTo = AnimationUtils.loadAnimation(this, R.anim.anim_left_out);
		mLayoutSlot.startAnimation(aTranslateTo);
	}

	private void showOrDismissSlotTypelayout() {
		LinearLayout slotTypeLayout = (LinearLayout) mLayoutSlot.findViewById(R.id.slot_select_value_layout);

		int[] SLOT_VALUE_BTN = {
				R.id.slot_value_200,
				R.id.slot_value_2000,
				R.id.slot_value_20000,
				R.id.slot_value_200000,
		};
		// The listeners are attached on every toggle, so each open of the chooser sets them again.
		for (int viewId : SLOT_VALUE_BTN) {
			CommonUI.setupViewOnClickListener(slotTypeLayout, viewId, mListenerSlotType);
		}

		if (slotTypeLayout.getVisibility() == View.VISIBLE) {
			slotTypeLayout.setVisibility(View.GONE);
		} else {
			slotTypeLayout.setVisibility(View.VISIBLE);
		}


	}

	private void setTenSlot() {
		// A ten-spin run may be cancelled at any time, but a new one may start only when no single
		// spin is in progress.
		if (!bSlotTen && !isClickSlotTen) {
			return;
		}

		// This toggles the run. If it is turned off midway, the pending result runnable will not
		// start further spins, because it checks bSlotTen.
		bSlotTen = !bSlotTen;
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
		// When the balance is too low, only a hint is shown and isClickSlotTen is left unchanged.
		// During a ten-spin run the next result callback will still try again until the count runs
		// out.
		if (personInformation.getGameMoney() < slot_buy_value) {
			CommonTools.showHintShort(this, R.string.slot_toast_noenough_money);
		} else {
			// This blocks further clicks until slotResult's delayed callback sets the flag back to
			// true.
			isClickSlotTen = false;
			Game.getSocketService().cmd_client_command_slot_req(slot_buy_value);
		}

	}

}
