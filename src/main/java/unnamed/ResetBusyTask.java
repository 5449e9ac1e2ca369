/*
 * Clears SmsReceiver2.busy and calls WidgetHelper.enableDoNotDisturb again, when posted by
 * resetAfterDelay.
 */
package unnamed;

import android.content.Context;

final class ResetBusyTask implements Runnable
{
	ResetBusyTask(Context context)
	{
		this.context = context;
	}

	final Context context;

	@Override
	public void run()
	{
		SmsReceiver2.busy = false;

		WidgetHelper.enableDoNotDisturb(context);
	}
}
