package unnamed;

import com.braverex.support.tooltip.notifylistener.NotifyActiveService;

public final class NotifyShowTask implements Runnable
{
	final NotifyActiveService service;

	public NotifyShowTask(NotifyActiveService activeservice)
	{
		service = activeservice;
	}

	/**
	 * Makes the close button visible (0 is View.VISIBLE).
	 */
	@Override
	public final void run()
	{
		service.closeButton.setVisibility(0);
	}
}
