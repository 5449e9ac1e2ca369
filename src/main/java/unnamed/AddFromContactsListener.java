package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * Picks several contacts (contacts_add 1, the blacklist); the picker stores them in
 * selected_name as "number^name,..." and their numbers in selected_number, which onResume shows
 * in the contact box.
 */
final class AddFromContactsListener implements View.OnClickListener {

    final SpamFragment fragment;

    AddFromContactsListener(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.prefs.putString("selected_number", "");
        fragment.prefs.putString("selected_name", "");
        fragment.fillContactNumber = true;
        Intent intent = new Intent();
        intent.setClassName(fragment.activity, "com.braverex.util.ui.ContactsActivity");
        intent.putExtra("contacts_add", 1);
        fragment.startActivity(intent);
    }
}
