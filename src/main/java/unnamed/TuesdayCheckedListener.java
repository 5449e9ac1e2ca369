/*
 * Ticking sets bit value 2 of WidgetHelper.ruleTimeDay; unticking masks with 0x7D, so 127 becomes
 * 125.
 */
package unnamed;

import android.widget.CompoundButton;

final class TuesdayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    TuesdayCheckedListener() {}

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            WidgetHelper.ruleTimeDay |= 2;
        } else {
            WidgetHelper.ruleTimeDay &= 0x7D;
        }
    }
}
