/*
 * Wraps one private-mode SharedPreferences file opened by name through the static open method, the
 * only way to build an instance. Each put method opens its own editor and commits a single key
 * with apply. Each get method returns a fixed default when the key is absent.
 */
package com.sohu.sohulive.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * 键值对存储帮助类
 */

public class PreferenceHelper {

    private SharedPreferences preferences;

    private String prefName;

    private Context context;

    private PreferenceHelper(SharedPreferences preferences) {

        this.preferences = preferences;
    }

    public static PreferenceHelper open(@NonNull String prefName, @NonNull Context context) {
        // MODE_PRIVATE keeps the file readable only by this app. Opening the same name twice gives
        // two helpers over the same preferences.
        return new PreferenceHelper(context.getSharedPreferences(prefName, Context.MODE_PRIVATE));
    }

    public void putInt(String key, int value) {

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        // apply updates the in-memory values at once and writes to disk in the background without
        // reporting failure. A read right after a put therefore sees the new value.
        editor.apply();
    }

    public void putString(String key, String value) {

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }


    public int getInt(String key) {

        // Missing keys read as -1, so a stored -1 cannot be told apart from an absent key; the
        // same holds for getLong.
        return preferences.getInt(key, -1);

    }
    public long getLong(String key){
        return preferences.getLong(key,-1L);
    }

    public String getString(String key) {
        // Missing keys read as the empty string, never null, unless null itself was stored.
        return preferences.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }


}
