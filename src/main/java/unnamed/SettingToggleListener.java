/*
 * Click handler that toggles the activity's setting layout holding a TrustedPhoneFragment and
 * fills that fragment's views from its preferences. Opening closes all panels and shows the
 * license dialog instead when no phone number is stored. It attaches the fragment if needed and
 * writes the header, email, account and second-phone fields. When no second phone is set and login
 * state allows, it may prompt the user for one, at most three times in total. Any other visibility
 * state hides the layout.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.braverex.ui.activity.BMSActivity;

public final class SettingToggleListener
    implements android.view.View.OnClickListener
{

    final BMSActivity activity;

    public SettingToggleListener(BMSActivity bmsactivity)
    {
        activity = bmsactivity;
    }

    @Override
    public final void onClick(View view)
    {
        if(activity.settingLayout.getVisibility() == 8)
        {
            activity.hideAllPanels();
            if(activity.preferences.getString("HavePhoneNumber", "").isEmpty())
            {
                BMSActivity.showLicenseDialog(activity);
                return;
            }
            activity.settingLayout.setVisibility(View.VISIBLE);
            activity.settingFragment = (TrustedPhoneFragment)activity.getSupportFragmentManager().findFragmentById(0x7f0f044f);
            if(activity.settingFragment == null)
            {
                android.support.v4.app.FragmentTransaction fragmenttransaction = activity.getSupportFragmentManager().beginTransaction();
                activity.settingFragment = new TrustedPhoneFragment();
                fragmenttransaction.add(0x7f0f044f, activity.settingFragment, "setting_fragment");
                fragmenttransaction.setTransition(0);
                fragmenttransaction.commit();
                // Running the pending add at once lets the new fragment attach before its view
                // fields are read below; without it those fields may still be unset.
                activity.getSupportFragmentManager().executePendingTransactions();
            }
            // Any exception while filling the views, such as a view that is not ready yet, is
            // caught and dropped; the layout stays visible with whatever text was already set.
            try
            {
                TrustedPhoneFragment trustedphonefragment = activity.settingFragment;
                // The header has three lines: a fixed string, "size_data" times 86 as a decimal
                // number, and the stored last-update text. For example, a size_data of 10 shows
                // "860", and a missing key shows "0".
                trustedphonefragment.headerView.setText((new StringBuilder()).append(trustedphonefragment.getString(0x7f0804db)).append("\n").append(Long.toString(86L * trustedphonefragment.prefs.getLong("size_data", 0L))).append("\n").append(trustedphonefragment.prefs.getString("Last time update", "")).toString());
                // An empty or missing email shows a placeholder string instead.
                if(trustedphonefragment.prefs.getString("BMISEmail", "").length() > 0)
                    trustedphonefragment.locationView.setText(trustedphonefragment.prefs.getString("BMISEmail", ""));
                else
                    trustedphonefragment.locationView.setText(trustedphonefragment.getString(0x7f0801d5));
                // No else branch exists here, so an empty number leaves the account view and send
                // button text unchanged.
                if(trustedphonefragment.prefs.getString("HavePhoneNumber", "").length() > 0)
                {
                    trustedphonefragment.accountView.setText(trustedphonefragment.prefs.getString("HavePhoneNumber", ""));
                    trustedphonefragment.sendLogButton.setText(trustedphonefragment.getString(0x7f0800c6));
                }
                // A second number counts as set only when it is longer than the stored country
                // code. For example, with country code "+1" (length 2), the value "+1" alone is
                // treated as unset and a full number is shown.
                if(trustedphonefragment.prefs.getString("Have2PhoneNumber", "").length() > trustedphonefragment.prefs.getString("countrycode", "").length())
                {
                    trustedphonefragment.countryCodeView.setText(trustedphonefragment.prefs.getString("Have2PhoneNumber", ""));
                    trustedphonefragment.changeButton.setText(trustedphonefragment.getString(0x7f0800c6));
                } else
                {
                    trustedphonefragment.countryCodeView.setText(trustedphonefragment.getString(0x7f080125));
                    trustedphonefragment.changeButton.setText(trustedphonefragment.getString(0x7f0801c5));
                    int i = trustedphonefragment.prefs.getInt("NUMBER_OF_REMIND_TRUSTED_PHONE", 0);
                    // The prompt appears only while fewer than three reminders have been shown and
                    // LoginOk is exactly 1; other login values never trigger it.
                    if(i < 3 && trustedphonefragment.prefs.getInt("LoginOk", 0) == 1)
                    {
                        EditText edittext = new EditText(trustedphonefragment.getActivity());
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(trustedphonefragment.getActivity());
                        builder.setNeutralButton(trustedphonefragment.getString(0x7f0800df), new LoginDialogOkListener(trustedphonefragment));
                        builder.setPositiveButton(trustedphonefragment.getString(0x7f0801e5), new PhoneInputDialogListener(trustedphonefragment, edittext));
                        builder.setNegativeButton(trustedphonefragment.getString(0x7f0800c2), new RemindCancelListener(trustedphonefragment));
                        // Input type 3 is InputType.TYPE_CLASS_PHONE, so the field opens a
                        // phone-number keypad.
                        edittext.setInputType(3);
                        builder.setTitle(trustedphonefragment.getString(0x7f08012b));
                        builder.setView(edittext);
                        builder.setMessage((new StringBuilder()).append(trustedphonefragment.getString(0x7f080220)).append(trustedphonefragment.getString(0x7f08025c)).toString());
                        builder.show();
                        // The counter grows after each prompt whatever button is pressed, so the
                        // reminder appears at most three times: 0, 1 and 2 pass the check, and 3
                        // stops it.
                        trustedphonefragment.prefs.putInt("NUMBER_OF_REMIND_TRUSTED_PHONE", i + 1);
                    }
                }
            }
            catch(Exception exception) { }
        } else
        {
            activity.settingLayout.setVisibility(View.GONE);
        }
    }
}
