package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.braverex.networkmoniter.Networkmoniter;

public final class UninstallClickListener implements View.OnClickListener {
    public UninstallClickListener(Networkmoniter activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("InlinedApi")
    public final void onClick(View paramView) {
        Uri packageURI;
        boolean refresh = false;
        for (int idx = 0; idx < Networkmoniter.getGroups(activity).size(); idx++) {
            if (Networkmoniter.getGroups(activity).get(idx).selected == true) {
                refresh = true;
                Intent uninstallIntent;
                // Both branches build the same package: URI. API levels above 14 use the
                // UNINSTALL_PACKAGE action and older ones use DELETE.
                if (Build.VERSION.SDK_INT > 14) {
                    packageURI = Uri.parse("package:" + Networkmoniter.getGroups(activity).get(idx).packageName);
                    uninstallIntent = new Intent("android.intent.action.UNINSTALL_PACKAGE", packageURI);
                    activity.startActivity(uninstallIntent);
                } else {
                    packageURI = Uri.parse("package:" + Networkmoniter.getGroups(activity).get(idx).packageName);
                    uninstallIntent = new Intent("android.intent.action.DELETE", packageURI);
                    activity.startActivity(uninstallIntent);
                }
            }
        }
        // The refresh and reload run right after the uninstall screens are started, without
        // waiting for their outcome.
        if (refresh) {
            new ConnectionScanner(activity.getApplicationContext()).refreshConnections();
            activity.loadList();
        }
    }

    final Networkmoniter activity;
}
