/*
 * Network callback that turns onAvailable and onLost into the app's connectivity broadcast, sent
 * through the Context given at construction. An available network gives noConnectivity false and a
 * lost one gives true.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

    final ConnectivityMonitor monitor;
    final Context context;

    public NetworkChangeCallback(ConnectivityMonitor monitor, Context context) {
        this.monitor = monitor;
        this.context = context;
    }

    /**
     * This is called for each network that becomes usable, so several networks can each produce a
     * broadcast.
     */
    @Override
    public final void onAvailable(Network network) {
        this.context.sendBroadcast(ConnectivityMonitor.createConnectivityIntent(true));
    }

    @Override
    public final void onLost(Network network) {
        this.context.sendBroadcast(ConnectivityMonitor.createConnectivityIntent(false));
    }
}
