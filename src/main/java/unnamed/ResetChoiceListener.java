/*
 * Turns the reset dialog's checkbox answers into email and phone choices on the recovery. It then
 * shows a progress dialog and starts ResetPasswordThread with a random numeric password.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import java.security.SecureRandom;

final class ResetChoiceListener implements ChoiceCallback {
	final PasswordRecovery recovery;
	final String email;

	ResetChoiceListener(PasswordRecovery passwordrecovery, String s) {
		recovery = passwordrecovery;
		email = s;
	}

	@Override
	public final boolean onChoice(boolean[] flag) {
		recovery.emailChecked = false;
		recovery.phoneChecked = false;
		// Two entries map to email, then phone, in list order. A single entry is the email option
		// whenever an email exists, since email is listed first.
		if (flag.length == 2) {
			recovery.emailChecked = flag[0];
			recovery.phoneChecked = flag[1];
		} else {
			// Any other size returns false, with both choices cleared.
			if (flag.length != 1)
				return false;
			if (email.length() > 0)
				recovery.emailChecked = flag[0];
			else
				recovery.phoneChecked = flag[0];
		}
		// Choosing nothing shows a reminder and returns false.
		if (!recovery.emailChecked && !recovery.phoneChecked) {
			WidgetHelper
					.showToast(recovery.context.getApplicationContext(), recovery.context
							.getString(StringIds.not_choose_reset_pass_remind),
							Toast.LENGTH_LONG);
		} else {
			PasswordRecovery passwordrecovery = recovery;
			// Six random digits become the new temporary password
			SecureRandom random = new SecureRandom();
			String s = (new StringBuilder()).append(
					Integer.toString(random.nextInt(10))).append(
					Integer.toString(random.nextInt(10))).toString();
			String s1 = (new StringBuilder()).append(s).append(
					Integer.toString(random.nextInt(10))).toString();
			String s2 = (new StringBuilder()).append(s1).append(
					Integer.toString(random.nextInt(10))).toString();
			String s3 = (new StringBuilder()).append(s2).append(
					Integer.toString(random.nextInt(10))).toString();
			// Shown before the thread starts, so that ResultHandler2 can dismiss it.
			passwordrecovery.progressDialog = new ProgressDialog(
					passwordrecovery.context);
			passwordrecovery.progressDialog.setMessage(passwordrecovery.context
					.getString(StringIds.changing));
			passwordrecovery.progressDialog.show();
			(new ResetPasswordThread(passwordrecovery, (new StringBuilder())
					.append(s3).append(Integer.toString(random.nextInt(10)))
					.toString())).start();
			// True once the reset request has been started.
			return true;
		}
		return false;
	}
}
