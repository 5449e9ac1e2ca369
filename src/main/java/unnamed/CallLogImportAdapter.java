/*
 * Binds call-log entries to the import list rows: a person background that rotates with the row
 * position, the call-type icon as a bitmap, the contact name or number, the date and the checked
 * state. Rows are recycled through a CallLogViewHolder stored in the view tag, so every field is
 * rewritten on each bind.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

public final class CallLogImportAdapter extends ArrayAdapter <CallLogEntry> {
	private ArrayList<CallLogEntry> entries;
	private Context context;

	public CallLogImportAdapter(Context context, int resource, ArrayList<CallLogEntry> entries) {
		super(context, resource, entries);
		this.entries = entries;
		this.context = context;
	}

	public final int getCount() {
		return this.entries.size();
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		CallLogViewHolder holder;
		
		if (convertView == null) {
			convertView = View.inflate(this.context, LayoutIds5.row_calllog_list, null);
			holder = new CallLogViewHolder((byte) 0);
			holder.avatar = (ImageView) convertView.findViewById(ResourceIds5.row_calllog_image);
			holder.titleText = (TextView) convertView.findViewById(ResourceIds5.row_calllog_number);
			holder.contentText = (TextView) convertView.findViewById(ResourceIds5.row_calllog_date);
			holder.checkedText = (CheckedTextView) convertView.findViewById(ResourceIds5.contact_item_checkbox);
			holder.callIcon = (ImageView) convertView.findViewById(ResourceIds5.row_calllog_avatar);
			convertView.setTag(holder);
		} else {
			holder = (CallLogViewHolder) convertView.getTag();
		}

		CallLogEntry entry = this.entries.get(position);
		// Backgrounds cycle every seven rows: positions 1 to 6 get person1 to person6, and
		// multiples of 7 get person7. For example, position 9 gives 9 % 7 = 2, so it gets person2.
		switch (position % 7) {
			case 1:
				holder.callIcon.setBackgroundResource(Drawables.person1);
				break;
			case 2:
				holder.callIcon.setBackgroundResource(Drawables.person2);
				break;
			case 3:
				holder.callIcon.setBackgroundResource(Drawables.person3);
				break;
			case 4:
				holder.callIcon.setBackgroundResource(Drawables.person4);
				break;
			case 5:
				holder.callIcon.setBackgroundResource(Drawables.person5);
				break;
			case 6:
				holder.callIcon.setBackgroundResource(Drawables.person6);
				break;
			default:
				holder.callIcon.setBackgroundResource(Drawables.person7);
		}

		// The outgoing icon is the default and is replaced only for type 1 (incoming) and type 3
		// (missed).
		Drawable icon = this.context.getResources().getDrawable(Drawables.safebox_ic_call_log_list_outgoing_call);
		if (entry.type == 1L) {
			icon = this.context.getResources().getDrawable(Drawables.safebox_ic_call_log_list_incoming_call);
		} else if (entry.type == 3L) {
			icon = this.context.getResources().getDrawable(Drawables.safebox_ic_call_log_list_missed_call);
		}

		// The type icon is converted with BitmapHelper and placed in the avatar view, while
		// callIcon holds the person background.
		Bitmap bitmap = BitmapHelper.toBitmap(icon);
		holder.avatar.setImageBitmap(bitmap);
		String name = entry.name;
		// A null or empty name falls back to the raw number.
		if (name != null && !name.equals("")) {
			holder.titleText.setText(name);
		} else {
			holder.titleText.setText(entry.number);
		}

		Date date = new Date(entry.date);
		holder.contentText.setText(CommonUtils.formatClockDate(date));
		// The checkbox is set on every bind so that a recycled row does not keep the previous
		// entry's tick. CallLogImportItemClickListener is what changes entry.checked.
		holder.checkedText.setChecked(entry.checked);
		return convertView;
	}
}
