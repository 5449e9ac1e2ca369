/*
 * Ticking sets bit value 8 of WidgetHelper.ruleTimeDay; unticking masks with 0x77, so 127 becomes
 * 119.
 */
package unnamed;

import android.widget.CompoundButton;

final class ThursdayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    ThursdayCheckedListener() {}

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            WidgetHelper.ruleTimeDay |= 8;
        } else {
            WidgetHelper.ruleTimeDay &= 0x77;
        }
    }
}
