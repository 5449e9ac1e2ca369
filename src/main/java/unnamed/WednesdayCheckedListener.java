/*
 * Ticking sets bit value 4 of WidgetHelper.ruleTimeDay; unticking masks with 0x7B, so 127 becomes
 * 123.
 */
package unnamed;

import android.widget.CompoundButton;

final class WednesdayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    WednesdayCheckedListener() {}

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            WidgetHelper.ruleTimeDay |= 4;
        } else {
            WidgetHelper.ruleTimeDay &= 0x7B;
        }
    }
}
