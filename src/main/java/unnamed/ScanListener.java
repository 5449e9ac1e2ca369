package unnamed;

/**
 * Events of a storage junk scan (MemoryScanner). "Files" are junk files found by name, "trash
 * items" are the contents of cache folders and empty folders. Sizes are in KiB.
 */
public interface ScanListener
{
    void onScanStarted();

    void onScanFinished( int filesCount, double filesSize, int itemsCount, double itemsSize );

    void onFilesFound( int filesCount, double filesSize );

    void onFilesProgress( int filesCount, double filesSize );

    void onTrashFound( int itemsCount, double itemsSize );

    void onTrashProgress( int itemsCount, double itemsSize );
}
