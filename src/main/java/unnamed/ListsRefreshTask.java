package unnamed;

/**
 * Runs off the UI thread after a whitelist or word was added: reloads the filter's white list
 * and rewrites the config files (as BlacklistRefreshTask does for the blacklist).
 */
final class ListsRefreshTask implements Runnable {

    final SpamFragment fragment;

    ListsRefreshTask(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        PhoneNumberFilter.loadWhiteList2(fragment.activity);
        BackupConfig.writeWl(fragment.activity);
        BackupConfig.writeWol(fragment.activity);
        ConfigFileUtil.exportConfigFiles(fragment.activity);
    }
}
