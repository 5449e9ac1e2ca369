/*
 * Compares a reported trash size with a fixed threshold and posts the scan-trash notification
 * through the service when it is exceeded. It stops the service afterwards in every case.
 */
package unnamed;

import com.braverex.cleaner.CleanService;

public final class CleanThresholdCallback implements CleanThresholdListener {
    final CleanService service;

    public CleanThresholdCallback(CleanService cleanService) {
        service = cleanService;
    }

    @Override
    public final void onThresholdReached(double trashSize) {
        // The test is strictly greater, so a size of exactly 102400.0 posts nothing.
        if (trashSize > 102400.0) {
            CleanService.showScanTrashNotification(service);
        }
        service.stopSelf();
    }
}
