package unnamed;

import android.widget.EditText;

/**
 * Answer of a {@link NumberPadDialog} with OK and Cancel.
 */
public interface NumberPadCallback {
    void onSubmit(EditText editText);

    void onCancel(EditText editText);
}
