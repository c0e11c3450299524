/*
 * Drives the hall screen end to end against GameServer. Each test logs in as a guest through
 * AppDriver, then lets the server's replies fill the hall, or clicks its buttons or presses Back.
 * It then checks the views, the started intents, toasts, dialogs and the home model held by Game.
 * Replies arrive on other threads, so checks of server-filled state go through
 * AppDriver.waitUntil. Started screens are taken one at a time from the application's queue of
 * started intents.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.seltebex.texaspoker.ar.hd.AppDriver;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.aes.UUIDUtils;
import com.seltebex.texaspoker.ar.hd.communication.AmfService;
import com.seltebex.texaspoker.ar.hd.model.Props;
import com.seltebex.texaspoker.ar.hd.model.VipCard;
import com.seltebex.texaspoker.ar.hd.util.Game;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w533dp-h320dp-land-hdpi")
public class HallViewTest {

	private static String text(HallView hall, int id) {
		return ((TextView) hall.findViewById(id)).getText().toString();
	}

	/**
	 * The player's chips as the home model holds them, which the claim and bankruptcy tests
	 * compare before and after.
	 */
	private static long chips() {
		return Game.getHomeModel().getPersionModel().getGameMoney();
	}

	/**
	 * Removes and returns the oldest intent the application was asked to start, or null when none
	 * is left, so consecutive calls see consecutive screens.
	 */
	private static Intent nextStarted() {
		return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The page of the activities pager whose title is the given one. */
	private static View page(HallView hall, int titleId) {
		ViewGroup pager = hall.findViewById(R.id.activity_viewpages);
		// Pages are matched by title text rather than by index, so the test does not depend on the
		// adapter's order; an absent title fails the test with that title in the message.
		for (int i = 0; i < pager.getChildCount(); i++) {
			TextView title = pager.getChildAt(i).findViewById(R.id.activity_title);
			if (hall.getString(titleId).equals(title.getText().toString())) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page " + hall.getString(titleId));
	}

	/** The continue-login reward dialog, while it shows. */
	private static Dialog rewardDialog() {
		// Searches every dialog shown so far for one still showing that holds the reward dialog's
		// close button; null lets waitUntil keep polling.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(R.id.continue_login_dialog_close_btn) != null) {
				return d;
			}
		}
		return null;
	}

	private static void claimAndWaitForHint(View page, String hint) throws Exception {
		page.findViewById(R.id.activity_Btn).performClick();
		// Only a toast with exactly this text ends the wait, and an earlier toast with the same
		// text would end it at once, so callers that repeat a hint clear the toasts first.
		AppDriver.waitUntil(() -> hint.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theHallFillsItselfFromTheServer() throws Exception {
		HallView hall = AppDriver.loginAsGuest();

		// XP bar from 0x6002: level 1 of the stand-in ends at 100 experience, a new player has none
		ProgressBar xp = hall.findViewById(R.id.hallview_exp_pb);
		// GameServer's LEVEL_EXP[0] is 50 * 1 * 2 = 100, so a maximum of 100 shows the level table
		// has arrived.
		AppDriver.waitUntil(() -> xp.getMax() == 100);
		assertEquals(0, xp.getProgress());

		// the portrait the stand-in drew (48 px) replaces the default one (64 dp)
		ImageView photo = hall.findViewById(R.id.hallview_photo_iv);
		AppDriver.waitUntil(() -> {
			Drawable d = photo.getDrawable();
			return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 48;
		});

		// first day's continue-login reward (0x4055)
		AppDriver.waitUntil(() -> rewardDialog() != null);
		Dialog reward = rewardDialog();
		// Day one's label is white and day two's is not, so only the first day is marked as
		// reached.
		int white = hall.getResources().getColor(R.color.white);
		assertEquals(white, ((TextView) reward.findViewById(R.id.continue_login_dialog_one_tv)).getCurrentTextColor());
		assertFalse(white == ((TextView) reward.findViewById(R.id.continue_login_dialog_two_tv)).getCurrentTextColor());

		// the catalogues, parsed into the home model: VIP (1), experience (2) and expression (4)
		// cards, and the props
		AppDriver.waitUntil(() -> {
			Set<String> cards = new HashSet<String>();
			List<VipCard> list = Game.getHomeModel().getmListVipCard();
			// Iterates over a copy and treats a null list as empty, since the poll may run before
			// the catalogue has been loaded.
			for (VipCard c : list == null ? new ArrayList<VipCard>() : new ArrayList<VipCard>(list)) {
				cards.add(c.getPropType() + ":" + c.getId());
			}
			List<Props> props = Game.getHomeModel().getListProps();
			// Keys are type:id, and four props match the four rows of GameServer.PROPS.
			return cards.containsAll(Arrays.asList("1:101", "1:102", "2:201", "2:202", "4:301", "4:302"))
					&& props != null && props.size() == 4;
		});

		// experience gained at a table (250: level 1 ends at 100, level 2 at 300) raises the level
		// when the hall resumes, and the bar spans level 2 alone
		Game.getHomeModel().getPersionModel().setExperience(250);
		// Calling onResume directly makes the hall re-read the experience set above. With
		// LEVEL_EXP at 100 and 300, 250 falls in level 2, so the bar spans 300 - 100 = 200 and
		// stands at 250 - 100 = 150.
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(hall);
		assertEquals("Level 2", text(hall, R.id.hallview_level_tv));
		assertEquals(200, xp.getMax());
		assertEquals(150, xp.getProgress());
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
	public void onATabletTheHallFillsItsOwnLayouts() throws Exception {
		HallView hall = AppDriver.loginAsGuest();
		// The 1280x800 dp qualifier on this method replaces the class's phone qualifier, so the
		// splash marks the device as HD.
		assertTrue(SplashView.isHDDevice);
		assertEquals(Game.getHomeModel().getPersionModel().getNick(), text(hall, R.id.hallview_name_tv));
		ProgressBar xp = hall.findViewById(R.id.hallview_exp_pb);
		ViewPager pager = hall.findViewById(R.id.activity_viewpages);
		// Two pages in the activities pager and the level-1 maximum of 100 show the tablet layouts
		// were filled as well.
		AppDriver.waitUntil(() -> xp.getMax() == 100 && pager.getChildCount() == 2);
		AppDriver.waitUntil(() -> rewardDialog() != null);
	}

	@Test
	public void theActivitiesPagerClaimsItsRewards() throws Exception {
		HallView hall = AppDriver.loginAsGuest();
		ViewPager pager = hall.findViewById(R.id.activity_viewpages);
		ViewGroup points = hall.findViewById(R.id.activity_viewgroup);
		// The adapter, the page indicator points and the pager's own child views must all reach
		// two, because page() searches the pager's children.
		AppDriver.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2
				&& points.getChildCount() == 2 && pager.getChildCount() == 2);
		assertEquals(View.VISIBLE, hall.findViewById(R.id.drawer_layout).getVisibility());

		View time = page(hall, R.string.play_poker_time);
		// With no hands played, the first claim only reports the hands so far and the hands
		// needed: 0 of 20.
		claimAndWaitForHint(time, hall.getString(R.string.activity_prize_notice, "0", "20"));

		// Adds twenty hands for each person's account, which reaches the 20 the time page asks
		// for.
		GameServer.countHands(20);
		long before = chips();
		// The prize is formatted as a floating number, hence 2000.0, followed by the chip unit.
		claimAndWaitForHint(time, hall.getString(R.string.activity_prize_msg, "2000.0 " + hall.getString(R.string.chip1)));
		assertEquals(before + 2000, chips());
		claimAndWaitForHint(page(hall, R.string.play_poker_lottery),
				hall.getString(R.string.activity_prize_msg, "1000.0 " + hall.getString(R.string.chip1)));
		// The prizes add up: 2000 from the time page plus 1000 from the lottery.
		assertEquals(before + 3000, chips());

		// two more draws use the day's three, and a fourth is refused
		GameServer.countHands(20);
		// Twenty more hands allow further draws. With the draw above, these two make three, and
		// the claim after the loop gets the day's refusal.
		for (int i = 0; i < 2; i++) {
			// Each draw shows the same hint as the last, so the toasts are cleared first or the
			// wait would end on the previous toast.
			ShadowToast.reset();
			claimAndWaitForHint(page(hall, R.string.play_poker_lottery),
					hall.getString(R.string.activity_prize_msg, "1000.0 " + hall.getString(R.string.chip1)));
		}
		claimAndWaitForHint(page(hall, R.string.play_poker_lottery), hall.getString(R.string.play_poker_lottery_notice2));

		// each claim's worker thread ends once its hint has shown
		AppDriver.waitUntil(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
				.anyMatch(frame -> frame.getClassName().startsWith(ActivitiesAdapter.class.getName()))));
	}

	@Test
	public void quickStartTakesThePlayerToATable() throws Exception {
		HallView hall = AppDriver.loginAsGuest();
		AppDriver.click(hall, R.id.hallview_quickstart);
		// A one-element array lets the lambda keep the intent it polled, since a lambda can only
		// capture effectively final locals.
		Intent[] table = new Intent[1];
		AppDriver.waitUntil(() -> (table[0] = nextStarted()) != null);
		assertEquals(TableView.class.getName(), table[0].getComponent().getClassName());
		assertTrue(table[0].getBooleanExtra("FastStart", false));
		assertTrue(table[0].getIntExtra("roomId", 0) > 0);
		// smallBlind defaults to -1 so that two missing extras cannot pass: 0 differs from 2 * -1
		// = -2.
		assertTrue(table[0].getIntExtra("bigBlind", 0) == 2 * table[0].getIntExtra("smallBlind", -1));
	}

	@Test
	public void aBankruptQuickStartGetsTheDailyHelp() throws Exception {
		// the guest's chips go to a Facebook account of the same device
		AppDriver.loginAsGuest();
		Intent other = new Intent(RuntimeEnvironment.getApplication(), LoginView.class)
				.putExtra("changeLoginMode", "gotoLoginView");
		AppDriver.click(Robolectric.buildActivity(LoginView.class, other).setup().get(), R.id.login_facebook_btn);
		AppDriver.nextScreen(HallView.class);
		// devolveChips is asked with this device's UUID and must return something, showing the
		// guest's chips were handed over.
		assertTrue(AmfService.devolveChips(UUIDUtils.getUUID(RuntimeEnvironment.getApplication())) != null);
		AppDriver.click(Robolectric.buildActivity(LoginView.class, other).setup().get(), R.id.login_visitor_btn);
		HallView hall = AppDriver.nextScreen(HallView.class);
		// Back as the guest, the account holds no chips after the hand-over.
		assertEquals(0, chips());

		AppDriver.click(hall, R.id.hallview_quickstart);
		// A quick start with zero chips brings 2000 chips, shown with a thousands separator, and
		// then opens the recharge screen.
		AppDriver.waitUntil(() -> chips() == 2000 && "2,000".equals(text(hall, R.id.hallview_chip_tv)));
		assertEquals(RechargeActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void eachHallButtonOpensItsScreen() throws Exception {
		HallView hall = AppDriver.loginAsGuest();
		int[] buttons = {R.id.hallview_roomlist, R.id.hallview_champion, R.id.hallview_info, R.id.hallview_friend,
				R.id.hallview_msg, R.id.hallview_shop, R.id.hallview_setting};
		Class<?>[] screens = {RoomlistView.class, ChampionshipActivity.class, PersonInfoView.class,
				FriendActivity.class, MessageView.class, RechargeActivity.class, SettingsView.class};
		// buttons[i] must open screens[i]; the two arrays are matched by index.
		for (int i = 0; i < buttons.length; i++) {
			AppDriver.click(hall, buttons[i]);
			Intent next = nextStarted();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			if (screens[i] == RechargeActivity.class) {
				// Only the shop button's intent must carry the FromHallView flag.
				assertTrue(next.getBooleanExtra("FromHallView", false));
			}
		}
		// After all the buttons have been clicked, the hall has finished itself.
		assertTrue(hall.isFinishing());
	}

	@Test
	public void backLeavesTheGameAndClosesTheSocket() throws Exception {
		HallView hall = AppDriver.loginAsGuest();
		assertTrue(Game.getSocketService().isConnected());
		// The current manager is kept so the finally block can put it back.
		SecurityManager before = System.getSecurityManager();
		int[] exitStatus = {-1};
		// This manager allows every permission but turns System.exit into a SecurityException that
		// records the status. The test JVM therefore stays alive while the hall tries to end the
		// program.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exitStatus[0] = status;
				throw new SecurityException("exit");
			}
		});
		try {
			// Back ends the program at once, or at the second press while the events panel shows.
			for (int press = 0; press < 2 && exitStatus[0] < 0; press++) {
				try {
					hall.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				} catch (SecurityException e) {
					// the program ended itself
				}
			}
		} finally {
			// Restored even when an exception other than the exit one leaves the loop.
			System.setSecurityManager(before);
		}
		// -1 means no exit was attempted, and any status other than 0 also fails.
		if (exitStatus[0] != 0) {
			fail("the program did not end");
		}
		assertFalse(Game.getSocketService().isConnected());
	}
}
