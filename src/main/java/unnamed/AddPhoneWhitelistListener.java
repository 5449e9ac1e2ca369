package unnamed;

import android.view.View;

/**
 * Adds the typed number to the whitelist.
 */
final class AddPhoneWhitelistListener implements View.OnClickListener {

    final SpamFragment fragment;

    AddPhoneWhitelistListener(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SpamFragment.addPhoneWhitelist(fragment);
    }
}
