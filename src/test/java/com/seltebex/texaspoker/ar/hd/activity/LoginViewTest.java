package com.seltebex.texaspoker.ar.hd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.seltebex.texaspoker.ar.hd.AppDriver;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.util.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w533dp-h320dp-land-hdpi")
public class LoginViewTest {

	@Test
	public void guestLoginReachesTheHallWithTheServersProfile() throws Exception {
		HallView hall = AppDriver.loginAsGuest();
		String nick = Game.getHomeModel().getPersionModel().getNick();
		assertTrue(nick.length() > 0);
		assertEquals(nick, ((TextView) hall.findViewById(R.id.hallview_name_tv)).getText().toString());
	}
}
