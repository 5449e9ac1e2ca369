/*
 * Holds one CleanService from construction; each onCleanResult call uses that service's
 * application context and notification helper.
 */
package unnamed;

import com.braverex.cleaner.CleanService;

// Records and reports a positive cleaned size, then stops the service
public final class CleanSizeCallback implements CleanResultListener {
    final CleanService service;

    public CleanSizeCallback(CleanService cleanService) {
        service = cleanService;
    }

    @Override
    public final void onCleanResult(double trashSize) {
        // Zero, negative and NaN sizes fail this test, so nothing is recorded or shown, but the
        // service is still stopped below.
        if (trashSize > 0.0) {
            CleanerFragment.recordCleaned(service.getApplicationContext(), trashSize);
            CleanService.showAutoCleanedNotification(service, trashSize);
        }
        service.stopSelf();
    }
}
