/*
 * Feeds the activity's list view with one row per conversation record. getView reuses each row's
 * ConversationViewHolder through the view tag, then fills the name with its message count, a
 * cycling avatar, either the snippet or a call label with its icon, the date with today's date
 * trimmed, the typeface by read state and, in edit mode 1, a selection checkbox. The items list is
 * held as passed in, without a copy, so changes to it appear after notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.safebox.message.BkavThreadActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class ThreadAdapter extends BaseAdapter {
	final BkavThreadActivity activity;

	private Context context;

	private ArrayList<SmsRecord> items;

	/**
	 * The byte argument is ignored; it only selects this public constructor, which forwards to the
	 * private one.
	 */
	public ThreadAdapter(BkavThreadActivity bkavtheadactivity, Context context,
			ArrayList items1, byte unused) {
		this(bkavtheadactivity, context, items1);
	}

	private ThreadAdapter(BkavThreadActivity bkavtheadactivity, Context context,
			ArrayList items1) {
		activity = bkavtheadactivity;
		this.context = context;
		items = items1;
	}

	public final int getCount() {
		return items.size();
	}

	/**
	 * Returns the position boxed, not the SmsRecord.
	 */
	public final Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		int icon;
		ConversationViewHolder conversationviewholder;
		// A new row is inflated and its child views cached in a holder on the tag only when no
		// recycled view is given; otherwise the cached holder is reused without further
		// findViewById calls.
		if (view == null) {
			view = View.inflate(activity, LayoutIds5.message_private_item, null);
			conversationviewholder = new ConversationViewHolder();
			conversationviewholder.topText = (TextView) view
					.findViewById(ResourceIds5.number);
			conversationviewholder.icon = (ImageView) view
					.findViewById(ResourceIds5.type_data);
			conversationviewholder.countText = (TextView) view
					.findViewById(ResourceIds5.time);
			conversationviewholder.bottomText = (TextView) view
					.findViewById(ResourceIds5.snip);
			conversationviewholder.checkBox = (CheckedTextView) view
					.findViewById(ResourceIds5.contact_item_checkbox);
			conversationviewholder.avatar = (ImageView) view
					.findViewById(ResourceIds5.contact_sms);
			view.setTag(conversationviewholder);
		} else {
			conversationviewholder = (ConversationViewHolder) view.getTag();
		}
		// Any exception while binding is printed, and the row is still returned, possibly partly
		// filled.
		try {
			SmsRecord smsrecord = items.get(i);
			if (smsrecord != null) {
				// The avatar is chosen by position modulo 7: positions 0 and 7 get person7, 1 gets
				// person1, 9 gets person2.
				switch (i % 7) {
				case 1:
					conversationviewholder.avatar
							.setBackgroundResource(Drawables.person1);
					break;

				case 2:
					conversationviewholder.avatar
							.setBackgroundResource(Drawables.person2);
					break;

				case 3:
					conversationviewholder.avatar
							.setBackgroundResource(Drawables.person3);
					break;

				case 4:
					conversationviewholder.avatar
							.setBackgroundResource(Drawables.person4);
					break;

				case 5:
					conversationviewholder.avatar
							.setBackgroundResource(Drawables.person5);
					break;

				case 6:
					conversationviewholder.avatar
							.setBackgroundResource(Drawables.person6);
					break;
				default:
					conversationviewholder.avatar
							.setBackgroundResource(Drawables.person7);
					break;
				}
				// The name falls back to the address only when null; an empty name stays empty.
				String body = smsrecord.name;
				if (body == null) {
					body = smsrecord.address;
				}
				// Names over 15 characters are cut to 12 plus "...", so a 20-character name shows
				// as 15 characters followed by the count, e.g. " (4)".
				if (body.length() > 15) {
					String sss;
					sss = body.substring(0, 12) + "...";
					conversationviewholder.topText.setText(sss + " ("
							+ smsrecord.messageCount + ")");
				}else{
					conversationviewholder.topText.setText(body + " ("
							+ smsrecord.messageCount + ")");
				}
				// A dataType of 0 shows the snippet. Any other value shows a
				// call label chosen by type: 1 is incoming, 3 is missed, and anything else is
				// outgoing.
				if (smsrecord.dataType == 0) {
					String snip = smsrecord.snippet;
					snip = snip.replace("\n", " ");
					snip = snip.replace("\r", " ");
					conversationviewholder.bottomText.setText(snip);
					icon = Drawables.ic_sms;
					Drawable smsDrawable = context
							.getResources().getDrawable(icon);
					Bitmap bitmap = BitmapHelper.drawableToBitmap(smsDrawable);
					conversationviewholder.icon.setImageBitmap(bitmap);
				} else {
					String title;
					Drawable drawable;
					int j = smsrecord.type;
					if (j == 1) {
						title = activity.getString(StringIds.call_incoming);
						drawable = context.getResources().getDrawable(
								Drawables.safebox_ic_incoming_call);
					} else if (j == 3) {
						title = activity.getString(StringIds.call_miss_call);
						drawable = context.getResources().getDrawable(
								Drawables.ic_missed_call);
					} else {
						title = activity.getString(StringIds.call_outcoming);
						drawable = context.getResources().getDrawable(
								Drawables.ic_outgoing_call);
					}
					conversationviewholder.bottomText.setText(title);
					Bitmap bitmap1 = BitmapHelper.drawableToBitmap(drawable);
					conversationviewholder.icon.setImageBitmap(bitmap1);
				}
				String dateStr = smsrecord.dateText;
				// Today's date is formatted as dd/MM/yyyy, so the trim below matches only when
				// dateText ends in that same form; text from the first occurrence onward is
				// dropped, leaving for example the time and a trailing space.
				Date date = new Date(System.currentTimeMillis());
				SimpleDateFormat simpledateformat = new SimpleDateFormat(
						"dd/MM/yyyy");
				String dateStr2 = simpledateformat.format(date);
				// Drop today's date so only the time is shown
				if (dateStr.endsWith(dateStr2)) {
					dateStr = (new StringBuilder(String.valueOf(dateStr.substring(0,
							dateStr.indexOf(dateStr2))))).toString();
				}
				conversationviewholder.countText.setText(dateStr);
				// read 0 applies style 1 to the current typeface, while other values create a
				// NORMAL typeface from it, resetting a recycled row's earlier style.
				if (smsrecord.read == 0) {
					conversationviewholder.topText.setTypeface(
							conversationviewholder.topText.getTypeface(), 1);
				} else {
					conversationviewholder.topText.setTypeface(Typeface.create(
							conversationviewholder.topText.getTypeface(), Typeface.NORMAL));
				}
				// In edit mode 1 the date is hidden and the checkbox shows the record's selection;
				// in any other mode each row drawn also clears its record's selected flag.
				if (BkavThreadActivity.getEditMode(activity) == 1) {
					conversationviewholder.countText.setVisibility(View.GONE);
					conversationviewholder.checkBox
							.setChecked(smsrecord.selected);
					conversationviewholder.checkBox.setVisibility(View.VISIBLE);
				} else {
					smsrecord.selected = false;
					conversationviewholder.checkBox.setChecked(false);
					conversationviewholder.checkBox.setVisibility(View.INVISIBLE);
					conversationviewholder.countText.setVisibility(View.VISIBLE);
				}
			}
		} catch (RuntimeException runtimeexception) {
			runtimeexception.printStackTrace();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return view;
	}

}
