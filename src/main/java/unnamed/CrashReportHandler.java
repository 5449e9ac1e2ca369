/*
 * Routes each uncaught exception on a thread it is installed for to the static
 * BkavApplication.logUncaughtException, ignoring the thread argument.
 */
package unnamed;

import com.braverex.core.BkavApplication;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    final BkavApplication application;

    public CrashReportHandler(BkavApplication application) {
        this.application = application;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable exception) {
        BkavApplication.logUncaughtException(exception);
    }
}
