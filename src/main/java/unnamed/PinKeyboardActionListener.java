/*
 * Feeds an on-screen keyboard into the PIN field. Each key press becomes a key-down event
 * dispatched to the activity's password input, and every other keyboard callback is ignored.
 */
package unnamed;

import android.inputmethodservice.KeyboardView;
import android.view.KeyEvent;

import com.braverex.safebox.applock.LockAppPINActivity;

public final class PinKeyboardActionListener implements KeyboardView.OnKeyboardActionListener {
    final LockAppPINActivity activity;

    public PinKeyboardActionListener(LockAppPINActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onKey(int primaryCode, int[] keyCodes) {
    }

    @Override
    public final void onPress(int primaryCode) {
        // primaryCode is used directly as an Android key code, so the keyboard's keys must carry
        // KeyEvent codes; no matching key-up event is sent.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, primaryCode);
        this.activity.passwordInput.dispatchKeyEvent(event);
    }

    @Override
    public final void onRelease(int primaryCode) {
    }

    @Override
    public final void onText(CharSequence text) {
    }

    @Override
    public final void swipeDown() {
    }

    @Override
    public final void swipeLeft() {
    }

    @Override
    public final void swipeRight() {
    }

    @Override
    public final void swipeUp() {
    }
}
