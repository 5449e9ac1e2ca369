/*
 * Click handler that tears down the three overlay views of NotifyActiveService from its window
 * manager, then stops the service through its own context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.support.tooltip.notifylistener.NotifyActiveService;

public final class NotifyDismissClickListener implements android.view.View.OnClickListener
{
	final NotifyActiveService service;

	public NotifyDismissClickListener(NotifyActiveService activeservice)
	{
		service = activeservice;
	}

	@Override
	public final void onClick(View view)
	{
		service.windowManager.removeView(service.topView);
		service.windowManager.removeView(service.midView);
		service.windowManager.removeView(service.bottomView);
		// The views are removed before the service is stopped, so no overlay is left attached to
		// the window manager by a stopped service.
		service.context.stopService(new Intent(service.context, NotifyActiveService.class));
	}
}
