/*
 * Runs on the recovery's Looper and turns each worker message's data string into UI and pref
 * changes. These include toasts, dialogs, help screens, stored hashes, and delivery of a reset
 * password through the SMS service or SendResetEmailTask. It closes the progress dialog first,
 * then dispatches on the code; any exception is printed and dropped.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;

final class ResultHandler2 extends Handler {
	/**
	 * Weak, so pending messages do not keep the recovery alive; once the recovery is collected,
	 * messages are ignored.
	 */
	private final WeakReference<PasswordRecovery> ref;

	public ResultHandler2(PasswordRecovery passwordrecovery) {
		ref = new WeakReference<PasswordRecovery>(passwordrecovery);

	}

	@Override
	public final void handleMessage(Message err) {
		PasswordRecovery pr = ref.get();
		try{
		if (pr != null) {
			// The dialog opened before the worker started is closed before any code is handled.
			if (pr.progressDialog.isShowing())
				pr.progressDialog.dismiss();
			Bundle bundle = err.getData();
			String s3 = bundle.getString("data");
			if ("-2".equals(s3))
				WidgetHelper.openHelpActivity(pr.context);
			else if ("-1".equals(s3)) {
				// "-1" shows a connection-error toast and also opens the help activity, with a
				// title and message passed as extras.
				Toast toast3 = Toast.makeText(pr.context, pr.context
						.getString(StringIds.connection_error), Toast.LENGTH_SHORT);
				toast3.show();
				Context context = pr.context;
				String s4 = pr.context
						.getString(StringIds.sercurity_thongbao_title);
				String s5 = pr.context
						.getString(StringIds.check_exist_user_later);
				Intent intent = new Intent();
				intent.setClassName(context, "com.braverex.ui.activity.HelpActivity");
				intent.putExtra("bms.main.help_content", s5);
				intent.putExtra("bms.main.help_title", s4);
				context.startActivity(intent);
			} else { 
				// "0" means a refused reset. The literal duration 1 is Toast.LENGTH_LONG, and the
				// 0 used for "1" below is LENGTH_SHORT.
				if ("0".equals(s3)) {
					Toast toast = Toast.makeText(pr.context, pr.context
							.getString(StringIds.unsuccess), 1);
					toast.show();
				} else if ("1".equals(s3)) {
					// "1" is a server-confirmed login: the entered password's hash replaces
					// MD5Pass and is written to the credentials file. Only when
					// xac_thuc_chua_co_pass was set is that flag cleared and, in mode 2, the
					// layout switched.
					Toast toast = Toast.makeText(pr.context, pr.context
							.getString(StringIds.login_success), 0);
					toast.show();
					String s = (new StringBuilder()).append(Salts.prefix).append(
							pr.rawPassword).append(Salts.suffix).toString();
					String s1 = WidgetHelper.md5Hex(s.getBytes());
					pr.prefs.putString("MD5Pass", s1);
					pr.prefs.putInt("LoginOk", 1);
					if (pr.prefs.getBoolean("xac_thuc_chua_co_pass", false)) {
						pr.prefs.putInt("LoginOk", 1);
						pr.prefs.putBoolean("xac_thuc_chua_co_pass", false);
						if (pr.mode != 1 && pr.mode == 2)
							pr.switchLayout();
					}
					WidgetHelper.writeCredentialsFile(pr.context, s1);
				} else if ("2".equals(s3)) {
					Toast toast1 = Toast.makeText(pr.context, pr.context
							.getString(StringIds.wrong_pass), 1);
					toast1.show();
				} else if ("4".equals(s3)) {
					// "4" means the server accepted the new password. It is stored locally only
					// for a delivery route that can run: the phone route needs a number longer
					// than countrycode, the email route a non-empty address.
					String s6 = pr.prefs.getString("Have2PhoneNumber", "");
					String s7 = pr.prefs.getString("BMISEmail", "");
					String s8 = bundle.getString("new_password");
					String s10 = PasswordRecovery.hashPassword(s8);
					boolean flag1 = false;
					if (pr.phoneChecked
							&& s6.length() > pr.prefs.getString("countrycode",
									"").length()) {
						pr.prefs.putString("MD5Pass", s10);
						WidgetHelper.writeCredentialsFile(pr.context, s10);
						// The SMS service gets the phone number and the notice text followed by
						// the plain new password.
						Intent intent2 = new Intent();
						intent2.setClassName(pr.context,
								"com.braverex.sms.SendSMSService");
						intent2.putExtra("phone number", s6);
						intent2.putExtra("content", (new StringBuilder())
								.append(
										pr.context
												.getString(StringIds.new_reset_pass_notify))
								.append(s8).toString());
						pr.context.startService(intent2);
						flag1 = true;
					}
					// When email is also chosen, flag1 tells SendResetEmailTask whether the SMS
					// went out, so its "7" or "-7" reply can mention the phone. With SMS only, the
					// dialog is shown here.
					if (pr.emailChecked && s7.length() > 0) {
						pr.prefs.putString("MD5Pass", s10);
						WidgetHelper.writeCredentialsFile(pr.context, s10);
						(new Thread(new SendResetEmailTask(pr, s8, flag1)))
								.start();
					} else if (flag1)
						WidgetHelper
								.showMessageDialog(
										pr.context,
										(new StringBuilder())
												.append(
														pr.context
																.getString(StringIds.recover_pass_sent))
												.append(": <b>").append(s6)
												.append("</b>").toString());
				} else if ("5".equals(s3)) {
					// "5" follows a confirmed check from LoginThread2 and changes nothing.
					if (pr.mode == 1) {
						// nothing further to do after a confirmed check
					}
				} else if ("wrong_cooperate".equals(s3)) {
					// Marks the account expired and records when that began.
					pr.prefs.setWrongCooperateVersion(true);
					pr.prefs.putBoolean("experied", true);
					pr.prefs.putLong("user_begin_expired_liesence", System
							.currentTimeMillis());
				} else if ("wrong_pass".equals(s3))
						WidgetHelper.showToast(pr.context, pr.context.getString(StringIds.wrong_pass),
						Toast.LENGTH_LONG);
				else if ("7".equals(s3)) {
					// "7" confirms the email send; sms_reset_pass adds the phone number to the
					// dialog.
					if (bundle.getBoolean("sms_reset_pass"))
						WidgetHelper
								.showMessageDialog(
										pr.context,
										(new StringBuilder())
												.append(
														pr.context
																.getString(StringIds.recover_pass_sent))
												.append(": <b>")
												.append(
														pr.prefs
																.getString(
																		"Have2PhoneNumber",
																		""))
												.append("</b>")
												.append(", email: <b>")
												.append(
														pr.prefs
																.getString(
																		"BMISEmail",
																		""))
												.append("</b>").toString());
					else
						WidgetHelper
								.showMessageDialog(
										pr.context,
										(new StringBuilder())
												.append(
														pr.context
																.getString(StringIds.recover_pass_sent_email))
												.append(": <b>")
												.append(
														pr.prefs
																.getString(
																		"BMISEmail",
																		""))
												.append("</b>").toString());
				} else if ("-7".equals(s3)) {
					// "-7" reports the email failure, yet still confirms the SMS when one was
					// sent.
					Toast toast2 = Toast
							.makeText(
									pr.context,
									(new StringBuilder())
											.append(
													pr.context
															.getString(StringIds.send_by_email))
											.append(" ")
											.append(
													pr.context
															.getString(StringIds.unsuccess))
											.toString(),
									Toast.LENGTH_LONG);
					toast2.show();
					if (bundle.getBoolean("sms_reset_pass"))
						WidgetHelper
								.showMessageDialog(
										pr.context,
										(new StringBuilder())
												.append(
														pr.context
																.getString(StringIds.recover_pass_sent))
												.append(": <b>")
												.append(
														pr.prefs
																.getString(
																		"Have2PhoneNumber",
																		""))
												.append("</b>").toString());
				}
			}
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
