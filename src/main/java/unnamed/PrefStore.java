/*
 * Process-wide singleton over the default SharedPreferences. Its typed setters write synchronously
 * with commit and return the instance so calls can be chained. The first context passed to
 * getInstance fixes the store; contexts passed later are ignored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefStore {
    private static PrefStore instance;
    SharedPreferences prefs;

    private PrefStore(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static PrefStore getInstance(Context context) {
        if (instance == null) {
            instance = new PrefStore(context);
        }
        return PrefStore.instance;
    }

    public final PrefStore putInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
        return instance;
    }

    public final int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public final PrefStore putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
        return instance;
    }

    public final String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public final PrefStore putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
        return instance;
    }

    public final boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    /**
     * Stores the length under key + "_size" and each signed byte as an int under key + "_0", key +
     * "_1", and so on. {5, -1} gives size 2, _0 = 5 and _1 = -1. A null array throws.
     */
    public final PrefStore putBytes(String key, byte[] value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key + "_size", value.length);

        for (int i = 0; i < value.length; i++)
            editor.putInt(key + "_" + i, value[i]);

        editor.commit();

        return instance;
    }
}
