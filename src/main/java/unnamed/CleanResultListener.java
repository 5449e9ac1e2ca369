package unnamed;

/**
 * Receives the size (KiB) that an automatic clean removed.
 */
public interface CleanResultListener
{
    void onCleanResult( double trashSize );
}
