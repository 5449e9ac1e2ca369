/*
 * Animator listener that defers a supplied Runnable until the animation it is attached to ends;
 * only the end callback is overridden, and the others keep the adapter's empty bodies.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.braverex.safebox.applock.patternview.PatternView;

public final class PatternAnimationEndListener extends AnimatorListenerAdapter {
    final PatternView view;
    final Runnable endAction;

    public PatternAnimationEndListener(PatternView patternView, Runnable action) {
        view = patternView;
        endAction = action;
    }

    public final void onAnimationEnd(Animator animator) {
        endAction.run();
    }
}
