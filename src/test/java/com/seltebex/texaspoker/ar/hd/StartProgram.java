package com.seltebex.texaspoker.ar.hd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltebex.texaspoker.ar.hd.activity.SplashView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import gameserver.GameServer;

/**
 * Starts the program in Robolectric, its Android host, against the game-server stand-in (started
 * first, stopped at the end): the launcher SplashView first, then each
 * screen that the one before starts, until a screen waits for the user. Prints each screen's name
 * and visible texts and saves a picture of it under target/screens/. Left out of the plain test
 * run; start it with: mvn -q test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w533dp-h320dp-land-hdpi")
public class StartProgram {

	/** How long a screen may stay without starting another before it counts as waiting. */
	private static final int WAIT_MS = 6000;

	@Test
	public void start() throws Exception {
		// Made before any picture is saved, since FileOutputStream cannot create a missing folder.
		new File("target/screens").mkdirs();
		// Started before the splash screen, so the program's first requests find the server.
		GameServer.start();
		Activity screen = Robolectric.buildActivity(SplashView.class).setup().visible().get();
		for (int n = 1; screen != null; n++) {
			// Waiting comes before the picture, so each screen is shown as it was when it started
			// the next one or began waiting.
			Intent next = runUntilNextScreen();
			show(screen, n);
			if (next == null) {
				System.out.println("-- " + screen.getClass().getSimpleName() + " waits for the user");
				break;
			}
			// Built from the intent's class name, which must name an Activity on the classpath.
			screen = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().visible().get();
		}
		GameServer.stop();
	}

	private static Intent runUntilNextScreen() throws InterruptedException {
		// Up to 60 steps of 100 ms, 6000 ms in all, each also sleeping real time so the program's
		// threads progress.
		for (int ms = 0; ms < WAIT_MS; ms += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(100);
		}
		return null;
	}

	private static void show(Activity screen, int n) throws Exception {
		String name = screen.getClass().getSimpleName();
		StringBuilder texts = new StringBuilder();
		View root = screen.getWindow().getDecorView();
		collectTexts(root, texts);
		System.out.println("== " + n + ". " + name + ":" + texts);

		// The screen must be laid out, since a width or height of 0 makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// Screen 3, SplashView, is saved as target/screens/03-SplashView.png. %02d keeps the files
		// in order up to 99.
		FileOutputStream out = new FileOutputStream(String.format("target/screens/%02d-%s.png", n, name));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	private static void collectTexts(View view, StringBuilder texts) {
		// A hidden view is skipped along with everything under it, so only texts on screen are
		// printed.
		if (!view.isShown()) {
			return;
		}
		// Empty texts are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
