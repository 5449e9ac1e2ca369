/*
 * Deferred scan start used when the user accepts the no-network warning.
 */
package unnamed;

final class ScanStartCallback implements DiaryActionListener {
    final ScanButtonClickListener parent;
    final ScanManager scanner;

    ScanStartCallback(ScanButtonClickListener parent, ScanManager scanner) {
        this.parent = parent;
        this.scanner = scanner;
    }

    @Override
    public final void onAccepted() {
        // Starts the same ScanManager that was built before the dialog appeared.
        scanner.startScan();
    }
}
