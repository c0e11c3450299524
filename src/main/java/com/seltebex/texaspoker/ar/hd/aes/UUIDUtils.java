package com.seltebex.texaspoker.ar.hd.aes;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device id a visitor logs in with. It is made once, at random, and kept in the app's
 * preferences, so it stays the same on this device until the app's data is cleared.
 */
public class UUIDUtils {

	private static final String PREFS_NAME = "device_uuid";
	private static final String KEY_UUID = "uuid";

	/**
	 * Synchronized so that two first calls cannot each make a different id. commit writes before
	 * it returns, so the id is stored before it is handed out.
	 */
	public static synchronized String getUUID(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String uuid = prefs.getString(KEY_UUID, null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			prefs.edit().putString(KEY_UUID, uuid).commit();
		}
		return uuid;
	}
}
