/*
 * Binds call-log entries to list rows for the private call-log activity. Each row's child views
 * are cached in a holder stored as the view's tag, so recycled rows are reused. A row shows a
 * call-type icon, a name or number with the group count, a formatted time, and a placeholder
 * avatar chosen by position. The activity's edit mode decides whether the row shows a checkbox or
 * a tappable call area.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braverex.safebox.call.BkavCallLogPrivateActivity;

import java.util.ArrayList;
import java.util.Date;
import com.braverex.mobile.bms.batman.R;

public final class CallLogAdapter extends ArrayAdapter<CallLogEntry> {

    /**
     * Same list handed to the superclass; getView and getCount read it directly, so changes made
     * to it appear after notifyDataSetChanged.
     */
    private ArrayList<CallLogEntry> items;
    final BkavCallLogPrivateActivity activity;
    Context context;

    public CallLogAdapter(BkavCallLogPrivateActivity activity, Context context, int textViewResourceId, ArrayList<CallLogEntry> objects) {
        super(context, textViewResourceId, objects);
        this.activity = activity;
        this.items = objects;
        this.context = context;
    }

    @Override
	public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        CallLogViewHolder2 calLogViewHolder;
        // A row is inflated only when no recycled view is offered; its children are looked up once
        // and cached in the holder, so recycled rows skip findViewById.
        if (view == null) {
            view = View.inflate(this.activity.getApplicationContext(), R.layout.row_calllog_list, null);
            calLogViewHolder = new CallLogViewHolder2((byte) 0);

            calLogViewHolder.icon = (ImageView) view.findViewById(R.id.row_calllog_image);
            calLogViewHolder.nameText = (TextView) view.findViewById(R.id.row_calllog_number);
            calLogViewHolder.numberText = (TextView) view.findViewById(R.id.row_calllog_date);
            calLogViewHolder.checkBox = (CheckedTextView) view.findViewById(R.id.contact_item_checkbox);
            calLogViewHolder.container = (RelativeLayout) view.findViewById(R.id.layout_call);
            calLogViewHolder.photo = (ImageView) view.findViewById(R.id.row_calllog_avatar);

            view.setTag(calLogViewHolder);
        } else {
            calLogViewHolder = (CallLogViewHolder2) view.getTag();
        }

        CallLogEntry o = items.get(position);

        // Avatar placeholders cycle by list position, not by contact: positions 1 to 6 get person1
        // to person6, while 0, 7, 14 and so on fall to the default, person7.
        switch (position % 7) {
        case 1:
		calLogViewHolder.photo.setBackgroundResource(R.drawable.person1);
		break;
        case 2:
		calLogViewHolder.photo.setBackgroundResource(R.drawable.person2);
		break;
        case 3:
		calLogViewHolder.photo.setBackgroundResource(R.drawable.person3);
		break;
        case 4:
		calLogViewHolder.photo.setBackgroundResource(R.drawable.person4);
		break;
        case 5:
		calLogViewHolder.photo.setBackgroundResource(R.drawable.person5);
		break;
        case 6:
		calLogViewHolder.photo.setBackgroundResource(R.drawable.person6);
		break;
        default:
		calLogViewHolder.photo.setBackgroundResource(R.drawable.person7);
		break;

        }

        Drawable drawable = null;

        // type 1 shows the incoming icon, 3 the missed icon, and any other value the outgoing
        // icon.
        if (o.type == 1) {
            drawable = context.getResources().getDrawable(R.drawable.safebox_ic_call_log_list_incoming_call);
        } else if (o.type == 3)
            drawable = context.getResources().getDrawable(R.drawable.safebox_ic_call_log_list_missed_call);
        else {
            drawable = context.getResources().getDrawable(R.drawable.safebox_ic_call_log_list_outgoing_call);
        }

        // A callNew value of 1 gives a bold name; other rows are set to normal explicitly, since a
        // recycled view may still carry bold from an earlier row.
        if (o.callNew == 1L) {
            calLogViewHolder.nameText.setTypeface(calLogViewHolder.nameText.getTypeface(), Typeface.BOLD);
        } else {
            calLogViewHolder.nameText.setTypeface(Typeface.create(calLogViewHolder.nameText.getTypeface(), Typeface.NORMAL));
        }

        Bitmap bm = BitmapHelper.drawableToBitmap(drawable);
        calLogViewHolder.icon.setImageBitmap(bm);

        // Without a name the number is shown instead, e.g. number 0123 with count 2 gives "0123
        // (2)".
        if ((o.name == null) || (o.name.equals(""))) {
            calLogViewHolder.nameText.setText(o.number + " (" + o.count + ")");
        } else {
            String name = o.name;
            // Names over 13 characters are cut to 12 plus an ellipsis: a 14-character name shows
            // its first 12 then "...", while a 13-character name is shown whole.
            if (name.length() > 13) {
                name = name.substring(0, 12) + "...";
            }
            calLogViewHolder.nameText.setText(name + " (" + o.count + ")");
        }

        String textClock = CommonUtils.formatClockDate(new Date(o.date));
        calLogViewHolder.numberText.setText(textClock);

        // Edit mode 1 shows the checkbox with the entry's checked state and hides the call area;
        // any other mode clears the entry's checked flag, so selections are lost once a row is
        // redrawn outside edit mode.
        if (BkavCallLogPrivateActivity.getEditMode(this.activity) == 1) {
            calLogViewHolder.checkBox.setChecked(o.checked);
            calLogViewHolder.checkBox.setVisibility(View.VISIBLE);
            calLogViewHolder.container.setVisibility(View.INVISIBLE);
        } else {
            o.checked = false;
            calLogViewHolder.checkBox.setChecked(false);
            calLogViewHolder.checkBox.setVisibility(View.INVISIBLE);
            calLogViewHolder.container.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind, so a recycled row calls the number of the entry it
        // now shows.
        calLogViewHolder.container.setOnClickListener(new CallLogRowClickListener(this, o));

        return view;
    }

    @Override
	public final int getCount() {
        return items.size();
    }
}
