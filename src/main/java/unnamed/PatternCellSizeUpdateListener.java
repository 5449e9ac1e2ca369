/*
 * Animation update listener that moves a cell's translation linearly between a start point and an
 * end point, and redraws the view on every frame.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.braverex.safebox.applock.patternview.PatternView;

public final class PatternCellSizeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PatternView view;
    final PatternCellState state;
    final float fromX;
    final float toX;
    final float fromY;
    final float toY;

    public PatternCellSizeUpdateListener(PatternView patternView, PatternCellState cellState, float startX, float endX, float startY, float endY) {
        view = patternView;
        state = cellState;
        fromX = startX;
        toX = endX;
        fromY = startY;
        toY = endY;
    }

    public final void onAnimationUpdate(ValueAnimator animator) {
        float f = (Float) animator.getAnimatedValue();
        // Linear blend weighted by the animated fraction f: with fromX 10, toX 30 and f 0.5 the
        // result is 20; f 0 gives the start and f 1 gives the end.
        state.translateX = f * toX + fromX * (1.0F - f);
        state.translateY = f * toY + fromY * (1.0F - f);
        view.invalidate();
    }
}
