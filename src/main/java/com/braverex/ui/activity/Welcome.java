/*
 * Shows the first-run welcome screen with a tappable link inside its message and a button that
 * moves setup on. onCreate may first open HelpActivity when a given package is installed. It then
 * formats the message from two strings, bolds the first and makes the second a colored clickable
 * WelcomeLinkSpan; if span setup throws, it falls back to a plain click listener on the whole
 * text. onResume finishes the screen once the welcome preference is set and, under two build
 * flags, opens an integration activity when either of two packages is missing. Back finishes and
 * then sends the user to the home screen.
 */
package com.braverex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.Button;
import android.widget.TextView;

import unnamed.AppPrefs;
import unnamed.GetPhoneNumberListener;
import unnamed.WelcomeClickListener;
import unnamed.WelcomeLinkSpan;
import unnamed.WidgetHelper;
import com.braverex.mobile.bms.batman.R;

public class Welcome extends Activity {

    TextView titleView;
    TextView messageView;
    Button actionButton;
    public AppPrefs prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = AppPrefs.getInstance(getApplicationContext());

        getPackageName();
        if (WidgetHelper.isPackageInstalled("com.braverex.bphone.bms",
                getApplicationContext())) {
            // Started from the application context rather than the activity, which Android allows
            // only with FLAG_ACTIVITY_NEW_TASK set.
            Intent intentAbout = new Intent(this, HelpActivity.class);
            intentAbout
                    .putExtra(HelpActivity.HELP_TITLE, getString(2131231340));
            intentAbout.putExtra(HelpActivity.HELP_CONTENT,
                    getString(2131231195));
            intentAbout.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intentAbout);
        }
        setContentView(2130968869);

        titleView = (TextView) findViewById(R.id.title_view);
        messageView = (TextView) findViewById(R.id.body_view);
        actionButton = (Button) findViewById(R.id.action_button);

        titleView.setText(getString(2131231485));

        String strClickAttention = getString(2131230977);
        String attention = getString(2131231486);
        String str = getString(2131231804, strClickAttention,
                attention);
        actionButton.setText(strClickAttention);
        try {
            // indexOf finds the first occurrence; if a substring is absent it returns -1, setSpan
            // then throws, and the catch below installs the fallback listener instead of the
            // spans.
            int startAttention = str.indexOf(strClickAttention);
            int endAttention = str.indexOf(attention);
            SpannableStringBuilder spannableContent = new SpannableStringBuilder(
                    str);

            spannableContent.setSpan(new StyleSpan(Typeface.BOLD),
                    startAttention, startAttention + strClickAttention.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            WelcomeLinkSpan clickableSpan = new WelcomeLinkSpan(this, Welcome.this);
            spannableContent.setSpan(clickableSpan, endAttention, endAttention
                    + attention.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableContent.setSpan(new ForegroundColorSpan(getResources()
                    .getColor(2131427334)), endAttention,
                    endAttention + attention.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod is what turns taps on the clickable span into clicks; the
            // transparent highlight hides the color otherwise drawn behind a tapped link.
            messageView.setFocusableInTouchMode(false);
            messageView.setFocusable(false);
            messageView.setText(spannableContent);
            messageView.setMovementMethod(LinkMovementMethod.getInstance());

            messageView.setHighlightColor(getResources().getColor(
                    android.R.color.transparent));
        } catch (Exception e) {
            e.printStackTrace();
            messageView.setOnClickListener(new WelcomeClickListener(this));
        }

        actionButton.setOnClickListener(new GetPhoneNumberListener(this));
        WidgetHelper.bindHomepageButton(this);
    }

    public static void openLink(Welcome context) {

        try {
            // ActivityNotFoundException is a RuntimeException, so on a device with no handler for
            // the link the exception is rethrown to the caller.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(context.getString(2131231034)));
            context.startActivity(intent);
        } catch (RuntimeException rte) {
            throw rte;
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onResume() {
        if (prefs != null && prefs.getBoolean("welcome", false)) {
            // finish does not end this method, so the checks below still run on this pass.
            finish();
        }
        if (prefs.getBuildFpt(false)
                && prefs.getBoolean("build_fpt_3_in_1", Boolean.valueOf(false))) {
            // Opens the integration screen when either package is not installed, and only when
            // both the build flag and the build_fpt_3_in_1 preference are true.
            if (  (!WidgetHelper.isPackageInstalled("com.braverex.bpb.main",
                    getApplicationContext()))
                    || (!WidgetHelper.isPackageInstalled("bkav.android.btalk",
                            getApplicationContext()))) {
                Intent intent2 = new Intent(getApplicationContext(),
                        FPTIntegrateActivity.class);
                startActivity(intent2);
            } 
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // go to home
        super.onBackPressed();
        // After super finishes the activity, a HOME-category intent brings the launcher forward
        // instead of an earlier screen of this app.
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }
}
