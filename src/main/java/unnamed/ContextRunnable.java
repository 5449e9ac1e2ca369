/*
 * A Runnable that calls BackupConfig.writePrivateList with the context given at construction.
 */
package unnamed;

import android.content.Context;

final class ContextRunnable implements Runnable {

    ContextRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        BackupConfig.writePrivateList(context);
    }

    final Context context;
}
