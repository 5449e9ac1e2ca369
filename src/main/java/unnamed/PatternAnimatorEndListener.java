/*
 * Clears a cell's stored animator when its animation ends, so PatternCellState.animator no longer
 * refers to that finished animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.braverex.safebox.applock.patternview.PatternView;

public final class PatternAnimatorEndListener extends AnimatorListenerAdapter {
    final PatternView view;
    final PatternCellState state;

    public PatternAnimatorEndListener(PatternView patternView, PatternCellState cellState) {
        view = patternView;
        state = cellState;
    }

    public final void onAnimationEnd(Animator animator) {
        state.animator = null;
    }
}
