package unnamed;

import android.inputmethodservice.KeyboardView;
import android.view.KeyEvent;

import com.braverex.mobile.bms.batman.ui.NumpadActivity;

/**
 * Hands each key of the number pad (xml/numpad: KeyEvent key codes) to the PIN box being typed
 * into, whose key listener is the activity.
 */
public final class NumpadKeyListener implements KeyboardView.OnKeyboardActionListener {
    final NumpadActivity activity;

    private NumpadKeyListener(NumpadActivity activity) {
        this.activity = activity;
    }

    public NumpadKeyListener(NumpadActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onKey(int primaryCode, int[] keyCodes) {
    }

    @Override
    public final void onPress(int primaryCode) {
        int index = NumpadActivity.getIndex(activity);
        if (index > NumpadActivity.PIN_LEN - 1) {
            index = NumpadActivity.PIN_LEN - 1;
        }
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, primaryCode);
        NumpadActivity.getPinEdits(activity)[index].dispatchKeyEvent(event);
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
