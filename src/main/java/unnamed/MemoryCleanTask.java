/*
 * Worker-thread body that runs the memory scanner's clean. Progress comes back through the
 * CleanCallback set in onCreateView.
 */
package unnamed;

final class MemoryCleanTask implements Runnable
{
    final CleanerFragment fragment;

    //CONSTRUCTOR

    MemoryCleanTask(final CleanerFragment fragment)
    { this.fragment = fragment; }

    //PUBLIC METHODS

    public final void run()
    { this.fragment.memoryScanner.clean(); }
}
