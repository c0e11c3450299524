package com.seltebex.texaspoker.ar.hd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w533dp-h320dp-land-hdpi")
public class LotteryViewTest {

	/**
	 * Runs the clock, drawing a frame every 50 ms: Robolectric draws none, and the prize strip
	 * scrolls as it is drawn.
	 */
	private static void frames(Activity screen, long millis) {
		View decor = screen.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
		for (long t = 0; t < millis; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
			decor.draw(canvas);
		}
	}

	private static int drawTextColor(Activity screen) {
		return ((TextView) screen.findViewById(R.id.start_lottery)).getCurrentTextColor();
	}

	@Test
	public void theDailyDrawScrollsToThePrizeAndASecondDrawIsRefused() throws Exception {
		AppDriver.loginAsGuest();
		long chips = Game.getHomeModel().getPersionModel().getGameMoney();
		// The host starts the screen; the draw button comes alive once the check allows a draw.
		final LotteryView lottery = Robolectric.buildActivity(LotteryView.class).setup().visible().get();
		final View draw = lottery.findViewById(R.id.lottery_view);
		AppDriver.waitUntil(() -> draw.isClickable());
		AppDriver.click(lottery, R.id.lottery_view);
		assertFalse(draw.isClickable());

		frames(lottery, 10050);
		ScrollLayout strip = (ScrollLayout) lottery.findViewById(R.id.lottery_trophy_show_view);
		int tile = lottery.getResources().getDimensionPixelSize(R.dimen.layx228);
		assertEquals(0, strip.getScrollX() % tile);
		// The middle one of the three tiles in view is the prize.
		String prize = ((TextView) strip.getChildAt((strip.getScrollX() / tile + 1) % 9)).getText().toString();
		String amount = prize.split(" ")[0];
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(" " + amount + " "));
		long won = prize.endsWith("chips") ? Long.parseLong(amount) : 0;
		assertEquals(chips + won, Game.getHomeModel().getPersionModel().getGameMoney());

		// Opened again the same day: the draw is refused, and the ticker shows the draw just made.
		final LotteryView again = Robolectric.buildActivity(LotteryView.class).setup().visible().get();
		final int off = again.getResources().getColor(R.color.lottery_tv_color);
		AppDriver.waitUntil(() -> drawTextColor(again) == off);
		assertFalse(again.findViewById(R.id.lottery_view).isClickable());
		final String nick = Game.getHomeModel().getPersionModel().getNick();
		final TextView ticker = (TextView) again.findViewById(R.id.lottery_tv_scroll);
		AppDriver.waitUntil(() -> ticker.getText().toString().startsWith(nick + " won "));
		assertTrue(ticker.getText().toString(), ticker.getText().toString().startsWith(nick + " won " + amount));
	}

	@Test
	public void theManifestLetsTheHostStartTheLotteryAndTheRankPage() throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		pm.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), LotteryView.class), 0);
		pm.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), RankCheckView.class), 0);
		RankCheckView rank = Robolectric.buildActivity(RankCheckView.class).setup().visible().get();
		AppDriver.click(rank, R.id.rankcheck_back_btn);
		assertTrue(rank.isFinishing());
	}
}
