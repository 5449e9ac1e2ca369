/*
 * Opens an existing note for editing. The title, body and id arrive as intent extras "title",
 * "body" and "_id". The body goes into a ruled editor, and the title into a label. NoteStore and
 * PrefStore instances are kept in fields for the save, cancel and back listeners, which receive
 * this activity. The static decryptText decrypts with the app id as key.
 */
package com.braverex.safebox.note;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import unnamed.Cipher2;
import unnamed.NoteStore;
import unnamed.AppIdReader;
import unnamed.PrefStore;
import unnamed.NoteOpenCancelListener;
import unnamed.NoteOpenSaveListener;
import unnamed.NoteOpenDismissListener;
import unnamed.ResourceIds5;
import unnamed.LayoutIds5;

public class BkavPrivateNoteOpenActivity extends Activity {

	/*
	 * Widget
	 */

	public BkavLineEditText bodyEdit;
	TextView titleText;

	Button saveButton;
	Button cancelButton;

	Button backButton;
	/*
	 * Class, data type
	 */
	public Context context;
	Intent intent;
	public NoteStore noteStore;
	/**
	 * Set to -1 when the intent carries no "_id" extra.
	 */
	public int noteId;
	String noteBody;
	public String noteTitle;

	PrefStore noteDatabase;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		setContentView(LayoutIds5.note_private_open_layout);
		noteDatabase = PrefStore.getInstance(context);

		saveButton = (Button) findViewById(ResourceIds5.note_btn_open_save);
		cancelButton = (Button) findViewById(ResourceIds5.note_btn_open_cancel);

		bodyEdit = (BkavLineEditText) findViewById(ResourceIds5.etNoteOpenBody);
		titleText = (TextView) findViewById(ResourceIds5.etNoteOpenTitle);

		intent = getIntent();

		/*
		 * Note Store
		 */
		noteStore = NoteStore.getInstance(this);

		// Missing extras come back as null, and setText(null) shows empty text.
		noteTitle = intent.getStringExtra("title");
		noteBody = intent.getStringExtra("body");
		noteId = intent.getIntExtra("_id", -1);
		bodyEdit.setText(noteBody);
		titleText.setText(noteTitle);

		backButton = (Button) findViewById(ResourceIds5.back_multi_log);

		/*
		 * Set touch for backButton
		 */
		backButton.setOnClickListener(new NoteOpenCancelListener(this));
		saveButton.setOnClickListener(new NoteOpenSaveListener(this));
		cancelButton.setOnClickListener(new NoteOpenDismissListener(this));

		super.onCreate(savedInstanceState);

	}

	/**
	 * Static so it can be called with any Context. Any exception is swallowed and null is returned
	 * instead.
	 */
	public static String decryptText(Context context, String text) {
		String str = null;
		try {
			str = Cipher2.decrypt(
					AppIdReader.readAppId(context), text);
		} catch (Exception e) {

		}
		return str;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			startActivity(i);
			finish();
		}
		// Back only finishes this screen; unlike the import screen, it does not start the list
		// screen again.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
