package unnamed;

import android.widget.CompoundButton;

/**
 * Word filter leaves messages from contacts alone (except_contact).
 */
final class ExceptContactCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SpamFragment fragment;

    ExceptContactCheckListener(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.prefs.putBoolean("except_contact", isChecked);
    }
}
