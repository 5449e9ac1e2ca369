/*
 * Runs BackupConfig.writePrivateList on its own thread after a private message is logged.
 */
package unnamed;

import android.content.Context;

final class CacheRefreshTask implements Runnable
{
	final Context context;

	CacheRefreshTask(Context context)
	{
		this.context = context;
	}

	@Override
	public void run()
	{
		BackupConfig.writePrivateList(context);
	}
}
