package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Done on the word box adds the word.
 */
final class NewWordEditorActionListener implements TextView.OnEditorActionListener {

    final SpamFragment fragment;

    NewWordEditorActionListener(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            SpamFragment.addContentWord(fragment);
            return true;
        }
        return false;
    }
}
