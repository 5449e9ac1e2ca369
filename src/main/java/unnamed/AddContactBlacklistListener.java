package unnamed;

import android.view.View;

/**
 * Adds the picked contacts to the blacklist.
 */
final class AddContactBlacklistListener implements View.OnClickListener {

    final SpamFragment fragment;

    AddContactBlacklistListener(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SpamFragment.addContactBlacklist(fragment);
    }
}
