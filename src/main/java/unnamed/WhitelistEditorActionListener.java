package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Done on the whitelist box adds the number.
 */
final class WhitelistEditorActionListener implements TextView.OnEditorActionListener {

    final SpamFragment fragment;

    WhitelistEditorActionListener(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            SpamFragment.addPhoneWhitelist(fragment);
            return true;
        }
        return false;
    }
}
