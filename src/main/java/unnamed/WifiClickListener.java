package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * "Wi-Fi" button of the network alert: closes the alert and opens the Wi-Fi settings.
 */
public final class WifiClickListener implements View.OnClickListener {
    final Context context;
    final Dialog dialog;

    public WifiClickListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
