/*
 * Passes the storage scanner's size callback to the UI by posting a MemoryProgressTask through
 * runOnUi.
 */
package unnamed;

final class MemorySizeAdapter implements MemorySizeListener
{
    final CleanerFragment fragment;

    // CONSTRUCTOR

    MemorySizeAdapter(final CleanerFragment fragment)
    { this.fragment = fragment; }

    @Override
    public final void onMemoryScanned(final double d)
    { this.fragment.runOnUi(new MemoryProgressTask( this, d)); }
}
