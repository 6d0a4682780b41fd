/*
 * Stand-in for MMKV (com.tencent:mmkv). The served library is native code that cannot load on the
 * JVM, so this class keeps the members the app calls and stores each MMKV instance in the app's
 * SharedPreferences of the same id (under the context given to initialize()).
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class MMKV {
    private static Context context;
    private static String rootDir;

    private final String mmapID;

    private MMKV(String mmapID) {
        this.mmapID = mmapID;
    }

    public static String initialize(Context context) {
        return initialize(context, context.getFilesDir().getAbsolutePath() + "/mmkv");
    }

    public static String initialize(Context context, String rootDir) {
        MMKV.context = context.getApplicationContext();
        MMKV.rootDir = rootDir;
        return rootDir;
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(mmapID);
    }

    private SharedPreferences store() {
        // The store is the SharedPreferences file "mmkv_" plus the id, so rootDir only marks that
        // initialize() ran and no file is written under it, unlike MMKV, which keeps its data in
        // that directory.
        return context.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE);
    }

    public boolean encode(String key, String value) {
        return store().edit().putString(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return store().edit().putInt(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return store().edit().putBoolean(key, value).commit();
    }

    public String decodeString(String key, String defaultValue) {
        return store().getString(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return store().getInt(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return store().getBoolean(key, defaultValue);
    }

    public String getString(String key, String defValue) {
        return decodeString(key, defValue);
    }

    /** Copies every entry of the given preferences; returns how many were copied. */
    public int importFromSharedPreferences(SharedPreferences preferences) {
        SharedPreferences.Editor editor = store().edit();
        int count = 0;
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                editor.putString(entry.getKey(), (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(entry.getKey(), (Float) value);
            } else {
                // String sets and any other type are skipped and left out of the count, unlike
                // MMKV, which also imports string sets.
                continue;
            }
            count++;
        }
        editor.commit();
        return count;
    }
}
