/*
 * Ticking sets bit value 64 of WidgetHelper.ruleTimeDay; unticking masks with 0x3F, so 127 becomes
 * 63.
 */
package unnamed;

import android.widget.CompoundButton;

final class SundayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    SundayCheckedListener() {}

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            WidgetHelper.ruleTimeDay |= 64;
        } else {
            WidgetHelper.ruleTimeDay &= 0x3F;
        }
    }
}
