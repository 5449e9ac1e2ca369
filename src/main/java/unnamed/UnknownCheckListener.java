package unnamed;

import android.widget.CompoundButton;

/**
 * Blocks calls and SMS from numbers that are not in the contacts (block_unknown).
 */
final class UnknownCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SpamFragment fragment;

    UnknownCheckListener(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.prefs.putBoolean("block_unknown", isChecked);
    }
}
