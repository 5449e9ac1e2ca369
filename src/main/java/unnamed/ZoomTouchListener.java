/*
 * Turns touches on a touch_image_view into pinch scaling and one-finger dragging, and treats a
 * near-stationary tap as a click. Every event goes to the view's scale detector first. In drag
 * mode the view's matrix moves by the clamped delta, and then the matrix is applied and the view
 * redrawn.
 */
package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.braverex.safebox.image.touch_image_view;

public final class ZoomTouchListener implements View.OnTouchListener
{
	final touch_image_view imageView;

	public ZoomTouchListener(touch_image_view view)
	{
		this.imageView = view;
	}

	public final boolean onTouch(View view, MotionEvent event)
	{
		this.imageView.scaleDetector.onTouchEvent(event);
		PointF curPoint = new PointF(event.getX(), event.getY());

		// mode: 0 = none, 1 = drag
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				this.imageView.last.set(curPoint);
				this.imageView.start.set(this.imageView.last);
				this.imageView.mode = 1;
				break;
			case MotionEvent.ACTION_MOVE:
				if (this.imageView.mode == 1)
				{
					// Once zoomed past 1, the parent is asked not to intercept, so the drag pans
					// the image instead of scrolling the parent.
					if (this.imageView.scale > 1.0F)
					{
						this.imageView.getParent().requestDisallowInterceptTouchEvent(
								true);
					}
					float deltaX = curPoint.x - this.imageView.last.x;
					float deltaY = curPoint.y - this.imageView.last.y;
					// Drag limits are computed against the image size times scale.
					float fixTransX = touch_image_view.fixDragTranslation(deltaX, this.imageView.viewWidth,
							this.imageView.imageWidth
									* this.imageView.scale);
					float fixTransY = touch_image_view.fixDragTranslation(deltaY, this.imageView.viewHeight,
							this.imageView.imageHeight * this.imageView.scale);
					this.imageView.matrix.postTranslate(fixTransX, fixTransY);
					this.imageView.fixTranslation();
					// last advances on each move so deltas are per event, while start stays at the
					// down point for the tap check.
					this.imageView.last.set(curPoint.x, curPoint.y);
				}
				break;
			case MotionEvent.ACTION_UP:
				this.imageView.mode = 0;
				int xDiff = (int) Math.abs(curPoint.x - this.imageView.start.x);
				int yDiff = (int) Math.abs(curPoint.y - this.imageView.start.y);
				// Less than 3 px of movement on both axes since the down point counts as a click,
				// e.g. down at (100,100) and up at (102,101).
				if (xDiff < 3 && yDiff < 3)
					this.imageView.performClick();
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// Lifting one finger of a pinch ends drag mode, and the remaining finger does not
				// pan until a new down.
				this.imageView.mode = 0;
				break;
		}

		this.imageView.setImageMatrix(this.imageView.matrix);
		this.imageView.invalidate();
		// Every event is consumed, so later moves and the up keep arriving here.
		return true;
	}
}
