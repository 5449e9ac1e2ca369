package unnamed;

import android.widget.CompoundButton;

/**
 * Call box of the blacklist panel: bit 2 of type_block.
 */
final class BlockCallCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SpamFragment fragment;

    BlockCallCheckListener(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int type = fragment.prefs.getInt("type_block", 0);
        type = isChecked ? (type | 2) : (type & 1);
        fragment.prefs.putInt("type_block", type);
        if (fragment.blockCallCheckBox1.isChecked() != isChecked) {
            fragment.blockCallCheckBox1.setChecked(isChecked);
        }
    }
}
