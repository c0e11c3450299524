/*
 * Sells chip and gold packs through the store's billing flow, and props for gold over the game
 * socket, on three tabs that showTab switches between. A tapped pack goes to
 * BillingHelper.launchPurchaseFlow. A paid result is posted with its order id and token to
 * VERIFY_URL, and the reply comes back through mHandler, which updates the cached chips and gold
 * and then the two labels. A tapped prop is bought with buyProperty on the socket, and its 0x402E
 * reply also lands in mHandler, so onResume must register that handler on the shared socket
 * service every time the screen returns. The player model from Game.getHomeModel is the state that
 * every path reads and writes.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.util.BillingHelper;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.communication.CommandConstant;
import com.seltebex.texaspoker.ar.hd.communication.SocketService;
import com.seltebex.texaspoker.ar.hd.model.Constant;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.VipCard;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonUI;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.Game;
import com.seltebex.texaspoker.ar.hd.util.HttpComm;
import com.seltebex.texaspoker.ar.hd.util.HttpReceive;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The shop: chip and gold packs bought in the store, which count only once the game server has
 * checked the purchase, and the props catalogue, on three tabs.
 */
public class RechargeActivity extends BaseActivity {
	// Store product ids of the packs, cheapest first; the grids show them from position 1, after
	// the logo tile.
	private static final String[] CHIP_SKUS = { "chips_50000", "chips_105000", "chips_220000",
			"chips_575000", "chips_1200000" };
	/**
	 * Both SKU arrays must keep the length and order of their adapter's items after the logo,
	 * because a tap at position p buys the SKU at p - 1.
	 */
	private static final String[] GOLD_SKUS = { "gold_10", "gold_21", "gold_44", "gold_115",
			"gold_240" };

	/**
	 * Tab buttons and their lists share indexes (0 chips, 1 gold, 2 props), and showTab walks both
	 * arrays with one counter, so they must stay the same length.
	 */
	private View[] mTabs = null;
	private View[] mLists = null;
	private TextView mTvChip = null;
	private TextView mTvGold = null;

	/**
	 * Built on the main thread, so the HTTP verification results and the socket events posted here
	 * run on the UI thread and may touch views.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The progress dialog shown by onPurchaseFinished is closed first, whatever the reply
			// holds.
			case HttpReceive.Msg_Verify_Result:
				dismissProgressDialogBase();
				handlerVerifyResult(msg.getData());
				break;
			// A broken network also ends the wait, with a hint instead of a result.
			case HttpReceive.Msg_NetWork_Broken:
				dismissProgressDialogBase();
				CommonTools.showHintLong(RechargeActivity.this, R.string.network_setting);
				break;
			case SocketService.EVENT_RECEIVE:
				// 0x402E: as at the table, codes 1, 2 and 4 are a purchase; the props tab of the
				// player's info then shows the bought prop.
				if (msg.arg1 == CommandConstant.Cmd_Server_Buy_Prop_Success && msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
					// Key 1 of the reply body is the result code, and any other code, such as 0
					// for a refusal, leaves the shop open with no hint.
					byte code = ((ByteHashMap) msg.obj).getByte((byte) 1);
					if ((code == 1) || (code == 2) || (code == 4)) {
						CommonTools.showHintShort(RechargeActivity.this, R.string.shop_toast_buy_success);
						Bundle bundle = new Bundle();
						bundle.putBoolean("buySuccess", true);
						CommonTools.startActivity(RechargeActivity.this, PersonInfoView.class, bundle);
						// Finishing the shop means that going back from the info screen does not
						// return here.
						finish();
					}
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge);

		// The views and adapters must exist before showTab and updateMoney run, since both touch
		// mTabs, mLists and the labels.
		setupView();
		// The table sends players who lack props straight to the props tab.
		showTab(getIntent().getBooleanExtra("RechargeProp", false) ? 2 : 0);
		updateMoney();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Other screens set their own handler on the same socket service, so without this line the
		// 0x402E reply of a prop bought here would reach the screen that set its handler last.
		Game.getSocketService().setOnSocketHandler(mHandler);
	}

	private void setupView() {
		// The order of this array fixes the indexes that showTab and onButtonClick use.
		mTabs = new View[] { findViewById(R.id.recharge_chip_btn), findViewById(R.id.recharge_gold_btn),
				findViewById(R.id.recharge_prop_btn) };
		mLists = new View[] { findViewById(R.id.recharge_chip_gv), findViewById(R.id.recharge_gold_gv),
				findViewById(R.id.recharge_prop_lv) };
		for (View tab : mTabs) {
			tab.setOnClickListener(onButtonClick);
		}
		CommonUI.setupViewOnClickListener(this, R.id.settings_back_btn, onButtonClick);
		mTvChip = (TextView) findViewById(R.id.recharge_chip_tv);
		mTvGold = (TextView) findViewById(R.id.recharge_gold_tv);

		// The adapters draw a logo at position 0 and never read its item.
		RechargeChipAdapter chipAdapter = new RechargeChipAdapter(this, R.layout.shop_gv_item);
		// The null item at position 0 moves every pack one place along, and OnPackClickListener
		// undoes that with position - 1.
		chipAdapter.add(null);
		// The tile at position p shows the detail at p - 1, so the details are expected in
		// CHIP_SKUS order.
		chipAdapter.addAll(BillingHelper.getSkuDetails(CHIP_SKUS));
		GridView chipGv = (GridView) findViewById(R.id.recharge_chip_gv);
		chipGv.setAdapter(chipAdapter);
		chipGv.setOnItemClickListener(new OnPackClickListener(CHIP_SKUS));

		RechargeGoldAdapter goldAdapter = new RechargeGoldAdapter(this, R.layout.shop_gv_item);
		goldAdapter.add(null);
		goldAdapter.addAll(BillingHelper.getSkuDetails(GOLD_SKUS));
		GridView goldGv = (GridView) findViewById(R.id.recharge_gold_gv);
		goldGv.setAdapter(goldAdapter);
		goldGv.setOnItemClickListener(new OnPackClickListener(GOLD_SKUS));

		RechargePropAdapter propAdapter = new RechargePropAdapter(this, R.layout.shop_lv_item);
		// The catalogue the hall loaded: VIP cards, experience cards and emoticons.
		ArrayList<VipCard> cards = Game.getHomeModel().getmListVipCard();
		// If the catalogue has not been loaded yet, the props tab simply stays empty.
		if (cards != null) {
			propAdapter.addAll(cards);
		}
		ListView propLv = (ListView) findViewById(R.id.recharge_prop_lv);
		propLv.setAdapter(propAdapter);
		propLv.setOnItemClickListener(onPropClick);
	}

	View.OnClickListener onButtonClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.recharge_chip_btn:
				showTab(0);
				break;
			case R.id.recharge_gold_btn:
				showTab(1);
				break;
			case R.id.recharge_prop_btn:
				showTab(2);
				break;
			case R.id.settings_back_btn:
				finish();
				break;
			}
		}
	};

	/**
	 * Shows the list of one tab (0 chips, 1 gold, 2 props) and marks its button.
	 */
	private void showTab(int index) {
		// Exactly one list is visible after the call, and an index outside 0..2 hides all three
		// lists and selects no button.
		for (int i = 0; i < mTabs.length; i++) {
			mTabs[i].setSelected(i == index);
			mLists[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
		}
	}

	private void updateMoney() {
		// With no player loaded yet, both labels are left unchanged.
		PersonInformation person = Game.getHomeModel().getPersionModel();
		if (person != null) {
			mTvChip.setText(getString(R.string.shop_chips,
					CommonResources.getInstance().getChangeDataFormat(person.getGameMoney())));
			mTvGold.setText(getString(R.string.shop_gold,
					CommonResources.getInstance().getChangeDataFormat(person.getGameGold())));
		}
	}

	/**
	 * Starts the store's purchase of the pack at the tapped position.
	 */
	private class OnPackClickListener implements AdapterView.OnItemClickListener {
		private final String[] mSkus;

		OnPackClickListener(String[] skus) {
			mSkus = skus;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Position 0 is the logo tile and buys nothing, and position 3 on the chip grid buys
			// CHIP_SKUS[2], chips_220000.
			if (position > 0) {
				BillingHelper.launchPurchaseFlow(mSkus[position - 1], onPurchaseFinished);
			}
		}
	}

	/**
	 * Buys the tapped prop for the player with gold, as the table buys a gift; the server answers
	 * 0x402E.
	 */
	private AdapterView.OnItemClickListener onPropClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The cast holds because the prop list is filled only with the catalogue's VipCard
			// items.
			VipCard card = (VipCard) parent.getItemAtPosition(position);
			PersonInformation person = Game.getHomeModel().getPersionModel();
			// The gold check is made here, so a prop the player cannot pay for never reaches the
			// server; sellgold is a decimal string, so "20" against 10 gold is refused.
			if (person.getGameGold() < Integer.parseInt(card.getSellgold())) {
				CommonTools.showHintShort(RechargeActivity.this, R.string.gift_not_enough_chips);
				return;
			}
			// The buying player is the only recipient.
			int[] userIds = { person.getUserId() };
			Game.getSocketService().buyProperty(card.getPropType(), Integer.parseInt(card.getId()),
					(byte) 1, userIds);
		}
	};

	/**
	 * An unpaid purchase changes nothing; a paid one goes to the game server, which credits it.
	 */
	private BillingHelper.OnPurchaseFinishedListener onPurchaseFinished =
			new BillingHelper.OnPurchaseFinishedListener() {
		@Override
		public void onPurchaseFinished(String sku, String orderId, String token) {
			// A null order id means the store reported no payment, so the server is not asked and
			// nothing changes.
			if (orderId == null) {
				CommonTools.showHintShort(RechargeActivity.this, R.string.shop_buy_unpaid);
				return;
			}
			// The user id, order id, SKU and token go to the verify URL, so the server decides
			// whether the pack is credited.
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("uid",
					String.valueOf(Game.getHomeModel().getPersionModel().getUserId())));
			params.add(new BasicNameValuePair("orderid", orderId));
			params.add(new BasicNameValuePair("sku", sku));
			params.add(new BasicNameValuePair("token", token));
			// The dialog stays up until mHandler gets Msg_Verify_Result or Msg_NetWork_Broken, and
			// both of these close it.
			showProgressDialogBase();
			new HttpComm().getHttp(HttpReceive.Command_Request_PurchaseVerification,
					Constant.VERIFY_URL, null, params, new HttpReceive(mHandler));
		}
	};

	/**
	 * The server answers the player's chips and gold after its check, whether it credited the
	 * order or not, and "success" when it did.
	 */
	private void handlerVerifyResult(Bundle data) {
		// The cached balances are replaced only when both values are non-empty strings, so a reply
		// without them leaves the model as it was.
		String gameMoney = data.getString("gameMoney");
		String gameGold = data.getString("gameGold");
		PersonInformation person = Game.getHomeModel().getPersionModel();
		if (person != null && gameMoney.length() > 0 && gameGold.length() > 0) {
			person.setGameMoney(Long.parseLong(gameMoney));
			person.setGameGold(Long.parseLong(gameGold));
			updateMoney();
		}
		String verifyResult = data.getString("verifyResult");
		// Any other result, null included, is put into the failure hint exactly as it came.
		if ("success".equals(verifyResult)) {
			CommonTools.showHintShort(this, R.string.shop_toast_buy_success);
		} else {
			CommonTools.showHintLong(this, getString(R.string.shop_verify_failed, verifyResult));
		}
	}
}
