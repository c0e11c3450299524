/*
 * Tests the settings screen reached from the hall on a phone layout, one test per area. The first
 * covers the music volume bar and the info pages. The second covers the chip-return button for a
 * guest, and the third the same button after a switch to a Facebook login. settingsFrom opens the
 * screen through the hall's settings button. clickInDialog presses a button in the dialog shown
 * last and fails if that dialog is not showing, so the dialog steps must follow the order in which
 * the screen opens the dialogs.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.seltebex.texaspoker.ar.hd.AppDriver;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.util.Game;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w533dp-h320dp-land-hdpi")
public class SettingsViewTest {

	@Before
	public void phoneScreen() {
		// The static flag is set before each test so every screen here uses the phone layout,
		// matching the qualifiers.
		SplashView.isHDDevice = false;
	}

	private static SettingsView settingsFrom(HallView hall) throws Exception {
		AppDriver.click(hall, R.id.hallview_setting);
		return AppDriver.nextScreen(SettingsView.class);
	}

	private static void clickInDialog(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(id).performClick();
	}

	@Test
	public void theVolumeIsSetAndReadBackAndTheInfoPagesOpen() throws Exception {
		SettingsView settings = settingsFrom(AppDriver.loginAsGuest());
		SeekBar volume = (SeekBar) settings.findViewById(R.id.settings_sound_sb);
		AudioManager audio = (AudioManager) settings.getSystemService(Context.AUDIO_SERVICE);
		// The bar's range is the music stream's own maximum, so one step of the bar is one unit of
		// volume.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.getMax());
		int before = volume.getProgress();
		volume.requestFocus();
		// The key moves the focused bar one step, and the assertion expects the stream's volume to
		// follow at once as before + 1.
		volume.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals(before + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// Back goes to the hall; the settings opened again show the saved volume.
		AppDriver.click(settings, R.id.settings_back_btn);
		// A new settings screen is a separate instance, so its progress can only show what was
		// stored.
		settings = settingsFrom(AppDriver.openHall());
		assertEquals(before + 1, ((SeekBar) settings.findViewById(R.id.settings_sound_sb)).getProgress());

		// Both info screens finish on their back buttons, which leaves settings in place for the
		// next click.
		AppDriver.click(settings, R.id.settingview_poker_type);
		SettingPokerType types = AppDriver.nextScreen(SettingPokerType.class);
		AppDriver.click(types, R.id.back_btn);
		assertTrue(types.isFinishing());
		AppDriver.click(settings, R.id.settingview_desc);
		SettingDesc desc = AppDriver.nextScreen(SettingDesc.class);
		AppDriver.click(desc, R.id.back_btn);
		assertTrue(desc.isFinishing());

		AppDriver.click(settings, R.id.settingview_privacy);
		// The privacy entry starts an ACTION_VIEW intent with a web address. The application
		// shadow records it instead of opening a browser.
		Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertTrue(browser.getData().toString().startsWith("http"));
	}

	@Test
	public void aGuestIsAskedToChangeLoginModeInsteadOfReturningChips() throws Exception {
		SettingsView settings = settingsFrom(AppDriver.loginAsGuest());
		assertEquals(settings.getString(R.string.personinfo_tourist),
				((TextView) settings.findViewById(R.id.settingview_login_model_tv)).getText().toString());
		// The socket is connected before the refusal, so the disconnect checked below comes from
		// the change of login mode.
		assertTrue(Game.getSocketService().isConnected());

		AppDriver.click(settings, R.id.settingview_devolve_chips_btn);
		// Confirming the return opens a second dialog, which is the one clickInDialog then acts
		// on.
		clickInDialog(R.id.devolve_chips_sure);
		// Refused: no request, the change-login dialog instead; confirming it changes the mode.
		clickInDialog(R.id.sure);
		LoginView login = AppDriver.nextScreen(LoginView.class);
		assertEquals("changeMode", login.getIntent().getStringExtra("changeLoginMode"));
		assertFalse(Game.getSocketService().isConnected());
		// The person model is cleared and no toast was shown, since no return request was
		// answered.
		assertNull(Game.getHomeModel().getPersionModel());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void aFacebookPlayerGetsTheGuestChipsOfThisDevice() throws Exception {
		// The guest account of this device, then the change to a Facebook login.
		SettingsView settings = settingsFrom(AppDriver.loginAsGuest());
		// The change of login goes through LoginView, where the Facebook login takes over from
		// this device's guest account.
		AppDriver.click(settings, R.id.settingview_login_btn);
		AppDriver.click(AppDriver.nextScreen(LoginView.class), R.id.login_facebook_btn);
		settings = settingsFrom(AppDriver.openHall());
		assertEquals(settings.getString(R.string.personinfo_facebook),
				((TextView) settings.findViewById(R.id.settingview_login_model_tv)).getText().toString());

		AppDriver.click(settings, R.id.settingview_devolve_chips_btn);
		clickInDialog(R.id.devolve_chips_sure);
		// The answer comes back from a request, so the toast is awaited. Its text names the chip
		// count and then the two accounts.
		AppDriver.waitUntil(() -> ShadowToast.getLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast(),
				ShadowToast.getTextOfLatestToast().matches("\\d+ chips of the guest account .* were moved to .*"));
	}
}
