/*
 * Lazily creates one shared wrapper around the private SharedPreferences file named by PREF_NAME,
 * opened with the Skeleton application context, and reads string values from it.
 */
package app.incubator.domain.boot.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.incubator.skeleton.Skeleton;

/**
 * App-wide settings, such as the versions of the initial data tables.
 */
public class AppPrefs {
    private static final String PREF_NAME = "app";

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized AppPrefs getInstance() {
        if (instance == null) {
            instance = new AppPrefs(Skeleton.app());
        }
        return instance;
    }

    private static AppPrefs instance;

    private final SharedPreferences prefs;

    private AppPrefs(Context context) {
        this.prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getInitDataValue(String key) {
        // An absent key reads as the empty string, never null.
        return prefs.getString(key, "");
    }
}
