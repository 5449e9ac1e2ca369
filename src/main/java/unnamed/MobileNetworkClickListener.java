package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Mobile-data button of the network alert: closes the alert and opens the mobile network settings.
 */
public final class MobileNetworkClickListener implements View.OnClickListener {
    final Context context;
    final Dialog dialog;

    public MobileNetworkClickListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        context.startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
    }
}
