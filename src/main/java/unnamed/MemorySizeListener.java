package unnamed;

/**
 * Receives the size (KiB) of the memory that the background processes hold.
 */
public interface MemorySizeListener
{
    void onMemoryScanned( double size );
}
