/*
 * Validates the new-rule form and, if it passes, stores one time-block rule and resets the form. A
 * click first checks the start and end minutes in WidgetHelper against dayMode. It then checks the
 * rule name, the stored rule count and the day bitmask, showing a message dialog and stopping at
 * the first failure. A passing rule is written through BlockDatabaseAdapter and the "numberrule"
 * count in rulePreferences is raised. AddRuleTask then starts on a new thread to refresh the files
 * that depend on the rules.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import com.braverex.mobile.bms.batman.R;

/**
 * Click handler for the add-rule button. It reads the static widgets and WidgetHelper fields that
 * the other form listeners fill in.
 */
final class AddRuleClickListener implements View.OnClickListener {
    final BlockTimeFragment fragment;

    AddRuleClickListener(BlockTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Same-day rules need the start before the end, e.g. 480 (08:00) to 1020 (17:00). Next-day
        // rules need the start at or after the end, e.g. 1320 (22:00) to 360 (06:00). Equal times
        // pass only in mode 2, and any other mode skips both checks.
        switch (BlockTimeFragment.dayMode) {
            case 1:
                if (WidgetHelper.ruleStartTime >= WidgetHelper.ruleEndTime) {
                    WidgetHelper.showMessageDialog(this.fragment.getActivity(), this.fragment.getString(R.string.block_in_day_wrong));
                    return;
                }
                break;

            case 2:
                if (WidgetHelper.ruleStartTime < WidgetHelper.ruleEndTime) {
                    WidgetHelper.showMessageDialog(this.fragment.getActivity(), this.fragment.getString(R.string.block_next_day_old_rule_wrong));
                    return;
                }
                break;
        }

        String ruleName = this.fragment.ruleNameEdit.getText().toString();

        // A negative stored count is treated as zero. Once three or more rules are stored, no
        // further rule is accepted.
        int count = this.fragment.rulePreferences.getInt("numberrule", 0);
        if (count < 0) {
            count = 0;
        }

        if (ruleName.length() == 0) {
            WidgetHelper.showMessageDialog(this.fragment.getActivity(), this.fragment.getString(R.string.mustenternamerule));
            return;
        } else if (count >= 3) {
            WidgetHelper.showMessageDialog(this.fragment.getActivity(), this.fragment.getString(R.string.onlyuse3rule));
            return;
        }

        // ruleTimeDay is the bitmask built by the day checkbox listeners; zero means no day box is
        // ticked.
        if (WidgetHelper.ruleTimeDay == 0) {
            WidgetHelper.showMessageDialog(this.fragment.getActivity(), this.fragment.getString(R.string.mustselectdayblock));
            return;
        }

        BlockDatabaseAdapter adapter = new BlockDatabaseAdapter(this.fragment.context);
        adapter.open2();

        // ruleMode starts as dayMode (1 or 2) and gains 2 when "timeblukc" is nonzero, which is
        // what an unticked know box stores, so it ends between 1 and 4.
        int ruleMode = BlockTimeFragment.dayMode;
        //check knowCheckbox
        if (this.fragment.rulePreferences.getInt("timeblukc", 0) != 0) {
            ruleMode += 2;
        }

        long temp = adapter.addTimeBlock(this.fragment.ruleNameEdit.getText().toString(), WidgetHelper.ruleTimeDay, WidgetHelper.ruleStartTime, WidgetHelper.ruleEndTime, ruleMode);

        // A result of -1 is shown as an existing rule. On this path the adapter is closed before
        // returning and the count stays unchanged.
        if (temp == -1L) {
            WidgetHelper.showMessageDialog(this.fragment.getActivity(), this.fragment.getString(R.string.exist_rule));
            adapter.close();
            return;
        } else {
            // The count is raised before the background task starts and before the view-rule label
            // below reads it, so the label shows the new total.
            this.fragment.rulePreferences.putInt("numberrule", count + 1);

            new Thread(new AddRuleTask(this)).start();
        }

        adapter.close();

        this.fragment.ruleNameEdit.setText("");

        // Unticking a ticked day box fires its listener, which clears that box's bit in
        // ruleTimeDay.
        BlockTimeFragment.mondayCheckBox.setChecked(false);
        BlockTimeFragment.tuesdayCheckBox.setChecked(false);
        BlockTimeFragment.wednesdayCheckBox.setChecked(false);
        BlockTimeFragment.thursdayCheckBox.setChecked(false);
        BlockTimeFragment.fridayCheckBox.setChecked(false);
        BlockTimeFragment.saturdayCheckBox.setChecked(false);
        BlockTimeFragment.sundayCheckBox.setChecked(false);
        BlockTimeFragment.startTimeButton.setText("00:00");
        BlockTimeFragment.todayEndTimeButton.setText("00:00");
        BlockTimeFragment.nextDayEndTimeButton.setText("00:00");
        BlockTimeFragment.viewRuleButton.setText(this.fragment.getString(R.string.viewrule) + " (" + Integer.toString(this.fragment.rulePreferences.getInt("numberrule", 0)) + ")");
        WidgetHelper.showMessageDialog(this.fragment.getActivity(), this.fragment.getString(R.string.addedtime));

        // Hides the keyboard that the name field opened; flag 2 is
        // InputMethodManager.HIDE_NOT_ALWAYS.
        InputMethodManager inputManager = (InputMethodManager) this.fragment.context.getSystemService("input_method");
        inputManager.hideSoftInputFromWindow(this.fragment.ruleNameEdit.getWindowToken(), 2);
    }
}
