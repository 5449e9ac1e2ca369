/*
 * Binds the detail screen's call entries to rows showing a call-type icon, formatted duration,
 * date and a checkbox. Rows are recycled through a CallLogDetailViewHolder kept in the view tag.
 * The checkbox is shown only when the activity's getOffset returns 1; otherwise the checked flag
 * of each entry being bound is cleared.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.safebox.call.BkavCallLogDetailPrivateActivity;

import java.util.ArrayList;
import java.util.Date;

public final class CallLogDetailAdapter extends ArrayAdapter<CallLogEntry> {
	final BkavCallLogDetailPrivateActivity activity;
	private ArrayList<CallLogEntry> entries;
	private Context context;

	public CallLogDetailAdapter(BkavCallLogDetailPrivateActivity activity, Context context, int resource, ArrayList entries) {
		super(context, resource, entries);
		this.activity = activity;
		this.entries = entries;
		this.context = context;
	}

	public final int getCount() {
		return this.entries.size();
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		CallLogDetailViewHolder holder;
		
		// A new row is inflated and its child views are looked up once. Recycled rows reuse the
		// holder stored with setTag, so findViewById is skipped.
		if (convertView == null) {
			convertView = View.inflate(this.context, LayoutIds5.row_calllog_detail_list, null);
			holder = new CallLogDetailViewHolder((byte) 0);
			holder.imgCall = (ImageView) convertView.findViewById(ResourceIds5.row_calllog_detail_image);
			holder.txtDuration = (TextView) convertView.findViewById(ResourceIds5.row_calllog_detail_duration);
			holder.txtDate = (TextView) convertView.findViewById(ResourceIds5.row_calllog_detail_date);
			holder.chkCall = (CheckedTextView) convertView.findViewById(ResourceIds5.contact_item_checkbox);
			convertView.setTag(holder);
		} else {
			holder = (CallLogDetailViewHolder) convertView.getTag();
		}

		CallLogEntry entry = this.entries.get(position);
		long type = entry.type;
		Drawable icon;
		// Type 1 selects the incoming-call icon and type 3 the missed-call icon. Any other value
		// falls back to the outgoing icon.
		if (type == 1L) {
			icon = this.context.getResources().getDrawable(Drawables.safebox_ic_call_log_list_incoming_call);
		} else if (type == 3L) {
			icon = this.context.getResources().getDrawable(Drawables.safebox_ic_call_log_list_missed_call);
		} else {
			icon = this.context.getResources().getDrawable(Drawables.safebox_ic_call_log_list_outgoing_call);
		}

		holder.imgCall.setImageDrawable(icon);
		holder.txtDuration.setText(CommonUtils.formatSeconds(entry.duration));
		// entry.date is passed to Date(long), so it is read as milliseconds since the epoch.
		Date date = new Date(entry.date);
		holder.txtDate.setText(CommonUtils.formatClockDate(date));
		if (BkavCallLogDetailPrivateActivity.getOffset(this.activity) == 1) {
			holder.chkCall.setChecked(entry.checked);
			holder.chkCall.setVisibility(View.VISIBLE);
		} else {
			// Clearing the flag means an entry drawn while the checkbox is hidden keeps no earlier
			// selection. INVISIBLE, rather than GONE, leaves the row layout unchanged.
			entry.checked = false;
			holder.chkCall.setChecked(false);
			holder.chkCall.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
}
