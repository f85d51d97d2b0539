/*
 * Process-wide singleton over one private SharedPreferences file named by KEY. getValue overloads
 * read a value of each supported type, returning the caller's default when the key is absent.
 * saveData overloads write a single value or a whole map and commit synchronously on the calling
 * thread.
 */
package com.zero.commonLibrary.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * 共享数据管理者
 */
public class SharedPreferencesManager {
	/**
	 * Name of the preferences file that every read and write shares.
	 */
	private static final String KEY = "APP_SHARED_PRE_KEY";
	private Context ctx;
	private static SharedPreferencesManager instance = null;

	private SharedPreferencesManager(Context ctx) {
		this.ctx = ctx;
	}

	/**
	 * The first call decides the instance. An Activity is swapped for its application context and
	 * an Application is kept. Any other context, such as a Service, becomes null, so no instance
	 * is created and null is returned. Once an instance exists, the ctx argument is ignored.
	 */
	public static SharedPreferencesManager getInstance(Context ctx) {
		if (instance == null) {
			if (ctx instanceof Activity) {
				ctx = ctx.getApplicationContext();
			} else if (ctx instanceof Application) {
			} else {
				ctx = null;
			}

			if (ctx != null) {
				instance = new SharedPreferencesManager(ctx);
			}
		}
		return instance;
	}

	/**
	 * Each getter reopens the preferences by name. A stored value of a different type under the
	 * same key makes SharedPreferences throw ClassCastException.
	 */
	public String getValue(String key, String defaultValue) {
		return ctx.getSharedPreferences(KEY, Context.MODE_PRIVATE).getString(
				key, defaultValue);
	}

	public int getValue(String key, int defaultValue) {
		return ctx.getSharedPreferences(KEY, Context.MODE_PRIVATE).getInt(key,
				defaultValue);
	}

	public boolean getValue(String key, boolean defaultValue) {
		return ctx.getSharedPreferences(KEY, Context.MODE_PRIVATE).getBoolean(
				key, defaultValue);
	}

	public float getValue(String key, float defaultValue) {
		return ctx.getSharedPreferences(KEY, Context.MODE_PRIVATE).getFloat(
				key, defaultValue);
	}

	public long getValue(String key, long defaultValue) {
		return ctx.getSharedPreferences(KEY, Context.MODE_PRIVATE).getLong(key,
				defaultValue);
	}

	public Set<String> getValue(String key, Set<String> defaultValue) {
		return ctx.getSharedPreferences(KEY, Context.MODE_PRIVATE)
				.getStringSet(key, defaultValue);
	}

	/**
	 * A null or empty map writes nothing. Null values and values of unsupported types, such as
	 * Double, are skipped silently. A Set is cast unchecked and must hold only strings. All
	 * accepted entries go to disk in one commit.
	 */
	public void saveData(Map<String, Object> map) {
		if (map != null && !map.isEmpty()) {
			SharedPreferences.Editor editor = ctx.getSharedPreferences(KEY, Context.MODE_PRIVATE)
					.edit();
			for (String key : map.keySet()) {
				Object obj = map.get(key);
				if (obj instanceof String) {
					editor.putString(key, (String) obj);
				} else if (obj instanceof Boolean) {
					editor.putBoolean(key, (boolean) obj);
				} else if (obj instanceof Integer) {
					editor.putInt(key, (int) obj);
				} else if (obj instanceof Float) {
					editor.putFloat(key, (float) obj);
				} else if (obj instanceof Long) {
					editor.putLong(key, (long) obj);
				} else if (obj instanceof Set) {
					editor.putStringSet(key, (Set<String>) obj);
				}
			}
			editor.commit();
		}
	}

	/**
	 * Each single-value save commits its own edit at once, so writing several keys this way means
	 * several disk writes. The map overload avoids that.
	 */
	public void saveData(String key, String value) {
		SharedPreferences.Editor editor = ctx.getSharedPreferences(KEY, Context.MODE_PRIVATE)
				.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public void saveData(String key, int value) {
		SharedPreferences.Editor editor = ctx.getSharedPreferences(KEY, Context.MODE_PRIVATE)
				.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public void saveData(String key, boolean value) {
		SharedPreferences.Editor editor = ctx.getSharedPreferences(KEY, Context.MODE_PRIVATE)
				.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public void saveData(String key, float value) {
		SharedPreferences.Editor editor = ctx.getSharedPreferences(KEY, Context.MODE_PRIVATE)
				.edit();
		editor.putFloat(key, value);
		editor.commit();
	}

	public void saveData(String key, long value) {
		SharedPreferences.Editor editor = ctx.getSharedPreferences(KEY, Context.MODE_PRIVATE)
				.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public void saveData(String key, Set<String> value) {
		SharedPreferences.Editor editor = ctx.getSharedPreferences(KEY, Context.MODE_PRIVATE)
				.edit();
		editor.putStringSet(key, value);
		editor.commit();
	}
}
