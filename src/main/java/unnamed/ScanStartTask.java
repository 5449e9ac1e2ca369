/*
 * Worker-thread body that runs the memory scanner over the static external and internal locations
 * found in onCreateView. Either location may be null.
 */
package unnamed;

final class ScanStartTask implements Runnable
{
    final CleanerFragment fragment;

    //CONSTRUCTOR

    ScanStartTask(final CleanerFragment fragment)
    { this.fragment = fragment; }

    //PUBLIC METHODS

    public final void run()
    { this.fragment.memoryScanner.scan( CleanerFragment.externalStorage, CleanerFragment.internalStorage ); }
}
