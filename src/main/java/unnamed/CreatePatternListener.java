/*
 * Runs the two-step create-and-confirm flow for an unlock pattern on the activity's patternSet and
 * pattern fields. The first drawing is hashed and kept, and a second matching drawing saves it as
 * the lock. A mismatch restarts from the first step.
 */
package unnamed;

import android.widget.Toast;

import com.braverex.safebox.applock.CreatePatternActivity;

import java.util.List;

public final class CreatePatternListener implements OnPatternListener {
    final CreatePatternActivity activity;

    public CreatePatternListener(CreatePatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPatternDetected(List<PatternCell> pattern) {
        // First drawing: remember its hash, enable confirm and ask for the same pattern again.
        if(!this.activity.patternSet) {
            this.activity.patternSet = true;
            this.activity.confirmButton.setEnabled(true);
            this.activity.pattern = PatternHasher.hashPattern(pattern);
            this.activity.patternView.clearPattern();
            this.activity.drawPatternText.setText(this.activity.getString(StringIds.confirm_pattern));
            return;
        }

        // patternSet is always true past the branch above, so only the hash comparison decides.
        if(this.activity.patternSet && this.activity.pattern.equals(PatternHasher.hashPattern(pattern))) {
            // Clearing the PIN hash leaves the pattern as the only stored credential, matching the
            // lock type written below.
            this.activity.prefs.putString("KEY_PIN_HASH", "");
            this.activity.prefs.putString("KEY_PATTERN_HASH", this.activity.pattern);
            this.activity.prefs.putString(this.activity.getString(StringIds.key_preference_lock_type), "Pattern");
            this.activity.finish();
            return;
        }

        // On mismatch both drawings are discarded, so the user must draw a new first pattern.
        this.activity.patternView.clearPattern();
        this.activity.patternSet = false;
        this.activity.drawPatternText.setText(this.activity.getString(StringIds.create_pattern));
        Toast.makeText(this.activity.getApplicationContext(), StringIds.pattern_not_math, Toast.LENGTH_LONG).show();
    }
}
