/*
 * Runnable that passes the owning CheckServiceBinder's context to BackupConfig.writePrivateList
 * each time it runs.
 */
package unnamed;

final class DelayedRefreshTask
    implements Runnable
{

    final CheckServiceBinder owner;

    DelayedRefreshTask(CheckServiceBinder checkservicebinder)
    {
        owner = checkservicebinder;
    }

    @Override
    public final void run()
    {
        BackupConfig.writePrivateList(owner.context);
    }
}
