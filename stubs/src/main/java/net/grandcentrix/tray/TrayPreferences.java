// Stand-in for the Tray library (net.grandcentrix.tray): a preferences module kept in its own
// SharedPreferences file, values stored as text as Tray stores them, with the module's version
// recorded so that onCreate runs on the first use of a module only.
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

import net.grandcentrix.tray.core.SharedPreferencesImport;

/**
 * Keeps a module in its own SharedPreferences file with every value stored as text, and runs
 * onCreate only while no version is stored.
 */
public class TrayPreferences {
    private static final String VERSION_KEY = "tray:version";
    private final Context context;
    private final SharedPreferences preferences;

    public TrayPreferences(Context context, String module, int version) {
        this.context = context;
        this.preferences = context.getSharedPreferences("tray_" + module, Context.MODE_PRIVATE);
        // A changed version is ignored here, whereas Tray calls onUpgrade.
        if (preferences.getInt(VERSION_KEY, 0) == 0) {
            preferences.edit().putInt(VERSION_KEY, version).commit();
            onCreate(version);
        }
    }

    protected void onCreate(int initialVersion) {
    }

    public Context getContext() {
        return context;
    }

    public void migrate(SharedPreferencesImport... migrations) {
        for (SharedPreferencesImport migration : migrations) {
            migration.migrateInto(this);
        }
    }

    public boolean put(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public boolean put(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public boolean put(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean put(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public String getString(String key, String defaultValue) {
        return preferences.contains(key) ? preferences.getString(key, null) : defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        String value = getString(key, null);
        return value == null ? defaultValue : Long.parseLong(value);
    }

    public int getInt(String key, int defaultValue) {
        String value = getString(key, null);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = getString(key, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }
}
