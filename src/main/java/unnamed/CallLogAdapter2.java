/*
 * Binds each call-log entry to a list row, showing a direction icon, the caller's name or number,
 * a formatted date, a check state and a rotating avatar background. getView inflates a row only
 * when no recycled view is supplied, and keeps that row's child views in a CallLogViewHolder3
 * stored as the row's tag so later binds reuse them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

public final class CallLogAdapter2 extends ArrayAdapter<CallLogEntry> {
	
	/**
	 * The same list is handed to the superclass, and getCount reads its size directly, so entries
	 * added to this list appear after notifyDataSetChanged.
	 */
	private ArrayList<CallLogEntry> entries;
	private Context context;
	
	public CallLogAdapter2(Context c, int textViewResourceId,
			ArrayList<CallLogEntry> entries) {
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
		
		CallLogViewHolder3 holder;
		
		// Inflation and the view lookups happen once per row view; a recycled view brings its
		// holder back through the tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			convertView = inflater.inflate(LayoutIds5.row_calllog_list,
					null);
			
			holder = new CallLogViewHolder3();
			
			holder.image = (ImageView) convertView
					.findViewById(ResourceIds5.row_calllog_image);
			
			holder.numberText = (TextView) convertView
					.findViewById(ResourceIds5.row_calllog_number);
			
			holder.dateText = (TextView) convertView
					.findViewById(ResourceIds5.row_calllog_date);
			
			holder.checkBox = (CheckedTextView) convertView
					.findViewById(ResourceIds5.contact_item_checkbox);
			
			holder.personIcon = (ImageView) convertView
					.findViewById(ResourceIds5.row_calllog_avatar);
			
			convertView.setTag(holder);
		} else {
			holder = (CallLogViewHolder3) convertView.getTag();
		}
		
		CallLogEntry e = entries.get(position);
		
		// Cycles seven avatar backgrounds by row position: position 9 gives 9 % 7 = 2 and person2,
		// while positions 0, 7 and 14 all use person7.
		switch (position % 7) {
		case 0:
			holder.personIcon.setBackgroundResource(Drawables.person7);
			break;
		case 1:
			holder.personIcon.setBackgroundResource(Drawables.person1);
			break;
		case 2:
			holder.personIcon.setBackgroundResource(Drawables.person2);
			break;
		case 3:
			holder.personIcon.setBackgroundResource(Drawables.person3);
			break;
		case 4:
			holder.personIcon.setBackgroundResource(Drawables.person4);
			break;
		case 5:
			holder.personIcon.setBackgroundResource(Drawables.person5);
			break;
		case 6:
			holder.personIcon.setBackgroundResource(Drawables.person6);
			break;
		default:
			holder.personIcon.setBackgroundResource(Drawables.person7);
			break;
		}
		
		// The outgoing-call icon is the default and is replaced below only for two call types.
		Drawable image = context.getResources().getDrawable(
				Drawables.safebox_ic_call_log_list_outgoing_call);
		
		long type = e.type;
		
		// Type values follow CallLog.Calls: 1 is incoming and 3 is missed. Any other type,
		// outgoing (2) included, keeps the outgoing icon.
		if (type == 1) {
			image = context
					.getResources()
					.getDrawable(
							Drawables.safebox_ic_call_log_list_incoming_call);
		} else if (type == 3) {
			image = context.getResources().getDrawable(
					Drawables.safebox_ic_call_log_list_missed_call);
		}
		
		// The chosen drawable is turned into a bitmap by BitmapHelper.toBitmap before it is set on
		// the image view.
		Bitmap icon = BitmapHelper.toBitmap(image);
		holder.image.setImageBitmap(icon);
		
		String name = e.name;
		
		// A null or empty name falls back to the number, so every row shows some label.
		if (!(name == null || name.equals(""))) {
			holder.numberText.setText(name);
		} else {
			holder.numberText.setText(e.number);
		}
		
		// The entry's date holds epoch milliseconds, as read from CallLog.Calls.DATE by the
		// loader.
		Date date = new Date(e.date);
		holder.dateText.setText(CommonUtils.formatClockDate(date));

		// Every field, the check state included, is set on each bind because a recycled row still
		// shows the previous entry's values.
		holder.checkBox.setChecked(e.checked);

		return convertView;
	}
	
}
