package unnamed;

import android.view.View;

/**
 * Adds the typed number to the blacklist.
 */
final class AddPhoneBlacklistListener implements View.OnClickListener {

    final SpamFragment fragment;

    AddPhoneBlacklistListener(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SpamFragment.addPhoneBlacklist(fragment);
    }
}
