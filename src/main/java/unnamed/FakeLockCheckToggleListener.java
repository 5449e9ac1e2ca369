/*
 * Flips the check mark of the dialog's check box on each click, because a CheckedTextView does not
 * toggle itself; the confirm button reads this mark.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

final class FakeLockCheckToggleListener implements View.OnClickListener {
    final FakeLockClickListener parent;
    final CheckedTextView checkBox;

    FakeLockCheckToggleListener(FakeLockClickListener parent, CheckedTextView checkBox) {
        this.parent = parent;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        checkBox.setChecked(!checkBox.isChecked());
    }
}
