/*
 * Animation update listener that copies the animated float into the cell's circleRadius and
 * invalidates the view, so the next draw uses the new radius.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.braverex.safebox.applock.patternview.PatternView;

public final class PatternCircleAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final PatternView view;
    final PatternCellState state;

    public PatternCircleAlphaListener(PatternView patternView, PatternCellState cellState) {
        view = patternView;
        state = cellState;
    }

    public final void onAnimationUpdate(ValueAnimator animator) {
        state.circleRadius = (Float) animator.getAnimatedValue();
        view.invalidate();
    }
}
