/*
 * Checks a drawn pattern against the stored pattern hash on the lock screen. A match finishes the
 * lock activity silently; a mismatch clears the drawing and shows a toast so the user can retry.
 */
package unnamed;

import android.widget.Toast;

import com.braverex.safebox.applock.LockAppActivity;

import java.util.List;

public final class LockAppPatternListener implements OnPatternListener {
    final LockAppActivity activity;

    public LockAppPatternListener(LockAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPatternDetected(List<PatternCell> pattern) {
        // KEY_PATTERN_HASH is the value written by the create-pattern flow, hashed the same way.
        if(this.activity.prefs.getString("KEY_PATTERN_HASH", "-1").equals(PatternHasher.hashPattern(pattern))) {
            LockAppActivity.finishSilently(this.activity);
        }
        else {
            this.activity.patternView.clearPattern();
            Toast.makeText(this.activity.getApplicationContext(), StringIds.pattern_not_math, Toast.LENGTH_LONG).show();
        }
    }
}
