package unnamed;

import android.widget.EditText;

/**
 * Answer of a {@link NumberPadDialog} with OK, Skip and Cancel. onSubmit returns true when the
 * dialog may close.
 */
public interface InputDialogCallback {
    boolean onSubmit(EditText editText);

    void onSkip(EditText editText);

    void onCancel(EditText editText);
}
