/*
 * Tests the login screen's paths against GameServer and LoginManager. These cover a guest login
 * that first needs storage permission, a device id changed within a day, and Facebook sign-in and
 * its cancellation. They also cover automatic login from the saved mode, and refusals from HTTP,
 * the socket, maintenance and a missing network. Hooks set on GameServer or LoginManager before a
 * click choose the failure. A failed login is checked by waiting for the buttons to return and
 * then seeing that no screen opened, and the @After method restores LoginManager.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.seltebex.texaspoker.ar.hd.AppDriver;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.aes.UUIDUtils;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.util.Game;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w533dp-h320dp-land-hdpi")
public class LoginViewTest {

	private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

	@After
	public void signInServiceBack() {
		// cancelLogin is static, so it is cleared after each test, and the sign-in is ended so the
		// next test starts signed out.
		LoginManager.cancelLogin = false;
		LoginManager.getInstance().logOut();
	}

	/** Answers the storage request that the login's PermissionFragment made, as the player would. */
	private static void answerStorageRequest(LoginView login, boolean grant) {
		// Robolectric records a runtime permission request as a started activity with the
		// request-permissions action; taking it off the queue also hides it from later checks.
		Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
		if (grant) {
			// The grant is recorded before the result is delivered, so a permission check made in
			// the callback sees it.
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		}
		Intent answer = new Intent()
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[] {STORAGE})
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {
						grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
		// Delivers the answer as the system would, then runs the main looper so the result's
		// callbacks finish before the caller goes on.
		shadowOf(login).receiveResult(request, Activity.RESULT_OK, answer);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean buttonsShown(LoginView login) {
		return login.findViewById(R.id.login_loginbuttons).getVisibility() == View.VISIBLE;
	}

	/** Runs the program for a while and expects it to have opened no screen. */
	private static void assertNoScreenOpens() throws Exception {
		// About 1.5 s in all: each round advances the main looper by 100 ms and sleeps 100 ms of
		// real time for background threads. Only intents still queued are checked, so intents
		// taken off earlier do not count.
		for (int i = 0; i < 15; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
			Thread.sleep(100);
		}
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void guestLoginAsksForStorageThenReachesTheHallWithTheServersProfile() throws Exception {
		LoginView login = AppDriver.openFreshLogin();
		AppDriver.click(login, R.id.login_visitor_btn);
		// The first click only asks for storage; once it is granted, a second click starts the
		// login.
		answerStorageRequest(login, true);
		AppDriver.click(login, R.id.login_visitor_btn);
		HallView hall = AppDriver.nextScreen(HallView.class);

		// a new guest of the stand-in: "Player<uid>", 20,000 chips and the first day's 1,000, level 1
		PersonInformation me = Game.getHomeModel().getPersionModel();
		assertEquals("Player" + me.getUserId(), ((TextView) hall.findViewById(R.id.hallview_name_tv)).getText());
		// A new account starts with 20,000 chips (User.chips) and gets 1,000 for its first login
		// day, making 21,000.
		assertEquals("21,000", ((TextView) hall.findViewById(R.id.hallview_chip_tv)).getText());
		assertEquals("Level 1", ((TextView) hall.findViewById(R.id.hallview_level_tv)).getText());
		// The mode saved here is what lets a later start log in by itself.
		assertEquals(LoginView.LoginInfo.VISITOR, login.getSharedPreferences(LoginView.LoginInfo.LOGIN_INFOS, 0)
				.getString(LoginView.LoginInfo.LOGIN_MODE, ""));
	}

	@Test
	public void refusedStorageStopsTheGuestLoginAndOpensTheAppSettings() throws Exception {
		LoginView login = AppDriver.openFreshLogin();
		AppDriver.click(login, R.id.login_visitor_btn);
		answerStorageRequest(login, false);

		Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertTrue(buttonsShown(login));
		assertNoScreenOpens();
	}

	@Test
	public void aDeviceIdChangedWithinADayMayNotLogInAsGuest() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// A different id recorded half a day ago means the device id changed less than ONE_DAY
		// before.
		app.getSharedPreferences(LoginView.LoginInfo.LOGIN_INFOS, 0).edit()
				.putString(LoginView.CONFIG_ID, "another device id")
				.putLong(LoginView.CONFIG_TIME, System.currentTimeMillis() - LoginView.ONE_DAY / 2).commit();
		LoginView login = AppDriver.openLogin();
		AppDriver.click(login, R.id.login_visitor_btn);
		assertTrue(buttonsShown(login));
		assertNoScreenOpens();

		// a day later the new id is taken
		app.getSharedPreferences(LoginView.LoginInfo.LOGIN_INFOS, 0).edit()
				.putLong(LoginView.CONFIG_TIME, System.currentTimeMillis() - LoginView.ONE_DAY - 1000).commit();
		// With CONFIG_TIME moved to a second more than a day ago, the same click succeeds and the
		// stored id becomes this device's UUID.
		AppDriver.click(login, R.id.login_visitor_btn);
		AppDriver.nextScreen(HallView.class);
		assertEquals(UUIDUtils.getUUID(app), app.getSharedPreferences(LoginView.LoginInfo.LOGIN_INFOS, 0)
				.getString(LoginView.CONFIG_ID, ""));
	}

	@Test
	public void facebookLoginThroughTheSignInServiceReachesTheHall() throws Exception {
		LoginView login = AppDriver.openLogin();
		AppDriver.click(login, R.id.login_facebook_btn);
		HallView hall = AppDriver.nextScreen(HallView.class);

		// the stand-in gave a Facebook account (no device id was sent) and the socket took its id
		assertEquals(AccessToken.getCurrentAccessToken().getUserId(),
				Game.getHomeModel().getFacebookLoginModel().getFacebookName());
		assertEquals(Game.getHomeModel().getPersionModel().getNick(),
				((TextView) hall.findViewById(R.id.hallview_name_tv)).getText().toString());
		assertEquals(LoginView.LoginInfo.FACEBOOK, login.getSharedPreferences(LoginView.LoginInfo.LOGIN_INFOS, 0)
				.getString(LoginView.LoginInfo.LOGIN_MODE, ""));
	}

	@Test
	public void facebookLoginCancelledAtTheSignInServiceLeavesTheButtons() throws Exception {
		LoginView login = AppDriver.openLogin();
		// Set before the click, so LoginManager reports the sign-in as cancelled.
		LoginManager.cancelLogin = true;
		AppDriver.click(login, R.id.login_facebook_btn);
		assertTrue(buttonsShown(login));
		assertNoScreenOpens();
	}

	@Test
	public void theSavedLoginModeLogsInByItselfAtTheNextStart() throws Exception {
		AppDriver.loginAsGuest();
		AppDriver.restartProgram();

		// The splash is built anew after restartProgram; with the saved guest mode, the login
		// screen moves on to the hall without a click.
		Robolectric.buildActivity(SplashView.class).setup();
		AppDriver.nextScreen(LoginView.class);
		HallView hall = AppDriver.nextScreen(HallView.class);
		assertEquals(Game.getHomeModel().getPersionModel().getNick(),
				((TextView) hall.findViewById(R.id.hallview_name_tv)).getText().toString());
	}

	@Test
	public void aLoginRefusedOverHttpShowsTheServersMessage() throws Exception {
		LoginView login = AppDriver.openLogin();
		// a signed-in Facebook user without an id: the request names neither device nor Facebook id
		AccessToken.setCurrentAccessToken(new AccessToken("token", ""));
		// The empty user id leaves the HTTP login with no id to send, and the alert shows the
		// server's refusal text as it came.
		AppDriver.click(login, R.id.login_facebook_btn);
		AppDriver.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("Neither a device id nor a Facebook id was sent.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNoScreenOpens();
	}

	@Test
	public void aSocketLoginRefusedFourTimesIsRetriedThreeTimesThenLeftToThePlayer() throws Exception {
		LoginView login = AppDriver.openLogin();
		// GameServer refuses the next four socket logins with error 7. The wait ends when the
		// counter reaches 0, meaning four attempts were made, and the buttons are back.
		GameServer.busyLogins = 4;
		AppDriver.click(login, R.id.login_visitor_btn);
		AppDriver.waitUntil(() -> GameServer.busyLogins == 0 && buttonsShown(login));
		assertNoScreenOpens();
	}

	@Test
	public void aGuestLoginReplyThatCannotBeReadGivesTheButtonsBack() throws Exception {
		LoginView login = AppDriver.openLogin();
		// While this is set, the user id in the HTTP login reply is not a number.
		GameServer.badLoginReply = true;
		AppDriver.click(login, R.id.login_visitor_btn);
		AppDriver.waitUntil(() -> buttonsShown(login));
		assertNoScreenOpens();
	}

	@Test
	public void aLoginDuringMaintenanceShowsTheMinutesLeft() throws Exception {
		LoginView login = AppDriver.openLogin();
		// Thirty minutes of maintenance, which the alert must show through maintain_info.
		GameServer.maintenance(30);
		AppDriver.click(login, R.id.login_visitor_btn);
		AppDriver.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(login.getString(R.string.maintain_info, 30),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNoScreenOpens();
	}

	@Test
	public void withoutANetworkTheLoginOffersTheNetworkSettings() throws Exception {
		LoginView login = AppDriver.openLogin();
		ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network info reads as no network, so the click shows the settings dialog
		// instead of logging in.
		shadowOf(cm).setActiveNetworkInfo(null);
		AppDriver.click(login, R.id.login_visitor_btn);

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(login.getString(R.string.network_setting),
				((TextView) dialog.findViewById(R.id.dialog_tv)).getText().toString());
		// The dialog's confirm button must open the wireless settings.
		dialog.findViewById(R.id.table_gotohall_sure).performClick();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
		assertNoScreenOpens();
	}
}
