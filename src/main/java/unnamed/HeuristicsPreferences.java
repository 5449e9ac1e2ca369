package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the heuristics database (DATA_VERSION_CODE, SERVER_DATA_VERSION_CODE, DB_MD5,
 * DATABASE_PATH), kept in a preferences file of their own.
 */
public final class HeuristicsPreferences {
    public final SharedPreferences preferences;

    public HeuristicsPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("heuristics_preferences", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
