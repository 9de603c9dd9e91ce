// Stand-in for the Tray library (net.grandcentrix.tray.core.SharedPreferencesImport): moves one key
// of an old SharedPreferences file into a Tray module, once (the old key is removed after the copy).
package net.grandcentrix.tray.core;

import android.content.Context;
import android.content.SharedPreferences;

import net.grandcentrix.tray.TrayPreferences;

public class SharedPreferencesImport {
    private final SharedPreferences sharedPreferences;
    private final String sharedPrefsKey;
    private final String trayKey;

    public SharedPreferencesImport(Context context, String sharedPrefsName, String sharedPrefsKey, String trayKey) {
        this.sharedPreferences = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        this.sharedPrefsKey = sharedPrefsKey;
        this.trayKey = trayKey;
    }

    public void migrateInto(TrayPreferences preferences) {
        if (!sharedPreferences.contains(sharedPrefsKey)) return;
        Object value = sharedPreferences.getAll().get(sharedPrefsKey);
        preferences.put(trayKey, value == null ? null : String.valueOf(value));
        sharedPreferences.edit().remove(sharedPrefsKey).commit();
    }
}
