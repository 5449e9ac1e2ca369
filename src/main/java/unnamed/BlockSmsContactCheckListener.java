package unnamed;

import android.widget.CompoundButton;

/**
 * SMS box for picked contacts: bit 1 of blcnt.
 */
final class BlockSmsContactCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SpamFragment fragment;

    BlockSmsContactCheckListener(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int type = fragment.prefs.getInt("blcnt", 0);
        type = isChecked ? (type | 1) : (type & 2);
        fragment.prefs.putInt("blcnt", type);
    }
}
