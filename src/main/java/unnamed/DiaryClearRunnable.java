package unnamed;

/** After the private diary was cleared: rewrites the private list and the config files. */
final class DiaryClearRunnable implements Runnable {

    final DiaryClearCallback callback;

    DiaryClearRunnable(DiaryClearCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        BackupConfig.writePrivateList(callback.activity.getApplicationContext());
        ConfigFileUtil.exportConfigFiles(callback.activity.getApplicationContext());
    }
}
