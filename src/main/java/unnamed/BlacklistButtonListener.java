package unnamed;

import android.view.View;

/**
 * Opens the blacklist panel from the spam menu.
 */
final class BlacklistButtonListener implements View.OnClickListener {

    final SpamFragment fragment;

    BlacklistButtonListener(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SpamFragment.addToBackStack(fragment, fragment.blacklistLayout, fragment.spamMainLayout);
        SpamFragment.hideLayout(fragment.spamMainLayout);
        SpamFragment.showLayout(fragment.blacklistLayout);
        fragment.titleText.setText(fragment.getString(StringIds.blacklist));
        fragment.backButton.setVisibility(View.VISIBLE);
    }
}
