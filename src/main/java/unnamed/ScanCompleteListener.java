package unnamed;

/**
 * Told when the memory scan (StorageScanner.scan) has finished.
 */
public interface ScanCompleteListener
{
    void onScanComplete();
}
