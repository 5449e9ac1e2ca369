package unnamed;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

/**
 * Picks one contact for the whitelist; onActivityResult (request code 1) fills the box.
 */
final class AddWhitelistFromContactListener implements View.OnClickListener {

    final SpamFragment fragment;

    AddWhitelistFromContactListener(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.fillWhitelistNumber = false;
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        fragment.startActivityForResult(intent, 1);
    }
}
