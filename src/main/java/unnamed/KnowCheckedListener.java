/*
 * Saves the know checkbox as the "timeblukc" preference, 0 when ticked and 1 when unticked.
 * AddRuleClickListener adds 2 to the rule mode whenever this value is nonzero.
 */
package unnamed;

import android.widget.CompoundButton;

final class KnowCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final BlockTimeFragment fragment;

    KnowCheckedListener(BlockTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            fragment.rulePreferences.putInt("timeblukc", 0);
        } else {
            fragment.rulePreferences.putInt("timeblukc", 1);
        }
    }
}
