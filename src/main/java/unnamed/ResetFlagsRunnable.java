package unnamed;

public final class ResetFlagsRunnable implements Runnable
{
	/**
	 * Interruption only logs, so both flags are cleared after the delay either way.
	 */
	public final void run()
	{
		try
		{
			Thread.sleep(3000L);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		RestoreState.resetPending = false;
		RestoreState.busy = false;
	}
}
