/*
 * Ticking sets bit value 1 of WidgetHelper.ruleTimeDay; unticking masks with 0x7E, so 127 becomes
 * 126.
 */
package unnamed;

import android.widget.CompoundButton;

final class MondayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    MondayCheckedListener() {}

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            WidgetHelper.ruleTimeDay |= 1;
        } else {
            WidgetHelper.ruleTimeDay &= 0x7E;
        }
    }
}
