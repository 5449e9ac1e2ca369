/*
 * Worker-thread body that runs the storage scanner's scan. Its result reaches the UI through
 * MemorySizeAdapter.
 */
package unnamed;

final class StorageCleanTask implements Runnable
{
    final CleanerFragment fragment;

    //CONSTRUCTOR

    StorageCleanTask(final CleanerFragment fragment)
    { this.fragment = fragment; }

    //PUBLIC METHODS

    public final void run()
    { this.fragment.storageScanner.scan(); }
}
