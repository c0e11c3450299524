/*
 * Drives the championship screen end to end with Robolectric against GameServer. It covers listing
 * the three fields, signing up and paying the fee, the reminder alarm and its notification,
 * entering the table in the last minutes, the table's countdowns and the winners tab. Each test
 * logs in as a guest through AppDriver, opens the screen from the hall and polls the UI with
 * AppDriver.waitUntil, because the server's replies arrive asynchronously. Start times are checked
 * within a window that runs from resetAt, taken before login, to the moment of the check, because
 * the server counts its starts from its own reset.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.seltebex.texaspoker.ar.hd.AppDriver;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.util.Game;

import androidx.test.platform.app.InstrumentationRegistry;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import gameserver.GameServer;

/** The championship screen from the hall's button, against the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w533dp-h320dp-land-hdpi")
public class ChampionshipActivityTest {

	/** Server time before the stand-in's reset: its fields start 240 s, 1 h and 1 day later. */
	private long resetAt;

	@Before
	public void phone() {
		// Marks the device as not HD, which is the screen these tests' ids and texts expect.
		SplashView.isHDDevice = false;
		// Taken before any login, so it falls before the server's reset of its fields.
		resetAt = System.currentTimeMillis() / 1000;
	}

	private static ChampionshipActivity open(HallView hall) throws Exception {
		AppDriver.click(hall, R.id.hallview_champion);
		ChampionshipActivity screen = AppDriver.nextScreen(ChampionshipActivity.class);
		final ListView list = (ListView) screen.findViewById(R.id.championship_lv);
		// The rows appear only after the server's list arrives, so the screen is returned once all
		// three rows are drawn.
		AppDriver.waitUntil(() -> list.getChildCount() == 3);
		return screen;
	}

	private static View row(ChampionshipActivity screen, int i) {
		return ((ListView) screen.findViewById(R.id.championship_lv)).getChildAt(i);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static Dialog tap(View view, int id) {
		// Resetting first means that a null result shows the tap opened no dialog, not that an
		// older dialog was found.
		ShadowDialog.reset();
		view.findViewById(id).performClick();
		return ShadowDialog.getLatestDialog();
	}

	/** Signs up for the field of row i through its join dialog and waits for the server's 0x404D. */
	private static void join(ChampionshipActivity screen, int i, final String players) throws Exception {
		// The apply button opens the join dialog, and that dialog's join button sends the sign-up.
		tap(tap(row(screen, i), R.id.championship_lv_item_apply_btn).getWindow().getDecorView(),
				R.id.championship_join_btn_join);
		// The wait is on the player count because it changes only after the server has answered.
		AppDriver.waitUntil(() -> text(row(screen, i), R.id.championship_lv_item_num).equals(players));
	}

	private static void waitForButton(ChampionshipActivity screen, int i, final String label) throws Exception {
		AppDriver.waitUntil(() -> text(row(screen, i), R.id.championship_lv_item_apply_btn).equals(label));
	}

	private static String nextStarted() {
		// Each call takes the next started activity off the queue, so null means nothing new was
		// started since the last call.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	private static ShadowAlarmManager alarms(Context context) {
		return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
	}

	/**
	 * Either bound's HH:mm is accepted because the minute can roll over in between: a reset at
	 * 10:59:50 and a check at 11:00:05 give 11:03 or 11:04 for a start 240 s later.
	 */
	private static boolean startsAt(String label, long from, long to) {
		SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
		return label.equals("Start: " + hhmm.format(new Date(from * 1000)))
				|| label.equals("Start: " + hhmm.format(new Date(to * 1000)));
	}

	@Test
	public void listShowsFeePlayersAndStartOfEachChampionshipAndMarksJoinedOnes() throws Exception {
		HallView hall = AppDriver.loginAsGuest();
		ChampionshipActivity screen = open(hall);
		long now = System.currentTimeMillis() / 1000;
		String[] names = {"500K", "1M", "2M"};
		long[] starts = {240, 3600, 86400};
		for (int i = 0; i < 3; i++) {
			View row = row(screen, i);
			assertEquals(names[i], text(row, R.id.championship_lv_item_name1));
			// The fee rises by 1000 per row: 1000, 2000, 3000.
			assertEquals("Fee: " + 1000 * (i + 1), text(row, R.id.championship_lv_item_money));
			assertEquals("Players: 0", text(row, R.id.championship_lv_item_num));
			assertTrue(startsAt(text(row, R.id.championship_lv_item_start_time), resetAt + starts[i], now + starts[i]));
		}
		// Row 1 starts an hour after the reset, so its countdown reads 00:59:ss once the clock has
		// ticked.
		AppDriver.waitUntil(() -> text(row(screen, 1), R.id.championship_lv_item_last_time).startsWith("00:59:"));

		// Row 0 starts 240 s away, already inside the last five minutes, while row 1 is an hour
		// away.
		join(screen, 0, "Players: 1");
		join(screen, 1, "Players: 1");
		// back to the hall and in again: the server's list marks the two joined fields
		screen.onBackPressed();
		ChampionshipActivity again = open(AppDriver.openHall());
		assertEquals("Players: 1", text(row(again, 1), R.id.championship_lv_item_num));
		// Row 0 is within five minutes of its start and can be entered, while row 1 still waits.
		waitForButton(again, 0, "Enter");
		waitForButton(again, 1, "Opens soon");
		assertEquals("Sign up", text(row(again, 2), R.id.championship_lv_item_apply_btn));
		// a joined field opens no join dialog; entry waits for its last five minutes
		assertNull(tap(row(again, 1), R.id.championship_lv_item_apply_btn));
		// No dialog and no new activity means the tap on a joined field that is still waiting does
		// nothing.
		assertNull(nextStarted());
	}

	@Test
	public void joinChecksTheFeeThenPaysItAndTheAlarmsNotificationOpensTheGame() throws Exception {
		ChampionshipActivity screen = open(AppDriver.loginAsGuest());
		long chips = Game.getHomeModel().getPersionModel().getGameMoney();

		// a player short of the 2000 fee is sent to the shop
		Game.getHomeModel().getPersionModel().setGameMoney(1999);
		Dialog recharge = tap(tap(row(screen, 1), R.id.championship_lv_item_apply_btn).getWindow().getDecorView(),
				R.id.championship_join_btn_join);
		tap(recharge.getWindow().getDecorView(), R.id.championship_no_enough_money_buy);
		// the shop takes the socket's replies; back from it, the championship screen takes them again
		AppDriver.nextScreen(RechargeActivity.class);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
		assertEquals("Players: 0", text(row(screen, 1), R.id.championship_lv_item_num));

		Game.getHomeModel().getPersionModel().setGameMoney(chips);
		join(screen, 1, "Players: 1");
		// The fee comes off the cached chips once the server confirms the sign-up.
		assertEquals(chips - 2000, Game.getHomeModel().getPersionModel().getGameMoney());
		waitForButton(screen, 1, "Opens soon");
		// the reminder rings five minutes before the start, an hour after the server's reset
		ShadowAlarmManager.ScheduledAlarm alarm = alarms(screen).peekNextScheduledAlarm();
		long now = System.currentTimeMillis() / 1000;
		// Alarm times are in milliseconds: the start minus 300 s, bounded by reset and now, so a
		// reset at time t gives t + 3300 s as the earliest.
		assertTrue(alarm.triggerAtTime >= (resetAt + 3600 - 300) * 1000
				&& alarm.triggerAtTime <= (now + 3600 - 300) * 1000);

		alarms(screen).fireAlarm(alarm);
		// A condition that is always true just lets pending main-looper work run, here the alarm's
		// receiver.
		AppDriver.waitUntil(() -> true);
		NotificationManager notes = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification note = shadowOf(notes).getNotification(10000);
		assertEquals("The 1M Championship starts in 5 minutes. Enter the room now?",
				shadowOf(note).getContentText().toString());
		note.contentIntent.send();
		// The notification's intent opens the app at its splash screen.
		assertEquals(SplashView.class.getName(), nextStarted());
	}

	@Test
	public void inTheLastMinutesAJoinedPlayerEntersTheChampionshipTable() throws Exception {
		ChampionshipActivity screen = open(AppDriver.loginAsGuest());
		join(screen, 0, "Players: 1");
		// under five minutes from the start no reminder is set; the server asks the player in
		assertNull(alarms(screen).peekNextScheduledAlarm());
		// The check is for the title view because another dialog could be the latest.
		AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.championship_boroadcast_enter_room_title) != null);
		View offer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals("The 500K Championship starts in 4 minutes. Enter the room now?",
				text(offer, R.id.championship_boroadcast_enter_room_title));
		// Choosing to wait closes the offer, and entry is still possible from the row's Enter
		// button.
		tap(offer, R.id.championship_boroadcast_enter_room_wait);

		waitForButton(screen, 0, "Enter");
		row(screen, 0).findViewById(R.id.championship_lv_item_apply_btn).performClick();
		final TableView table = AppDriver.nextScreen(TableView.class);
		// The rank button is shown only at a championship table.
		assertEquals(View.VISIBLE, table.findViewById(R.id.table_championship_rank100_show_btn).getVisibility());
		// 0x4053: the room counts down to the start
		AppDriver.waitUntil(() -> text(table.getWindow().getDecorView(), R.id.table_room_info_tv)
				.matches("Starts in 00:0[34]:\\d\\d"));
		// 0x4050: the rank list holds the player and the stand-in player, 2000 chips each
		View ranks = tap(table.getWindow().getDecorView(), R.id.table_championship_rank100_show_btn)
				.getWindow().getDecorView();
		final ListView list = (ListView) ranks.findViewById(R.id.championship_table_100th_lv);
		// The rows are the player and the server's seated player in no fixed order, so both names
		// are joined and searched.
		AppDriver.waitUntil(() -> list.getChildCount() == 2);
		String nick = Game.getHomeModel().getPersionModel().getNick();
		String names = text(list.getChildAt(0), R.id.championship_table_100th_name_tv) + ","
				+ text(list.getChildAt(1), R.id.championship_table_100th_name_tv);
		assertTrue(names, names.contains(nick));
		assertEquals("2,000", text(list.getChildAt(0), R.id.championship_table_100th_money_tv));
		assertEquals("2", text(list.getChildAt(1), R.id.championship_table_100th_rank_tv));
	}

	@Test
	public void fromTheFirstHandTheTableCountsThePlayingTimeAndTheBlindsUp() throws Exception {
		HallView hall = AppDriver.loginAsGuest();
		// Moves the start and the blind interval closer on GameServer, so the first hand and one
		// blind rise fall within the test's waits.
		GameServer.championshipStartsIn(1, 25);
		GameServer.blindSeconds = 8;
		ChampionshipActivity screen = open(hall);
		join(screen, 0, "Players: 1");
		waitForButton(screen, 0, "Enter");
		row(screen, 0).findViewById(R.id.championship_lv_item_apply_btn).performClick();
		TableView table = AppDriver.nextScreen(TableView.class);
		View ranks = tap(table.getWindow().getDecorView(), R.id.table_championship_rank100_show_btn)
				.getWindow().getDecorView();
		// 0x4033: the playing time counts from the start, and the blinds go up five minutes later
		AppDriver.waitUntil(() -> text(ranks, R.id.championship_table_100th_time_tv).matches("00:00:0[2-9]"));
		assertEquals(table.getString(R.string.championship_table_toast_game_start), ShadowToast.getTextOfLatestToast());
		// Just after the start, the blind countdown stands just under five minutes, at 00:04:5x.
		assertTrue(text(ranks, R.id.championship_table_100th_lasttime_tv).matches("00:04:5\\d"));
		// 0x4032: the blinds went up (at the stand-in's shortened pace), their countdown starts again
		AppDriver.waitUntil(() -> text(ranks, R.id.championship_table_100th_lasttime_tv).compareTo("00:04:55") <= 0);
		AppDriver.waitUntil(() -> text(ranks, R.id.championship_table_100th_lasttime_tv).compareTo("00:04:57") >= 0);
	}

	@Test
	public void winnersTabListsPastWinnersWithBonusPlayersAndTime() throws Exception {
		ChampionshipActivity screen = open(AppDriver.loginAsGuest());
		AppDriver.click(screen, R.id.championship_btn_winner);
		final ListView list = (ListView) screen.findViewById(R.id.championship_winner_lv);
		// championshipListCount, then one page of championshipList: 12 winners and the footer
		AppDriver.waitUntil(() -> list.getAdapter().getCount() == 13 && list.getChildCount() > 1);
		// out of touch mode (Robolectric's clicks) the list keeps the footer selected: back to the top
		list.setSelection(0);
		AppDriver.waitUntil(() -> list.getFirstVisiblePosition() == 0);
		View first = list.getChildAt(0);
		assertTrue(text(first, R.id.championship_winner_item_name_tv).startsWith("Dealer's friend"));
		// The first winner's bonus is shown with thousands separators.
		assertEquals("500,000", text(first, R.id.championship_winner_item_money_tv));
		assertEquals("40", text(first, R.id.championship_winner_item_playernum_tv));
		assertTrue(text(first, R.id.championship_winner_item_time_tv).matches("\\d{4}-\\d\\d-\\d\\d 21:00"));
		assertEquals(View.VISIBLE, first.findViewById(R.id.championship_winner_item_new_iv).getVisibility());
		assertEquals("250,000", text(list.getChildAt(1), R.id.championship_winner_item_money_tv));
		// Back to the list and to the winners again: the winners are read afresh, not added twice.
		AppDriver.click(screen, R.id.championship_btn_list);
		AppDriver.click(screen, R.id.championship_btn_winner);
		// Switching tabs clears the list to its footer alone before the fresh fetch, so the count
		// drops to 1 and then refills to 13 with no duplicates.
		assertEquals(1, list.getAdapter().getCount());
		AppDriver.waitUntil(() -> list.getAdapter().getCount() == 13);
	}
}
