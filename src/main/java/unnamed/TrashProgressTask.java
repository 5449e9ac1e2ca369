/*
 * Shows trash progress on the UI thread. It redraws the icon and percent from getTotalPercent and
 * reveals the apps line. The line then shows the item count with its formatted size, or
 * no_trash_found when the count is 0. It works like FilesProgressTask, but for the second part.
 */
package unnamed;

import android.view.View;
import com.braverex.mobile.bms.batman.R;

final class TrashProgressTask implements Runnable
{
    final CleanerFragment fragment;

    final int itemCount;
    final double itemSize;

    //CONSTRUCTOR

    TrashProgressTask(final CleanerFragment fragment, final int itemCount, final double itemSize)
    { this.fragment = fragment; this.itemCount = itemCount; this.itemSize = itemSize; }

    //PUBLIC METHODS

    public final void run()
    {
        CleanerFragment.updateTrashIcon(this.fragment.trashIcon, this.fragment.getTotalPercent());
        String percentAppString = this.fragment.getTotalPercent() + this.fragment.getStringSafe(R.string.percent_trash);
        this.fragment.percentText.setText(percentAppString);
        // Made visible here because ScanStartedTask hides it when a scan starts.
        this.fragment.appsText.setVisibility(View.VISIBLE);
        if(this.itemCount > 0)
        {
            percentAppString = this.itemCount + " " + this.fragment.getStringSafe(R.string.items) + " (" + SizeFormatter.formatSize(this.itemSize) + ")";
            this.fragment.appsText.setText(percentAppString);
        }
        else
        {
            percentAppString = this.fragment.getStringSafe(R.string.no_trash_found);
            this.fragment.appsText.setText(percentAppString);
        }
    }
}
