/*
 * OK handler for the default SMS app dialog. It sends Telephony's ACTION_CHANGE_DEFAULT intent
 * naming this app's package, so the system asks the user to make this app the default SMS app, and
 * then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Telephony;
import android.view.View;

final class DefaultSmsDialogClickListener implements View.OnClickListener {
	final ContentSelectClickListener parent;
	final Dialog dialog;
	DefaultSmsDialogClickListener(ContentSelectClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
        Intent changeDefaultIntent = new Intent(
                Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);

        changeDefaultIntent
                .putExtra(
                        Telephony.Sms.Intents.EXTRA_PACKAGE_NAME,
                        this.parent.activity.getApplicationContext()
                                .getPackageName());
        // The outcome arrives in the activity's onActivityResult with request code 100, so the
        // activity has to check for that code.
        this.parent.activity.startActivityForResult(changeDefaultIntent, 100);   
		dialog.dismiss();
	}
}
