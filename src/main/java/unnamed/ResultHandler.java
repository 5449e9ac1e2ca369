/*
 * Turns status messages posted from background work into UI feedback on the trusted-phone
 * fragment. The fragment is held through a weak reference, so a queued message does not keep it
 * alive, and messages arriving after it is collected are dropped. The data string picks the
 * reaction: -2 opens help, while -1, 4 and changePhoneFailure each show a message. A value of 2
 * shows the update dialog, and changePhoneSuccess stores and broadcasts the new trusted number.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.braverex.mobile.bms.batman.common.AntiTheftPreferencesManager;

import java.lang.ref.WeakReference;

final class ResultHandler extends Handler {
    private final WeakReference<TrustedPhoneFragment> fragmentRef;

    public ResultHandler(TrustedPhoneFragment fragment) {
        fragmentRef = new WeakReference<TrustedPhoneFragment>(fragment);
    }

    @Override
    public final void handleMessage(Message message) {
        TrustedPhoneFragment fragment = fragmentRef.get();
        if (fragment != null) {
            String data = message.getData().getString("data");
            if ("-2".equals(data)) {
                WidgetHelper.openHelpActivity(fragment.getContext());
            } else if (data.equals("-1")) {
                try {
                    fragment.showMessage(fragment.getString(2131230942));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (data.equals("2")) {
                TrustedPhoneFragment.showUpdateDialog(fragment);
            } else if (data.equals("4")) {
                fragment.showMessage(fragment.getString(2131231186));
            } else if ("changePhoneFailure".equals(data)) {
                fragment.showMessage(fragment.getString(2131231445));
            } else if ("changePhoneSuccess".equals(data)) {
                // On success, the reminder flag is set and the button is relabelled before
                // deciding which number to keep.
                fragment.prefs.putBoolean("REMIND_TRUSTED_PHONE", true);
                fragment.changeButton.setText(fragment.getString(2131230918));

                // A number counts as present only when it is longer than the stored country code.
                // For example, code +84 with trustedPhone +84 (both three characters) takes the
                // else branch, which clears Have2PhoneNumber and turns off the trusted-number and
                // SIM-notification features.
                if (TrustedPhoneFragment.trustedPhone.length()
                        > fragment.prefs.getString("countrycode", "").length()) {
                    // The number is shown, stored as Have2PhoneNumber and enables both anti-theft
                    // features, keeping the view, preferences and feature flags in step.
                    fragment.countryCodeView.setText(TrustedPhoneFragment.trustedPhone);
                    fragment.prefs.putString("Have2PhoneNumber", TrustedPhoneFragment.trustedPhone);
                    AntiTheftPreferencesManager
                            .getInstance(fragment.getContext())
                            .setEnableFeature("com.braverex.mobile.bms.prefs.PREF_FEATURE_TRUSTED_NUMBER",
                                    true);
                    AntiTheftPreferencesManager
                            .getInstance(fragment.getContext())
                            .setEnableFeature("com.braverex.mobile.bms.prefs.SIM_NOTIFICATION",
                                    true);
                } else {
                    fragment.countryCodeView.setText(fragment.getContext().getString(2131231013));
                    fragment.prefs.putString("Have2PhoneNumber", "");
                    AntiTheftPreferencesManager
                            .getInstance(fragment.getContext())
                            .setEnableFeature("com.braverex.mobile.bms.prefs.PREF_FEATURE_TRUSTED_NUMBER",
                                    false);
                    AntiTheftPreferencesManager
                            .getInstance(fragment.getContext())
                            .setEnableFeature("com.braverex.mobile.bms.prefs.SIM_NOTIFICATION",
                                    false);
                }
                fragment.showMessage(fragment.getString(2131230919));
                // The broadcast carries trustedPhone as it is, even when the branch above treated
                // it as no number.
                Intent intent = new Intent("bkav.bms.PHONE_NUMBER_RECEIVED_ACTION");
                intent.putExtra("bms_number", TrustedPhoneFragment.trustedPhone);
                fragment.getActivity().sendBroadcast(intent);
            }
        }
    }
}
