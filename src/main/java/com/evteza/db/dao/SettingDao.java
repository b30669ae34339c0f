/*
 * Stores string settings in the app's private preferences file named settings, writing each change
 * at once with commit.
 */
package com.evteza.db.dao;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named settings of the app kept in its shared preferences. A null value removes the setting.
 */
public final class SettingDao {
	private SharedPreferences preferences;

	private SettingDao(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	/**
	 * Each call builds a new SettingDao, but all of them reach the same preferences file through
	 * the application context.
	 */
	public static SettingDao getInstance(Context context) {
		return new SettingDao(context);
	}

	public final void put(String key, String value) {
		if (value == null) {
			preferences.edit().remove(key).commit();
		} else {
			preferences.edit().putString(key, value).commit();
		}
	}
}
