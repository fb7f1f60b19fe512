/*
 * Thin wrapper over one named SharedPreferences file that writes each key with its own editor and
 * a synchronous commit.
 */
package com.quavalia.frog.system.image;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavalia.frog.system.interf.TApplication;

public final class Preferences {

	private SharedPreferences prefs;

	public static Preferences open(String name, int mode) {
		// The mode argument is ignored; the file opens with mode 0 (MODE_PRIVATE) against the
		// application context.
		return new Preferences(name, 0, TApplication.appContext);
	}

	public Preferences(String name, int mode, Context c) {
		prefs = c.getSharedPreferences(name, mode);
	}

	public final void remove(String key) {
		// commit blocks until the change is written to disk, and its success result is discarded.
		prefs.edit().remove(key).commit();
	}

	public final void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public final void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public final int getInt(String key, int defValue) {
		// Missing keys give defValue.
		return prefs.getInt(key, defValue);
	}

	public final String getString(String key, String defValue) {
		// Reading a key that was stored under another type throws ClassCastException, as it does
		// in getInt and getBoolean.
		return prefs.getString(key, defValue);
	}

	public final boolean getBoolean(String key, boolean defValue) {
		// Missing keys give defValue.
		return prefs.getBoolean(key, defValue);
	}

}
