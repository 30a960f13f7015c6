/*
 * Wraps Android SharedPreferences with static helpers in two styles. insertData, getData with a
 * default and clearData take any preference file name and pick the typed put or get from the
 * value's runtime type, while setData and getData(context, key) store strings in one fixed file.
 * Writes go through apply, so the in-memory values change at once and the disk write happens in
 * the background.
 */
package com.zenlavex.ccc.hdvideo.shareprefs;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    private static SharedPreferences mPreferences;
    /**
     * Cached handle to the fixed file. getData(context, key) opens it only while it is null, and
     * setData reopens it on each call.
     */
    private static SharedPreferences prefs = null;

    public static void insertData(Context mContext, String prefs_name, String key, Object value) {
        mPreferences = mContext.getSharedPreferences(prefs_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPreferences.edit();
        // Only String, Long, Integer, Float and Boolean values are written. Any other type, or
        // null, leaves the editor empty, so apply stores nothing.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (int) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (boolean) value);
        }
        editor.apply();
    }

    public static Object getData(Context mContext, String prefs_name, String key, Object defValue) {
        mPreferences = mContext.getSharedPreferences(prefs_name, Context.MODE_PRIVATE);
        Object stored = defValue;
        // The default's type chooses the getter, so a null default returns null. A stored value of
        // another type makes the getter throw ClassCastException, as SharedPreferences does.
        if (mPreferences.contains(key)) {
            if (defValue instanceof String) {
                stored = mPreferences.getString(key, (String) defValue);
            } else if (defValue instanceof Long) {
                stored = mPreferences.getLong(key, (long) defValue);
            } else if (defValue instanceof Integer) {
                stored = mPreferences.getInt(key, (int) defValue);
            } else if (defValue instanceof Float) {
                stored = mPreferences.getFloat(key, (float) defValue);
            } else if (defValue instanceof Boolean) {
                stored = mPreferences.getBoolean(key, (boolean) defValue);
            }
        } else {
            stored = defValue;
        }
        return stored;
    }

    public static void clearData(Context mContext, String prefs_name) {
        SharedPreferences preferences = mContext.getSharedPreferences(prefs_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear().apply();
    }

    public static void setData(Context context, String key, String value) {
        prefs = context.getSharedPreferences("com.zenlavex.ccc.hdvideo", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString(key, value);
        prefsEditor.apply();
    }

    public static String getData(Context context, String key) {
        if (prefs == null)
            prefs = context.getSharedPreferences(
                    "com.zenlavex.ccc.hdvideo", Context.MODE_PRIVATE);
        return prefs.getString(key, null);
    }
}
