/*
 * Click handler that asks the system to switch the default SMS app, then dismisses its dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class DefaultSmsClickListener2
implements View.OnClickListener {
    final RestoreSmsTask owner;
    final PrefStore settings;
    final Dialog dialog;

    DefaultSmsClickListener2(RestoreSmsTask restoreSmsTask, PrefStore store, Dialog dialog) {
        this.owner = restoreSmsTask;
        this.settings = store;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Intent intent2 = new Intent("android.provider.Telephony.ACTION_CHANGE_DEFAULT");
        new StringBuilder().append(this.settings.getString("default_sms", this.owner.context.getPackageName()));
        // The package comes from the stored default_sms preference. With no saved value it falls
        // back to this app's own package name.
        intent2.putExtra("package", this.settings.getString("default_sms", this.owner.context.getPackageName()));
        // Started from the owner's activity, not its context, so the system prompt opens over that
        // screen.
        this.owner.activity.startActivity(intent2);
        this.dialog.dismiss();
    }
}
