/*
 * Runnable, built by NotifyFragment, that measures a laid-out view and the hosting window. It
 * stores the view size and the status-bar and title-bar heights in static fields of
 * NotifyActiveActivity. It then signals the owner's handler, so the values must be read only after
 * that message arrives.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.Window;

import com.braverex.support.tooltip.notifylistener.NotifyActiveActivity;

final class NotifyLayoutTask implements Runnable
{
	final View view;
	final NotifyFragment host;

	NotifyLayoutTask(NotifyFragment fragment, View view)
	{
		host = fragment;
		this.view = view;
	}

	@Override
	public final void run()
	{
		NotifyActiveActivity.viewWidth = view.getWidth();
		NotifyActiveActivity.viewHeight = view.getHeight();
		Rect rect = new Rect();
		Window window = host.getActivity().getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rect);
		// The top of the visible display frame is taken as the status bar height; the title bar
		// height is the top of view 0x1020002 minus that value.
		NotifyActiveActivity.statusBarHeight = rect.top;
		NotifyActiveActivity.titleBarHeight = window.findViewById(0x1020002).getTop() - NotifyActiveActivity.statusBarHeight;
		// The message carries no data; its what code is the measured view height.
		host.owner.handler.sendEmptyMessage(NotifyActiveActivity.viewHeight);
	}
}
