package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows the soft keyboard for a text field; posted with a delay so that the field has focus first.
 */
public final class ShowKeyboardTask implements Runnable {
    final Context context;
    final EditText editText;

    public ShowKeyboardTask(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    @Override
    public final void run() {
        try {
            ((InputMethodManager)this.context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.editText, InputMethodManager.SHOW_IMPLICIT);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
