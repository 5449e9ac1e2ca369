package com.braverex.setup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import unnamed.AppPrefs;
import unnamed.Salts;
import unnamed.WidgetHelper;
import com.braverex.mobile.bms.batman.R;

/**
 * Asks for the account password before a protected change (e.g. the trusted phone). The right
 * password, checked against the stored salted hash "MD5Pass", records "LoginOk" and closes the
 * screen; a wrong one is refused.
 */
public class EnterPasswordActivity extends Activity {
	private AppPrefs prefs;
	private EditText passwordInput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_enter_password);
		prefs = AppPrefs.getInstance(getApplicationContext());
		passwordInput = (EditText) findViewById(R.id.edtEnterPassword);
		Button okButton = (Button) findViewById(R.id.btnEnterPasswordOk);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkPassword();
			}
		});
		Button cancelButton = (Button) findViewById(R.id.btnEnterPasswordCancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void checkPassword() {
		String password = passwordInput.getText().toString();
		String md5Pass = prefs.getString("MD5Pass", "");
		if (md5Pass.length() != 0
				&& WidgetHelper.md5Hex((Salts.prefix + password + Salts.suffix).getBytes()).equals(md5Pass)) {
			prefs.putInt("LoginOk", 1);
			finish();
		} else {
			passwordInput.setText("");
			WidgetHelper.showToast(getApplicationContext(), getString(R.string.wrong_pass), 1);
		}
	}
}
