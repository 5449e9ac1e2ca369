/*
 * Touch handler that dismisses the NotifyActiveService overlay on any touch event. It pauses,
 * removes the top, middle and bottom views, then stops the service.
 */
package unnamed;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.braverex.support.tooltip.notifylistener.NotifyActiveService;

public final class NotifyDismissTouchListener implements android.view.View.OnTouchListener
{
	final NotifyActiveService service;

	public NotifyDismissTouchListener(NotifyActiveService activeservice)
	{
		service = activeservice;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent)
	{
		// This blocks the calling thread for 200 ms before the overlay is removed.
		SystemClock.sleep(200L);
		service.windowManager.removeView(service.topView);
		service.windowManager.removeView(service.midView);
		service.windowManager.removeView(service.bottomView);
		service.context.stopService(new Intent(service.context, NotifyActiveService.class));
		// Returning false reports the touch as not consumed, so the event can still reach other
		// handlers.
		return false;
	}
}
