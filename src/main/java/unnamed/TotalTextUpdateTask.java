/*
 * Splits the scanner's formatted total into number and unit. For a string such as "12.5 MB", the
 * number view gets everything before the final three characters, "12.5", and the unit view gets
 * the last two, "MB". The string must be at least three characters long.
 */
package unnamed;

final class TotalTextUpdateTask implements Runnable
{
    final CleanerFragment fragment;

    //CONSTRUCTOR

    TotalTextUpdateTask(final CleanerFragment fragment)
    { this.fragment = fragment; }

    //PUBLIC METHODS

    public final void run()
    {
        final String scanTotalString = SizeFormatter.formatSize(this.fragment.memoryScanner.getTotalSize());
        this.fragment.scanTotalText.setText(scanTotalString.substring(0, scanTotalString.length() - 3));
        this.fragment.scanContentText.setText(scanTotalString.substring(scanTotalString.length() - 2, scanTotalString.length()));
    }
}
