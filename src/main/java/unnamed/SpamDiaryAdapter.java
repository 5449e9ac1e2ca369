package unnamed;

import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.braverex.antispam.SpamDiaryActivity;

import java.util.ArrayList;

/**
 * Rows of the spam diary: the sender and time on the first line, the message (or "call") on the
 * second.
 */
public final class SpamDiaryAdapter extends ArrayAdapter<DiaryEntry> {

    final SpamDiaryActivity activity;

    public SpamDiaryAdapter(SpamDiaryActivity activity, ArrayList<DiaryEntry> items) {
        super(activity, android.R.layout.simple_list_item_2, android.R.id.text1, items);
        this.activity = activity;
    }

    /** Bodies are stored as "b@s3" followed by Base64; others are returned as they are. */
    public static String decodeBody(String body) {
        if (body != null && body.startsWith("b@s3")) {
            try {
                return new String(Base64.decode(body.substring(4), Base64.NO_WRAP));
            } catch (IllegalArgumentException e) {
                return body;
            }
        }
        return body;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        DiaryEntry entry = getItem(position);
        TextView title = (TextView) view.findViewById(android.R.id.text1);
        TextView detail = (TextView) view.findViewById(android.R.id.text2);
        title.setText(entry.address + "  " + WidgetHelper.formatDateTimeMillis(entry.date));
        if (entry.itemType == 1) {
            detail.setText(decodeBody(entry.body));
        } else {
            detail.setText(activity.getString(StringIds.block_call));
        }
        return view;
    }
}
