/*
 * Click listener for the back button that calls BackupFragment.handleBack, which closes an open
 * backup or restore panel; the boolean it returns is ignored here.
 */
package unnamed;

import android.view.View;

final class BackClickListener9 implements View.OnClickListener {

    private BackClickListener9(BackupFragment fragment) {
        this.fragment = fragment;
    }

    BackClickListener9(BackupFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.handleBack();
    }

    final BackupFragment fragment;

}
