/*
 * Screen tests of the friends list, run against GameServer from a new guest in the hall. Each test
 * first adds a player from the world ranking with addFromWorldRanking, then reopens the screen
 * with openFriendList. It then checks that the friend is listed online, that a deleted friend
 * stays gone, or that joining opens the friend's table. All waiting goes through AppDriver, which
 * runs the main looper while the program's threads talk to the server.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.seltebex.texaspoker.ar.hd.AppDriver;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.model.Friend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Uses the same landscape screen qualifier as the other screen tests, with the RealTabs shadows
 * installed so the TabHost below can be switched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w533dp-h320dp-land-hdpi", shadows = { RealTabs.Host.class, RealTabs.Spec.class })
public class FriendActivityTest {

	private HallView hall;

	@Before
	public void toTheHall() throws Exception {
		// loginAsGuest resets both the program and GameServer, so a friend added in one test is
		// not there in the next.
		hall = AppDriver.loginAsGuest();
	}

	private FriendActivity openFriends() throws Exception {
		// Under Robolectric the click only records the started intent; nextScreen waits for that
		// intent and builds the screen from it.
		AppDriver.click(hall, R.id.hallview_friend);
		return AppDriver.nextScreen(FriendActivity.class);
	}

	// The id must name a TextView inside view; any other view fails the cast.
	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * On a fresh player's friends screen, which lists no friend, asks the first or the last
	 * player of the world ranking to be a friend (a stand-in player accepts at once); then goes
	 * back to the hall. Returns the player's nick.
	 */
	private String addFromWorldRanking(boolean last) throws Exception {
		final FriendActivity friends = openFriends();
		// Checks that the new player really has no friend yet, and lets the screen's first reply
		// arrive before the tab changes.
		AppDriver.waitUntil(() -> friends.findViewById(R.id.friend_nofriend).getVisibility() == View.VISIBLE);
		((TabHost) friends.findViewById(R.id.friend_tabhost)).getTabWidget().getChildTabViewAt(2).performClick();
		final ListView ranking = (ListView) friends.findViewById(R.id.friend_world_rank_layout);
		AppDriver.waitUntil(() -> ranking.getChildCount() > 0);
		int position = last ? ranking.getCount() - 1 : 0;
		// A ListView holds children only for rows in view, so the wanted row is first scrolled
		// into view.
		ranking.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		// The child index is the row's position less the first visible one. For example, the last
		// of 20 rows (position 19) with row 15 first in view is child 4.
		View row = ranking.getChildAt(position - ranking.getFirstVisiblePosition());
		// The rank column counts from 1, so position 0 shows "1".
		assertEquals("" + (position + 1), text(row, R.id.friend_world_rank_no_tv));
		Button add = (Button) row.findViewById(R.id.friend_world_rank_add);
		add.performClick();
		// One click sends the request and disables the button, so the same player cannot be asked
		// twice.
		assertFalse(add.isEnabled());
		assertEquals(friends.getString(R.string.addfriend_request_already_send), ShadowToast.getTextOfLatestToast());
		AppDriver.click(friends, R.id.settings_back_btn);
		// The row view keeps its text after the screen is left, so the nick is read here.
		return text(row, R.id.friend_world_rank_name_tv);
	}

	/** Opens the friends screen and waits for its list. */
	private FriendActivity openFriendList(final int count) throws Exception {
		final FriendActivity friends = openFriends();
		final ListView list = (ListView) friends.findViewById(R.id.lvFriend);
		// Waits until both the row count and the has-friend layout match, so an empty list shown
		// before the reply cannot pass.
		AppDriver.waitUntil(() -> list.getChildCount() == count
				&& friends.findViewById(R.id.friend_hasfriend_layout).getVisibility() == View.VISIBLE);
		return friends;
	}

	@Test
	public void aPlayerAddedFromTheWorldRankingIsListedOnline() throws Exception {
		String nick = addFromWorldRanking(false);
		FriendActivity friends = openFriendList(1);
		ListView list = (ListView) friends.findViewById(R.id.lvFriend);
		assertEquals(nick, text(list.getChildAt(0), R.id.friend_item_nick));
		assertEquals(friends.getString(R.string.friend_join), text(friends.getWindow().getDecorView(), R.id.friend_btn_join));
		assertTrue(((Friend) list.getItemAtPosition(0)).isbOnline());
	}

	@Test
	public void aDeletedFriendIsGoneFromTheServer() throws Exception {
		String nick = addFromWorldRanking(false);
		final FriendActivity friends = openFriendList(1);
		AppDriver.click(friends, R.id.friend_btn_dele);
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The confirmation names the friend being deleted.
		assertEquals(friends.getString(R.string.alert_dialog_friend_msg, nick),
				shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.waitUntil(() -> friends.findViewById(R.id.friend_nofriend).getVisibility() == View.VISIBLE);
		// The local list is emptied once the deletion reply arrives.
		assertEquals(0, ((ListView) friends.findViewById(R.id.lvFriend)).getCount());

		AppDriver.click(friends, R.id.settings_back_btn);
		// A new friends screen loads its list from the server again, so this shows the deletion
		// reached the server and not just the open screen.
		final FriendActivity again = openFriends();
		AppDriver.waitUntil(() -> again.findViewById(R.id.friend_nofriend).getVisibility() == View.VISIBLE);
	}

	@Test
	public void joiningAnOnlineFriendOpensTheirTable() throws Exception {
		// The last of the world ranking sits at a table.
		addFromWorldRanking(true);
		FriendActivity friends = openFriendList(1);
		Friend friend = (Friend) ((ListView) friends.findViewById(R.id.lvFriend)).getItemAtPosition(0);
		AppDriver.click(friends, R.id.friend_btn_join);
		// Joining closes the friends screen before the table starts, so the started intent is read
		// only after that.
		AppDriver.waitUntil(() -> friends.isFinishing());
		Intent table = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(table);
		assertEquals(TableView.class.getName(), table.getComponent().getClassName());
		// The table opens on the room the friend list reported for this friend, as a chosen room
		// rather than a fast start.
		assertEquals(Integer.parseInt(friend.getRoomid()), table.getIntExtra("roomId", 0));
		assertFalse(table.getBooleanExtra("FastStart", true));
	}
}
