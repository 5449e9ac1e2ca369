/*
 * Runs on the UI thread one second after the clean finishes and swaps the clean-trash image for
 * the plain empty one.
 */
package unnamed;

import com.braverex.mobile.bms.batman.R;

final class TrashIconResetTask implements Runnable
{
    final EmptyTrashDelayTask owner;

    TrashIconResetTask(final EmptyTrashDelayTask owner)
    { this.owner = owner; }

    public final void run()
    { this.owner.owner.fragment.trashIcon.setImageResource(R.drawable.trash_empty); }
}
