package unnamed;

import android.view.View;

/**
 * Opens the whitelist panel from the spam menu.
 */
final class WhitelistButtonListener implements View.OnClickListener {

    final SpamFragment fragment;

    WhitelistButtonListener(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SpamFragment.addToBackStack(fragment, fragment.whitelistLayout, fragment.spamMainLayout);
        SpamFragment.hideLayout(fragment.spamMainLayout);
        SpamFragment.showLayout(fragment.whitelistLayout);
        fragment.titleText.setText(fragment.getString(StringIds.whitelist));
        fragment.backButton.setVisibility(View.VISIBLE);
    }
}
