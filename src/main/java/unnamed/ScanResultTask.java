/*
 * Shows the finished scan on the UI thread. It sets the trash icon and percent from
 * getTotalPercent, then writes a files line and an items line. Each line shows either the count
 * with its formatted size or a nothing-found text. It is posted after onScanFinished has set both
 * percents.
 */
package unnamed;

import com.braverex.mobile.bms.batman.R;

final class ScanResultTask implements Runnable
{
    final ScanCallback owner;

    final int fileCount;
    final double fileSize;

    final int itemCount;
    final double itemSize;

    //CONSTRUCTOR

    ScanResultTask(final ScanCallback owner, final int fileCount, final double fileSize, final int itemCount, final double itemSize)
    { this.owner = owner; this.fileCount = fileCount; this.fileSize = fileSize; this.itemCount = itemCount; this.itemSize = itemSize; }

    //PUBLIC METHODS

    public final void run()
    {
        CleanerFragment.updateTrashIcon(this.owner.fragment.trashIcon, this.owner.fragment.getTotalPercent());
        String percentAppString = this.owner.fragment.getTotalPercent() + this.owner.fragment.getStringSafe(R.string.percent_trash);
        this.owner.fragment.percentText.setText(percentAppString);
        // The count decides the text: a count of zero shows the nothing-found string even when the
        // size is nonzero.
        if(this.fileCount > 0)
        {
            percentAppString = this.fileCount + " " + this.owner.fragment.getStringSafe(R.string.files_found) + " (" + SizeFormatter.formatSize(this.fileSize) + ")";
            this.owner.fragment.storageText.setText(percentAppString);
        }
        else
            this.owner.fragment.storageText.setText(this.owner.fragment.getStringSafe(R.string.no_files_found));

        // The items line is appsText, the same view TrashProgressTask writes.
        if(this.itemCount > 0)
        {
            percentAppString = this.itemCount + " " + this.owner.fragment.getStringSafe(R.string.items) + " (" + SizeFormatter.formatSize(this.itemSize) + ")";
            this.owner.fragment.appsText.setText(percentAppString);
        }
        else
        {
            percentAppString = this.owner.fragment.getStringSafe(R.string.no_trash_found);
            this.owner.fragment.appsText.setText(percentAppString);
        }
    }
}
