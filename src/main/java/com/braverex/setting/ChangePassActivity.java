package com.braverex.setting;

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
 * Changes the account password: the old one must match the stored salted hash "MD5Pass", the new
 * one must have at least six characters and be typed twice alike; its hash then replaces "MD5Pass".
 */
public class ChangePassActivity extends Activity {
	private AppPrefs prefs;
	private EditText oldPassInput;
	private EditText newPassInput;
	private EditText confirmPassInput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_change_pass);
		prefs = AppPrefs.getInstance(getApplicationContext());
		oldPassInput = (EditText) findViewById(R.id.edtChangePassOld);
		newPassInput = (EditText) findViewById(R.id.edtChangePassNew);
		confirmPassInput = (EditText) findViewById(R.id.edtChangePassConfirm);
		Button okButton = (Button) findViewById(R.id.btnChangePassOk);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changePassword();
			}
		});
	}

	private static String hash(String password) {
		return WidgetHelper.md5Hex((Salts.prefix + password + Salts.suffix).getBytes());
	}

	private void changePassword() {
		String oldPass = oldPassInput.getText().toString();
		String newPass = newPassInput.getText().toString();
		String confirmPass = confirmPassInput.getText().toString();
		if (!hash(oldPass).equals(prefs.getString("MD5Pass", ""))) {
			WidgetHelper.showToast(getApplicationContext(), getString(R.string.wrong_pass), 1);
		} else if (newPass.length() < 6) {
			WidgetHelper.showToast(getApplicationContext(), getString(R.string.min_password), 1);
		} else if (!newPass.equals(confirmPass)) {
			WidgetHelper.showToast(getApplicationContext(), getString(R.string.password_different), 1);
		} else {
			prefs.putString("MD5Pass", hash(newPass));
			WidgetHelper.showToast(getApplicationContext(), getString(R.string.update_successfully), 0);
			finish();
		}
	}
}
