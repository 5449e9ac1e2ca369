/*
 * Shows a dialog-like report after a clean, filling a title, a detail line and an OK button from
 * intent extras and the stored "total_cleaned" value. A "general_report" extra selects the general
 * wording. Without it, the "ram_report" extra is shown under the memory wording. In both cases the
 * detail line shows the formatted running total.
 */
package com.braverex.cleaner;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import unnamed.AppPrefs3;
import unnamed.CleanFinishClickListener;
import unnamed.IdRes2;
import unnamed.LayoutIds3;
import unnamed.SizeFormatter;
import unnamed.StringIds2;

public class CleanFinishReportActivity extends Activity {
    TextView titleView;
    TextView detailView;
    Button okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow();
        // setFinishOnTouchOutside exists only from API level 11, so older devices skip the call.
        // Where it runs, a touch outside the window no longer closes the activity.
        if (Build.VERSION.SDK_INT >= 11) {
            this.setFinishOnTouchOutside(false);
        }

        this.setContentView(LayoutIds3.activity_clean_finish_report);
        this.titleView = (TextView) this.findViewById(IdRes2.tv_title);
        this.detailView = (TextView) this.findViewById(IdRes2.tv_detail);
        this.okButton = (Button) this.findViewById(IdRes2.bt_ok);
        // If any of the three views is missing from the layout, or the intent has no extras,
        // nothing is filled in and the button gets no listener.
        if (this.titleView != null && this.detailView != null && this.okButton != null) {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                String generalReport = b.getString("general_report");
                if (generalReport != null) {
                    this.titleView.setText(getString(StringIds2.cleaned) + ": " + generalReport);
                    double recovered = (double) AppPrefs3.getInstance(this.getApplicationContext()).getLong("total_cleaned");
                    this.detailView.setText(getString(StringIds2.finish_content) + ": " + SizeFormatter.formatSize(recovered));
                    this.okButton.setText(getString(StringIds2.ok));
                } else {
                    String ramReport = b.getString("ram_report");
                    this.titleView.setText(getString(StringIds2.cleaned_memory) + ": " + ramReport);
                    double recovered = (double) AppPrefs3.getInstance(this.getApplicationContext()).getLong("total_cleaned");
                    this.detailView.setText(getString(StringIds2.finish_content) + ": " + SizeFormatter.formatSize(recovered));
                    this.okButton.setText(getString(StringIds2.ok));
                }

                this.okButton.setOnClickListener(new CleanFinishClickListener(this));
            }
        }
    }


}
