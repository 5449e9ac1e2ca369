package unnamed;

import android.widget.CompoundButton;

/**
 * SMS box of the blacklist panel: bit 1 of type_block.
 */
final class BlockSmsCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SpamFragment fragment;

    BlockSmsCheckListener(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int type = fragment.prefs.getInt("type_block", 0);
        type = isChecked ? (type | 1) : (type & 2);
        fragment.prefs.putInt("type_block", type);
        if (fragment.blockSmsCheckBox1.isChecked() != isChecked) {
            fragment.blockSmsCheckBox1.setChecked(isChecked);
        }
    }
}
