package unnamed;

import android.view.View;

/**
 * Opens the word-filter panel from the spam menu.
 */
final class ContentButtonListener implements View.OnClickListener {

    final SpamFragment fragment;

    ContentButtonListener(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SpamFragment.addToBackStack(fragment, fragment.contentBlockLayout, fragment.spamMainLayout);
        SpamFragment.hideLayout(fragment.spamMainLayout);
        SpamFragment.showLayout(fragment.contentBlockLayout);
        fragment.titleText.setText(fragment.getString(StringIds.spam_title));
        fragment.backButton.setVisibility(View.VISIBLE);
    }
}
