/*
 * Every instance opens the same private preferences file, so a value written through one instance
 * is read by any other. The getters return the given default for a missing key.
 */
package com.next.funstion;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class NE_Fun_Pref {
    private SharedPreferences preferences;

    public NE_Fun_Pref(Context context) {
        preferences = context.getSharedPreferences("NE_PREF", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * apply writes to disk in the background, but the in-memory value changes at once, so a read
     * right after sees it.
     */
    public void set(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void set(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void set(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
