package unnamed;

/**
 * Events of a storage junk clean (MemoryScanner.clean). Counts and sizes (KiB) are what is left.
 */
public interface CleanListener
{
    void onCleanedSize( double cleanedSize );

    void onCleanFinished();

    void onFilesCleaned( int filesCount, double filesSize );

    void onFilesCleanFinished();

    void onTrashCleaned( int itemsCount, double itemsSize );

    void onTrashCleanFinished();
}
