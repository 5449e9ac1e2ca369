package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Done on the blacklist box adds the number.
 */
final class BlacklistEditorActionListener implements TextView.OnEditorActionListener {

    final SpamFragment fragment;

    BlacklistEditorActionListener(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            SpamFragment.addPhoneBlacklist(fragment);
            return true;
        }
        return false;
    }
}
