/*
 * Shows a welcome screen where the user types a key across three fields and submits it. Watchers
 * are attached to the first two fields, each given the field after it. The underlined body text
 * gets EulaClickListener, and the button hands all three fields to SonyKeySubmitListener.
 * showMessageDialog shows a titled alert whose OK button goes to WelcomeSonyDialogListener, and
 * eventListener is a handler bound to this activity.
 */
package com.braverex.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.EulaClickListener;
import unnamed.PinAdvanceWatcher;
import unnamed.PinFocusWatcher;
import unnamed.SonyKeySubmitListener;
import unnamed.WelcomeSonyDialogListener;
import unnamed.WelcomeSonyHandler;
import unnamed.AppPrefs;
import com.braverex.mobile.bms.batman.R;

public class WelcomeSony extends Activity {
    public static String cachedText;
    public AppPrefs settings;
    public ProgressDialog progressDialog;

    public String eulaUrl = "http://mobile.vendor.example/eula_v.txt";

    public WelcomeSonyHandler eventListener = new WelcomeSonyHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settings = AppPrefs.getInstance(getApplicationContext());

        setContentView(2130968870);

        TextView title = (TextView) findViewById(R.id.body_view);
        Button next = (Button) findViewById(R.id.welcome_button);
        EditText field1 = (EditText) findViewById(R.id.dialog_welcome_et_1);
        EditText field2 = (EditText) findViewById(R.id.dialog_welcome_et_2);
        EditText field3 = (EditText) findViewById(R.id.dialog_welcome_et_3);

        field1.addTextChangedListener(new PinFocusWatcher(this, field2));
        field2.addTextChangedListener(new PinAdvanceWatcher(this, field3));

        // The underline covers the whole string, from 0 to its length, with flags 0.
        SpannableString str = new SpannableString(getString(2131231486));
        str.setSpan(new UnderlineSpan(), 0, str.length(), 0);
        title.setText(str);

        eulaUrl = "http://mobile.vendor.example/eula_v.txt";

        next.setOnClickListener(new SonyKeySubmitListener(this, field1, field2,
                field3));
        title.setOnClickListener(new EulaClickListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Builds a new dialog on each call, so repeated calls can stack several alerts.
     */
    public final void showMessageDialog(String content) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(2131231424));
        dialog.setMessage(content);
        dialog.setPositiveButton("OK", new WelcomeSonyDialogListener(this));
        dialog.show();
    }
}
