package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.braverex.antivirus.ScanDiary;

import java.util.ArrayList;

/**
 * Rows of the scan diary: when the scan ran, and which scan it was (manual, SD card, install
 * check) with the number of threats it found.
 */
public final class ScanListAdapter extends ArrayAdapter<DiaryRecord> {

    final ScanDiary diary;
    final int resource;

    public ScanListAdapter(ScanDiary diary, Context context, int resource, ArrayList<DiaryRecord> records) {
        super(context, resource, records);
        this.diary = diary;
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        DiaryRecord record = getItem(position);
        int kind;
        if (record.type == 2) {
            kind = StringResources.scan_sdcard;
        } else if (record.type == 3) {
            kind = StringResources.auto_protect;
        } else {
            kind = StringResources.normal_scan;
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(WidgetHelper.formatDateTimeMillis(record.time));
        ((TextView) view.findViewById(android.R.id.text2)).setText(getContext().getString(kind) + " - "
                + getContext().getString(StringResources.virus_found) + " " + record.number);
        return view;
    }
}
