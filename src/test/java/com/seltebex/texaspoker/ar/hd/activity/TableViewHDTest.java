package com.seltebex.texaspoker.ar.hd.activity;

import static com.seltebex.texaspoker.ar.hd.activity.TablePlay.OWN_SEAT;
import static com.seltebex.texaspoker.ar.hd.activity.TablePlay.chips;
import static com.seltebex.texaspoker.ar.hd.activity.TablePlay.name;
import static com.seltebex.texaspoker.ar.hd.activity.TablePlay.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.seltebex.texaspoker.ar.hd.AppDriver;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The tablet table: a full hand, folding, the card-type help, the sound switch and the action
 * panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class TableViewHDTest {

	@Test
	public void aHandIsPlayedToTheShowdown() throws Exception {
		TablePlay.playToTheShowdown(TablePlay.openRoom(TableViewHD.class, R.id.roomlist_professional_btn, 401));
	}

	@Test
	public void aFoldByPresetOrByTheButtonLeavesThePotToTheOther() throws Exception {
		// Room 201: blinds 5/10, buy-in 200..2K, a stand-in with 1K in seat 0.
		final TableViewHD table = TablePlay.openRoom(TableViewHD.class, R.id.roomlist_amateur_btn, 201);
		GameServer.moveMillis = 2500; // time to pick a preset while the stand-in thinks
		GameServer.queueStandInMoves("raise");
		TablePlay.sitDown(table, 1);
		TablePlay.waitFor(() -> "Big blind".equals(name(table, OWN_SEAT)) && "Small blind".equals(name(table, 4)));
		// Waiting for the label and the box avoids clicking a preset before its panel is shown.
		TablePlay.waitFor(() -> "Check/Fold".equals(TablePlay.text(table.getWindow().getDecorView(),
				R.id.table_choice_three_cb_tv)) && table.findViewById(R.id.table_choice_three_cb).isShown());
		table.findViewById(R.id.table_choice_three_cb).performClick();
		// The stand-in raises; the preset folds and 0x4015 gives the stand-in the 30 in the pot.
		TablePlay.waitFor(() -> "Fold".equals(name(table, OWN_SEAT)));
		TablePlay.waitFor(() -> "1.01K".equals(chips(table, 4)));
		// This is the player's stack after losing the big blind of 10.
		assertEquals("990", chips(table, OWN_SEAT));
		// The next hand the player is small blind and first to act, and folds.
		tap(table, "Fold");
		// 985 is 990 less the small blind of 5.
		TablePlay.waitFor(() -> "Fold".equals(name(table, OWN_SEAT)) && "985".equals(chips(table, OWN_SEAT)));
	}

	@Test
	public void cardTypeHelpAndTheSoundSwitch() throws Exception {
		final TableViewHD table = TablePlay.openRoom(TableViewHD.class, R.id.roomlist_amateur_btn, 201);
		GameServer.setNextDeck(2, 15, 1, 14, 27, 19, 35, 50, 12);
		TablePlay.sitDown(table, 1);
		// Once it is the player's turn (the turn closes open dialogs).
		TablePlay.waitFor(() -> TablePlay.button(table, "Check") != null);
		// Two aces: the help shows the pair's row (9 of 1 royal flush .. 10 high card) alone.
		AppDriver.click(table, R.id.table_cardtype_btn);
		View help = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		int[] rows = {R.id.table_poker_style_1, R.id.table_poker_style_2, R.id.table_poker_style_3,
				R.id.table_poker_style_4, R.id.table_poker_style_5, R.id.table_poker_style_6,
				R.id.table_poker_style_7, R.id.table_poker_style_8, R.id.table_poker_style_9,
				R.id.table_poker_style_10};
		for (int i = 0; i < rows.length; i++) {
			// Only the ninth row may be visible.
			assertEquals("row " + (i + 1), i == 8, help.findViewById(rows[i]).isShown());
		}

		// Sound is off at first; the switch keeps its choice in the GameVoice prefs.
		CheckBox sound = (CheckBox) table.findViewById(R.id.table_close_voice_Btn);
		assertFalse(sound.isChecked());
		sound.performClick();
		// Checked means "0" is stored. The default passed is "1", so "0" proves the click wrote
		// it.
		assertEquals("0", CommonTools.getInfo(table, "GameVoice", "isCloseVoice", "1"));
		// A new table built from the same intent reads the stored choice when it is set up.
		TableViewHD again = Robolectric.buildActivity(TableViewHD.class, table.getIntent()).setup().get();
		assertTrue(((CheckBox) again.findViewById(R.id.table_close_voice_Btn)).isChecked());
		sound.performClick();
		// Unchecking writes "1" back.
		assertEquals("1", CommonTools.getInfo(table, "GameVoice", "isCloseVoice", "1"));
	}

	@Test
	public void theActionPanelFollowsTheActionType() throws Exception {
		final TableViewHD table = TablePlay.openRoom(TableViewHD.class, R.id.roomlist_amateur_btn, 201);
		GameServer.nextHandMillis = 60000; // no hand: the panels come from 0x400F alone
		TablePlay.sitDown(table, 1);
		// The stand-up button shows once the player is seated.
		TablePlay.waitFor(() -> table.findViewById(R.id.table_standup_btn).isShown());
		int[] buttons = {R.id.table_choice_one_tv, R.id.table_choice_two_tv, R.id.table_choice_three_tv,
				R.id.table_choice_four_tv, R.id.table_choice_five_tv, R.id.table_choice_six_tv};
		int[] presets = {R.id.table_choice_one_cb, R.id.table_choice_two_cb, R.id.table_choice_three_cb,
				R.id.table_choice_four_cb, R.id.table_choice_six_cb};
		int[] labels = {R.id.table_choice_one_cb_tv, R.id.table_choice_two_cb_tv, R.id.table_choice_three_cb_tv,
				R.id.table_choice_four_cb_tv, R.id.table_choice_six_cb_tv};
		// Entries are indexed by action type, and index 0 is unused. Bracketed words are presets.
		// Type 7 leaves nothing shown.
		String[] expected = {null, "Check Fold Raise", "Fold Call 200 Raise", "Fold Call 500", "Fold Call 500 All in",
				"[Fold] [Call 500] [Call any]", "[Auto check] [Fold] [Check/Fold] [Call any]", ""};
		// 0x400F: the acting seat (the player's), the action type, then the type's amounts.
		Object[][] packets = {null, {(byte) 1, (byte) 1, 200, 1000}, {(byte) 1, (byte) 2, 200, 400, 1000},
				{(byte) 1, (byte) 3, 500}, {(byte) 1, (byte) 4, 500, 800}, {(byte) 1, (byte) 5, 500},
				{(byte) 1, (byte) 6}, {(byte) 1, (byte) 7}};
		for (int type = 1; type <= 7; type++) {
			TablePlay.receive(0x400F, packets[type]);
			assertEquals("type " + type, expected[type], TablePlay.panel(table, buttons, presets, labels));
		}
	}
}
