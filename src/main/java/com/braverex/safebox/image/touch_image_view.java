package com.braverex.safebox.image;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import unnamed.ImageScaleListener;
import unnamed.ZoomTouchListener;

/**
 * Image view of the full-screen pager that the user can pinch to zoom (ImageScaleListener) and
 * drag to pan (ZoomTouchListener). The image is fitted to the view and centred through the image
 * matrix; translations are kept so that the image never leaves an empty border it could cover.
 */
public class touch_image_view extends ImageView {

	public Matrix matrix;

	// mode: 0 = none, 1 = drag, 2 = zoom
	public int mode = 0;

	// Last and first point of the current drag.
	public PointF last = new PointF();
	public PointF start = new PointF();

	public float minScale = 1f;
	public float maxScale = 3f;
	// Current zoom relative to the fitted image; 1 is the fitted size.
	public float scale = 1f;

	public float viewWidth;
	public float viewHeight;
	// Size of the fitted image at scale 1.
	public float imageWidth;
	public float imageHeight;

	public ScaleGestureDetector scaleDetector;

	private float[] values = new float[9];

	public touch_image_view(Context context) {
		super(context);
		init(context);
	}

	public touch_image_view(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		super.setClickable(true);
		scaleDetector = new ScaleGestureDetector(context, new ImageScaleListener(this, (byte) 0));
		matrix = new Matrix();
		setImageMatrix(matrix);
		setScaleType(ScaleType.MATRIX);
		setOnTouchListener(new ZoomTouchListener(this));
	}

	/** Moves the image back so that it covers as much of the view as it can. */
	public void fixTranslation() {
		matrix.getValues(values);
		float transX = values[Matrix.MTRANS_X];
		float transY = values[Matrix.MTRANS_Y];
		float fixTransX = fixTranslation(transX, viewWidth, imageWidth * scale);
		float fixTransY = fixTranslation(transY, viewHeight, imageHeight * scale);
		if (fixTransX != 0 || fixTransY != 0) {
			matrix.postTranslate(fixTransX, fixTransY);
		}
	}

	private static float fixTranslation(float trans, float viewSize, float contentSize) {
		float minTrans;
		float maxTrans;
		if (contentSize <= viewSize) {
			minTrans = 0;
			maxTrans = viewSize - contentSize;
		} else {
			minTrans = viewSize - contentSize;
			maxTrans = 0;
		}
		if (trans < minTrans) {
			return minTrans - trans;
		}
		if (trans > maxTrans) {
			return maxTrans - trans;
		}
		return 0;
	}

	/** A drag moves the image only along an axis where it is larger than the view. */
	public static float fixDragTranslation(float delta, float viewSize, float contentSize) {
		if (contentSize <= viewSize) {
			return 0;
		}
		return delta;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		Drawable drawable = getDrawable();
		if (viewWidth == 0 || viewHeight == 0 || drawable == null
				|| drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		if (scale == 1f) {
			// Fit the image to the view and centre it.
			float drawableWidth = drawable.getIntrinsicWidth();
			float drawableHeight = drawable.getIntrinsicHeight();
			float fitScale = Math.min(viewWidth / drawableWidth, viewHeight / drawableHeight);
			matrix.setScale(fitScale, fitScale);
			float spaceX = (viewWidth - fitScale * drawableWidth) / 2;
			float spaceY = (viewHeight - fitScale * drawableHeight) / 2;
			matrix.postTranslate(spaceX, spaceY);
			imageWidth = viewWidth - 2 * spaceX;
			imageHeight = viewHeight - 2 * spaceY;
			setImageMatrix(matrix);
		}
		fixTranslation();
	}
}
