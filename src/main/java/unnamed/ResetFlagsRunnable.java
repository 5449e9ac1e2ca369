package unnamed;

public final class ResetFlagsRunnable implements Runnable
{
	/**
	 * Interruption only logs, so the flag is cleared after the delay either way.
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
		ImportState.notificationShown = false;
	}
}
