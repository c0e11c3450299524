/*
 * Screen tests for the hall's daily draw and rank page, each starting from a new guest login. The
 * draw test sets the server's next prize, draws once, and drives frames until the prize strip
 * stops. It then checks the prize, the player's counts and, on a second visit, the refusal and the
 * ticker.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.seltebex.texaspoker.ar.hd.AppDriver;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.gif.ScrollLayout;
import com.seltebex.texaspoker.ar.hd.util.Game;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w533dp-h320dp-land-hdpi")
public class LotteryViewTest {

	/**
	 * Runs the clock, drawing a frame every 50 ms: Robolectric draws none, and the prize strip
	 * scrolls as it is drawn.
	 */
	private static void frames(Activity screen, long millis) {
		View decor = screen.getWindow().getDecorView();
		// One bitmap the size of the window, reused for every frame.
		Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
		// Steps of 50 ms starting at 0, so 10050 ms gives 202 frames.
		for (long t = 0; t < millis; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
			decor.draw(canvas);
		}
	}

	private static int drawTextColor(Activity screen) {
		return ((TextView) screen.findViewById(R.id.start_lottery)).getCurrentTextColor();
	}

	@Test
	public void theHallsDailyDrawScrollsToThePrizeWhichIsAddedAndASecondDrawIsRefused() throws Exception {
		HallView hall = AppDriver.loginAsGuest();
		// the login loads the 10 interactive emoticons a new player has at the server
		AppDriver.waitUntil(() -> Game.getHomeModel().getInteractionCount() == 10);
		long chips = Game.getHomeModel().getPersionModel().getGameMoney();
		// Set before the lottery screen opens, so its draw gets this prize.
		GameServer.nextLottery = 2; // 20 interactive emoticons
		AppDriver.click(hall, R.id.hallview_lottery);
		final LotteryView lottery = AppDriver.nextScreen(LotteryView.class);
		// the draw button comes alive once the check allows a draw
		final View draw = lottery.findViewById(R.id.lottery_view);
		AppDriver.waitUntil(() -> draw.isClickable());
		AppDriver.click(lottery, R.id.lottery_view);
		// The button stops taking clicks as soon as a draw starts.
		assertFalse(draw.isClickable());

		// Runs just over ten seconds of frames, which is enough here for the strip to stop.
		frames(lottery, 10050);
		ScrollLayout strip = (ScrollLayout) lottery.findViewById(R.id.lottery_trophy_show_view);
		int tile = lottery.getResources().getDimensionPixelSize(R.dimen.layx228);
		// The strip stops on a whole tile, never between two.
		assertEquals(0, strip.getScrollX() % tile);
		// The middle one of the three tiles in view is the prize.
		String prize = ((TextView) strip.getChildAt((strip.getScrollX() / tile + 1) % 9)).getText().toString();
		assertEquals("20 emoticons", prize);
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(" 20 "));
		// The 10 the new player started with plus the 20 won.
		assertEquals(30, Game.getHomeModel().getInteractionCount());
		// An emoticon prize leaves the chips unchanged.
		assertEquals(chips, Game.getHomeModel().getPersionModel().getGameMoney());

		// Opened again the same day: the draw is refused, and the ticker shows the draw just made.
		AppDriver.click(hall, R.id.hallview_lottery);
		final LotteryView again = AppDriver.nextScreen(LotteryView.class);
		final int off = again.getResources().getColor(R.color.lottery_tv_color);
		// The draw label switching to the off colour shows that the check has refused a second
		// draw.
		AppDriver.waitUntil(() -> drawTextColor(again) == off);
		assertFalse(again.findViewById(R.id.lottery_view).isClickable());
		final String nick = Game.getHomeModel().getPersionModel().getNick();
		final TextView ticker = (TextView) again.findViewById(R.id.lottery_tv_scroll);
		// Waits for the ticker to show this player's draw, then checks the amount won.
		AppDriver.waitUntil(() -> ticker.getText().toString().startsWith(nick + " won "));
		assertTrue(ticker.getText().toString(), ticker.getText().toString().startsWith(nick + " won 20 "));
	}

	@Test
	public void theHallOpensTheRankPageWhoseBackButtonClosesIt() throws Exception {
		AppDriver.click(AppDriver.loginAsGuest(), R.id.hallview_rank);
		RankCheckView rank = AppDriver.nextScreen(RankCheckView.class);
		AppDriver.click(rank, R.id.rankcheck_back_btn);
		// The back button finishes the rank page rather than starting another screen.
		assertTrue(rank.isFinishing());
	}
}
