/*
 * Tests the room list screen against the game server after a guest login; the setup opens the list
 * and waits for its first room. Each tab's rooms have the ids tab * 100 + 1 to tab * 100 + 4.
 * showTab waits for the first of these, and ids() reads them from the adapter in list order. The
 * filter test sets player counts on the server for two rooms and follows the order and contents of
 * the list as the dialog's boxes are clicked. The search test checks which row gets selected.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.seltebex.texaspoker.ar.hd.AppDriver;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;

import gameserver.GameServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w533dp-h320dp-land-hdpi")
public class RoomlistViewTest {

	/**
	 * The list screen, opened again before each test.
	 */
	private RoomlistView list;

	@Before
	public void openRoomList() throws Exception {
		HallView hall = AppDriver.loginAsGuest();
		AppDriver.click(hall, R.id.hallview_roomlist);
		list = AppDriver.nextScreen(RoomlistView.class);
		TablePlay.waitForRoom(list, 0);
	}

	/** The ids of the listed rooms, in list order. */
	private List<Integer> ids() {
		ListView rooms = (ListView) list.findViewById(R.id.roomlist_listview);
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < rooms.getAdapter().getCount(); i++) {
			// Key 3 of each item's ByteHashMap holds the room id.
			ids.add(((ByteHashMap) rooms.getAdapter().getItem(i)).getInt((byte) 3));
		}
		return ids;
	}

	private void showTab(int button, int tab) throws Exception {
		AppDriver.click(list, button);
		// Waits for the tab's first room: for tab 2 that is room 201.
		TablePlay.waitForRoom(list, tab * 100 + 1);
	}

	@Test
	public void eachTabListsItsRoomsAndATappedRoomOpensItsTable() throws Exception {
		// 21,000 chips open the Amateur tab, whose rooms the list names by it
		ListView first = (ListView) list.findViewById(R.id.roomlist_listview);
		// The rows are laid out asynchronously, so the test waits for at least one child before
		// reading the first row's name.
		AppDriver.waitUntil(() -> first.getChildCount() > 0);
		assertTrue(TablePlay.text(first.getChildAt(0), R.id.roomlist_listview_roomname_tv).startsWith("Amateur 20"));
		int[] tabs = {R.id.roomlist_beginner_btn, R.id.roomlist_amateur_btn, R.id.roomlist_advanced_btn,
				R.id.roomlist_professional_btn, R.id.roomlist_fast_btn};
		// Tabs 1 to 5 in button order. Each must list exactly its four rooms, which are sorted
		// before the comparison because the screen uses its own order.
		for (int tab = 1; tab <= 5; tab++) {
			showTab(tabs[tab - 1], tab);
			List<Integer> ids = ids();
			ids.sort(null);
			assertEquals(Arrays.asList(tab * 100 + 1, tab * 100 + 2, tab * 100 + 3, tab * 100 + 4), ids);
		}
		ListView rooms = (ListView) list.findViewById(R.id.roomlist_listview);
		// The click takes the room's position in the list, found through ids(), not the room id
		// 503.
		int position = ids().indexOf(503);
		rooms.performItemClick(null, position, position);
		// 0x1012 -> 0x4002: the table of the fast room 503 (five seats, blinds 10/20).
		TableView table = AppDriver.nextScreen(TableView.class);
		assertEquals(503, table.getIntent().getIntExtra("roomId", 0));
		assertEquals(5, table.getIntent().getByteExtra("RoomMaxPlayerNums", (byte) 0));
		assertEquals(table.getString(R.string.roomlist_fast) + " 503  10/20",
				TablePlay.text(table.getWindow().getDecorView(), R.id.table_room_info_tv));
	}

	@Test
	public void theFiltersNarrowTheList() throws Exception {
		// Room 201 gets no players and room 202 gets three, which fills it.
		GameServer.seatStandIns(201, 0); // empty
		GameServer.seatStandIns(202, 3); // full
		showTab(R.id.roomlist_amateur_btn, 2);
		// Full rooms first, then the most players, then (past the beginners' tab) the higher blinds.
		assertEquals(Arrays.asList(202, 204, 203, 201), ids());

		// The settings button opens the filter dialog, and each box below filters the list at
		// once.
		AppDriver.click(list, R.id.roomlist_setting);
		View filters = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// the phone's dialog has room for every box, the last one too
		assertTrue(filters.findViewById(R.id.roomlist_select9_room_ckbox).getHeight() > 0);
		// Hiding empty rooms removes 201.
		filters.findViewById(R.id.roomlist_hide_empty_room_ckbox).performClick();
		assertEquals(Arrays.asList(202, 204, 203), ids());
		// Hiding full rooms removes 202 as well.
		filters.findViewById(R.id.roomlist_hide_full_room_ckbox).performClick();
		assertEquals(Arrays.asList(204, 203), ids());
		// Going by the lists asserted from here on, each seat box removes rooms of that size: 203
		// has five seats, 204 nine, 201 two and 202 three.
		filters.findViewById(R.id.roomlist_select5_room_ckbox).performClick();
		assertEquals(Arrays.asList(204), ids());
		filters.findViewById(R.id.roomlist_select9_room_ckbox).performClick();
		assertEquals(Arrays.asList(), ids());
		// Unticking the empty box and the five-seat box brings back 203 and 201; 202 stays hidden
		// because it is full and 204 because it has nine seats.
		filters.findViewById(R.id.roomlist_hide_empty_room_ckbox).performClick();
		filters.findViewById(R.id.roomlist_select5_room_ckbox).performClick();
		assertEquals(Arrays.asList(203, 201), ids());
		filters.findViewById(R.id.roomlist_select2_room_ckbox).performClick();
		assertEquals(Arrays.asList(203), ids());
		// Showing full rooms again brings back 202, which leads the list as the full room.
		filters.findViewById(R.id.roomlist_hide_full_room_ckbox).performClick();
		assertEquals(Arrays.asList(202, 203), ids());
		filters.findViewById(R.id.roomlist_select3_room_ckbox).performClick();
		assertEquals(Arrays.asList(203), ids());
	}

	@Test
	public void theSearchFindsAListedIdAndHintsAtOneNotListed() throws Exception {
		showTab(R.id.roomlist_amateur_btn, 2);
		ListView rooms = (ListView) list.findViewById(R.id.roomlist_listview);
		AppDriver.click(list, R.id.roomlist_setting);
		View filters = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		EditText search = (EditText) filters.findViewById(R.id.roomlist_search_roomid_et);
		search.setText("203");
		// Typing a listed id selects its row straight away, without a confirm step.
		assertEquals(ids().indexOf(203), rooms.getSelectedItemPosition());

		// Cleared so that the next check sees only the toast caused by the unknown id.
		ShadowToast.reset();
		search.setText("999");
		assertEquals(list.getString(R.string.roomlist_no_id), ShadowToast.getTextOfLatestToast());
		// The failed search leaves the selection on 203.
		assertEquals(ids().indexOf(203), rooms.getSelectedItemPosition());
	}
}
