package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.braverex.antispam.PrivateDiaryActivity;

import java.util.ArrayList;

/**
 * Rows of the private diary: the contact and time on the first line, the message (or "call")
 * on the second.
 */
public final class DiaryAdapter extends ArrayAdapter<DiaryEntry> {

    final PrivateDiaryActivity activity;

    public DiaryAdapter(PrivateDiaryActivity activity, ArrayList<DiaryEntry> items) {
        super(activity, android.R.layout.simple_list_item_2, android.R.id.text1, items);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        DiaryEntry entry = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(entry.address + "  " + WidgetHelper.formatDateTimeMillis(entry.date));
        TextView detail = (TextView) view.findViewById(android.R.id.text2);
        if (entry.itemType == 1) {
            detail.setText(SpamDiaryAdapter.decodeBody(entry.body));
        } else {
            detail.setText(activity.getString(StringIds.block_call));
        }
        return view;
    }
}
