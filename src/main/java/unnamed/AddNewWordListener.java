package unnamed;

import android.view.View;

/**
 * Adds the typed word to the word filter.
 */
final class AddNewWordListener implements View.OnClickListener {

    final SpamFragment fragment;

    AddNewWordListener(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SpamFragment.addContentWord(fragment);
    }
}
