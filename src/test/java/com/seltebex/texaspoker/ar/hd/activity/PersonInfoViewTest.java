/*
 * Drives the person-info screen end to end under Robolectric with a landscape phone configuration
 * and the RealTabs shadows, so the screen's tabs are real child activities. Each test logs in with
 * a chosen button, opens the hall, waits for the hall's card catalogue and clicks the info button.
 * The profile tab is then reached through the local activity manager's id "0" and the props tab
 * through id "1". The edit test waits for the activity's background threads after each click,
 * because the next step depends on what that click started, and it ends by restarting the program
 * and reading the profile back.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.seltebex.texaspoker.ar.hd.AppDriver;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.model.Constant;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.util.Game;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The RealTabs shadows back the TabActivity, TabHost and LocalActivityManager of PersonInfoView,
 * and profileTab and the props test reach the child activities through them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w533dp-h320dp-land-hdpi",
		shadows = { RealTabs.Screen.class, RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Children.class })
public class PersonInfoViewTest {

	/**
	 * Logs in with the given login button and opens the person info from the hall, once the hall
	 * has its own replies and its VIP, experience-card and emoticon catalogues.
	 */
	private static PersonInfoView openPersonInfo(int loginButton) throws Exception {
		// The login button sets the kind of account: the visitor button gives an editable profile
		// and the Facebook button a read-only one.
		AppDriver.click(AppDriver.openLogin(), loginButton);
		HallView hall = AppDriver.openHall();
		// The info button is clicked only once the catalogue list exists and holds exactly six
		// cards. The null check comes first so the size is never read from a list that is not yet
		// loaded.
		AppDriver.waitUntil(() -> Game.getHomeModel().getmListVipCard() != null
				&& Game.getHomeModel().getmListVipCard().size() == 6);
		AppDriver.click(hall, R.id.hallview_info);
		return AppDriver.nextScreen(PersonInfoView.class);
	}

	// Tab id "0" is the profile tab. The RealTabs Children shadow returns the activity it built
	// for that id, or null if that tab was never started.
	private static PersoninfoActivity profileTab(PersonInfoView view) {
		return (PersoninfoActivity) view.getLocalActivityManager().getActivity("0");
	}

	// Throws ClassCastException if the id names a view that is not a TextView, and
	// NullPointerException if the id is not in the view's tree.
	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Waits until no thread the screen started (its AMF calls) is still running. */
	private static void waitForCalls(final Class<?> screen) throws Exception {
		// Checks every live thread's stack for a frame whose class name starts with the screen's
		// name plus "$", which matches the screen's nested and anonymous classes. For
		// PersoninfoActivity the prefix is
		// "com.seltebex.texaspoker.ar.hd.activity.PersoninfoActivity$". A single match anywhere
		// makes the condition false for this round.
		AppDriver.waitUntil(() -> {
			for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
				for (StackTraceElement frame : stack) {
					if (frame.getClassName().startsWith(screen.getName() + "$")) {
						return false;
					}
				}
			}
			return true;
		});
	}

	@Test
	public void aGuestEditsNickGenderAndCityOnTheServer() throws Exception {
		PersoninfoActivity info = profileTab(openPersonInfo(R.id.login_visitor_btn));
		PersonInformation person = Game.getHomeModel().getPersionModel();
		// The name field starts with the model's nick, and the id field with the user id as
		// decimal text. "" + getUserId() turns 1001 into "1001".
		assertEquals(person.getNick(), text(info.getWindow().getDecorView(), R.id.personinfo_name_et));
		assertEquals("" + person.getUserId(), text(info.getWindow().getDecorView(), R.id.personinfo_id));
		EditText nick = (EditText) info.findViewById(R.id.personinfo_name_et);
		EditText city = (EditText) info.findViewById(R.id.personinfo_city_et);
		// The name field is disabled until its edit button is clicked; the first click enables it
		// and the second sends the typed value.
		assertFalse(nick.isEnabled());

		AppDriver.click(info, R.id.personinfo_name_et_btn);
		assertTrue(nick.isEnabled());
		// Whatever the first click started must end before the text is replaced, so the second
		// click sends "Ace" and not a half-finished state.
		waitForCalls(PersoninfoActivity.class);
		nick.setText("Ace");
		AppDriver.click(info, R.id.personinfo_name_et_btn);
		waitForCalls(PersoninfoActivity.class);
		// One click on the sex control, whose result the restart below reads back as 1.
		AppDriver.click(info, R.id.personinfo_set_sex);
		waitForCalls(PersoninfoActivity.class);
		AppDriver.click(info, R.id.personinfo_city_et_btn);
		waitForCalls(PersoninfoActivity.class);
		city.setText("Lisbon");
		AppDriver.click(info, R.id.personinfo_city_et_btn);
		waitForCalls(PersoninfoActivity.class);
		// After its second click the city field is disabled again, like the name field.
		assertFalse(city.isEnabled());

		// Started again on this device, the program gets the profile back from the server.
		AppDriver.restartProgram();
		// After the restart no activity is left, so a new LoginView is built and set up before the
		// visitor button is clicked. The hall's name, sex and city then come from what the program
		// loads at this login.
		AppDriver.click(Robolectric.buildActivity(LoginView.class).setup().visible().get(), R.id.login_visitor_btn);
		HallView again = AppDriver.nextScreen(HallView.class);
		assertEquals("Ace", text(again.getWindow().getDecorView(), R.id.hallview_name_tv));
		assertEquals(1, Game.getHomeModel().getPersionModel().getSex());
		assertEquals("Lisbon", Game.getHomeModel().getPersionModel().getCity());
	}

	@Test
	public void aFacebookPlayerCannotEditTheProfile() throws Exception {
		// Each check covers one way of editing, so none of the paths the visitor test uses is open
		// to a Facebook account.
		PersoninfoActivity info = profileTab(openPersonInfo(R.id.login_facebook_btn));
		assertEquals(View.GONE, info.findViewById(R.id.personinfo_name_et_btn).getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.personinfo_city_et_btn).getVisibility());
		assertFalse(info.findViewById(R.id.personinfo_photo).isClickable());
		assertFalse(info.findViewById(R.id.personinfo_name_et).isFocusable());
	}

	@Test
	public void aPickedPhotoIsCroppedAndUploaded() throws Exception {
		PersoninfoActivity info = profileTab(openPersonInfo(R.id.login_visitor_btn));
		// The shadow records activities started for a result and lets the test hand results back,
		// in place of the gallery and crop apps.
		ShadowActivity screen = shadowOf(info);
		AppDriver.click(info, R.id.personinfo_photo);
		Intent pick = screen.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

		// Any content Uri works here; the test only checks that the crop request carries the same
		// Uri.
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// A RESULT_OK carrying the picked Uri makes the activity start a crop of it, which is the
		// next intent started for a result.
		screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		Intent crop = screen.getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(picked, crop.getData());
		// The crop asks for 180-pixel-wide output and for the bitmap in the result's "data" extra
		// rather than in a file.
		assertEquals(180, crop.getIntExtra("outputX", 0));
		assertTrue(crop.getBooleanExtra("return-data", false));

		// A solid 180 by 180 bitmap matches the requested size; no assertion depends on its
		// colour.
		Bitmap cropped = Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_8888);
		cropped.eraseColor(0xFF2E7D32);
		screen.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		// The model keeps a 100-pixel-wide logo, so the 180-pixel crop is scaled down before it is
		// stored.
		assertEquals(100, Game.getHomeModel().getPersionModel().getLogoBitmap().getWidth());
		// The upload runs in the activity's own threads, and the photo URL is read only after they
		// end.
		waitForCalls(PersoninfoActivity.class);

		// The server now serves the uploaded JPEG as the player's photo.
		int uid = Game.getHomeModel().getPersionModel().getUserId();
		try (InputStream in = new URL(Constant.getVisitorPhotoUrl(uid)).openStream()) {
			// 0xFF followed by 0xD8 is the JPEG start-of-image marker, which begins every JPEG
			// file.
			assertEquals(0xFF, in.read());
			assertEquals(0xD8, in.read());
		}
	}

	@Test
	public void theOwnedCardsAreListedAndActivated() throws Exception {
		PersonInfoView view = openPersonInfo(R.id.login_visitor_btn);
		// Tab 1 is the props tab. Clicking its indicator makes the Children shadow start its
		// activity, which getActivity("1") then returns.
		view.getTabHost().getTabWidget().getChildTabViewAt(1).performClick();
		Activity props = view.getLocalActivityManager().getActivity("1");
		final ListView list = (ListView) props.findViewById(R.id.person_prop_lv);
		// This account is expected to own three items: a VIP card, an experience card and an
		// emoticon pack, in that row order.
		AppDriver.waitUntil(() -> list.getChildCount() == 3);
		View vip = list.getChildAt(0);
		assertEquals("Silver VIP card", text(vip, R.id.prop_item_name_tv));
		assertEquals("Double experience, 1 day", text(list.getChildAt(1), R.id.prop_item_name_tv));
		// The emoticon row shows the remaining-count label directly followed by 10, as the string
		// concatenation here builds it, with no separator.
		assertEquals(props.getString(R.string.remaining_emoticons) + 10, text(list.getChildAt(2), R.id.prop_item_time_tv));
		assertEquals(props.getString(R.string.activate), text(vip, R.id.prop_item_btn));

		// The value is final so the lambda can capture it. Activating the VIP card is expected to
		// add exactly 10000 chips to it.
		final long chips = Game.getHomeModel().getPersionModel().getGameMoney();
		vip.findViewById(R.id.prop_item_btn).performClick();
		AppDriver.waitUntil(() -> Game.getHomeModel().getPersionModel().getGameMoney() == chips + 10000);
		list.getChildAt(1).findViewById(R.id.prop_item_btn).performClick();
		// The experience card's button turns disabled once its activation is done, and that is the
		// signal to check both rows.
		AppDriver.waitUntil(() -> !((Button) list.getChildAt(1).findViewById(R.id.prop_item_btn)).isEnabled());
		// Rows 0 and 1 are the two activated cards, and each must show the in-use label and a text
		// that starts with the validity label.
		for (int row = 0; row < 2; row++) {
			Button button = (Button) list.getChildAt(row).findViewById(R.id.prop_item_btn);
			assertEquals(props.getString(R.string.using), button.getText().toString());
			assertTrue(text(list.getChildAt(row), R.id.prop_item_time_tv).startsWith(props.getString(R.string.valid_data)));
		}
	}
}
