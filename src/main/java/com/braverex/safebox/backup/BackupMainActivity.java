package com.braverex.safebox.backup;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import unnamed.ActionLogger;
import unnamed.BackupMainBackListener;
import unnamed.IdRes2;
import unnamed.LayoutIds;
import unnamed.OpenBackupListener;
import unnamed.OpenRestoreListener;
import unnamed.WidgetHelper;

/**
 * Entry screen with one row that opens backup and one that opens restore.
 */
public class BackupMainActivity extends Activity {

	LinearLayout backupLayout;

	LinearLayout restoreLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.backup_main_layout);
		WidgetHelper.bindHomepageButton(this);

		LinearLayout backMultiLog = (LinearLayout) findViewById(IdRes2.back_multi_log);
		backMultiLog.setOnClickListener(new BackupMainBackListener(this));

		backupLayout = (LinearLayout) findViewById(IdRes2.backup_layout);
		restoreLayout = (LinearLayout) findViewById(IdRes2.restore_layout);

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
		// Status 1 is recorded after every finish, including the one reached through
		// onBackPressed.
		ActionLogger.setStatus(1);
	}

}
