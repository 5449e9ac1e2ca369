/*
 * Carries out a confirmed request to stop the running scan.
 */
package unnamed;

final class StopScanCallback implements ConfirmListener {
    final ScanButtonClickListener parent;

    StopScanCallback(ScanButtonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onConfirm() {
        try {
            // Stores -1 under "Scanning", then wakes every thread waiting on ScanManager.scanLock
            // so the stored value can be read.
            parent.fragment.prefs.putInt("Scanning", -1);
            // Nothing is signalled if the lock object was never created.
            if (ScanManager.scanLock != null) {
                synchronized (ScanManager.scanLock) {
                    ScanManager.scanLock.notifyAll();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Declining leaves the scan running.
     */
    @Override
    public final void onCancel() {
    }
}
