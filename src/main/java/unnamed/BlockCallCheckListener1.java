package unnamed;

import android.widget.CompoundButton;

/**
 * Second call box (typed-number box): the same bit 2 of type_block, kept in step with the first.
 */
final class BlockCallCheckListener1 implements CompoundButton.OnCheckedChangeListener {

    final SpamFragment fragment;

    BlockCallCheckListener1(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int type = fragment.prefs.getInt("type_block", 0);
        type = isChecked ? (type | 2) : (type & 1);
        fragment.prefs.putInt("type_block", type);
        if (fragment.blockCallCheckBox.isChecked() != isChecked) {
            fragment.blockCallCheckBox.setChecked(isChecked);
        }
    }
}
