package unnamed;

import android.widget.CompoundButton;

/**
 * Second SMS box (typed-number box): the same bit 1 of type_block, kept in step with the first.
 */
final class BlockSmsCheckListener1 implements CompoundButton.OnCheckedChangeListener {

    final SpamFragment fragment;

    BlockSmsCheckListener1(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int type = fragment.prefs.getInt("type_block", 0);
        type = isChecked ? (type | 1) : (type & 2);
        fragment.prefs.putInt("type_block", type);
        if (fragment.blockSmsCheckBox.isChecked() != isChecked) {
            fragment.blockSmsCheckBox.setChecked(isChecked);
        }
    }
}
