/*
 * Shows file progress on the UI thread. It redraws the trash icon and percent from getTotalPercent
 * and reveals the storage line. The line then shows either the file count with its formatted size
 * or the no-files text. CleanCallback posts it with 0 and 0.0 to show the empty state.
 */
package unnamed;

import android.view.View;
import com.braverex.mobile.bms.batman.R;

final class FilesProgressTask implements Runnable
{
    final CleanerFragment fragment;

    final int fileCount;
    final double fileSize;

    //CONSTRUCTOR

    FilesProgressTask(final CleanerFragment fragment, final int fileCount, final double fileSize)
    { this.fragment = fragment; this.fileCount = fileCount; this.fileSize = fileSize; }

    //PUBLIC METHODS

    public final void run()
    {
        CleanerFragment.updateTrashIcon(this.fragment.trashIcon, this.fragment.getTotalPercent());
        String percentAppString = this.fragment.getTotalPercent() + this.fragment.getStringSafe(R.string.percent_trash);
        this.fragment.percentText.setText(percentAppString);
        this.fragment.storageText.setVisibility(View.VISIBLE);
        // A count of 0 shows no_files_found whatever the size.
        if(this.fileCount > 0)
        {
            percentAppString = this.fileCount + " " + this.fragment.getStringSafe(R.string.files_found) + " (" + SizeFormatter.formatSize(this.fileSize) + ")";
            this.fragment.storageText.setText(percentAppString);
        }
        else
            this.fragment.storageText.setText(this.fragment.getStringSafe(R.string.no_files_found));
    }
}
