/*
 * Confirm callback that deletes one rule from the spam-rule screen. onConfirm opens the block
 * database and removes the rule from the screen's list. It deletes the rule from the table chosen
 * by listType (1 blacklist, 2 whitelist, anything else content words) and stores the new list size
 * under the matching key. It then starts a backup thread, closes the database and refreshes the
 * list. onCancel does nothing.
 */
package unnamed;

import com.braverex.antispam.ListRuleSpamActivity;

final class SpamRuleActionCallback implements ConfirmListener {
    final RuleItemClickListener owner;
    final ContentHolder rule;

    SpamRuleActionCallback(RuleItemClickListener owner, ContentHolder rule) {
        this.owner = owner;
        this.rule = rule;
    }

    @Override
    public final void onConfirm() {
        BlockDatabaseAdapter db = new BlockDatabaseAdapter(owner.activity.getApplicationContext());
        db.open2();
        // The in-memory list shrinks before its size is stored, so the saved count already
        // excludes this rule.
        ListRuleSpamActivity.getRuleList(owner.activity).remove(this.rule);
        if (owner.activity.listType == 1) {
            db.deleteBlacklistEntry(this.rule.firstText);
            owner.activity.dataManager.putInt("number_blacklist",
                    ListRuleSpamActivity.getRuleList(owner.activity).size());
            new Thread(new BackupRunnable2(this)).start();
        } else if (owner.activity.listType == 2) {
            db.deleteWhitelistEntry(this.rule.firstText);
            owner.activity.dataManager.putInt("number_whitelist",
                    ListRuleSpamActivity.getRuleList(owner.activity).size());
            new Thread(new BackupDataRunnable(this)).start();

        } else {
            // Content rules are deleted by thirdText, while list rules are deleted by firstText.
            db.deleteWord(this.rule.thirdText);
            owner.activity.dataManager.putInt("number_contentlist",
                    ListRuleSpamActivity.getRuleList(owner.activity).size());
            new Thread(new BackupNotifier(this)).start();
        }
        db.close();
        ListRuleSpamActivity.getAdapter(owner.activity).notifyDataSetChanged();
    }

    @Override
    public final void onCancel() {
    }
}
