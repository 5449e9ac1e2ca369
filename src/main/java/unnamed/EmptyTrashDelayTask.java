package unnamed;

/**
 * Waits 1 s and resets the icon on the UI thread. Then waits 500 ms and cancels the spin on the UI
 * thread, which fires onAnimationEnd.
 */
final class EmptyTrashDelayTask implements Runnable
{
    final EmptyTrashTask owner;

    //CONSTRUCTOR

    EmptyTrashDelayTask(final EmptyTrashTask owner)
    { this.owner = owner; }

    //PUBLIC METHODS

    public final void run()
    {
        try
        {
            Thread.sleep(1000);
        }
        catch(final InterruptedException e)
        { e.printStackTrace(); }
        this.owner.fragment.runOnUi(new TrashIconResetTask(this));
        try
        {
            Thread.sleep(500);
        }
        catch(final InterruptedException e)
        { e.printStackTrace(); }
        // The cancel fires onAnimationEnd, which changes the views: it runs on the UI thread.
        this.owner.fragment.runOnUi(new Runnable()
        {
            public final void run()
            { EmptyTrashDelayTask.this.owner.fragment.rotateAnimation.cancel(); }
        });
    }
}
