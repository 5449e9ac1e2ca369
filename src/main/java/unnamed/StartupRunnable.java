/*
 * Writes the private list and then exports the configuration files, both through the application
 * context reached via the callback's owner activity.
 */
package unnamed;

final class StartupRunnable implements Runnable {
	final DiaryRemoveCallback task;

	StartupRunnable(DiaryRemoveCallback diaryRemoveCallback) {
		this.task = diaryRemoveCallback;
	}

	@Override
	public final void run() {
		BackupConfig.writePrivateList(this.task.owner.activity.getApplicationContext());
		ConfigFileUtil.exportConfigFiles(this.task.owner.activity.getApplicationContext());
	}
}
