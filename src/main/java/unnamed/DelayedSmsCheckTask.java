/*
 * Waits four seconds after a message was blocked, then hides it and removes it, first by address
 * and body and then by thread id. The result sets AlertState.smsReceived for later checks.
 */
package unnamed;

import android.content.Context;

final class DelayedSmsCheckTask implements Runnable
{
	final long threadId;
	final Context context;
	final String address;
	final String body;

	DelayedSmsCheckTask(Context context, String address, String body, long threadId)
	{
		this.context = context;
		this.address = address;
		this.body = body;
		this.threadId = threadId;
	}

	@Override
	public void run()
	{
		try
		{
			// The pause gives the message time to reach the store. An interrupt only cuts the wait
			// short, and the removal still runs.
			Thread.sleep(4000);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}

		SpamFilter.hideMessage(context, address, body);

		int result = SpamFilter.deleteByAddress(context, this.body, address);

		// When no row matched by address, the thread id is tried. smsReceived becomes false only
		// if that fallback removes something; if both find nothing, the flag keeps its earlier
		// value.
		if (result <= 0)
		{
			result = SpamFilter.deleteByThread(context, threadId, this.body);

			if (result > 0)
			{
				AlertState.smsReceived = false;
			}
		}
		else
			AlertState.smsReceived = true;
	}
};
