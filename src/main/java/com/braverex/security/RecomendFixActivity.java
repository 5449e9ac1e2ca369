package com.braverex.security;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import unnamed.FinishClickListener5;
import unnamed.LayoutResources;
import unnamed.ResourceIds;
import unnamed.StringResIds;

/**
 * Shown over the settings screen a security warning opened: tells what to change there (extra
 * TYPE 1: turn off unknown sources, 2: turn off USB debugging). OK closes it.
 */
public class RecomendFixActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.recommend_activity);
		int type = getIntent().getIntExtra("TYPE", 1);
		TextView titleView = (TextView) findViewById(ResourceIds.recommend_activity_title);
		TextView detailsView = (TextView) findViewById(ResourceIds.recommend_activity_details);
		if (type == 2) {
			titleView.setText(getString(StringResIds.fix_usb_title));
			detailsView.setText(getString(StringResIds.enable_usb_debuging_recommend));
		} else {
			titleView.setText(getString(StringResIds.fix_unknow_title));
			detailsView.setText(getString(StringResIds.unknow_source_recommend));
		}
		findViewById(ResourceIds.recommend_activity_ok).setOnClickListener(new FinishClickListener5(this));
	}
}
