/*
 * Checks that UUIDUtils.getUUID returns a non-empty id and the same value on repeat calls,
 * including calls made through the application context.
 */
package com.seltebex.texaspoker.ar.hd.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.text.TextUtils;

import com.seltebex.texaspoker.ar.hd.aes.UUIDUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UUIDUtilsTest {

	@Test
	public void theDeviceIdIsMadeOnceAndStaysTheSame() {
		Application app = RuntimeEnvironment.getApplication();
		String uuid = UUIDUtils.getUUID(app);
		assertFalse(TextUtils.isEmpty(uuid));
		assertEquals(uuid, UUIDUtils.getUUID(app));
		assertEquals(uuid, UUIDUtils.getUUID(app.getApplicationContext()));
	}
}
