package com.seltebex.texaspoker.ar.hd.activity;

import static com.seltebex.texaspoker.ar.hd.activity.TablePlay.OWN_SEAT;
import static com.seltebex.texaspoker.ar.hd.activity.TablePlay.chips;
import static com.seltebex.texaspoker.ar.hd.activity.TablePlay.name;
import static com.seltebex.texaspoker.ar.hd.activity.TablePlay.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;

import com.seltebex.texaspoker.ar.hd.AppDriver;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.util.Game;

import gameserver.GameServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Every test runs on one fixed landscape screen (533 x 320 dp, hdpi), so the seat views are laid
 * out the same each run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w533dp-h320dp-land-hdpi")
public class TableViewTest {

	/**
	 * This test asserts nothing itself. It fails only if a TablePlay helper fails on the way to
	 * the showdown.
	 */
	@Test
	public void aHandIsPlayedToTheShowdown() throws Exception {
		TablePlay.playToTheShowdown(TablePlay.openRoom(TableView.class, R.id.roomlist_professional_btn, 401));
	}

	@Test
	public void theBuyInStartsAtTheMinimumWhenTheChipsDoNotCoverHalfTheMaximum() throws Exception {
		// Room 402: buy-in 8K..80K; the guest's 21K are less than half of 80K.
		final TableView table = TablePlay.openRoom(TableView.class, R.id.roomlist_professional_btn, 402);
		// freeSeat gives null until seat 1 is drawn free, so the click has to wait for it.
		TablePlay.waitFor(() -> TablePlay.freeSeat(table, 1) != null);
		TablePlay.freeSeat(table, 1).performClick();
		Dialog buyin = ShadowDialog.getLatestDialog();
		SeekBar bar = (SeekBar) buyin.findViewById(R.id.table_buyin_dlg_sb_seekbar);
		assertEquals("8K", TablePlay.text(buyin.getWindow().getDecorView(), R.id.table_buyin_dlg_choice_tv));
		// Progress 0 is the bottom of the bar, the 8K minimum.
		assertEquals(0, bar.getProgress());
		buyin.findViewById(R.id.table_buyin_dlg_sb_add_btn).performClick();
		// One step up still reads 8K, so the label alone cannot tell progress 0 from progress 1.
		assertEquals(1, bar.getProgress());
		assertEquals("8K", TablePlay.text(buyin.getWindow().getDecorView(), R.id.table_buyin_dlg_choice_tv));
		assertTrue(buyin.findViewById(R.id.table_buyin_dlg_start_btn).isClickable());
	}

	@Test
	public void theOtherFoldsAndTheWinnerShowsHisHand() throws Exception {
		// Room 201: blinds 5/10, buy-in 200..2K, a stand-in with 1K in seat 0.
		final TableView table = TablePlay.openRoom(TableView.class, R.id.roomlist_amateur_btn, 201);
		GameServer.moveMillis = 2500; // time to pick a preset while the stand-in thinks
		GameServer.setNextDeck(2, 15, 1, 14, 27, 19, 35, 50, 12);
		// Moves are used in order: the raise against the blinds, then the fold after the player's
		// check.
		GameServer.queueStandInMoves("raise", "fold");
		GameServer.endMillis = 15000; // the hand's cards can be shown until the next hand
		TablePlay.sitDown(table, 1);
		TablePlay.waitFor(() -> "Big blind".equals(name(table, OWN_SEAT)) && "Small blind".equals(name(table, 4)));
		// The player's preset: call whatever the stand-in bets.
		final CheckBox callAny = (CheckBox) table.findViewById(R.id.table_choice_three_cb);
		TablePlay.waitFor(() -> callAny.isShown() && "Call any".equals(callAny.getText().toString()));
		callAny.performClick();
		// 980 is the 1K buy-in less 20: the 10 big blind plus the 10 that Call any adds to match
		// the raise. Both players now have 20 in, a pot of 40.
		TablePlay.waitFor(() -> "980".equals(chips(table, OWN_SEAT)));
		tap(table, "Check");
		// The stand-in folds: 0x4015 gives the player the 40 in the pot.
		TablePlay.waitFor(() -> "1.02K".equals(chips(table, OWN_SEAT)));

		final List<ByteHashMap> shown = new ArrayList<ByteHashMap>();
		// The replacement handler keeps only 0x4047 messages but still passes every message on to
		// the table's handler; otherwise the table would stop updating.
		Game.getSocketService().setOnSocketHandler(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1 && msg.arg1 == 0x4047) {
					shown.add((ByteHashMap) msg.obj);
				}
				table.tableViewHandler.handleMessage(msg);
			}
		});
		tap(table, table.getString(R.string.status_show_cards));
		TablePlay.waitFor(() -> !shown.isEmpty());
		// Key 1 of the shown-cards message must be the player's own user id.
		assertEquals(Game.getHomeModel().getPersionModel().getUserId(), shown.get(0).getInt((byte) 1));
		assertEquals(1, shown.get(0).getByte((byte) 2));
		assertEquals(14, shown.get(0).getByte((byte) 3));
	}

	@Test
	public void standUpThenBackToTheRoomList() throws Exception {
		final TableView table = TablePlay.openRoom(TableView.class, R.id.roomlist_amateur_btn, 201);
		GameServer.nextHandMillis = 60000; // no hand while sitting
		final PersonInformation me = Game.getHomeModel().getPersionModel();
		// The account money is read before sitting down, so the buy-in and the refund can be
		// measured against it.
		final long chips = me.getGameMoney();
		TablePlay.sitDown(table, 1);
		TablePlay.waitFor(() -> me.getNick().equals(name(table, OWN_SEAT)));
		// Sitting down takes the 1K buy-in out of the account money.
		assertEquals(chips - 1000, me.getGameMoney());

		AppDriver.click(table, R.id.table_standup_btn);
		// Standing up needs the confirm button in the dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.table_standup_sure).performClick();
		// 0x4007: the seat is free again, the stand-up button gone and the buy-in back.
		TablePlay.waitFor(() -> TablePlay.freeSeat(table, 1) != null);
		assertFalse(table.findViewById(R.id.table_standup_btn).isShown());
		// No hand was played, so standing up returns the whole 1K.
		assertEquals(chips, me.getGameMoney());

		// 0x1002 -> 0x4020: back to the room list, on the room's tab.
		AppDriver.click(table, R.id.table_back_btn);
		RoomlistView list = AppDriver.nextScreen(RoomlistView.class);
		TablePlay.waitForRoom(list, 201);
		// The table activity finishes once the room list is open.
		assertTrue(table.isFinishing());
	}

	@Test
	public void theActionPanelFollowsTheActionType() throws Exception {
		final TableView table = TablePlay.openRoom(TableView.class, R.id.roomlist_amateur_btn, 201);
		GameServer.nextHandMillis = 60000; // no hand: the panels come from 0x400F alone
		TablePlay.sitDown(table, 1);
		TablePlay.waitFor(() -> table.findViewById(R.id.table_standup_btn).isShown());
		int[] buttons = {R.id.table_choice_one_btn, R.id.table_choice_two_btn, R.id.table_choice_three_btn};
		int[] presets = {R.id.table_choice_one_cb, R.id.table_choice_two_cb, R.id.table_choice_three_cb};
		// Index 0 of expected and of packets is unused, so the index equals the action type 1..7.
		// Buttons are joined by spaces, presets are bracketed, and type 7 shows an empty panel.
		String[] expected = {null, "Fold Check Raise", "Fold Call 200 Raise", "Fold Call 500", "Fold Call 500 All in",
				"[Check/Fold] [Call 500] [Call any]", "[Check/Fold] [Auto check] [Call any]", ""};
		// 0x400F: the acting seat (the player's), the action type, then the type's amounts.
		Object[][] packets = {null, {(byte) 1, (byte) 1, 200, 1000}, {(byte) 1, (byte) 2, 200, 400, 1000},
				{(byte) 1, (byte) 3, 500}, {(byte) 1, (byte) 4, 500, 800}, {(byte) 1, (byte) 5, 500},
				{(byte) 1, (byte) 6}, {(byte) 1, (byte) 7}};
		// Every packet names seat 1, the player's own seat, so each type reaches the player's
		// action panel.
		for (int type = 1; type <= 7; type++) {
			TablePlay.receive(0x400F, packets[type]);
			assertEquals("type " + type, expected[type], TablePlay.panel(table, buttons, presets, presets));
		}
	}

	@Test
	public void aTieSplitsThePot() throws Exception {
		final TableView table = TablePlay.openRoom(TableView.class, R.id.roomlist_amateur_btn, 201);
		// 5 6 7 8 9 on the board: both players' best hand is the board's straight.
		GameServer.setNextDeck(2, 16, 15, 29, 5, 19, 33, 47, 9);
		// Four moves: the raise before the flop, then one check on each of the flop, turn and
		// river.
		GameServer.queueStandInMoves("raise", "check", "check", "check");
		GameServer.endMillis = 15000; // no next hand before the split is shown
		TablePlay.sitDown(table, 1);
		// Calling 10 matches the raise: each player then has 20 in, and 980 is left.
		tap(table, table.getString(R.string.status_follow2, "10"));
		// The board shows 3, 4 and 5 cards on the three streets. Each check waits until its street
		// is drawn.
		for (int street = 3; street <= 5; street++) {
			final int cards = street;
			TablePlay.waitFor(() -> TablePlay.boardShown(table) == cards);
			tap(table, "Check");
		}
		// Before the split both seats show 1000 - 20 = 980.
		TablePlay.waitFor(() -> "980".equals(chips(table, OWN_SEAT)) && "980".equals(chips(table, 4)));
		// Each gets half of the 40 in the pot: the player's 20 come to his seat (the stand-in's seat
		// can show its chips after the pot before its last check is drawn, as 0x4014 follows at once).
		TablePlay.waitFor(() -> "1K".equals(chips(table, OWN_SEAT)));
	}

	@Test
	public void theOwnSeatIsDrawnInTheMiddleOfEveryRoomSize() throws Exception {
		int[] rooms = {201, 202, 203, 204};
		int[] sizes = {2, 3, 5, 9};
		// The view of server seat s is s + offsets[r]. With 9 seats the views and server seats
		// coincide.
		int[] offsets = {4, 4, 3, 0}; // the first view of each size's seats
		int[] standInViews = {4, 6, 6, 6}; // server seat 0, once the player sits in the last seat
		TableView table = TablePlay.openRoom(TableView.class, R.id.roomlist_amateur_btn, 201);
		GameServer.nextHandMillis = 60000;
		for (int r = 0; r < rooms.length; r++) {
			// table is reassigned at the end of each round, so the lambdas need a final copy.
			final TableView at = table;
			final int last = sizes[r] - 1;
			TablePlay.waitFor(() -> TablePlay.freeSeat(at, last) != null);
			for (int seat = 1; seat <= last; seat++) {
				assertEquals(String.valueOf(seat), TablePlay.seat(at, seat + offsets[r])
						.findViewById(R.id.table_player_sitdown_img).getTag());
			}
			final String nick = Game.getHomeModel().getPersionModel().getNick();
			TablePlay.sitDown(at, last);
			TablePlay.waitFor(() -> nick.equals(name(at, OWN_SEAT)));
			assertTrue(name(at, standInViews[r]).startsWith("Dealer's friend"));
			// The last room is not left, so there is no next room to open.
			if (r + 1 < rooms.length) {
				AppDriver.click(at, R.id.table_back_btn);
				// Leaving while seated asks for confirmation first.
				ShadowDialog.getLatestDialog().findViewById(R.id.table_gotohall_sure).performClick();
				RoomlistView list = AppDriver.nextScreen(RoomlistView.class);
				// waitForRoom returns the room's position in the list, which is then clicked.
				int position = TablePlay.waitForRoom(list, rooms[r + 1]);
				((ListView) list.findViewById(R.id.roomlist_listview)).performItemClick(null, position, position);
				table = AppDriver.nextScreen(TableView.class);
			}
		}
	}

	@Test
	public void theAutoBuyInBoxDecidesWhetherALosingPlayerBuysInAgain() throws Exception {
		final TableView table = TablePlay.openRoom(TableView.class, R.id.roomlist_amateur_btn, 201);
		// A short gap between hands, so the next hand starts within the test.
		GameServer.endMillis = 3000;
		// The stand-in's aces beat the player's 2s; it goes all in, the player calls.
		GameServer.setNextDeck(1, 14, 2, 15, 27, 19, 35, 50, 12);
		GameServer.queueStandInMoves("allin", "allin");
		TablePlay.waitFor(() -> TablePlay.freeSeat(table, 1) != null);
		TablePlay.freeSeat(table, 1).performClick();
		final Dialog first = ShadowDialog.getLatestDialog();
		CheckBox auto = (CheckBox) first.findViewById(R.id.table_buyin_dialog_checkbox);
		// The auto buy-in box starts checked, and the first buy-in unchecks it.
		assertTrue(auto.isChecked());
		auto.performClick();
		first.findViewById(R.id.table_buyin_dlg_start_btn).performClick();
		tap(table, table.getString(R.string.status_follow2, "990"));
		// Without auto buy-in the player loses the seat (0x402A) and is offered the buy-in again.
		TablePlay.waitFor(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
		final Dialog again = ShadowDialog.getLatestDialog();
		assertFalse(table.findViewById(R.id.table_standup_btn).isShown());
		auto = (CheckBox) again.findViewById(R.id.table_buyin_dialog_checkbox);
		// The new dialog keeps the player's last choice, unchecked. This time it is checked.
		assertFalse(auto.isChecked());
		auto.performClick();
		// The same deck again, so the player loses the second 1K too.
		GameServer.setNextDeck(1, 14, 2, 15, 27, 19, 35, 50, 12);
		again.findViewById(R.id.table_buyin_dlg_start_btn).performClick();
		tap(table, table.getString(R.string.status_follow2, "5"));
		tap(table, table.getString(R.string.status_follow2, "990"));
		// The two calls put the whole second 1K in, and the player is left with 0.
		TablePlay.waitFor(() -> "0".equals(chips(table, OWN_SEAT)));
		// With it the server buys the 1K in again (0x406F): the player is dealt the next hand.
		TablePlay.waitFor(() -> TablePlay.button(table, "Check") != null && "990".equals(chips(table, OWN_SEAT)));
		assertTrue(table.findViewById(R.id.table_standup_btn).isShown());
		// With auto buy-in, no buy-in dialog may be left open.
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			assertFalse(shown.isShowing() && shown.findViewById(R.id.table_buyin_dlg_start_btn) != null);
		}
	}
}
