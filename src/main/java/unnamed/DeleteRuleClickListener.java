/*
 * Asks whether to delete a time-block rule taken from the database through TimeBlockRules.
 */
package unnamed;

import android.view.View;

import com.braverex.antispam.TimeBlockRules;
import com.braverex.mobile.bms.batman.R;

public final class DeleteRuleClickListener implements View.OnClickListener {
    final TimeBlockRules rules;

    public DeleteRuleClickListener(TimeBlockRules rules) {
        this.rules = rules;
    }

    @Override
    public final void onClick(View view) {
        // The cursor is moved to its first row, and that row's column 0 is saved in
        // selectedRuleName.
        this.rules.ruleDatabase.open2();
        this.rules.ruleCursor = this.rules.ruleDatabase.getTimeBlocks();
        if (this.rules.ruleCursor != null) {
            this.rules.ruleCursor.moveToFirst();
            this.rules.selectedRuleName = this.rules.ruleCursor.getString(0);
        }

        this.rules.ruleDatabase.close();

        if (this.rules.ruleCursor != null) {
            // The name is wrapped in <b> tags for the dialog text. RuleDialogCallback receives
            // this listener so it can reach the rules screen, and the cursor is closed only after
            // the dialog is shown.
            String message = this.rules.getString(R.string.delete) + " <b>" + this.rules.ruleCursor.getString(0) + "</b> " + this.rules.getString(R.string.khoidanhsachchantime);

            WidgetHelper.showDialogWithCallback(this.rules, message, new RuleDialogCallback(this));
            this.rules.ruleCursor.close();
        }
    }
}
