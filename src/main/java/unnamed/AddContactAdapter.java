/*
 * Supplies a fixed four-row menu of ways to add a contact, each row an icon and a label. getView
 * reuses a recycled row through the holder stored in its tag, then picks icon and text by
 * position: 0 from contacts, 1 from SMS, 2 from the call log and 3 for manual entry. All four
 * labels are read through the activity's static resource accessor on every call.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.safebox.contact.ContactPrivateActivity;

public final class AddContactAdapter extends BaseAdapter {
	/**
	 * Holds the holder of the row most recently bound; each getView call overwrites it, so it only
	 * means something during that call.
	 */
	AddContactViewHolder holder;
	private LayoutInflater inflater;
    final ContactPrivateActivity activity;

    public AddContactAdapter(ContactPrivateActivity contactPrivateActivity, Context context) {
    	activity = contactPrivateActivity;
        inflater = LayoutInflater.from(context);
    }
    
	@Override
	public final int getCount() {
		// The count is fixed at four to match the four position branches in getView, which set
		// icon and text only for positions 0 to 3.
		return 4;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(LayoutIds5.add_contact_adapter, parent, false);
			// One holder is made per inflated row and kept in its tag, so recycled rows skip the
			// findViewById lookups.
			holder = new AddContactViewHolder(activity);
			holder.image = (ImageView) convertView.findViewById(ResourceIds5.add_contact_image);
			holder.text = (TextView) convertView.findViewById(ResourceIds5.add_contact_text);
			convertView.setTag(holder);
		} else {
			holder = (AddContactViewHolder) convertView.getTag();
		}

		String fromSms = ContactPrivateActivity.getResources2().getString(
				StringIds.contact_get_from_sms);
		String fromLog = ContactPrivateActivity.getResources2().getString(
				StringIds.contact_get_from_log);
		String fromContact = ContactPrivateActivity.getResources2().getString(
				StringIds.contact_get_from_contact);
		String fromManual = ContactPrivateActivity.getResources2().getString(
				StringIds.contact_get_from_manual);

		if (position == 0) {
			holder.image.setBackgroundResource(Drawables.add_contact_danhba);
			holder.text.setText(fromContact);
		}
		if (position == 1) {
			holder.image.setBackgroundResource(Drawables.add_contact_smslog);
			holder.text.setText(fromSms);
		}
		if (position == 2) {
			holder.image.setBackgroundResource(Drawables.add_contact_calllog);
			holder.text.setText(fromLog);
		}
		if (position == 3) {
			holder.image.setBackgroundResource(Drawables.add_contact_newnumber);
			holder.text.setText(fromManual);
		}
		return convertView;
	}

}
