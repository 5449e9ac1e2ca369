/*
 * Shows the settings anti-virus checkbox according to the "experied" preference. When it is set, a
 * tick is undone and a purchase-request activity is started. Otherwise the box cannot be unticked,
 * and a recommendation dialog is shown instead.
 */
package unnamed;

import android.content.Intent;
import android.widget.CompoundButton;

final class AntiVirusCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ScanFragment fragment;

    AntiVirusCheckListener(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // prefs can still be null when this callback fires, so it is fetched from the application
        // context before any read.
        if (fragment.prefs == null) {
            fragment.prefs = AppPrefs.getInstance(fragment.getActivity().getApplicationContext());
        }
        // The "experied" branch only reacts to ticking; unticking an expired box returns without
        // touching preferences.
        if (fragment.prefs.getBoolean("experied", false)) {
            if (isChecked) {
                // The tick is reverted before the purchase screen opens. If this listener is on
                // the same box, the resulting false callback ends at the return below.
                fragment.antiVirusCheckBox.setChecked(false);
                // Stores the value "02" under "order_type" so it is saved before the purchase
                // activity reads preferences.
                fragment.prefs.putString("order_type", "02");
                Intent intent = new Intent();
                intent.setClassName(fragment.getActivity(), "com.braverex.license.BuyRequestActivity");
                fragment.startActivity(intent);
                return;
            }
            return;
        }
        // When not expired, the box is forced back on after the dialog, so unticking never
        // persists.
        if (!isChecked) {
            new AlertDialogCustom(fragment.getActivity(),
                    fragment.getString(StringResources.recommendation),
                    fragment.getString(StringResources.recommend_when_disable_fuction)).show();
            fragment.antiVirusCheckBox.setChecked(true);
        }
    }
}
