/*
 * Runs on the UI thread with the storage scanner's reported size. A positive size is stored as
 * cleanedMemory and shown on the tappable panel; any other size hides the panel. Either way it
 * marks memoryDone and tries to stop the spin.
 */
package unnamed;

import android.view.View;
import com.braverex.mobile.bms.batman.R;

final class MemoryProgressTask implements Runnable
{
    final MemorySizeAdapter owner;
    final double memorySize;

    //CONSTRUCTOR

    MemoryProgressTask(final MemorySizeAdapter owner, final double memorySize)
    { this.owner = owner; this.memorySize = memorySize; }

    //PUBLIC METHODS

    public final void run()
    {
        if( this.memorySize > 0D )
        {
            this.owner.fragment.cleanedMemory = this.memorySize;
            this.owner.fragment.cleanMemoryLayout.setVisibility( View.VISIBLE );
            final String cleaned = this.owner.fragment.getStringSafe( R.string.clean_memory ) + " " + SizeFormatter.formatSize(this.memorySize);
            this.owner.fragment.cleanMemoryText.setText( cleaned );
        }
        else
            this.owner.fragment.cleanMemoryLayout.setVisibility( View.INVISIBLE );

        // Set before stopAnimation, so this path counts as finished when the check runs.
        this.owner.fragment.memoryDone = true;
        this.owner.fragment.stopAnimation();
    }
}
