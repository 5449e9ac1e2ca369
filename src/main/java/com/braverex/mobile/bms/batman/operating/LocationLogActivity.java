package com.braverex.mobile.bms.batman.operating;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braverex.mobile.bms.batman.R;
import com.braverex.mobile.bms.batman.common.AntiTheftCommon;
import com.braverex.mobile.bms.batman.database.model.AntiTheftOperation;
import com.braverex.mobile.bms.batman.report.AntiTheftReport;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.LocationLogClearListener;
import unnamed.LocationLogOkListener;

/**
 * Lists the locations that the locate operations found, newest first; "Clear" removes them.
 */
public class LocationLogActivity extends Activity {

    public AppPrefs preferences;
    private LinearLayout recordLayout;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_log);
        preferences = AppPrefs.getInstance(this);

        ((TextView) findViewById(R.id.locationlogtextview)).setText(R.string.view_location_tracking_log);
        recordLayout = (LinearLayout) findViewById(R.id.linearLayout_locationlog);
        emptyText = (TextView) findViewById(R.id.textView_locationlog);
        ((Button) findViewById(R.id.button_clearlocationlog)).setOnClickListener(
                new LocationLogClearListener(this));
        ((Button) findViewById(R.id.back_location_log_log)).setOnClickListener(
                new LocationLogOkListener(this));
        showRecords();
    }

    private List<AntiTheftOperation> getLocationRecords() {
        List<AntiTheftOperation> records = new ArrayList<>();
        List<AntiTheftOperation> operations = AntiTheftCommon.getAllOperations(this);
        if (operations != null) {
            for (AntiTheftOperation operation : operations) {
                if (operation.getType() == AntiTheftCommon.OP_TYPE_LOCATION
                        && operation.getReport() != null && operation.getPerformedDate() > 0) {
                    records.add(0, operation);
                }
            }
        }
        return records;
    }

    private void showRecords() {
        recordLayout.removeAllViews();
        List<AntiTheftOperation> records = getLocationRecords();
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
        LayoutInflater inflater = getLayoutInflater();
        for (AntiTheftOperation record : records) {
            View item = inflater.inflate(R.layout.item_location_record, recordLayout, false);
            TextView text = (TextView) item.findViewById(R.id.viewloglocation_textview);
            text.setText(format.format(new Date(record.getPerformedDate())) + "\n"
                    + AntiTheftReport.parse(record.getReport()).getMessage());
            recordLayout.addView(item);
        }
        emptyText.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void onClickClear(View view) {
        for (AntiTheftOperation record : getLocationRecords()) {
            AntiTheftCommon.removeOperation(this, record);
        }
        showRecords();
    }
}
