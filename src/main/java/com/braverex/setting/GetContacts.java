package com.braverex.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;

import unnamed.TrustedPhoneFragment;
import unnamed.WidgetHelper;

/**
 * Picks the new trusted phone from the phone book. The picked number is kept in phoneNumber and
 * TrustedPhoneFragment.loginRequested is set, so that the settings panel starts the change when
 * it shows again. Nothing picked leaves both as they were.
 */
public class GetContacts extends Activity {

	public static String phoneNumber = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(intent, 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			String phone = WidgetHelper.getPhoneFromUri(this, data.getData());
			if (phone != null && phone.length() > 0) {
				phoneNumber = phone.replaceAll("[- ]", "");
				TrustedPhoneFragment.loginRequested = true;
			}
		}
		finish();
	}
}
