/*
 * Holds the state of one password login or reset: the entered password, prefs, dialogs and the
 * user's delivery choices. login compares the wrapped hash with the stored MD5Pass and asks the
 * server through LoginThread2 only on a mismatch while online. recoverPassword offers delivery by
 * email or phone and hands the choice to ResetChoiceListener. Worker threads report back through
 * handler, whose ResultHandler2 reads and updates these fields.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public final class PasswordRecovery {
	boolean emailChecked;
	ProgressDialog progressDialog;
	boolean phoneChecked = false;
	/**
	 * Created along with the object, so it runs on the Looper of the thread that constructs this
	 * instance, and that thread needs a Looper.
	 */
	ResultHandler2 handler = new ResultHandler2(this);
	String rawPassword;
	AppPrefs prefs;
	Context context;
	AlertDialog dialog = null;

	// Salted MD5 hash of a password, in the form kept under "MD5Pass"
	static String hashPassword(String s) {
		return WidgetHelper.md5Hex((Salts.prefix + s + Salts.suffix).getBytes());
	}

	// Parses the "key:value" lines of a server response
	static List parseResults(String s) {
		List results = new ArrayList();
		for (StringTokenizer stringtokenizer = new StringTokenizer(s, "\n"); stringtokenizer
				.hasMoreElements();) {
			String line = stringtokenizer.nextToken();
			StringTokenizer stringtokenizer2 = new StringTokenizer(line, ":");
			Object entry = stringtokenizer2.countTokens() == 2 ? ((new KeyValue(
					stringtokenizer2.nextToken(), stringtokenizer2.nextToken())))
					: null;
			if (entry != null)
				results.add(((KeyValue) (entry)));
		}

		return results;
	}

	/**
	 * prefs is loaded here only when online; login and recoverPassword reload it themselves.
	 * Location 3 selects the sync check, and any other value the update check.
	 */
	public PasswordRecovery(Context context) {
		emailChecked = false;
		this.context = context;
		if (WidgetHelper.isNetworkConnected(this.context)) {
			if (prefs == null)
				prefs = AppPrefs.getInstance(this.context);
			if (prefs.getInt("Account's Location", 0) != 3)
				WidgetHelper.startUpdateCheck(this.context);
			else
				WidgetHelper.startSyncCheck(this.context);
		}
	}

	public PasswordRecovery(Context context, String store_password) {
		emailChecked = false;
		this.context = context;
		rawPassword = store_password;
		// In mode 1 a local match does not switch layouts.
		mode = 1;
		if (WidgetHelper.isNetworkConnected(this.context)) {
			try {
				if (prefs == null)
					prefs = AppPrefs.getInstance(context);
				if (prefs.getInt("Account's Location", 0) != 3)
					WidgetHelper.startUpdateCheck(this.context);
				else
					WidgetHelper.startSyncCheck(this.context);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Mode 2 lets a successful login swap formLayout for resultLayout; this constructor does no
	 * network work.
	 */
	public PasswordRecovery(Context context, String store_password,
			RelativeLayout mainLayout, RelativeLayout verifyLayout) {
		emailChecked = false;
		mode = 2;
		this.context = context;
		rawPassword = store_password;
		formLayout = mainLayout;
		resultLayout = verifyLayout;
	}

	public final void login() {
		if (context == null)
			return;
		prefs = AppPrefs.getInstance(context);
		// With no stored hash and the xac_thuc_chua_co_pass flag false, no password check happens;
		// at most an offline warning shows.
		if (prefs.getString("MD5Pass", "").length() == 0
				&& !prefs.getBoolean("xac_thuc_chua_co_pass", false)) {
			if (!WidgetHelper.isNetworkConnected(context))
				WidgetHelper.showNoNetworkDialog(context);
		} else {
			String currentPassword = prefs.getString("MD5Pass", "");
			String saltedPassword = Salts.prefix + rawPassword + Salts.suffix;
			String saltedHashedPassword = WidgetHelper
					.md5Hex(saltedPassword.getBytes());
			// A local match logs in without using the network.
			if (saltedHashedPassword.equals(currentPassword)) {
				prefs.putInt("LoginOk", 1);
				if (mode != 1 && mode == 2)
					switchLayout();
			} else {
				if (!WidgetHelper.isNetworkConnected(context)) {
					WidgetHelper.showToast(context.getApplicationContext(),
							context.getString(StringIds.wrong_pass),
							Toast.LENGTH_LONG);
				} else {
					// The dialog must exist before the thread starts, because ResultHandler2
					// dismisses it when the reply arrives.
					progressDialog = new ProgressDialog(context);
					progressDialog.setMessage(context
							.getString(StringIds.logging));
					progressDialog.show();
					new LoginThread2(this).start();
				}
			}
		}
	}

	public final void recoverPassword() {
		prefs = AppPrefs.getInstance(context);
		String basePhoneNumber = prefs.getString("Have2PhoneNumber", "");
		String baseEmail = prefs.getString("BMISEmail", "");
		int simState = ((TelephonyManager) context
				.getSystemService("phone")).getSimState();
		// Shows a support message in three cases: no hash is stored; there is neither a phone
		// longer than countrycode nor an email; or only a phone exists and the SIM is not ready (5
		// is SIM_STATE_READY). Example: a countrycode of length 3 and a stored phone of length 3
		// count as no phone.
		if (prefs.getString("MD5Pass", "").length() == 0
				|| ((basePhoneNumber.length() <= prefs.getString(
						"countrycode", "").length()) && baseEmail.length() == 0)
				|| (basePhoneNumber.length() > prefs.getString("countrycode",
						"").length()
						&& simState != 5 && baseEmail.length() == 0)) {
			String showMessage = context
					.getString(StringIds.reset_pass_supporter);
			if (prefs.getInt("Account's Location", 0) != 1)
				showMessage = context
						.getString(StringIds.reset_pass_supporter_internal);
			WidgetHelper.showMessageDialog(context, showMessage);
		} else if (!WidgetHelper.isNetworkConnected(context))
			WidgetHelper.showNoNetworkDialog(context);
		else {
			// Options go email first, then phone, which is the order ResetChoiceListener assumes
			// when it maps checkbox positions.
			ArrayList<String> list = new ArrayList<String>();
			if (baseEmail.length() > 0)
				list.add((new StringBuilder())
						.append(context
								.getString(StringIds.send_by_email))
						.append(" <br></br><b>")
						.append("(")
						.append(baseEmail)
						.append(")</b>")
						.toString());
			if (basePhoneNumber.length() > prefs.getString(
					"countrycode", "").length() && simState == 5)
				list.add((new StringBuilder())
						.append(context
								.getString(StringIds.send_by_trusted_phone))
						.append(" <br></br><b>")
						.append("(")
						.append(prefs.getString("countrycode", ""))
						.append(
								WidgetHelper.normalizePhoneNumber(context,
										basePhoneNumber)).append(")</b>")
						.toString());
			boolean[] arrayOfBoolean = new boolean[list.size()];
			// The first option starts checked and the rest unchecked.
			arrayOfBoolean[0] = true;
			WidgetHelper.showCheckListWithHeader(context, context
					.getString(StringIds.reset_pass_notify), list, arrayOfBoolean, context
					.getString(StringIds.reset_pass), new ResetChoiceListener(this,
					baseEmail));
		}
	}

	/**
	 * Needs the layouts passed to the four-argument constructor.
	 */
	final void switchLayout() {
		formLayout.setVisibility(View.GONE);
		resultLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 0 from the first constructor, 1 or 2 from the others; only 2 enables the layout switch.
	 */
	int mode;
	RelativeLayout formLayout;
	RelativeLayout resultLayout;
	String phoneNumber;

}
