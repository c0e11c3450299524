package com.seltebex.texaspoker.ar.hd;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.seltebex.texaspoker.ar.hd.activity.HallView;
import com.seltebex.texaspoker.ar.hd.activity.LoginView;
import com.seltebex.texaspoker.ar.hd.activity.SplashView;
import com.seltebex.texaspoker.ar.hd.model.LevelModel;
import com.seltebex.texaspoker.ar.hd.util.Game;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import gameserver.GameServer;

/**
 * Drives the program in Robolectric the way a player does: runs the main looper and the clock
 * while the program's own threads talk to the game-server stand-in, and opens each screen the
 * program starts.
 */
public class AppDriver {

	/** Runs the main looper until the condition holds, for up to thirty seconds: room for a busy machine. */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		// Each step moves the looper clock 20 ms and then sleeps 20 ms of real time, so the
		// program's own threads get to run too.
		for (int ms = 0; ms < 30000; ms += 20) {
			shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
			if (condition.call()) {
				return;
			}
			// The table's seat timers interrupt the thread that runs them (RectProgressView.stopThread).
			Thread.interrupted();
			// With the interrupt flag cleared first, sleep does not throw InterruptedException at
			// once.
			Thread.sleep(20);
		}
		fail("timed out waiting");
	}

	/** Waits for the next screen the program starts, and opens it. */
	public static <T extends Activity> T nextScreen(Class<T> expected) throws Exception {
		// An array, so the anonymous Callable can hand the intent out.
		final Intent[] next = new Intent[1];
		final Application app = RuntimeEnvironment.getApplication();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(app).getNextStartedActivity();
				return next[0] != null;
			}
		});
		// Compares class names, so a wrong screen fails here instead of being built as the
		// expected one.
		if (!expected.getName().equals(next[0].getComponent().getClassName())) {
			fail("started " + next[0].getComponent().getClassName());
		}
		return Robolectric.buildActivity(expected, next[0]).setup().visible().get();
	}

	/**
	 * Waits for the hall and for its own replies, as a player does before opening a screen from
	 * it: the level table it asks for on resume (its experience bar) and, on a day's first login,
	 * the continue-login reward.
	 */
	public static HallView openHall() throws Exception {
		// Counted before the hall opens. Waiting for the count to grow means the hall's own reply
		// has arrived, not a table left over from earlier.
		final int levels = levelCount();
		HallView hall = nextScreen(HallView.class);
		waitUntil(() -> levelCount() > levels && HallView.continueLoginRewardMap.isEmpty());
		return hall;
	}

	private static int levelCount() {
		ArrayList<LevelModel> levels = Game.getHomeModel().getmLevelModel();
		return levels == null ? 0 : levels.size();
	}

	public static void click(Activity screen, int id) {
		View view = screen.findViewById(id);
		assertNotNull(view);
		view.performClick();
		// Runs what the click posted to the main looper before the caller looks at the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A fresh stand-in server and program, and the login screen with storage granted. */
	public static LoginView openLogin() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				"android.permission.WRITE_EXTERNAL_STORAGE");
		return openFreshLogin();
	}

	/**
	 * The program's state as at a new start of its process: a new Game, so a new home model and
	 * socket service (the old socket closed: its client keeps the first server address it had).
	 */
	public static void restartProgram() throws Exception {
		// Closed before the Game is replaced, since nothing reaches the old socket after that.
		Game.getSocketService().close();
		// The name must match Game's field exactly. Reflection has no compile-time check, so a
		// rename fails here with NoSuchFieldException.
		Field game = Game.class.getDeclaredField("m_gameInstace");
		game.setAccessible(true);
		game.set(null, new Game());
	}

	/**
	 * A fresh stand-in server and program, and the login screen, on a phone or tablet as its
	 * screen size says.
	 */
	public static LoginView openFreshLogin() throws Exception {
		restartProgram();
		GameServer.reset();
		LoginView login = Robolectric.buildActivity(LoginView.class).setup().visible().get();
		// SplashView is not started on this path, so the flag is set here from the login screen's
		// size.
		SplashView.isHDDevice = SplashView.getScreenSize(login);
		return login;
	}

	/** Logs in as a guest from the login screen and opens the hall. */
	public static HallView loginAsGuest() throws Exception {
		click(openLogin(), R.id.login_visitor_btn);
		return openHall();
	}
}
