package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.braverex.mobile.bms.batman.ui.AntiTheftFragment;

public final class EditorActionSubmitListener implements TextView.OnEditorActionListener {
    final AntiTheftFragment fragment;

    public EditorActionSubmitListener(AntiTheftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (enter || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
            AntiTheftFragment.invokeLogin(fragment);
            return true;
        }
        return false;
    }
}
