/*
 * Entry screen with two tappable layouts, one handed to OpenBackupListener and one to
 * OpenRestoreListener, plus a back area wired to BackupMainBackListener. Each listener receives
 * this activity. Every finish, whether from the back key or a listener, sets the shared AppUtils
 * status to 1.
 */
package com.braverex.safebox.backup;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import unnamed.AppUtils;
import unnamed.BackupMainBackListener;
import unnamed.OpenBackupListener;
import unnamed.OpenRestoreListener;
import unnamed.WidgetHelper;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

public class BackupMainActivity extends Activity {

	LinearLayout backupLayout;

	LinearLayout restoreLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds5.backup_main_layout);
		WidgetHelper.bindHomepageButton(this);

		LinearLayout backMultiLog = (LinearLayout) findViewById(ResourceIds5.back_multi_log);
		backMultiLog.setOnClickListener(new BackupMainBackListener(this));

		backupLayout = (LinearLayout) findViewById(ResourceIds5.backup_layout);
		restoreLayout = (LinearLayout) findViewById(ResourceIds5.restore_layout);

		backupLayout.setOnClickListener(new OpenBackupListener(this));
		restoreLayout.setOnClickListener(new OpenRestoreListener(this));

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish() on every exit path, so the status is updated however the
		// screen closes.
		AppUtils.setStatus(1);
	}

}
