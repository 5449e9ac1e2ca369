/*
 * Opens a blank new-rule form. It swaps the private layout for the time-block layout, shows the
 * back button and resets the form widgets. Each reset also fires the matching widget's listener.
 */
package unnamed;

import android.view.View;
import com.braverex.mobile.bms.batman.R;

final class ShowNewRuleClickListener implements View.OnClickListener {
    final BlockTimeFragment fragment;

    ShowNewRuleClickListener(BlockTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BlockTimeFragment.backButton.setVisibility(View.VISIBLE);
        BlockTimeFragment.privateLayout.setVisibility(View.GONE);
        // Every opening inserts another entry at the front of both lists.
        fragment.layoutList.add(0, BlockTimeFragment.timeBlockLayout);
        fragment.layoutHistory.add(0, BlockTimeFragment.privateLayout);

        BlockTimeFragment.timeBlockLayout.setVisibility(View.VISIBLE);
        BlockTimeFragment.privateLayout.setVisibility(View.GONE);
        BlockTimeFragment.startTimeButton.setText("00:00 " + fragment.getString(R.string.AM));
        BlockTimeFragment.todayEndTimeButton.setText("00:00 " + fragment.getString(R.string.AM));
        // Ticking today fires TodayRadioListener, which enables the same-day end button and
        // unticks the next-day radio; the next three lines set the same state directly.
        BlockTimeFragment.todayRadio.setChecked(true);
        BlockTimeFragment.nextDayRadio.setChecked(false);
        BlockTimeFragment.nextDayEndTimeButton.setEnabled(false);
        BlockTimeFragment.dayMode = 1;
        // Each box that was ticked fires its listener and loses its bit in
        // WidgetHelper.ruleTimeDay; boxes that are already unticked fire nothing.
        BlockTimeFragment.mondayCheckBox.setChecked(false);
        BlockTimeFragment.tuesdayCheckBox.setChecked(false);
        BlockTimeFragment.wednesdayCheckBox.setChecked(false);
        BlockTimeFragment.thursdayCheckBox.setChecked(false);
        BlockTimeFragment.fridayCheckBox.setChecked(false);
        BlockTimeFragment.saturdayCheckBox.setChecked(false);
        BlockTimeFragment.sundayCheckBox.setChecked(false);

        // A stored 0 ticks the box, which matches what KnowCheckedListener writes for a ticked
        // box.
        if (fragment.rulePreferences.getInt("timeblukc", 0) == 0) {
            BlockTimeFragment.knowCheckBox.setChecked(true);
        } else {
            BlockTimeFragment.knowCheckBox.setChecked(false);
        }
    }
}
