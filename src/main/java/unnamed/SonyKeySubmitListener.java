/*
 * Click handler for the activation-key screen. It joins the three key fields, checks the length
 * and the network, shows a progress dialog and starts KeyActivationThread; WelcomeSonyHandler
 * closes the dialog when the thread posts its result.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;

import com.braverex.ui.activity.WelcomeSony;

public final class SonyKeySubmitListener implements View.OnClickListener {
	final WelcomeSony welcomeSony;
	final EditText part1;
	final EditText part2;
	final EditText part3;

	public SonyKeySubmitListener(WelcomeSony welcomeSony, EditText editText, EditText editText2, EditText editText3) {
		this.welcomeSony = welcomeSony;
		this.part1 = editText;
		this.part2 = editText2;
		this.part3 = editText3;
	}

	@Override
	public final void onClick(View view) {
		String string = this.part1.getText().toString();
		string = string + this.part2.getText().toString();
		string = string + this.part3.getText().toString();
		// The text is cached before validation, so a rejected key is also kept in cachedText.
		WelcomeSony.cachedText = string;
		// The joined key needs at least 12 characters: "1234"+"5678"+"9012" passes, and one
		// character fewer is rejected with a dialog.
		if (string.length() < 12) {
			this.welcomeSony.showMessageDialog(this.welcomeSony.getString(2131231027));
			return;
		}
		if (!WidgetHelper.isNetworkConnected(this.welcomeSony)) {
			WidgetHelper.showNoNetworkDialog(this.welcomeSony);
		} else {
			// A new dialog is created on each submit; WelcomeSonyHandler dismisses it when the
			// result message arrives.
			this.welcomeSony.progressDialog = new ProgressDialog(this.welcomeSony);
			this.welcomeSony.progressDialog.setMessage(this.welcomeSony.getString(2131231471));
			this.welcomeSony.progressDialog.show();
			Thread thread = new KeyActivationThread(this, string);
			thread.start();
		}
	}
}
