package unnamed;

import android.widget.CompoundButton;

/**
 * Call box for picked contacts: bit 2 of blcnt.
 */
final class BlockCallContactCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SpamFragment fragment;

    BlockCallContactCheckListener(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int type = fragment.prefs.getInt("blcnt", 0);
        type = isChecked ? (type | 2) : (type & 1);
        fragment.prefs.putInt("blcnt", type);
    }
}
