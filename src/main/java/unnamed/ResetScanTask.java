/*
 * Posted from onCleanFinished to return the screen to its empty state: empty trash image, 0
 * percent, and the no-files and no-trash texts.
 */
package unnamed;

import com.braverex.mobile.bms.batman.R;

final class ResetScanTask implements Runnable
{
    final CleanCallback owner;

    //CONSTRUCTOR

    ResetScanTask(final CleanCallback owner)
    { this.owner = owner; }

    //PUBLIC METHODS

    public final void run()
    {
        // Passes 0 directly instead of getTotalPercent, which selects trash_empty.
        CleanerFragment.updateTrashIcon(this.owner.fragment.trashIcon, 0);
        final String percentAppString = "0" + this.owner.fragment.getStringSafe(R.string.percent_trash);
        this.owner.fragment.percentText.setText(percentAppString);
        this.owner.fragment.storageText.setText(this.owner.fragment.getStringSafe(R.string.no_files_found));
        this.owner.fragment.appsText.setText(this.owner.fragment.getStringSafe(R.string.no_trash_found));
    }
}
