package com.braverex.setup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.AccountSubmitClickListener;
import unnamed.AppPrefs;
import unnamed.CancelDialogClickListener3;
import unnamed.FirstSegmentWatcher;
import unnamed.PhoneVerifyClickListener;
import unnamed.RegisterResultHandler;
import unnamed.RegisterThread;
import unnamed.SecondSegmentWatcher;
import unnamed.SubmitKeyClickListener;
import com.braverex.mobile.bms.batman.R;

/**
 * The account screen reached after the phone number is registered. First the user chooses a
 * password (typed twice), then gives a name, an e-mail address and a second (trusted) phone, and
 * RegisterThread sends them; RegisterResultHandler acts on the answer. A licence key in three
 * fields of four characters can be sent instead (SubmitKeyClickListener).
 * What the form holds is static, so the listeners and threads read it through the getters.
 */
public class Account extends Activity {
	/** Set once the password step is done: the login screens then close as soon as a hash is stored. */
	public static boolean autoLogin = false;
	/** The password of the account last registered or logged in on this device. */
	public static String accountId;

	private static AppPrefs prefs;
	private static String phoneNumber = "";
	private static String password = "";
	private static String rePassword = "";
	private static String accountName = "";
	private static String email = "";
	private static String secondPhone = "";
	/** The number typed on the registration screen (GetPhoneNumber), sent along with the account. */
	private static String tempLogin = "";

	/** Weak passwords that the password step refuses. */
	private static final String[] COMMON_PASSWORDS = {"123456", "1234567", "12345678", "123456789",
			"654321", "123123", "112233", "121212", "abcdef", "abc123", "qwerty", "password", "iloveyou"};

	public RegisterResultHandler accountHandler = new RegisterResultHandler(this);

	private ProgressDialog progressDialog;
	private EditText phoneField;
	private EditText passField;
	private EditText passwordField;
	private EditText emailInputField;
	private EditText secondPhoneField;
	private EditText keyFirstField;
	private EditText trustedField;
	private EditText emailField;
	private View passwordLayout;
	private View emailLayout;
	private TextView hintView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_account);
		prefs = AppPrefs.getInstance(getApplicationContext());
		Intent intent = getIntent();
		if (intent != null && intent.getStringExtra("edPhoneNumber") != null) {
			tempLogin = intent.getStringExtra("edPhoneNumber");
		}

		hintView = (TextView) findViewById(R.id.txtAccountHint);
		passwordLayout = findViewById(R.id.layoutAccountPassword);
		phoneField = (EditText) findViewById(R.id.edtAccountPassword);
		passField = (EditText) findViewById(R.id.edtAccountRePassword);
		emailLayout = findViewById(R.id.layoutAccountInfo);
		passwordField = (EditText) findViewById(R.id.edtAccountName);
		emailInputField = (EditText) findViewById(R.id.edtAccountEmail);
		secondPhoneField = (EditText) findViewById(R.id.edtAccountSecondPhone);
		keyFirstField = (EditText) findViewById(R.id.edtAccountKey1);
		trustedField = (EditText) findViewById(R.id.edtAccountKey2);
		emailField = (EditText) findViewById(R.id.edtAccountKey3);

		hintView.setText(getString(R.string.account_choose_password));
		emailLayout.setVisibility(View.GONE);
		((Button) findViewById(R.id.btnAccountPasswordNext)).setOnClickListener(new PhoneVerifyClickListener(this));
		((Button) findViewById(R.id.btnAccountRegister)).setOnClickListener(new AccountSubmitClickListener(this));
		((Button) findViewById(R.id.btnAccountSubmitKey)).setOnClickListener(new SubmitKeyClickListener(this));
		keyFirstField.addTextChangedListener(new FirstSegmentWatcher(this));
		trustedField.addTextChangedListener(new SecondSegmentWatcher(this));
	}

	@Override
	protected void onStop() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onStop();
	}

	/** Sends the account to the server; the answer goes to accountHandler. */
	public static void startRegister(Account account) {
		account.progressDialog = new ProgressDialog(account);
		account.progressDialog.setMessage(account.getString(R.string.please_wait));
		account.progressDialog.show();
		new RegisterThread(account).start();
	}

	public static void showAlert(Account account, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(account);
		builder.setTitle(account.getString(R.string.message));
		builder.setMessage(message);
		builder.setPositiveButton("OK", new CancelDialogClickListener3(account));
		builder.show();
	}

	/** True for a password from the list of weak ones or made of one repeated character. */
	public static boolean isCommonPassword(String pass) {
		for (String common : COMMON_PASSWORDS) {
			if (common.equalsIgnoreCase(pass)) {
				return true;
			}
		}
		for (int i = 1; i < pass.length(); i++) {
			if (pass.charAt(i) != pass.charAt(0)) {
				return false;
			}
		}
		return true;
	}

	public static AppPrefs getPrefs() {
		return prefs;
	}

	public static ProgressDialog getProgressDialog(Account account) {
		return account.progressDialog;
	}

	public static void setProgressDialog(Account account, ProgressDialog dialog) {
		account.progressDialog = dialog;
	}

	/** Sets the registered phone number that the account is sent for. */
	public static void setPhoneField(String number) {
		phoneNumber = number;
	}

	public static String getPhoneNumber() {
		return phoneNumber;
	}

	public static void setPassword(String value) {
		password = value;
	}

	public static String getPassword() {
		return password;
	}

	public static void setRePassword(String value) {
		rePassword = value;
	}

	public static String getRePassword() {
		return rePassword;
	}

	public static void setAccountName(String value) {
		accountName = value;
	}

	public static String getAccountName() {
		return accountName;
	}

	public static void setEmail(String value) {
		email = value;
	}

	public static String getEmail() {
		return email;
	}

	public static void setSecondPhone(String value) {
		secondPhone = value;
	}

	public static String getSecondPhone() {
		return secondPhone;
	}

	public static String getTempLogin() {
		return tempLogin;
	}

	/** The first password field. */
	public static EditText getPhoneField(Account account) {
		return account.phoneField;
	}

	/** The field that repeats the password. */
	public static EditText getPassField(Account account) {
		return account.passField;
	}

	/** The account name field of the second step. */
	public static EditText getPasswordField(Account account) {
		return account.passwordField;
	}

	public static EditText getEmailInputField(Account account) {
		return account.emailInputField;
	}

	public static EditText getSecondPhoneField(Account account) {
		return account.secondPhoneField;
	}

	/** The three four-character fields of the licence key. */
	public static EditText getKeyFirstField(Account account) {
		return account.keyFirstField;
	}

	public static EditText getTrustedField(Account account) {
		return account.trustedField;
	}

	public static EditText getEmailField(Account account) {
		return account.emailField;
	}

	public static View getPasswordLayout(Account account) {
		return account.passwordLayout;
	}

	public static View getEmailLayout(Account account) {
		return account.emailLayout;
	}

	public static TextView getHintView(Account account) {
		return account.hintView;
	}
}
