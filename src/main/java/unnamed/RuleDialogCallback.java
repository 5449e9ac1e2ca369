/*
 * Confirmation callback for deleting a time-block rule. It deletes the selected rule, lowers the
 * stored "numberrule" count only when the delete reports success, and hides the detail and menu
 * layouts. It then starts RuleRefreshTask on a new thread and refreshes the rules screen. Cancel
 * does nothing.
 */
package unnamed;

import android.view.View;

import com.braverex.antispam.TimeBlockRules;

final class RuleDialogCallback implements ConfirmListener
{
	final DeleteRuleClickListener ruleDialog;
	
	RuleDialogCallback(DeleteRuleClickListener ruleDialog)
	{
		this.ruleDialog = ruleDialog;
	}
	
	
	@Override
	public final void onConfirm()
	{
		// The count is read before the delete and written back with commit, which writes to
		// storage at once rather than in the background.
		int numberRule = ruleDialog.rules.preferences.getInt("numberrule", 0);
		ruleDialog.rules.ruleDatabase.open2();
		if (ruleDialog.rules.ruleDatabase.deleteTimeBlock(ruleDialog.rules.selectedRuleName))
			numberRule -= 1;
		ruleDialog.rules.ruleDatabase.close();
		ruleDialog.rules.editor.putInt("numberrule", numberRule);
		ruleDialog.rules.editor.commit();
		
		ruleDialog.rules.ruleDetailLayout.setVisibility(View.GONE);
		ruleDialog.rules.ruleMenuLayout.setVisibility(View.GONE);
		new Thread(new RuleRefreshTask(this)).start();
		
		TimeBlockRules.refreshRules(ruleDialog.rules);
	}
	
	@Override
	public final void onCancel()
	{
	}
	
}
