/*
 * Builds chat-style rows for the activity's shared message list, which it reads on every call
 * rather than copying. Each row shows the body, a date header only where the date differs from the
 * row above, the clock time, a sending or delivery indicator taken from the protocol field, and a
 * checkbox in selection mode 1. getView inflates a new row on every call and falls back to an
 * empty View when no row was built.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braverex.safebox.message.BkavMessageActivity;

import java.util.Date;
import com.braverex.mobile.bms.batman.R;

public final class MessageListAdapter extends BaseAdapter {
	final BkavMessageActivity activity;

	public MessageListAdapter(BkavMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return BkavMessageActivity.getMessages().size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the message; the listeners in this code index
		// getMessages() directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = null;
		try {
			SmsMessage2 smsMessage = BkavMessageActivity.getMessages().get(position);
			if (smsMessage != null) {
				int type = smsMessage.type;
				// Only status 0 rows are built here; any other status gets an empty row.
				if (smsMessage.status == 0) {
					// Type 1: incoming message
					if (type == 1) {
						rowView = View.inflate(activity, R.layout.message_chat_in,
								null);
					} else {
						rowView = View.inflate(activity, R.layout.message_chat_out,
								null);
					}
					// The holder is set as the row's tag and read back as tempHolder, so both
					// names refer to the same object.
					ItemHolder holder = new ItemHolder((byte) 0);
					holder.headerLayout = (RelativeLayout) rowView
							.findViewById(R.id.message_chat_header_date_time_layout);
					holder.dateText = (TextView) rowView
							.findViewById(R.id.message_chat_header_date_time);
					holder.contentText = (TextView) rowView
							.findViewById(R.id.message_chat_content);
					holder.sendingLayout = (RelativeLayout) rowView
							.findViewById(R.id.message_chat_sending_status);
					holder.sendingIcon = (ImageView) rowView
							.findViewById(R.id.message_chat_sending_icon_status);
					holder.timeText = (TextView) rowView
							.findViewById(R.id.message_chat_time);
					holder.checkBox = (CheckedTextView) rowView
							.findViewById(R.id.message_chat_checkbox);
					holder.sendStatusIcon = (ImageView) rowView
							.findViewById(R.id.message_chat_send_icon_status);
					rowView.setTag(holder);

					String content = smsMessage.body;
					ItemHolder tempHolder = (ItemHolder) rowView.getTag();

					// Sending state: 1 sending, 2 failed, 3 sent, 4 delivered
					switch (smsMessage.protocol) {
					case 1:
						tempHolder.sendingLayout.setVisibility(View.VISIBLE);
						Animation sendingIconAnimation = AnimationUtils
								.loadAnimation(activity.getApplicationContext(),
										R.anim.message_sending_icon);
						tempHolder.sendingIcon.startAnimation(sendingIconAnimation);
						break;
					// Incoming rows (type 1) keep the sending layout as it is and get no delivery
					// icon; only the time is shown.
					case 4:
						if (type != 1) {
							tempHolder.sendingLayout.setVisibility(View.GONE);
							tempHolder.sendStatusIcon.setVisibility(View.VISIBLE);
							tempHolder.sendStatusIcon
									.setImageResource(R.drawable.ic_message_delivery);
						}
						tempHolder.timeText.setVisibility(View.VISIBLE);
						break;
					case 3:
						tempHolder.sendingLayout.setVisibility(View.GONE);
						tempHolder.timeText.setVisibility(View.VISIBLE);
						break;
					case 2:
						tempHolder.sendingLayout.setVisibility(View.GONE);
						tempHolder.sendStatusIcon.setVisibility(View.VISIBLE);
						tempHolder.sendStatusIcon
								.setImageResource(R.drawable.ic_message_send_fail);
						tempHolder.timeText.setVisibility(View.VISIBLE);
						break;
					// Other protocol values leave the visibility that the layout defines.
					default:
						break;
					}
					tempHolder.contentText.setText(content);

					long prevDate = -1;
					long currDate = smsMessage.date;
					String displayDate = CommonUtils.formatDate(new Date(currDate));
					// Headers compare formatted date strings, so messages at 09:00 and 17:00 on
					// the same day format alike and the second one hides its header.
					if (position > 0) {
						// Get previous message
						SmsMessage2 prevMessage = BkavMessageActivity.getMessages()
								.get(position - 1);
						// A null previous message leaves the header as the layout defines it.
						if (prevMessage != null) {
							prevDate = prevMessage.date;
							// Hide the date header when the previous message has
							// the same date
							String prevDateStr = CommonUtils
									.formatDate(new Date(prevDate));
							if (displayDate.equals(prevDateStr)) {
								tempHolder.dateText.setText("");
								tempHolder.dateText.setVisibility(View.GONE);
								tempHolder.headerLayout
										.setVisibility(View.GONE);
							} else {
								tempHolder.dateText.setText(displayDate);
								tempHolder.dateText.setVisibility(View.VISIBLE);
								tempHolder.headerLayout
										.setVisibility(View.VISIBLE);
							}
						}
					} else {
						tempHolder.dateText.setText(displayDate);
						tempHolder.dateText.setVisibility(View.VISIBLE);
						tempHolder.headerLayout.setVisibility(View.VISIBLE);
					}

					String displayTime = CommonUtils
							.formatClock(new Date(currDate));
					tempHolder.timeText.setText(displayTime);
					// This check runs after the protocol switch, so in selection mode 1 the
					// sending layout and status icon are hidden even for a message that is still
					// sending.
					if (BkavMessageActivity.getSelectionMode(activity) == 1) {
						tempHolder.checkBox.setVisibility(View.VISIBLE);
						tempHolder.checkBox.setChecked(smsMessage.isPending);
						tempHolder.sendStatusIcon.setVisibility(View.INVISIBLE);
						tempHolder.sendingLayout.setVisibility(View.GONE);
					} else {
						tempHolder.checkBox.setVisibility(View.GONE);
						tempHolder.sendStatusIcon.setVisibility(View.VISIBLE);
						// Outside selection mode each drawn row clears its message's isPending
						// mark, so ticks do not carry over after leaving mode 1 for any row that
						// is redrawn.
						smsMessage.isPending = false;
					}

				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Rows for other statuses, and rows where an exception was caught, are a blank View so the
		// ListView receives a non-null row.
		return rowView != null ? rowView : new View(activity);
	}

}
