/*
 * Handles a tap on the free-memory panel. It hides the panel, adds cleanedMemory to the stored
 * daily and total counters and asks the storage scanner to clean. It then shows a dialog with the
 * amount freed and the new running total.
 */
package unnamed;

import android.view.View;
import com.braverex.mobile.bms.batman.R;

final class CleanMemoryClickListener implements View.OnClickListener
{
    final CleanerFragment fragment;

    //CONSTRUCTOR

    CleanMemoryClickListener(final CleanerFragment fragment)
    { this.fragment = fragment; }

    //PUBLIC METHODS

    public final void onClick(final View view)
    {
        this.fragment.cleanMemoryLayout.setVisibility(View.INVISIBLE);
        CleanerFragment.recordCleaned(this.fragment.getActivity(), this.fragment.cleanedMemory);
        this.fragment.storageScanner.clean();
        final String cleanedString = this.fragment.getString(R.string.cleaned_memory) + ": " + SizeFormatter.formatSize(this.fragment.cleanedMemory);
        // Read after recordCleaned, so the total already includes this clean.
        final double totalCleaned = AppPrefs3.getInstance(this.fragment.getActivity()).getLong("total_cleaned");
        final String finishStringMessage = this.fragment.getString(R.string.finish_content) + ": " + SizeFormatter.formatSize(totalCleaned);
        new AlertDialogCustom(this.fragment.getActivity(), cleanedString, finishStringMessage).show();
    }
}
