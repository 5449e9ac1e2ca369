package unnamed;

import android.widget.CompoundButton;

final class SafeWebCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PrivacyFragment fragment;

    SafeWebCheckListener(PrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Saves every toggle at once, including the one made by setChecked in onCreateView.
        AppPrefs.getInstance(fragment.getActivity()).putBoolean("enablesafeweb", isChecked);
    }
}
