/*
 * Ticking sets bit value 16 of WidgetHelper.ruleTimeDay; unticking masks with 0x6F, so 127 becomes
 * 111.
 */
package unnamed;

import android.widget.CompoundButton;

final class FridayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    FridayCheckedListener() {}

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            WidgetHelper.ruleTimeDay |= 16;
        } else {
            WidgetHelper.ruleTimeDay &= 0x6F;
        }
    }
}
