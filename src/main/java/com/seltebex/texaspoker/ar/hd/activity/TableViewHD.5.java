package com.seltebex.texaspoker.ar.hd.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.res.Resources;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.Props;
import com.seltebex.texaspoker.ar.hd.model.TablePlayer;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.CommonUI;
import com.seltebex.texaspoker.ar.hd.util.Game;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@SuppressLint(value = { "ClickableViewAccessibility" })
@SuppressWarnings("deprecation")
public class TableViewHD extends BaseActivity {
	// 存放音效对应的soundID
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, Integer> mSoundPoolIds = new HashMap<Integer, Integer>();
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, Integer> mSoundPoolIdsCompleted = new HashMap<Integer, Integer>();

	private long begin_lastime;
	private long totaltime, blind_update_tm;

	// ////////////////////////////////////////////////////////////////////////////////////
	// ///////////---------Chapmionship Match
	// begin----------///////////////

	private TextView roomInfoTv = null;

	private PersonInformation personInformation = null; // 保存当前的用户信息

	private Resources mResources = null;
	private Dialog mGiveupGameDlg = null;
	private Dialog mGameoverDlg = null;
	private View mViewRank100 = null;

	private boolean isChampionshipChangeRoom = false;

	private Handler mChampionshipHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The handler refreshes the championship timers. Case 1 is the total elapsed time,
			// case 2 is the blind-update countdown, and case 3 is the start countdown. Negative
			// countdowns and missing views are skipped.
			switch (msg.what) {
			case 1:
				if (mViewRank100 != null) {
					String strTotalTime = CommonTools
							.changeToTimeFormat(totaltime);
					CommonUI.setTextViewLabel(mViewRank100,
							R.id.championship_table_100th_time_tv, strTotalTime);
				}
				break;
			case 2:
				// A negative blind_update_tm leaves the previous label unchanged.
				if (mViewRank100 != null && blind_update_tm >= 0L) {
					String strTotalTime = CommonTools
							.changeToTimeFormat(blind_update_tm);
					CommonUI.setTextViewLabel(mViewRank100,
							R.id.championship_table_100th_lasttime_tv,
							strTotalTime);
				}
				break;
			case 3:
				// If begin_lastime is negative or roomInfoTv is null, nothing is written.
				if (begin_lastime >= 0L && roomInfoTv != null) {
					String strTotalTime = CommonTools
							.changeToTimeFormat(begin_lastime);
					roomInfoTv.setText(getString(
							R.string.championship_table_start_time,
							strTotalTime));
				}
				break;
			default:
				break;
			}
		}
	};

	private View.OnClickListener mChampionshipListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.championship_giveup_cancel:
			case R.id.championship_giveup_close_btn:
				dismissDlg(mGiveupGameDlg);
				break;
			case R.id.championship_giveup_sure:
				dismissDlg(mGiveupGameDlg);
				// The give-up dialog is dismissed before leaving, so it is not left attached to
				// the closing screen.
				clickOnBackPressed();
				break;
			case R.id.championship_gameover_continue_look:
				dismissDlg(mGameoverDlg);
				break;
			case R.id.championship_gameover_back_hall:
				dismissDlg(mGameoverDlg);
				clickBackPressBackHall();
				break;
			default:
				break;
			}
		}
	};

	private Dialog mBrocastDlg = null;

	/**
	 * Set when the user chooses to enter the broadcast room.
	 **/
	private boolean isChampionshipBrocastEnterRoom = false;
	private boolean isChampionBrocastServerEnterRoom = false;

	protected View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.championship_boroadcast_enter_room_enter:// 进入房间
				dismissDlg(mBrocastDlg);
				showProgressDialog();
				// The flag is set before logout is requested, so it is already in place when the
				// logout completes.
				isChampionshipBrocastEnterRoom = true;
				Game.getSocketService().logout();
				break;
			case R.id.championship_boardcast_close_btn:
			case R.id.championship_boroadcast_enter_room_wait:// 等待
				dismissDlg(mBrocastDlg);
				break;
			default:
				break;
			}
		}
	};
	private Dialog mDlgFacebook = null;

	// /////////////// Chapmionship Match end ///////////////////////////

	// ////////////////////////////////////////////////////////////////////////////////////
	// ///////////---------GIFT begin----------///////////////

	private Dialog mDlgGift = null;
	private Button buyAllTable;
	private Button buyMyself;

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			GiftViewGridAdapter adapter = (GiftViewGridAdapter) adapterView
					.getAdapter();
			adapter.setClickPosition(position);
			adapter.notifyDataSetChanged();
			// The buy buttons are enabled only once a gift cell has been picked.
			buyAllTable.setEnabled(true);
			buyMyself.setEnabled(true);
			buyAllTable
					.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_selector);
			buyMyself
					.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);
		}
	};

	private View.OnClickListener mListenerGift = new View.OnClickListener() {
		@Override
		public void onClick(View button) {
			if (R.id.table_gift_close_btn == button.getId()) {
				dismissDlg(mDlgGift);
				return;
			}

			// The button's tag carries the gift grid. Buttons without one do nothing, except
			// close, which is handled above.
			View v = (View) button.getTag();
			if (v == null) {
				return;
			}

			switch (button.getId()) {
			case R.id.gift_buy:
				GridView grid = ((GridView) v);
				// The grid's own tag holds the player who will receive the gift.
				TablePlayer tablePlayer = (TablePlayer) grid.getTag();// 获得赠送对象

				GiftViewGridAdapter adapter1 = (GiftViewGridAdapter) grid
						.getAdapter();
				Props item = adapter1.getClickPositionItem();
				int sellMoney = Integer.parseInt(item.getSellmoney());
				// A positive chip price means the gift is paid in chips; otherwise its gold price
				// applies.
				if (sellMoney > 0) {
					// The balance must be strictly greater than the price. A balance equal to the
					// price shows the not-enough hint.
					if (personInformation.getGameMoney() > sellMoney) {
						if (item != null && tablePlayer != null) {
							int giftId = item.getId();
							int[] playersIDs = { tablePlayer.getUserId() };
							Game.getSocketService()
									.buyProperty((byte) 3, giftId,
											(byte) 1, playersIDs);
						}

					} else {
						CommonTools.showHintShort(TableViewHD.this,
								R.string.gift_not_enough_chips);
					}
				} else {
					if (personInformation.getGameGold() > Integer
							.parseInt(item.getSellgold())) {
						if (item != null && tablePlayer != null) {
							int giftId = item.getId();
							int[] playersIDs = { tablePlayer.getUserId() };
							Game.getSocketService()
									.buyProperty((byte) 3, giftId,
											(byte) 1, playersIDs);
						}
					} else {
						CommonTools.showHintShort(TableViewHD.this,
								R.string.gift_not_enough_chips);
					}
				}

				// The dialog closes whatever the outcome, including when the hint was shown.
				dismissDlg(mDlgGift);
				break;
			case R.id.gift_shop:
				switchGiftLayout(v, button.getId());
				break;
			case R.id.gift_btn_mygift:
				switchGiftLayout(v, button.getId());
				showMygift(v);
				break;
			case R.id.gift_use_btn: {
				GridView gridView = ((GridView) v);
				GiftViewGridAdapter adapter = (GiftViewGridAdapter) gridView
						.getAdapter();
				Props item3 = adapter.getClickPositionItem();
				// This only fires when a grid cell is selected; otherwise it just closes the
				// dialog.
				if (item3 != null) {
					Game.getSocketService().useProps(item3.getId(),
							Game.getHomeModel().getPersionModel().getUserId());
				}
				dismissDlg(mDlgGift);
				break;
			}
			case R.id.gift_buy_for_table:

				GridView gridView1 = ((GridView) v);
				GiftViewGridAdapter adapter2 = (GiftViewGridAdapter) gridView1
						.getAdapter();
				Props item2 = adapter2.getClickPositionItem();
				int sellMoney2 = Integer.parseInt(item2.getSellmoney());
				// This follows the same pricing rule as gift_buy: chips when the chip price is
				// positive, otherwise gold, and the balance must be strictly greater.
				if (sellMoney2 > 0) {
					if (personInformation.getGameMoney() > sellMoney2) {
						if (item2 != null) {
							buyAllGift(item2.getId());
						}

					} else {
						CommonTools.showHintShort(TableViewHD.this,
								R.string.gift_not_enough_chips);
					}
				} else {
					if (personInformation.getGameGold() > Integer
							.parseInt(item2.getSellgold())) {
						if (item2 != null) {
							buyAllGift(item2.getId());
						}
					} else {
						CommonTools.showHintShort(TableViewHD.this,
								R.string.gift_not_enough_chips);
					}
				}
				dismissDlg(mDlgGift);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 点击玩家的礼物按钮时显示礼物对话框
	 */
	private View.OnClickListener mGiftListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The player is read from the button's tag. Buttons without a player open no dialog.
			TablePlayer tablePlayer = (TablePlayer) v.getTag();
			if (tablePlayer == null) {
				return;
			}
			showGifDlg(tablePlayer);
		}
	};

	// ///////////////GIFT end///////////////////////////
	// //////////////////// ----------SLOT start
	// ///////////////////////////////

	private RelativeLayout mLayoutSlot = null;
	private ImageView mIvSlotBall = null;
	// The default stake of 200 matches the smallest option the selector offers.
	private int slot_buy_value = 200;
	private boolean bSlotTen = false;
	private boolean isSureStartSlot = true;
	private boolean isClickSlotTen = true;
	private View.OnClickListener mListenerSlotType = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Each stake option stores the value, shows it, hides the selector, and then resyncs
			// the pot for the new stake.
			case R.id.slot_value_200: {
				slot_buy_value = 200;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, ""
						+ slot_buy_value);
				CommonUI.setViewGone(mLayoutSlot, R.id.slot_select_value_layout,
						false);
				syncSlotPot();
				break;
			}
			case R.id.slot_value_2000: {
				slot_buy_value = 2000;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, ""
						+ slot_buy_value);
				CommonUI.setViewGone(mLayoutSlot, R.id.slot_select_value_layout,
						false);
				syncSlotPot();
				break;
			}
			case R.id.slot_value_20000: {
				slot_buy_value = 20000;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, ""
						+ slot_buy_value);
				CommonUI.setViewGone(mLayoutSlot, R.id.slot_select_value_layout,
						false);
				syncSlotPot();
				break;
			}
			case R.id.slot_value_200000: {
				slot_buy_value = 200000;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, ""
						+ slot_buy_value);
				CommonUI.setViewGone(mLayoutSlot, R.id.slot_select_value_layout,
						false);
				syncSlotPot();
				break;
			}
			case R.id.slot_close_slot:
				dismissSlot();
				break;

			case R.id.slot_moneylist_btn:
				showSlotValueDlg();
				break;

			case R.id.slot_value_btn:
				showOrDismissSlotTypelayout();
				break;

			case R.id.slot_start_btn:
				setTenSlot();
				break;
			default:
				break;
			}
		}
	};

	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		private int topMargin;
		private int dy;
		private int y86;
		private float startY = 0;

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			int curEvent = event.getAction();
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view
					.getLayoutParams();
			// While isSureStartSlot is false, every touch is consumed and ignored, so the handle
			// cannot start another spin.
			if (false == isSureStartSlot)
				return true;
			switch (curEvent) {
			case MotionEvent.ACTION_DOWN:
				topMargin = params.topMargin; // 记录开始TOPMARGIN
				startY = event.getRawY();// 记录当前的Y坐标
				// The track length is read on each press rather than cached, so it follows the
				// current dimension resource.
				y86 = mResources.getDimensionPixelSize(R.dimen.layy86);
				break;
			case MotionEvent.ACTION_UP:
				// On release the handle always snaps back to the margin saved at ACTION_DOWN,
				// whether or not a spin starts.
				params.topMargin = topMargin;
				view.setLayoutParams(params);// 复原topmargin
				// The spin starts only when the release is more than half the track. For example,
				// if layy86 gives 86 px, a 50 px drag starts a spin and a 43 px drag does not.
				if (dy > y86 / 2) {
					bSlotTen = false;
					startSlot();
					isSureStartSlot = false;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// The drag offset is clamped to the range 0 to y86, so an upward drag (negative)
				// counts as 0 and the handle never moves past the track.
				dy = (int) (event.getRawY() - startY);// 获得当前Y坐标和起始Y坐标的差
				if (dy < 0)
					dy = 0;
				if (dy > y86)
					dy = y86;
				params.topMargin = topMargin + dy;
				view.setLayoutParams(params);// 新的topmargin
				break;
			default:
				break;
			}
			return true;
		}
	};

	// //////////////////// -----------SLOT end ///////////////////////////////

	private SoundPool.OnLoadCompleteListener onLoadCompleteListener = new SoundPool.OnLoadCompleteListener() {
		@Override
		public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
			Set<Entry<Integer, Integer>> set = mSoundPoolIds.entrySet();
			Iterator<Entry<Integer, Integer>> iterator = set.iterator();
			while (iterator.hasNext()) {
				Entry<Integer, Integer> entry = (Entry<Integer, Integer>) iterator
						.next();
				// The sampleId is an int, so the boxed value is unboxed and compared by number.
				// Every key whose sound id matches is copied, so a sample shared by several keys
				// marks them all ready.
				if (entry.getValue() == sampleId) {// 判断哪个声音加载完了
					mSoundPoolIdsCompleted.put(entry.getKey(), entry.getValue());
				}
			}
		}
	};
}
