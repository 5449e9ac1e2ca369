/*
 * Ticking sets bit value 32 of WidgetHelper.ruleTimeDay; unticking masks with 0x5F, so 127 becomes
 * 95.
 */
package unnamed;

import android.widget.CompoundButton;

final class SaturdayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    SaturdayCheckedListener() {}

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            WidgetHelper.ruleTimeDay |= 32;
        } else {
            WidgetHelper.ruleTimeDay &= 0x5F;
        }
    }
}
