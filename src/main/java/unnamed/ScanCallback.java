/*
 * Turns scan progress from the memory scanner into fragment state and UI tasks. Each found or
 * progress call recomputes one part percent with percentOf and posts a progress task.
 * onScanFinished posts the summary, marks scanDone and asks for the spin to stop.
 */
package unnamed;

final class ScanCallback implements ScanListener
{
    final CleanerFragment fragment;

    //CONSTRUCTOR

    ScanCallback(final CleanerFragment fragment)
    { this.fragment = fragment; }

    //PUBLIC METHODS

    @Override
    public final void onScanStarted()
    { this.fragment.runOnUi(new ScanStartedTask(this)); }

    @Override
    public final void onScanFinished(final int filesSize, final double filesCount, final int podcastsSize, final double podcastsCount)
    {
        // refreshScanTotal runs before the percents change. It only posts text built from the
        // scanner's total size, not from these fields.
        this.fragment.refreshScanTotal();
        // The double arguments feed percentOf. ScanResultTask receives the ints as its counts and
        // the doubles as its sizes.
        this.fragment.cleanPercent = this.fragment.percentOf(filesCount);
        this.fragment.scanPercent = this.fragment.percentOf(podcastsCount);
        this.fragment.runOnUi(new ScanResultTask(this, filesSize, filesCount, podcastsSize, podcastsCount));
        // Set after the summary is posted. The spin stops only if memoryDone is also true; the
        // cancel fires onAnimationEnd, which changes the views: it runs on the UI thread.
        this.fragment.scanDone = true;
        this.fragment.runOnUi(new Runnable()
        {
            public final void run()
            { ScanCallback.this.fragment.stopAnimation(); }
        });
    }

    @Override
    public final void onFilesFound(final int filesNumber, final double filesLength)
    {
        // onFilesFound and onFilesProgress behave the same: both set cleanPercent from the size
        // and post FilesProgressTask.
        this.fragment.cleanPercent = this.fragment.percentOf(filesLength);
        this.fragment.refreshScanTotal();
        this.fragment.runOnUi(new FilesProgressTask(this.fragment, filesNumber, filesLength));
    }

    @Override
    public final void onFilesProgress(final int filesNumber, final double filesLength)
    {
        this.fragment.cleanPercent = this.fragment.percentOf( filesLength );
        this.fragment.refreshScanTotal();
        this.fragment.runOnUi(new FilesProgressTask(this.fragment, filesNumber, filesLength));
    }

    @Override
    public final void onTrashFound(final int podcastsNumber, final double podcastsLength)
    {
        // The trash callbacks drive scanPercent the same way, through TrashProgressTask.
        this.fragment.scanPercent = this.fragment.percentOf(podcastsLength);
        this.fragment.refreshScanTotal();
        this.fragment.runOnUi(new TrashProgressTask(this.fragment, podcastsNumber, podcastsLength));
    }

    @Override
    public final void onTrashProgress(final int podcastsNumber, final double podcastsLength)
    {
        this.fragment.scanPercent = this.fragment.percentOf(podcastsLength);
        this.fragment.refreshScanTotal();
        this.fragment.runOnUi(new TrashProgressTask(this.fragment, podcastsNumber, podcastsLength));
    }
}
