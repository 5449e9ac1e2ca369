package unnamed;

/**
 * Runs on a worker thread after a time-block rule was deleted: reloads the filter's rules and
 * rewrites the config files (as AddRuleTask does after an insert).
 */
final class RuleRefreshTask implements Runnable {

    final RuleDialogCallback callback;

    RuleRefreshTask(RuleDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        PhoneNumberFilter.loadRules(callback.ruleDialog.rules);
        BackupConfig.writeTl(callback.ruleDialog.rules);
        ConfigFileUtil.exportConfigFiles(callback.ruleDialog.rules);
    }
}
