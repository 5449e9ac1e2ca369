/*
 * Marks the start of a user selection on the language spinner by setting languageChanging when the
 * finger lifts.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class SpinnerTouchListener implements View.OnTouchListener {
    final TrustedPhoneFragment fragment;

    SpinnerTouchListener(final TrustedPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        if (!fragment.languageChanging && event.getAction() == MotionEvent.ACTION_UP) {
            fragment.languageChanging = true;
        }
        // Returning false lets the spinner still handle the touch and open its list.
        return false;
    }
}
