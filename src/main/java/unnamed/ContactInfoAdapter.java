/*
 * Binds the ContactsActivity's contacts to row views and reuses convertView when one is offered.
 * Each row shows the name, or the number when the name is empty, and the number below it. It also
 * shows a checkbox that mirrors ContactInfo2.checked, with a CheckBoxClickListener attached. The
 * icon is the contact's photo, or one of seven placeholder icons chosen by row position. Positions
 * come from the ArrayAdapter's count, but each row's data is read from
 * ContactsActivity.getContacts.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.util.ui.ContactsActivity;

import java.util.ArrayList;

public final class ContactInfoAdapter extends ArrayAdapter<ContactInfo2> {
    final ContactsActivity activity;

    /**
     * contacts becomes the ArrayAdapter's backing list, and getCount is based on it.
     */
    public ContactInfoAdapter(ContactsActivity contactsActivity,
                              Context context, int resource,
                              ArrayList contacts) {
        super(context, resource, contacts);
        this.activity = contactsActivity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
            // Inflate only when no recycled view is offered; a recycled row keeps its old content
            // until it is overwritten below.
            if (convertView == null)
            {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(LayoutIds2.row_contact_info, parent, false);
            }
            // The row's data comes from the activity's list at this position, not from getItem.
            ContactInfo2 contactInfo = (ContactInfo2) ContactsActivity.getContacts(this.activity).get(position);
            if (contactInfo != null)
            {
                TextView textViewTitle  = (TextView) convertView.findViewById(ViewIds3.tv_row_contact_info_title);
                TextView textViewContact = (TextView) convertView.findViewById(ViewIds3.tv_row_contact_info_content);
                ImageView iconContactImageView = (ImageView) convertView.findViewById(ViewIds3.iv_row_contact_info_icon);
                CheckBox checkBoxContactView = (CheckBox) convertView.findViewById(ViewIds3.cb_row_contact_info_check);

                    // setChecked does not fire an OnClickListener, so restoring the state here
                    // never runs the conflict check.
                    checkBoxContactView.setChecked(contactInfo.checked);

                    // A new listener is set on every bind, replacing the one left by the row's
                    // previous contact, so a click acts on the contact now shown.
                    checkBoxContactView.setOnClickListener(new CheckBoxClickListener(this, contactInfo, checkBoxContactView));

                    if (contactInfo.photo != null) {
                        iconContactImageView.setImageBitmap(contactInfo.photo);
                    } else {
                        Drawable drawable;
                        activity.getApplicationContext().getResources().getDrawable( DrawableIds3.person1);
                        // Placeholder icons repeat every seven rows: position 0 uses person1, 6
                        // uses person7, 7 goes back to person1, and 15 gives 15 % 7 = 1, so
                        // person2.
                        switch (position % 7) {
		                    case 1:
		                    	drawable = activity.getApplicationContext().getResources().getDrawable(DrawableIds3.person2);
		                    	break;
		                    case 2:
		                    	drawable = activity.getApplicationContext().getResources().getDrawable(DrawableIds3.person3);
		                    	break;
		                    case 3:
		                    	drawable = activity.getApplicationContext().getResources().getDrawable(DrawableIds3.person4);
		                    	break;
		                    case 4:
		                    	drawable = activity.getApplicationContext().getResources().getDrawable(DrawableIds3.person5);
		                    	break;
		                    case 5:
		                    	drawable = activity.getApplicationContext().getResources().getDrawable(DrawableIds3.person6);
		                    	break;
		                    case 6:
		                    	drawable = activity.getApplicationContext().getResources().getDrawable(DrawableIds3.person7);
		                    	break;
		                    default:
		                    	drawable = activity.getApplicationContext().getResources().getDrawable(DrawableIds3.person1);
		                    	break;
                    	}
	                    iconContactImageView.setImageDrawable(drawable);
                    }
                    
                    // A null or empty name falls back to the number, so a contact with name "" and
                    // number 123 shows 123 in both text views.
                    if (textViewTitle != null) {
                        if ((contactInfo.name != null) && (contactInfo.name.length() > 0)) {
                            textViewTitle.setText(contactInfo.name);
                        } else {
                            textViewTitle.setText(contactInfo.number);
                        }
                    }
                    if (textViewContact != null) {
                        textViewContact.setText(contactInfo.number);
                    }
                
            }
            // If the list entry is null, the view is returned without being rebound, so a recycled
            // row keeps the previous contact's text and state.
            return convertView;
    }
}
