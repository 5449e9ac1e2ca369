/*
 * Shows the result screen after a backup or restore ends, built from the launching intent's
 * extras: the mode, three count strings and an upload flag. For a backup (mode 1), the
 * "SaveFileInServer" and "SaveFileInSDCARD" preferences pick the layout: a two-line status when
 * both targets are on, a failure layout when only the server is on and the upload failed, or a
 * single status line otherwise. For a restore, it may first ask the user to hand back the default
 * SMS role, then shows the counts and a success message naming the restored file. In every layout
 * the OK button gets the shared okClickListener.
 */
package com.braverex.backup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import unnamed.AppPrefs;
import unnamed.AppPrefs2;
import unnamed.CloseClickListener5;
import unnamed.SmsBackup;
import unnamed.SmsDefaultClickListener;
import unnamed.StringResourceIds;
import com.braverex.mobile.bms.batman.R;
import unnamed.WidgetHelper;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;
import unnamed.ViewIds;

public class BackupRestoreCompleteNotifyActivity extends Activity {
	int mode = 0;
	/**
	 * Static, so it keeps the last value across instances; each onCreate overwrites it from the
	 * "upload_ok" extra.
	 */
	static boolean uploadOk = false;
	TextView contactTitleView = null;
	TextView smsTitleView = null;
	TextView callLogTitleView = null;
	Button okButton;
	String statusText = "";
	String contactCountText = "";
	String smsCountText = "";
	String callLogCountText = "";
	TextView statusView;
	TextView contactCountView;
	TextView smsCountView;
	TextView callLogCountView;
	/**
	 * Static and only read here, in the restore branch, to add the restored file's name to the
	 * status text.
	 */
	public static String lastBackupPath = "";
	public AppPrefs2 prefs;
	
	
	// Listener

	View.OnClickListener okClickListener = new CloseClickListener5(this);
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = AppPrefs2.getInstance(getApplicationContext());
		// The launching intent must carry extras, because getExtras() returns null otherwise and
		// this line throws.
		mode = getIntent().getExtras().getInt("backup_or_restore");
		contactCountText = getIntent().getExtras().getString(
				"number_contact");
		smsCountText = getIntent().getExtras().getString("number_sms");
		callLogCountText = getIntent().getExtras().getString("number_call");
		uploadOk = getIntent().getExtras().getBoolean("upload_ok");

		// Only 1 means backup; any other value, including the default 0, takes the restore branch.
		if (mode == 1) { // backup
			SmsBackup.cancelFlag = false;
			// Decision table: server and SD card on gives showDualStatus(1) when the upload failed
			// or 2 when it succeeded; server alone gives the failure layout or
			// showSingleStatus(2); server off gives showSingleStatus(1) whatever uploadOk holds.
			if (prefs.getBoolean("SaveFileInServer", false)) {
				if(prefs.getBoolean("SaveFileInSDCARD", false)){
					if (!uploadOk) {
						showDualStatus(1);
					} else {
						showDualStatus(2);
					}
				}else{
					if (!uploadOk) {
						 // Kg backup dc len server
						setContentView(R.layout.backup_not_complete_notification_layout);
						okButton = (Button) findViewById(R.id.oke_end_backup);
						okButton.setText(getString(StringResourceIds.ok));
						statusView = (TextView) findViewById(R.id.backup_complete_statustv);
						statusView
								.setText(getString(StringResourceIds.upload_backup_file_fail));
						// Set button click listeners
						okButton.setOnClickListener(okClickListener);
					}else{
						showSingleStatus(2);
					}
				}
			}else{
				showSingleStatus(1);
			}
		} else { // restore
			// Clears the flag that SelectContentBackupActivity sets to true just before it starts
			// a restore.
			SmsBackup.pendingFlag = false;

			// The check is skipped when getBuildBphone is true and on API level 20 and below.
			if(!AppPrefs.getInstance(getApplicationContext()).getBuildBphone(false)){
				if (Build.VERSION.SDK_INT>20) {
					Dialog dialog;
					try {
						String defaultSplitStr = null;
						defaultSplitStr = Telephony.Sms.getDefaultSmsPackage(getApplicationContext());
						// The dialog appears only while this app holds the default SMS role. If
						// getDefaultSmsPackage returns null, equals throws, the catch swallows it,
						// and no dialog is shown.
						if (defaultSplitStr.equals(getApplicationContext().getPackageName())) {
							if (AppPrefs.getInstance(getApplicationContext()).getBuildBackupLog(false)) {
								WidgetHelper.appendBmsLog("Phuc hoi xong, tra quen sms");									
							}
							dialog  = new Dialog(this,R.style.ThemeDialogCustom);
							dialog.setContentView(R.layout.alert_message_layout);
							Button btnOK;
							btnOK = (Button) dialog.findViewById(ViewIds.dialogButtonOK);
							TextView subjectTv = (TextView) dialog.findViewById(ResourceIds5.text);
							subjectTv.setText(getString(StringResourceIds.reset_default_sms_app));
							btnOK.setText("OK");
							btnOK.setOnClickListener(new SmsDefaultClickListener(this, dialog));
							dialog.show();					
						}
					} catch (Exception e) {
						// ignored: the default SMS app could not be checked
					}
				}
			}
			
			// This layout is set after dialog.show(); the dialog has its own window, so it stays
			// above the result screen.
			setContentView(R.layout.backup_complete_notification_layout);
			okButton = (Button) findViewById(R.id.oke_end_backup);
			contactCountView = (TextView) findViewById(R.id.backup_complete_contact);
			smsCountView = (TextView) findViewById(R.id.backup_complete_SMS);
			callLogCountView = (TextView) findViewById(R.id.backup_complete_CallLog);
			statusView = (TextView) findViewById(R.id.backup_complete_statustv);

			contactTitleView = (TextView) findViewById(R.id.contact_title);
			smsTitleView = (TextView) findViewById(R.id.sms_title);
			callLogTitleView = (TextView) findViewById(R.id.callog_title);
			okButton.setText(getString(StringResourceIds.ok));
			contactTitleView.setText(getString(StringResourceIds.contact));
			smsTitleView.setText(getString(StringResourceIds.sms));
			callLogTitleView.setText(getString(StringResourceIds.call_log));
			contactCountView.setText(contactCountText);
			smsCountView.setText(smsCountText);
			callLogCountView.setText(callLogCountText);

			// Set button click listeners
			okButton.setOnClickListener(okClickListener);
			// show path
			String path = lastBackupPath;
			// Trace: "/x/BACKUP/a.bms" has its last slash at index 9 and shows "a.bms". "/a.bms"
			// has its slash at 0, so it takes the else branch and, since it ends with ".bms",
			// shows "/a.bms" whole. An empty or null path shows only the success text.
			if (path != null && path.length() > 0) {

				int lastSlash = path.lastIndexOf("/");
				if (lastSlash > 0) {
					// extract file name
					String fileName = path.substring(lastSlash + 1);
					statusView.setText(getString(StringResourceIds.restore_success)
							+ " (" + fileName + ")");

				} else {
					if (path.endsWith(".bms"))
						statusView.setText(getString(StringResourceIds.restore_success)
								+ " (" + path + ")");
					else
						statusView.setText(getString(StringResourceIds.restore_success));
				}
			} else
				statusView.setText(getString(StringResourceIds.restore_success));

		}
	}

	@Override
	protected void onStart() {
		if (AppPrefs.getInstance(getApplicationContext()).getBuildBackupLog(false)) {
			WidgetHelper
					.appendBmsLog("LOG::BackupRestoreCompleteNotifyActivity::onStart()");
		}
		super.onStart();

	}

	/**
	 * The parameter hides the field. 1 means SD card backup done, and any other value means server
	 * backup done.
	 */
	private void showSingleStatus(int mode) {
		setContentView(R.layout.backup_complete_notification_layout);
		okButton = (Button) findViewById(R.id.oke_end_backup);
		contactCountView = (TextView) findViewById(R.id.backup_complete_contact);
		smsCountView = (TextView) findViewById(R.id.backup_complete_SMS);
		callLogCountView = (TextView) findViewById(R.id.backup_complete_CallLog);
		statusView = (TextView) findViewById(R.id.backup_complete_statustv);
		contactTitleView = (TextView) findViewById(R.id.contact_title);
		smsTitleView = (TextView) findViewById(R.id.sms_title);
		callLogTitleView = (TextView) findViewById(R.id.callog_title);
		okButton.setText(getString(StringResourceIds.ok));
		if (mode == 1) {
			statusView.setText(getString(StringResourceIds.backup_sdcard_complete));
			// The extra backup_folder line appears only in the SD-card case, and only when
			// SmsBackup.pendingText is not empty.
			if(!SmsBackup.pendingText.equals("")){
				TextView pendingView = (TextView) findViewById(R.id.backup_complete_statustv2);
				pendingView.setText(getString((StringResourceIds.backup_folder)));
			}
		}else{
			statusView.setText(getString(StringResourceIds.backup_server_complete));
		}

		contactTitleView.setText(getString(StringResourceIds.contact));
		smsTitleView.setText(getString(StringResourceIds.sms));
		callLogTitleView.setText(getString(StringResourceIds.call_log));
		contactCountView.setText(contactCountText);
		smsCountView.setText(smsCountText);
		callLogCountView.setText(callLogCountText);

		// Set button click listeners
		okButton.setOnClickListener(okClickListener);
	}

	/**
	 * The first line reports the server result (1 failed, any other value succeeded); the second
	 * always reports SD card success. The third line appears only on server success with
	 * pendingText non-empty.
	 */
	private void showDualStatus(int mode) {
		setContentView(R.layout.backup_complete_two_notification_layout);
		okButton = (Button) findViewById(R.id.oke_end_backup);
		contactCountView = (TextView) findViewById(R.id.backup_complete_contact);
		smsCountView = (TextView) findViewById(R.id.backup_complete_SMS);
		callLogCountView = (TextView) findViewById(R.id.backup_complete_CallLog);
		statusView = (TextView) findViewById(R.id.backup_complete_statustv1);
		TextView statusView2 = (TextView) findViewById(R.id.backup_complete_statustv2);
		contactTitleView = (TextView) findViewById(R.id.contact_title);
		smsTitleView = (TextView) findViewById(R.id.sms_title);
		callLogTitleView = (TextView) findViewById(R.id.callog_title);
		okButton.setText(getString(StringResourceIds.ok));
		if (mode == 1) {
			statusView.setText(getString(StringResourceIds.backup_server_not_complete));
			statusView2.setText(getString(StringResourceIds.backup_sdcard_complete));
		} else {
			statusView.setText(getString(StringResourceIds.backup_server_complete));
			statusView2.setText(getString(StringResourceIds.backup_sdcard_complete));
			if(!SmsBackup.pendingText.equals("")){
				TextView pendingView = (TextView) findViewById(R.id.backup_complete_statustv3);
				pendingView.setText(getString((StringResourceIds.backup_folder)));
			}
		}
		contactTitleView.setText(getString(StringResourceIds.contact));
		smsTitleView.setText(getString(StringResourceIds.sms));
		callLogTitleView.setText(getString(StringResourceIds.call_log));
		contactCountView.setText(contactCountText);
		smsCountView.setText(smsCountText);
		callLogCountView.setText(callLogCountText);

		// Set button click listeners
		okButton.setOnClickListener(okClickListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Only request code 100 is handled. RESULT_OK does nothing; any other result launches
	 * ACTION_CHANGE_DEFAULT with SmsBackup.emptyText as the package extra.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(!AppPrefs.getInstance(getApplicationContext()).getBuildBphone(false)){
			if (requestCode == 100) {
				if (resultCode == Activity.RESULT_OK) {
				}else {
					Intent intent = new Intent("android.provider.Telephony.ACTION_CHANGE_DEFAULT");
					intent.putExtra("package", SmsBackup.emptyText);
					startActivity(intent);
				}
		
			} 	
		}
	}
}
