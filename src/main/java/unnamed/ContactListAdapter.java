/*
 * Binds contact items to list rows that show an avatar, name, number, a checkbox and call and SMS
 * buttons. Rows are recycled through a ContactViewHolder2 kept in the view's tag. The activity's
 * edit mode decides whether the checkbox or the call/SMS bar is shown, and every bind attaches
 * fresh call and SMS listeners that hold that row's number.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braverex.safebox.contact.ContactPrivateActivity;

import java.util.ArrayList;

public final class ContactListAdapter extends ArrayAdapter<ContactItem> {
	private ArrayList<ContactItem> contacts;
	/**
	 * Package-visible so CallClickListener and SmsClickListener can start activities with it.
	 */
	Context context;
	final ContactPrivateActivity activity;

	public ContactListAdapter(ContactPrivateActivity contactPrivateActivity,
			Context context, int resource, 
			@SuppressWarnings("rawtypes") ArrayList items) {
		super(context, resource, items);
		activity = contactPrivateActivity;
		this.contacts = items;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return this.contacts.size();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder2 holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, LayoutIds5.contact_private_item,
					null);
			holder = new ContactViewHolder2((byte) 0);
			holder.nameView = ((TextView) convertView
					.findViewById(ResourceIds5.contact_item_name));
			holder.numberView = ((TextView) convertView
					.findViewById(ResourceIds5.contact_item_number));
			holder.checkBox = ((CheckedTextView) convertView
					.findViewById(ResourceIds5.contact_item_checkbox));
			holder.layoutSms = ((RelativeLayout) convertView
					.findViewById(ResourceIds5.layout_sms));
			holder.layoutCall = ((RelativeLayout) convertView
					.findViewById(ResourceIds5.layout_call));
			holder.btnBarCallSms = ((RelativeLayout) convertView
					.findViewById(ResourceIds5.contact_item_btn_bar_call_sms));
			holder.imageView = ((ImageView) convertView
					.findViewById(ResourceIds5.row_calllog_image));
			convertView.setTag(holder);
		} else
			holder = (ContactViewHolder2) convertView.getTag();
		ContactItem contactItem = this.contacts.get(position);
		if (contactItem != null) {

			// The avatar cycles through seven drawables by position: position 8 gives 8 % 7 = 1
			// and so person1, while positions 0, 7 and 14 fall to the default, person7.
			switch (position % 7) {
			case 1:
				holder.imageView.setBackgroundResource(Drawables.person1);
				break;
			case 2:
				holder.imageView.setBackgroundResource(Drawables.person2);
				break;
			case 3:
				holder.imageView.setBackgroundResource(Drawables.person3);
				break;
			case 4:
				holder.imageView.setBackgroundResource(Drawables.person4);
				break;
			case 5:
				holder.imageView.setBackgroundResource(Drawables.person5);
				break;
			case 6:
				holder.imageView.setBackgroundResource(Drawables.person6);
				break;

			default:
				holder.imageView.setBackgroundResource(Drawables.person7);
				break;
			}

			final String contactName = contactItem.name;
			final String containNumber = contactItem.number;
			// A null or empty name falls back to the number, which then shows on both text lines.
			if ((contactName != null) && !contactName.equals("")) {
				holder.nameView.setText(contactName);
			} else {
				holder.nameView.setText(containNumber);
			}
			holder.numberView.setText(containNumber);
			if (ContactPrivateActivity.getEditMode(activity) == 1) {
				holder.checkBox.setChecked(contactItem.selected);
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.btnBarCallSms.setVisibility(View.INVISIBLE);
			} else {
				// Leaving edit mode clears the selection of each item as its row is bound, so a
				// later edit session starts with those rows unchecked.
				contactItem.selected = false;
				holder.checkBox.setChecked(false);
				holder.checkBox.setVisibility(View.INVISIBLE);
				holder.btnBarCallSms.setVisibility(View.VISIBLE);
			}
			// Listeners are replaced on every bind, because a recycled row may last have shown
			// another contact.
			holder.layoutCall.setOnClickListener(new CallClickListener(this, containNumber));
			holder.layoutSms.setOnClickListener(new SmsClickListener(this, containNumber, contactName));
		}
		return convertView;
	}
}
