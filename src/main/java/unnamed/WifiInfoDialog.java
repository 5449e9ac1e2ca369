package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The details of the Wi-Fi a security warning is about: its name as the title, the lines the
 * caller built (name, password required, security standard) as the message, and OK.
 */
public final class WifiInfoDialog {
    private final AlertDialog dialog;

    public WifiInfoDialog(Context context, String ssid, String details) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(ssid)
                .setMessage(details)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
