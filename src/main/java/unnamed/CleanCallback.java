/*
 * Receives clean progress from the memory scanner and mirrors it into the fragment. Each callback
 * updates the shared percent or junk-size fields and posts UI tasks through runOnUi. The per-part
 * finish callbacks zero their percent and post a progress task with a count of 0. onCleanFinished
 * resets both parts, re-enables scanning and posts the empty-trash effect.
 */
package unnamed;

final class CleanCallback implements CleanListener
{
    final CleanerFragment fragment;

    //CONSTRUCTOR

    CleanCallback(final CleanerFragment fragment)
    { this.fragment = fragment; }

    //PUBLIC METHODS

    @Override
    public final void onCleanedSize(final double cleanedSize)
    { this.fragment.junkSize = cleanedSize; }

    @Override
    public final void onCleanFinished()
    {
        this.fragment.refreshScanTotal();
        // Both percents are zeroed before ResetScanTask runs, so later totals read 0. scanEnabled
        // is restored only here, so startScan stays blocked for the whole clean.
        this.fragment.cleanPercent = 0;
        this.fragment.scanPercent = 0;
        this.fragment.runOnUi(new ResetScanTask(this));
        this.fragment.scanEnabled = true;
        this.fragment.runOnUi(new EmptyTrashTask(this.fragment));
    }

    @Override
    public final void onFilesCleaned(final int filesNumber, final double filesLength)
    {
        this.fragment.cleanPercent = this.fragment.percentOf(filesLength);
        this.fragment.refreshScanTotal();
        this.fragment.runOnUi(new FilesProgressTask(this.fragment, filesNumber, filesLength));
    }

    @Override
    public final void onFilesCleanFinished()
    {
        this.fragment.cleanPercent = 0;
        this.fragment.refreshScanTotal();
        this.fragment.runOnUi(new FilesProgressTask(this.fragment, 0, 0.0));
    }

    @Override
    public final void onTrashCleaned(final int podcastsNumber, final double podcastsLength)
    {
        this.fragment.scanPercent = this.fragment.percentOf(podcastsLength);
        this.fragment.refreshScanTotal();
        this.fragment.runOnUi(new TrashProgressTask(this.fragment, podcastsNumber, podcastsLength));
    }

    @Override
    public final void onTrashCleanFinished()
    {
        this.fragment.scanPercent = 0;
        this.fragment.refreshScanTotal();
        this.fragment.runOnUi(new TrashProgressTask(this.fragment, 0, 0.0));
    }
}
