/*
 * Base class for preference stores backed by one named SharedPreferences file opened in private
 * mode (0). The put methods write with commit, which blocks until the value is saved. getInt
 * returns defaultValue when the key is missing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

public abstract class SharedPrefsStore {

    public final SharedPreferences prefs;

    public SharedPrefsStore(@NonNull Context context, String prefName) {
        this.prefs = context.getSharedPreferences(prefName, 0);
    }

    public final void putInt3(String prefName, int prefValue) {
        prefs.edit().putInt(prefName, prefValue).commit();
    }

    public final void putString3(String prefName, String prefValue) {
        prefs.edit().putString(prefName, prefValue).commit();
    }

    public final int getInt(String prefName, int defaultValue) {
        return prefs.getInt(prefName, defaultValue);
    }
}
