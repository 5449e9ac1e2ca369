/*
 * Holds the parts used to track network state: a shared instance slot, a ConnectivityManager, a
 * network callback and a receiver. It also builds the app's own broadcast that reports
 * connectivity changes.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;

public final class ConnectivityMonitor {

    public static ConnectivityMonitor instance;
    public ConnectivityManager connectivityManager;
    public ConnectivityManager.NetworkCallback networkCallback;

    public BroadcastReceiver receiver = new ConnectivityReceiver2(this);

    /**
     * The extra is the inverse of enabled: enabled=false yields noConnectivity=true.
     */
    @NonNull
    public static Intent createConnectivityIntent(boolean enabled) {
        Intent intent = new Intent("com.braverex.bms.action.CONNECTIVITY_CHANGE");
        intent.putExtra("noConnectivity", !enabled);
        return intent;
    }
}
