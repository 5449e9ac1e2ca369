/*
 * Mutable per-cell drawing state read by the pattern view: scale, translation, circle radius, grid
 * position and running animator.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class PatternCellState {
    public float scale = 1.0F;

    public float translateX = Float.MIN_VALUE;

    public float translateY = Float.MIN_VALUE;

    public float circleRadius;

    public float circleRadiusBase;
    public int row;
    public int column;

    public ValueAnimator animator;
}
