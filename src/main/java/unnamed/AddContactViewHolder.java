package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.safebox.contact.ContactPrivateActivity;

/**
 * The views of one row of the add-contact source chooser.
 */
final class AddContactViewHolder {
    final ContactPrivateActivity activity;
    ImageView image;
    TextView text;

    AddContactViewHolder(ContactPrivateActivity activity) {
        this.activity = activity;
    }
}
