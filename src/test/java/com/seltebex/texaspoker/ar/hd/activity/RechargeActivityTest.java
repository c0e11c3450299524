/*
 * Tests the shop activity, mostly by building it directly with an intent extra that tells it where
 * it was opened from. setUp supplies a person model and a catalogue of two cards. Most tests only
 * read lists, tabs and toasts. The paid-purchase test signs a guest in at the game server and has
 * the billing helper report a prepared purchase. The gold-prop test goes through the whole app
 * from a guest login instead, and expects a bought prop to finish the shop and open the
 * person-info view.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.util.BillingHelper;
import com.seltebex.texaspoker.ar.hd.AppDriver;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.VipCard;
import com.seltebex.texaspoker.ar.hd.util.Game;

import gameserver.GameServer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

	/**
	 * The model set in setUp. The tests assert on it directly, so they expect the activity to
	 * update this same object.
	 */
	private PersonInformation person;

	/**
	 * Builds a catalogue entry whose description repeats its name and whose image path is
	 * "props/<id>.png"; the price stays a string, as the setter takes it.
	 */
	private static VipCard card(String id, byte propType, String name, String sellgold) {
		VipCard card = new VipCard();
		card.setId(id);
		card.setPropType(propType);
		card.setName(name);
		card.setDesc(name);
		card.setSellgold(sellgold);
		card.setFilepath("props/" + id + ".png");
		return card;
	}

	@Before
	public void setUp() {
		// A fresh model for each test, with 1000 chips and 5 gold, which the shop header shows as
		// "Chips: 1,000" and "Gold: 5".
		person = new PersonInformation();
		person.setUserId(1001);
		person.setGameMoney(1000);
		person.setGameGold(5);
		Game.getHomeModel().setPersionModel(person);
		// The catalogue as the hall leaves it: a VIP card and an emoticon pack.
		ArrayList<VipCard> cards = new ArrayList<VipCard>();
		cards.add(card("3", (byte) 1, "Gold VIP", "100"));
		cards.add(card("7", (byte) 4, "10 emoticons", "2"));
		// Two entries, so the shop's prop list has two rows, and row 1 is the emoticon pack.
		Game.getHomeModel().setmListVipCard(cards);
	}

	private static RechargeActivity open(String extra) {
		// The extra's name is the only input that varies. "FromHallView" and "RechargeProp" are
		// the two used, each set to true.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class);
		intent.putExtra(extra, true);
		// setup() runs create, start, postCreate, resume and visible in that order, so the views
		// exist and are shown before the test reads them.
		return Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void fromTheHallTheShopShowsChipGoldAndPropLists() {
		RechargeActivity activity = open("FromHallView");
		assertEquals("Chips: 1,000", text(activity.getWindow().getDecorView(), R.id.recharge_chip_tv));
		assertEquals("Gold: 5", text(activity.getWindow().getDecorView(), R.id.recharge_gold_tv));

		GridView chips = (GridView) activity.findViewById(R.id.recharge_chip_gv);
		GridView gold = (GridView) activity.findViewById(R.id.recharge_gold_gv);
		ListView props = (ListView) activity.findViewById(R.id.recharge_prop_lv);
		assertEquals(View.VISIBLE, chips.getVisibility());
		// The chips grid shows first. The gold button swaps the two grids and leaves the prop list
		// hidden.
		assertEquals(View.GONE, gold.getVisibility());
		activity.findViewById(R.id.recharge_gold_btn).performClick();
		assertEquals(View.GONE, chips.getVisibility());
		assertEquals(View.VISIBLE, gold.getVisibility());
		assertEquals(View.GONE, props.getVisibility());

		// A logo tile, then the five packs of the store.
		assertEquals(6, chips.getAdapter().getCount());
		assertEquals(6, gold.getAdapter().getCount());
		View firstChips = chips.getAdapter().getView(1, null, chips);
		assertEquals("50,000 chips", text(firstChips, R.id.shop_chip_value_tv));
		assertEquals("$0.99", text(firstChips, R.id.shop_chip_money_tv));
		// Position 5 is the last gold pack.
		assertEquals("240 gold", text(gold.getAdapter().getView(5, null, gold), R.id.shop_chip_value_tv));

		assertEquals(2, props.getAdapter().getCount());
		assertEquals("10 emoticons", text(props.getAdapter().getView(1, null, props), R.id.shop_lv_item_name_tv));
	}

	@Test
	public void theTablesPropExtraOpensThePropsTab() {
		RechargeActivity activity = open("RechargeProp");
		assertTrue(activity.findViewById(R.id.recharge_prop_btn).isSelected());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.recharge_prop_lv).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.recharge_chip_gv).getVisibility());
	}

	@Test
	public void anUnpaidPurchaseChangesNothing() {
		RechargeActivity activity = open("FromHallView");
		GridView chips = (GridView) activity.findViewById(R.id.recharge_chip_gv);
		// Position 3 is a chips pack. No purchase is prepared with BillingHelper.setNextPurchase
		// in this test, so the shop shows the unpaid toast and changes neither value.
		chips.performItemClick(null, 3, 3);

		assertEquals(activity.getString(R.string.shop_buy_unpaid), ShadowToast.getTextOfLatestToast());
		assertEquals(1000, person.getGameMoney());
		assertEquals(5, person.getGameGold());
		assertEquals("Chips: 1,000", text(activity.getWindow().getDecorView(), R.id.recharge_chip_tv));
	}

	/** Signs a new guest in at the stand-in server and answers its user id. */
	private static int guestAtServer() throws Exception {
		URL login = new URL("https://game-server.example/android/login.php?uuid=shop-test");
		try (InputStream in = login.openStream()) {
			// The "\\A" delimiter makes next() return the whole reply as one string.
			String reply = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
			// The digits of the first <uid> element are the user id. If none is found, the assert
			// message shows the reply.
			Matcher uid = Pattern.compile("<uid>(\\d+)</uid>").matcher(reply);
			assertTrue(reply, uid.find());
			return Integer.parseInt(uid.group(1));
		}
	}

	@Test
	public void aPaidPurchaseIsCheckedByTheServerWhichCreditsChipsAndGold() throws Exception {
		// Resets the server so the guest created next starts with a new account's balances.
		GameServer.reset();
		// A new account at the server has 20,000 chips and 10 gold; the client still shows old values.
		person.setUserId(guestAtServer());
		RechargeActivity activity = open("FromHallView");
		// The next purchase the billing helper reports carries this order id and token, which the
		// server then checks.
		BillingHelper.setNextPurchase("GPA.1234-5678", "purchase-token-1");
		GridView chips = (GridView) activity.findViewById(R.id.recharge_chip_gv);
		// Position 2 is the second pack, for which the server is expected to credit 105000 chips.
		chips.performItemClick(null, 2, 2);

		// Polls up to 600 times at 50 ms, about 30 seconds, running the main looper each time so
		// that a toast posted from another thread gets shown. The loop ends at the first toast.
		for (int i = 0; i < 600 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(activity.getString(R.string.shop_toast_buy_success), ShadowToast.getTextOfLatestToast());
		// The server's balance replaces the client's: 20000 + 105000 = 125000, not 1000 + 105000,
		// and gold becomes the server's 10 instead of the local 5.
		assertEquals(20000 + 105000, person.getGameMoney());
		assertEquals(10, person.getGameGold());
		assertEquals("Chips: 125,000", text(activity.getWindow().getDecorView(), R.id.recharge_chip_tv));
		assertEquals("Gold: 10", text(activity.getWindow().getDecorView(), R.id.recharge_gold_tv));
	}

	/** Position of the catalogue's card of that id, -1 before the hall has loaded it. */
	private static int position(String id) {
		// A linear search by id. equals is called on the argument, so a card with a null id simply
		// does not match.
		ArrayList<VipCard> cards = Game.getHomeModel().getmListVipCard();
		for (int i = 0; i < cards.size(); i++) {
			if (id.equals(cards.get(i).getId())) {
				return i;
			}
		}
		return -1;
	}

	@Test
	@Config(qualifiers = "w533dp-h320dp-land-hdpi")
	public void aPropIsBoughtWithGoldAtTheServerAndOpensThePlayersProps() throws Exception {
		// The static flag is set to the phone value before the login builds any screen, matching
		// this test's phone qualifiers.
		SplashView.isHDDevice = false;
		HallView hall = AppDriver.loginAsGuest();
		// The shop is opened only after cards "101" and "301" are in the catalogue, because the
		// clicks below use their positions.
		AppDriver.waitUntil(() -> position("101") >= 0 && position("301") >= 0);
		AppDriver.click(hall, R.id.hallview_shop);
		RechargeActivity shop = AppDriver.nextScreen(RechargeActivity.class);
		AppDriver.click(shop, R.id.recharge_prop_btn);
		ListView props = (ListView) shop.findViewById(R.id.recharge_prop_lv);
		PersonInformation me = Game.getHomeModel().getPersionModel();

		// A new account's 10 gold do not buy the 50-gold silver VIP card: the table's hint, nothing sent.
		props.performItemClick(null, position("101"), 0);
		assertEquals(shop.getString(R.string.gift_not_enough_chips), ShadowToast.getTextOfLatestToast());

		// The 5-gold pack of 10 emoticons: the server takes the gold and the player's props tab opens.
		props.performItemClick(null, position("301"), 0);
		// A one-element array lets the lambda keep the intent it polls. getNextStartedActivity
		// removes each intent it returns, so the first one seen is the one kept.
		final Intent[] next = new Intent[1];
		AppDriver.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity()) != null);
		assertEquals(PersonInfoView.class.getName(), next[0].getComponent().getClassName());
		assertTrue(next[0].getBooleanExtra("buySuccess", false));
		// The new account's 10 gold minus the pack's 5.
		assertEquals(5, me.getGameGold());
		assertTrue(shop.isFinishing());
	}

	@Test
	public void backReturnsWhereTheShopWasOpenedFrom() {
		RechargeActivity activity = open("FromHallView");
		// The back button only finishes the shop, which leaves the activity that opened it on top.
		activity.findViewById(R.id.settings_back_btn).performClick();
		assertTrue(activity.isFinishing());
	}
}
