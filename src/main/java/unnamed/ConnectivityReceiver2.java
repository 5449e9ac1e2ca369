/*
 * Receives broadcasts that carry a noConnectivity extra and sends them on as the app's own
 * connectivity action. The new broadcast reports disconnected when the extra is true and connected
 * otherwise.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

final class ConnectivityReceiver2 extends BroadcastReceiver {

    final ConnectivityMonitor monitor;

    ConnectivityReceiver2(ConnectivityMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onReceive(@NonNull Context context, @NonNull Intent intent)
    {
        // A missing extra reads as false, so an intent without it is reported as connected.
        if (intent.getBooleanExtra("noConnectivity", false)) {
            context.sendBroadcast(ConnectivityMonitor.createConnectivityIntent(false));
            return;
        }
        context.sendBroadcast(ConnectivityMonitor.createConnectivityIntent(true));
    }
}
