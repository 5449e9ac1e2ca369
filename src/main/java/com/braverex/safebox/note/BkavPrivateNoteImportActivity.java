/*
 * New-note screen. The title label shows the creation time, and the body is typed into a ruled
 * BkavLineEditText. Import, cancel and back clicks go to listener classes that receive this
 * activity. decryptText decrypts a string keyed by the app id and yields null on any failure. Back
 * finishes this screen and reopens the note list.
 */
package com.braverex.safebox.note;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.Cipher2;
import unnamed.AppIdReader;
import unnamed.NoteImportCancelListener;
import unnamed.NoteImportDismissListener;
import unnamed.NoteImportSubmitListener;
import unnamed.ResourceIds5;
import unnamed.LayoutIds5;

public class BkavPrivateNoteImportActivity extends Activity {

    /*
     * Widget
     */

    public TextView titleText;
    public BkavLineEditText bodyEdit;

    Button importButton;
    Button cancelButton;

    Button backButton;

    /*
     * Class, data type
     */

    public Context context;
    /**
     * Milliseconds since the epoch, taken once in onCreate and shown as the note title.
     */
    long createdTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds5.note_private_import_layout);
        context = this;

        importButton = (Button) findViewById(ResourceIds5.note_btn_import);
        cancelButton = (Button) findViewById(ResourceIds5.note_btn_cancel);
        titleText = (TextView) findViewById(ResourceIds5.etNoteImportTitle);
        createdTime = System.currentTimeMillis();
        // Day/month/year, two spaces, then 24-hour time, in the device's default locale.
        SimpleDateFormat style = new SimpleDateFormat("dd/MM/yyyy  HH:mm");
        titleText.setText(style.format(new Date(createdTime)));

        bodyEdit = (BkavLineEditText) findViewById(ResourceIds5.etNoteImportBody);

        backButton = (Button) findViewById(ResourceIds5.back_multi_log);

		/*
         * Set touch for backButton
		 */
        backButton.setOnClickListener(new NoteImportCancelListener(this));

		/*
         * Event for cancelButton
		 */
        cancelButton.setOnClickListener(new NoteImportDismissListener(this));

        importButton.setOnClickListener(new NoteImportSubmitListener(this));

        super.onCreate(savedInstanceState);

    }

    /**
     * The key comes from AppIdReader.readAppId. Any exception from reading it or decrypting is
     * swallowed and null is returned, so callers must handle null.
     */
    public final String decryptText(String text) {
        String str = null;
        try {
            str = Cipher2.decrypt(AppIdReader.readAppId(getApplicationContext()), text);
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
        // Finishes first, then starts the list screen; the default handling below still receives
        // the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            startActivity(new Intent(context, BkavPrivateNoteActivity.class));
        }
        return super.onKeyDown(keyCode, event);
    }
}
