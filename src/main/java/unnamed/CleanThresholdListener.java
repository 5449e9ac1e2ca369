package unnamed;

/**
 * Receives the size (KiB) of the junk that a trash check found.
 */
public interface CleanThresholdListener
{
    void onThresholdReached( double trashSize );
}
