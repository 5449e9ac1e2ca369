package com.braverex.mobile.bms.batman.operating;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.braverex.mobile.bms.batman.R;

import unnamed.StopScreamClickListener;

/**
 * Shown while the scream alarm plays; its button stops the alarm.
 */
public class StopScreamActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_scream);

        Button stopButton = (Button) findViewById(R.id.button_stop_scream);
        stopButton.setText(R.string.stop_screaming);
        stopButton.setOnClickListener(new StopScreamClickListener(this));
    }
}
