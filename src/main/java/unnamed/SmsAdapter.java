/*
 * Binds each conversation to an SMS list row: an avatar background chosen by position, the display
 * name or the address, the message snippet and the check state. Row views are inflated once, and
 * their children are kept in a ContactViewHolder tag so later binds reuse them.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class SmsAdapter extends ArrayAdapter<ConversationItem> {

	private ArrayList<ConversationItem> entries;
	private Context context;

	public SmsAdapter(Context c, int textViewResourceId,
			ArrayList<ConversationItem> entries) {
		super(c, textViewResourceId, entries);
		this.entries = entries;
		context = c;
	}

	@Override
	public int getCount() {
		return entries.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ContactViewHolder view;

		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = vi.inflate(LayoutIds5.row_sms_list, null);

			view = new ContactViewHolder((byte) 0);

			view.nameView = (TextView) convertView
					.findViewById(ResourceIds5.toptext);
			view.numberView = (TextView) convertView
					.findViewById(ResourceIds5.bottomtext);
			view.checkedView = (CheckedTextView) convertView
					.findViewById(ResourceIds5.contact_item_checkbox);
			view.imageView = (ImageView) convertView
					.findViewById(ResourceIds5.icon);
			convertView.setTag(view);
		} else {
			view = (ContactViewHolder) convertView.getTag();
		}

		// Uses the same seven-step avatar cycle as the call-log list: position 8 gives 8 % 7 = 1
		// and person1, while positions 0 and 7 use person7.
		switch (position % 7) {
		case 0:
			view.imageView.setBackgroundResource(Drawables.person7);
			break;
		case 1:
			view.imageView.setBackgroundResource(Drawables.person1);
			break;
		case 2:
			view.imageView.setBackgroundResource(Drawables.person2);
			break;
		case 3:
			view.imageView.setBackgroundResource(Drawables.person3);
			break;
		case 4:
			view.imageView.setBackgroundResource(Drawables.person4);
			break;
		case 5:
			view.imageView.setBackgroundResource(Drawables.person5);
			break;
		case 6:
			view.imageView.setBackgroundResource(Drawables.person6);
			break;
		default:
			view.imageView.setBackgroundResource(Drawables.person7);
			break;
		}

		ConversationItem item = entries.get(position);
		if (item != null) {
			// An empty display name shows the address in its place.
			if (item.displayName.length() <= 0) {
				view.nameView.setText(item.address);
			} else {
				view.nameView.setText(item.displayName);
			}
			// The second line of the row shows the conversation's snippet.
			view.numberView.setText(item.snippet);
		}
		// Guarded because the checkbox lookup can return null. When present, it is reset on every
		// bind so a recycled row does not keep a stale check.
		if (view.checkedView != null) {
			view.checkedView.setChecked(item.selected);
		}
		return convertView;
	}
}
