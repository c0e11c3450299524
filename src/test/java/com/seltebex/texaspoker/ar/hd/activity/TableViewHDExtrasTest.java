/*
 * Robolectric tests on a tablet-sized landscape screen that seat the guest at the tablet table in
 * room 301 of the advanced tab and check its chat list, chat bubbles, interactive emotions and
 * slot machine. Shared helpers from TableViewExtrasTest seat the player, record the 0x4016 packets
 * that pass through the table's handler, and collect the views added to the table.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import static com.seltebex.texaspoker.ar.hd.activity.TablePlay.OWN_SEAT;
import static com.seltebex.texaspoker.ar.hd.activity.TableViewExtrasTest.OTHER_SEAT;
import static com.seltebex.texaspoker.ar.hd.activity.TableViewExtrasTest.background;
import static com.seltebex.texaspoker.ar.hd.activity.TableViewExtrasTest.floating;
import static com.seltebex.texaspoker.ar.hd.activity.TableViewExtrasTest.itemClick;
import static com.seltebex.texaspoker.ar.hd.activity.TableViewExtrasTest.last;
import static com.seltebex.texaspoker.ar.hd.activity.TableViewExtrasTest.openChat;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltebex.texaspoker.ar.hd.AppDriver;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.util.Game;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tablet table's own chat (its chat list on the table) and slot machine (its reels). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class TableViewHDExtrasTest {

	@Test
	public void chatLinesAreListedOnTheTableAndAnEmotionBurstsOverItsTarget() throws Exception {
		final TableViewHD table = TableViewExtrasTest.seated(TableViewHD.class, R.id.roomlist_advanced_btn, 301);
		// Counts the lines sent: two after the phrase and the typed text, and three after the
		// emotion.
		final List<ByteHashMap> chats = TableViewExtrasTest.record(0x4016, table.tableViewHandler);
		final List<View> added = TableViewExtrasTest.added(table);
		final String nick = Game.getHomeModel().getPersionModel().getNick();
		final ListView lines = (ListView) table.findViewById(R.id.table_chat_msg_list);
		View seat = TablePlay.seat(table, OWN_SEAT);

		// A fixed phrase and a typed text (an empty one is not sent) go to the table's chat list,
		// each in a bubble over the sender's seat.
		View chat = openChat(table);
		chat.findViewById(R.id.chat_btn_words).performClick();
		itemClick((ListView) chat.findViewById(R.id.chat_lv_words), 1);
		// The phrase at item 1 of the words list is the first line, "Good luck!", so the list must
		// hold exactly one row before the bubble is checked.
		AppDriver.waitUntil(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 1);
		TextView bubble = (TextView) last(floating(table));
		assertEquals("Good luck!", bubble.getText().toString());
		// The bubble's window x is the horizontal centre of the player's seat; for example, a seat
		// with left 100 and width 80 gives x 140.
		assertEquals(seat.getLeft() + seat.getWidth() / 2, ((WindowManager.LayoutParams) bubble.getLayoutParams()).x);
		openChat(table).findViewById(R.id.chat_btn_keyborad).performClick();
		chat = openChat(table);
		((EditText) chat.findViewById(R.id.chat_et)).setText("Nice table");
		chat.findViewById(R.id.chat_btn_keyborad).performClick();
		// The count reaches 2 only once the typed text has gone out from the reopened chat.
		AppDriver.waitUntil(() -> lines.getAdapter().getCount() == 2);
		assertEquals(2, chats.size());
		// Each row starts with the sender's nick and a colon; row 1 is the typed line because row
		// 0 holds the phrase.
		assertEquals(nick + ": Nice table", ((TextView) lines.getAdapter().getView(1, null, lines)).getText().toString());
		assertEquals("Nice table", ((TextView) last(floating(table))).getText().toString());

		// An interactive emotion thrown at the stand-in bursts over his seat.
		int emotions = Game.getHomeModel().getInteractionCount();
		TableViewExtrasTest.playerInfo(table, OTHER_SEAT).findViewById(R.id.interaction_expression_imgbtn1).performClick();
		AppDriver.waitUntil(() -> chats.size() == 3);
		// The emotion goes out as the third 0x4016 packet, and each throw uses up one of the home
		// model's interactions.
		assertEquals("1|0|1", chats.get(2).getString((byte) 4));
		assertEquals(emotions - 1, Game.getHomeModel().getInteractionCount());
		TableViewExtrasTest.burst(table);
		View burst = last(added);
		assertEquals(R.drawable.bomb_gif, background(burst));
		View other = TablePlay.seat(table, OTHER_SEAT);
		RelativeLayout.LayoutParams where = (RelativeLayout.LayoutParams) burst.getLayoutParams();
		// The burst is centred on the other seat through its left margin; for example, a seat with
		// left 600 and width 80 and a burst 100 wide give a margin of 590.
		assertEquals(other.getLeft() + other.getWidth() / 2 - where.width / 2, where.leftMargin);
		// The emotion adds no row to the chat list.
		assertEquals(2, lines.getAdapter().getCount());
	}

	@Test
	public void slotMachineOneSpinThenTenSpins() throws Exception {
		TableViewHD table = TableViewExtrasTest.seated(TableViewHD.class, R.id.roomlist_advanced_btn, 301);
		// Runs the shared spin scenario against this table's handler.
		TableViewExtrasTest.spinOnceThenTenTimes(table, table.tableViewHandler);
	}
}
