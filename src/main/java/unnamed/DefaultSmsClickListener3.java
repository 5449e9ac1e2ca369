/*
 * Click handler in a dialog that asks the system to change the default SMS app to the package
 * saved under "old_default_sms_package", then dismisses the dialog.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.braverex.ui.activity.BMSActivity;

public final class DefaultSmsClickListener3
    implements android.view.View.OnClickListener
{

    final BMSActivity activity;
    final Dialog dialog;

    public DefaultSmsClickListener3(BMSActivity bmsactivity, Dialog dialog1)
    {
        activity = bmsactivity;
        dialog = dialog1;
    }

    @Override
    @TargetApi(19)
    public final void onClick(View view)
    {
        // The Telephony change-default action with a "package" extra opens the system prompt for
        // that package; the preference default is an empty string when nothing was saved.
        Intent intent = new Intent("android.provider.Telephony.ACTION_CHANGE_DEFAULT");
        intent.putExtra("package", AppPrefs2.getInstance(activity.getApplicationContext()).getString("old_default_sms_package", ""));
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
