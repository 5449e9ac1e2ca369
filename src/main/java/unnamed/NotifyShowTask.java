/*
 * Runnable that holds the NotifyActiveService it acts on, so the change to the close button can
 * run as a scheduled task instead of inline.
 */
package unnamed;

import android.view.View;

import com.braverex.support.tooltip.notifylistener.NotifyActiveService;

public final class NotifyShowTask implements Runnable
{
	final NotifyActiveService service;

	public NotifyShowTask(NotifyActiveService activeservice)
	{
		service = activeservice;
	}

	/**
	 * Makes the close button visible.
	 */
	@Override
	public final void run()
	{
		service.closeButton.setVisibility(View.VISIBLE);
	}
}
