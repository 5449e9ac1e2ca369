/*
 * Sets SmsReceiver2.canReceive back to true after a 1.5-second pause.
 */
package unnamed;

final class ResetAllowTask implements Runnable
{
	@Override
	public void run()
	{
		try
		{
			Thread.sleep(1500);
			SmsReceiver2.canReceive = true;
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
};
