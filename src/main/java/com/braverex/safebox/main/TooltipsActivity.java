package com.braverex.safebox.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

/****************************************************
 * A hint shown over the screen that started it: the text comes under "message_extras" or
 * "messenger" (both are shown, one per line, when both come); OK closes it.
 ***************************************************/
public class TooltipsActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds5.tooltips_layout);

		String message = getIntent().getStringExtra("message_extras");
		String messenger = getIntent().getStringExtra("messenger");
		StringBuilder text = new StringBuilder();
		if (message != null) {
			text.append(message);
		}
		if (messenger != null) {
			if (text.length() > 0) {
				text.append('\n');
			}
			text.append(messenger);
		}
		TextView messageView = (TextView) findViewById(ResourceIds5.tooltip_message);
		messageView.setText(text.toString());

		Button okButton = (Button) findViewById(ResourceIds5.tooltip_ok);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
