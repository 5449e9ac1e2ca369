/*
 * Shows a report dialog whose HTML message comes from the "extra_content_message" intent extra.
 * The "extra_type_button" extra chooses between a single OK button and a Continue/Skip pair. Each
 * button gets a listener that is given this activity.
 */
package com.braverex.antivirus;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.LayoutResources;
import unnamed.ResourceIds;
import unnamed.ScanDiaryButtonListener;
import unnamed.MalwareListButtonListener;
import unnamed.ScanDiaryLinkListener;
import unnamed.StringResources;

/**
 * Activity dung de bao cao chuc nang bao cao virus hoac thong bao cho nguoi
 * dung
 *
 */
public class ReportScanVirusActivity extends Activity {
	TextView titleView, contentView;
	Button okButton, continueButton, cancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setFinishOnTouchOutside(false);
		}

		setContentView(LayoutResources.activity_report_scan_virus);
		// Called after setContentView, this stretches the window to the full screen width while
		// its height follows the content.
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		titleView = (TextView) findViewById(ResourceIds.tv_activity_report_scan_virus_title);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(getString(StringResources.report));

		// set noi dung message
		contentView = (TextView) this
				.findViewById(ResourceIds.tv_activity_report_scan_virus_content_info);
		// The message is rendered as HTML, so tags in the extra are formatted rather than shown as
		// text.
		String content = getIntent().getStringExtra("extra_content_message");
		contentView.setText(Html.fromHtml(content));

		// set button ok hoac ok va cancel
		int typeButton = getIntent().getIntExtra("extra_type_button", 1);

		// Type 1, which is also the default when the extra is absent, shows the OK row, and type 2
		// shows Continue and Skip. Any other value leaves both button rows hidden.
		if (typeButton == 1) {
			LinearLayout linearLayoutButtonOk = (LinearLayout) this
					.findViewById(ResourceIds.ll_activity_report_scan_virus_button_ok);
			linearLayoutButtonOk.setVisibility(View.VISIBLE);

			okButton = (Button) this
					.findViewById(ResourceIds.b_activity_report_scan_virus_button_ok_ll_ok);
			okButton.setOnClickListener(new ScanDiaryButtonListener(this));
		} else if (typeButton == 2) {
			LinearLayout linearLayoutButtonOkCancel = (LinearLayout) this
					.findViewById(ResourceIds.ll_activity_report_scan_virus_button_ok_cancel);
			linearLayoutButtonOkCancel.setVisibility(View.VISIBLE);

			continueButton = (Button) findViewById(ResourceIds.b_activity_report_scan_virus_button_ok);
			cancelButton = (Button) findViewById(ResourceIds.b_activity_report_scan_virus_button_cancel);

			// The Continue and Skip labels are set in code, while the single OK button keeps the
			// label from its layout.
			continueButton.setText(getString(StringResources.continue_));
			cancelButton.setText(getString(StringResources.skip));

			continueButton.setOnClickListener(new MalwareListButtonListener(
					this));
			cancelButton.setOnClickListener(new ScanDiaryLinkListener(this));
		}
	}

}
