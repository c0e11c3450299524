package com.seltebex.texaspoker.ar.hd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.seltebex.texaspoker.ar.hd.AppDriver;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.util.Game;

import gameserver.GameServer;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowDialog;

/**
 * Plays at the table screens (TableView and TableViewHD share their view ids) the way a player
 * does: opens a room from the hall, finds the seats and the buttons of the action panel.
 */
final class TablePlay {

	/** The nine seat views of both table layouts, in view order. */
	static final int[] SEATS = {R.id.table_player_closewise_one, R.id.table_player_closewise_two,
			R.id.table_player_closewise_three, R.id.table_player_closewise_four,
			R.id.table_player_closewise_five, R.id.table_player_closewise_six,
			R.id.table_player_closewise_seven, R.id.table_player_closewise_eight,
			R.id.table_player_closewise_nine};
	/** The board's five card views. */
	static final int[] BOARD = {R.id.table_common_pokerone_img, R.id.table_common_pokertwo_img,
			R.id.table_common_pokerthree_img, R.id.table_common_pokerfour_img, R.id.table_common_pokerfive_img};
	/** The view where the table draws the player's own seat. */
	static final int OWN_SEAT = 5;

	private TablePlay() {
	}

	/** Logs in as a guest, opens the room list, shows the tab and taps the room. */
	static <T extends Activity> T openRoom(Class<T> table, int tab, int roomId) throws Exception {
		return openRoom(AppDriver.loginAsGuest(), table, tab, roomId);
	}

	/** Opens the room list from the hall, shows the tab and taps the room. */
	static <T extends Activity> T openRoom(HallView hall, Class<T> table, int tab, int roomId) throws Exception {
		GameServer.moveMillis = 1000; // time for the table to show each move (each one animates)
		GameServer.nextHandMillis = 1500; // time for the table to clear the last hand (0x4013)
		AppDriver.click(hall, R.id.hallview_roomlist);
		RoomlistView list = AppDriver.nextScreen(RoomlistView.class);
		// The first list has to be in before a tab is tapped. The second wait then gives the
		// room's position in the new tab's list.
		waitForRoom(list, 0);
		AppDriver.click(list, tab);
		int position = waitForRoom(list, roomId);
		ListView rooms = (ListView) list.findViewById(R.id.roomlist_listview);
		// The click goes by adapter position; no row view is needed.
		rooms.performItemClick(null, position, position);
		return AppDriver.nextScreen(table);
	}

	/**
	 * Runs the program five times as fast as real time until the condition holds, for up to thirty
	 * seconds: the table shows each move (animations of 150 ms to 3 s) within the stand-in's
	 * shortened real-time pauses, as it would within a real server's.
	 */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// Each round moves the looper 100 ms and sleeps 20 ms of real time, five to one. The 1,500
		// rounds cover 30 s real and 150 s of program time.
		for (int ms = 0; ms < 30000; ms += 20) {
			shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
			if (condition.call()) {
				return;
			}
			Thread.interrupted(); // the seat timers interrupt the thread that runs them
			Thread.sleep(20);
		}
		fail("timed out waiting");
	}

	/** Waits until the room list holds this room (any room for 0); returns its position. */
	static int waitForRoom(RoomlistView list, final int roomId) throws Exception {
		final ListView rooms = (ListView) list.findViewById(R.id.roomlist_listview);
		// A one-element array lets the lambda hand the position back.
		final int[] position = new int[1];
		waitFor(() -> {
			// The adapter is null until the first list arrives, so it is checked on every round.
			for (int i = 0; rooms.getAdapter() != null && i < rooms.getAdapter().getCount(); i++) {
				if (roomId == 0 || ((ByteHashMap) rooms.getAdapter().getItem(i)).getInt((byte) 3) == roomId) {
					position[0] = i;
					return true;
				}
			}
			return false;
		});
		return position[0];
	}

	static View seat(Activity table, int view) {
		return table.findViewById(SEATS[view]);
	}

	/** The sit-down button shown for this server seat, or null. */
	static View freeSeat(Activity table, int serverSeat) {
		for (int id : SEATS) {
			View sit = table.findViewById(id).findViewById(R.id.table_player_sitdown_img);
			// Sit-down buttons carry their server seat as a String tag. Hidden buttons belong to
			// taken seats and are skipped.
			if (sit.isShown() && String.valueOf(serverSeat).equals(sit.getTag())) {
				return sit;
			}
		}
		return null;
	}

	static String name(Activity table, int view) {
		return text(seat(table, view), R.id.table_player_portrait_info);
	}

	static String chips(Activity table, int view) {
		return text(seat(table, view), R.id.table_player_portrait_chip);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The shown button (not a check box) with this label that would act on a tap, or null. */
	static TextView button(Activity table, String label) {
		return find(table.getWindow().getDecorView(), label);
	}

	private static TextView find(View view, String label) {
		// A hidden view hides its whole subtree, so nothing below it is searched.
		if (!view.isShown()) {
			return null;
		}
		// Check boxes are TextViews too and are left out. A view without a click listener would
		// not act on a tap, so it does not match.
		if (view instanceof TextView && !(view instanceof CompoundButton) && view.hasOnClickListeners()
				&& label.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Waits for the button with this label and, once the table has shown the last move, taps it. */
	static void tap(final Activity table, final String label) throws Exception {
		waitFor(() -> button(table, label) != null);
		// 300 ms more of program time lets the last move finish showing before the tap.
		shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
		// The button is looked up again after the idle. If it went away meanwhile, the assert
		// fails with its label.
		TextView button = button(table, label);
		assertNotNull(label, button);
		button.performClick();
	}

	/** Taps the free seat and starts with the buy-in the dialog offers. */
	static void sitDown(final Activity table, final int serverSeat) throws Exception {
		waitFor(() -> freeSeat(table, serverSeat) != null);
		freeSeat(table, serverSeat).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.table_buyin_dlg_start_btn).performClick();
	}

	/**
	 * Hands the client's receive path one packet as the server sends it: a body of Byte and
	 * Integer fields, little-endian. Then lets the screen handle it.
	 */
	static void receive(int cmd, Object... fields) {
		// An 8-byte header plus 4 bytes per field, an upper bound since a Byte takes 1. With four
		// Integers the packet is 8 + 16 = 24 bytes.
		ByteBuffer packet = ByteBuffer.allocate(8 + 4 * fields.length).order(ByteOrder.LITTLE_ENDIAN);
		// Header: 'L', 'T', the command as a short, two bytes of 1, then a length placeholder at
		// offset 6.
		packet.put((byte) 'L').put((byte) 'T').putShort((short) cmd).put((byte) 1).put((byte) 1).putShort((short) 0);
		for (Object field : fields) {
			if (field instanceof Byte) {
				packet.put((Byte) field);
			} else {
				packet.putInt((Integer) field);
			}
		}
		// The body length is written into offset 6 once known. For four Integers it is 24 − 8 =
		// 16.
		packet.putShort(6, (short) (packet.position() - 8));
		// Only the bytes written are handed on, not the unused tail of the buffer.
		Game.getSocketService().onReceive(new ByteArrayInputStream(packet.array(), 0, packet.position()));
		// Runs what the receive path posted to the main looper before returning.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The labels of the action panel's enabled buttons, and of its shown presets in brackets. */
	static String panel(Activity table, int[] buttons, int[] presets, int[] presetLabels) {
		StringBuilder panel = new StringBuilder();
		for (int id : buttons) {
			TextView button = (TextView) table.findViewById(id);
			// Only shown buttons with a click listener count as enabled.
			if (button.isShown() && button.hasOnClickListeners()) {
				panel.append(button.getText()).append(' ');
			}
		}
		for (int i = 0; i < presets.length; i++) {
			// A preset's visibility comes from one view and its label from another.
			if (table.findViewById(presets[i]).isShown()) {
				panel.append('[').append(((TextView) table.findViewById(presetLabels[i])).getText()).append("] ");
			}
		}
		return panel.toString().trim();
	}

	static int boardShown(Activity table) {
		int n = 0;
		for (int id : BOARD) {
			n += table.findViewById(id).isShown() ? 1 : 0;
		}
		return n;
	}

	/**
	 * In room 401 (blinds 100/200, buy-in 4K..40K, a stand-in with 20K in seat 0): sits in seat 1
	 * through the buy-in dialog, then calls, checks, raises with the slider and goes all in, and
	 * wins the showdown.
	 */
	static void playToTheShowdown(final Activity table) throws Exception {
		waitFor(() -> freeSeat(table, 1) != null);
		freeSeat(table, 1).performClick();
		View buyin = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals("4K", text(buyin, R.id.table_dlg_min_chip_tv));
		assertEquals("40K", text(buyin, R.id.table_dlg_max_chip_tv));
		assertEquals("20K", text(buyin, R.id.table_buyin_dlg_choice_tv));
		SeekBar bar = (SeekBar) buyin.findViewById(R.id.table_buyin_dlg_sb_seekbar);
		View start = buyin.findViewById(R.id.table_buyin_dlg_start_btn);
		bar.setProgress(bar.getMax()); // 40K: more than the guest's 21K
		assertEquals("40K", text(buyin, R.id.table_buyin_dlg_choice_tv));
		assertFalse(start.isClickable());
		// Progress counts up from the 4K minimum: 4,000 + 16,500 = 20.5K. That is within the
		// guest's 21K, so Start can be tapped.
		bar.setProgress(16500);
		assertEquals("20.5K", text(buyin, R.id.table_buyin_dlg_choice_tv));
		assertTrue(start.isClickable());

		// The stand-in holds two 2s, the player two aces and the board a third ace.
		GameServer.setNextDeck(2, 15, 1, 14, 27, 19, 35, 50, 12);
		GameServer.queueStandInMoves("raise", "raise", "raise");
		GameServer.endMillis = 8000; // the table pays the main pot 3 s after the side pot
		start.performClick();
		final String nick = Game.getHomeModel().getPersionModel().getNick();
		// The seat's name line shows the last action in place of the nick, so "Big blind" counts
		// as seated too.
		waitFor(() -> nick.equals(name(table, OWN_SEAT)) || "Big blind".equals(name(table, OWN_SEAT)));
		// The player's first hole card shows once the hand is dealt.
		waitFor(() -> table.findViewById(R.id.table_user_player_pokerone_img).isShown());

		tap(table, table.getString(R.string.status_follow2, "200"));
		// 20.5K less the 400 in after the call leaves 20.1K.
		waitFor(() -> "20.1K".equals(chips(table, OWN_SEAT)));
		waitFor(() -> boardShown(table) == 3);
		tap(table, "Check");
		waitFor(() -> "Check".equals(name(table, OWN_SEAT)));
		// The stand-in bets 200: the slider's raise runs from 400 up to the player's 20.1K.
		tap(table, "Raise");
		SeekBar raise = (SeekBar) table.findViewById(R.id.table_raise_popupwindow_sb);
		// Progress counts up from the 400 minimum raise: 400 + 18,800 = 19.2K.
		raise.setProgress(18800); // puts in 19.2K
		tap(table, "Confirm");
		// The stand-in goes all in: 400 to call, and all in with the 900 left.
		waitFor(() -> button(table, table.getString(R.string.status_follow2, "400")) != null);
		tap(table, "All in");
		waitFor(() -> "0".equals(chips(table, OWN_SEAT)));
		waitFor(() -> boardShown(table) == 5);
		// Both all in: the player's aces take the 40K pot and the 500 side pot.
		waitFor(() -> "40.5K".equals(chips(table, OWN_SEAT)));
		// The board clears once the hand is over.
		waitFor(() -> boardShown(table) == 0);
	}
}
