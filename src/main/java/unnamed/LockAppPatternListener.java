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
        if(this.activity.prefs.getValue("KEY_PATTERN_HASH", "-1").equals(PatternHasher.hashPattern(pattern))) {
            LockAppActivity.unlockSilently(this.activity);
        }
        else {
            this.activity.patternView.clearPattern();
            Toast.makeText(this.activity.getApplicationContext(), StringResourceIds2.pattern_not_math, Toast.LENGTH_LONG).show();
        }
    }
}
