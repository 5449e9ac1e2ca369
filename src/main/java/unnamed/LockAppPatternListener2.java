/*
 * Checks a drawn pattern on the pattern lock screen. A match unlocks silently; a mismatch clears
 * the drawing and shows a toast, leaving the screen open for another try.
 */
package unnamed;

import android.widget.Toast;

import com.braverex.safebox.applock.LockAppPatternActivity;

import java.util.List;

public final class LockAppPatternListener2 implements OnPatternListener {
    final LockAppPatternActivity activity;

    public LockAppPatternListener2(LockAppPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPatternDetected(List<PatternCell> pattern) {
        // Same hashing as the create flow, so only the exact cell sequence saved there matches.
        if(this.activity.preferences.getString("KEY_PATTERN_HASH", "-1").equals(PatternHasher.hashPattern(pattern))) {
            LockAppPatternActivity.unlockSilently(this.activity);
        }
        else {
            this.activity.patternView.clearPattern();
            Toast.makeText(this.activity.getApplicationContext(), StringIds.pattern_not_math, Toast.LENGTH_LONG).show();
        }
    }
}
