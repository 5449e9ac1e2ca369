/*
 * Activity with no screen of its own: onCreate only calls the superclass.
 */
package com.braverex.safebox.note;

import android.app.Activity;
import android.os.Bundle;

public class BkavPrivateNoteItemActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
