/*
 * Lets the user choose SMS, contacts and call log for a restore, then runs the action picked by
 * the static actionType. Choices are kept as bit flags in static contentFlags and read by the
 * worker tasks. The static progress views are passed to those tasks as they stand when
 * runSelectedAction runs. The server branch sets bkavDirectory and the handler, and the static
 * helpers below depend on both. checkServerFilesAndRestore restores from local server metadata
 * files when any exist; otherwise it fetches the server list.
 */
package com.braverex.backup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

import unnamed.AppPrefs;
import unnamed.CancelClickListener5;
import unnamed.ContentBackupHandler;
import unnamed.ContentSelectClickListener;
import unnamed.RestoreManager;
import unnamed.RestoreProgressHandler;
import unnamed.ServerBackupThread;
import unnamed.ServerDownloadThread;
import unnamed.SmsBackup;
import unnamed.StringResourceIds;
import unnamed.TaskFactory;
import com.braverex.mobile.bms.batman.R;
import unnamed.WidgetHelper;
import unnamed.LayoutIds5;

public class SelectContentBackupActivity extends Activity {

	public static int actionType = 0;
	public static TextView statusView;
	public static ProgressBar progressBar;
	public static TextView progressText;
	public static ProgressDialog progressDialog;
	public static RelativeLayout progressLayout;
	public static Button actionButton;
	/**
	 * Static start value 10. sendCountdownMessage decrements before sending, so the first message
	 * carries 9, and the value is never reset here.
	 */
	public static int countdown = 10;
	private String bkavFolderSuffix = File.separator + "BKAV" + File.separator;
	private String backupRootPath = "";
	private String sdcardPath = "";
	private static String bkavDirectory = "";
	
	private static int contentFlags;

	/**
	 * Stores the flags and returns the same value.
	 */
	public static int setSelectedContent(int _flags) {
		contentFlags = _flags;
		return contentFlags;
	}

	public static int getSelectedContent() {
		return contentFlags;
	}

	public static String getBkavDirectory() {
		return bkavDirectory;
	}
	
	/**
	 * Needs activity.handler to be non-null. The handler is assigned only in runSelectedAction's
	 * server branch.
	 */
	public static void sendStatusMessage(SelectContentBackupActivity activity){
		Message message = activity.handler.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("message_code", 3);
		message.setData(b);
		activity.handler.sendMessage(message);
	}
	
	public static void sendCountdownMessage(SelectContentBackupActivity activity){
		
		Message message = activity.handler.obtainMessage();
		Bundle b = new Bundle();

		countdown--;				
		b.putInt("message_code", countdown);
		message.setData(b);
		activity.handler.sendMessage(message);
	}
	
	public static void startDownloadThread(SelectContentBackupActivity activity, String restoreManagerMetaFilePath, String remoteTagName){		
		new ServerDownloadThread(activity, restoreManagerMetaFilePath, remoteTagName).start();
	}
	
	ContentBackupHandler handler;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Contact SMS CallLog
		setContentView(R.layout.alert_restore_chose_content_layout);
		// contentFlags is static and outlives instances, so each new screen starts with no content
		// selected.
		contentFlags = 0;
		sdcardPath = Environment.getExternalStorageDirectory().toString();
		backupRootPath = sdcardPath + bkavFolderSuffix;
		String backupPath = backupRootPath + "BACKUP/";
		
		TextView contents = (TextView) findViewById(R.id.select_restore_content_tile_tv);
		CheckBox cbSMS = (CheckBox) findViewById(R.id.restoreSMS_checkbox);
		CheckBox cbCONTACT = (CheckBox) findViewById(R.id.restoreContact_checkbox);
		CheckBox cbCallLOG = (CheckBox) findViewById(R.id.restoreCallLog_checkbox);
		Button btnCancel = (Button) findViewById(R.id.btnCancel);
		Button btnOK = (Button) findViewById(R.id.btnOK);

		contents.setText(getString(StringResourceIds.restore_what));
		cbSMS.setText(getString(StringResourceIds.sms));
		cbCONTACT.setText(getString(StringResourceIds.contact));
		cbCallLOG.setText(getString(StringResourceIds.call_log));
		btnOK.setText(getString(StringResourceIds.ok));
		btnCancel.setText(getString(StringResourceIds.cancel));

		btnOK.setOnClickListener(new ContentSelectClickListener(this, cbSMS, cbCallLOG,
				cbCONTACT));

		btnCancel.setOnClickListener(new CancelClickListener5(this));
	}

	@Override
	protected void onStart() {
		if (AppPrefs.getInstance(getApplicationContext()).getBuildBackupLog(false)) {
			WidgetHelper
					.appendBmsLog("LOG::SelectContentBackupActivity::onStart()");
		}
		super.onStart();
	}
	
	public final void runSelectedAction(){
		// Only firstValue and secondValue are acted on; any other actionType does nothing. The
		// SD-card branch passes mode 2 and false for the server-scan argument.
		if (actionType == SmsBackup.firstValue) { // backup to sdcard
			SmsBackup.pendingFlag = true;
			new Thread(TaskFactory.createTask(getApplicationContext(), contentFlags, new RestoreProgressHandler(getApplicationContext(), progressBar,
					statusView, progressText, progressLayout, actionButton), 2, false)).start();
		}else if(actionType == SmsBackup.secondValue){
			// Set before the thread starts. checkServerFilesAndRestore builds its paths from this
			// field; before this runs it is empty, and those paths become relative
			// "BACKUP/SERVER/..." names.
			bkavDirectory = Environment.getExternalStorageDirectory().toString() + File.separator + "BKAV"
					+ File.separator;
			handler = new ContentBackupHandler(this, (byte) 0);			
			new ServerBackupThread(this).start();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 100 with RESULT_OK runs the action and closes the screen. Any other result
		// only logs and leaves the screen open.
		if (requestCode == 100) {
			if (resultCode == Activity.RESULT_OK) {
				if (AppPrefs.getInstance(getApplicationContext()).getBuildBackupLog(false)) {
					WidgetHelper
							.appendBmsLog("Chon NORTHWIND lam trinh tin nhan mac dinh");
				}
				runSelectedAction();
				finish();
			} else {
				if (AppPrefs.getInstance(getApplicationContext()).getBuildBackupLog(false)) {
					WidgetHelper
							.appendBmsLog("Khong chon NORTHWIND lam trinh tin nhan mac dinh");
				}				
				return;
			}
		} 
	}
	
	
	public static void checkServerFilesAndRestore(SelectContentBackupActivity activity){
		boolean scanServerResult = false;
		String restoreManagerMetaFilePath = bkavDirectory + "BACKUP/SERVER/";
		String mseName = restoreManagerMetaFilePath + "Mse.bkm";
		File mseFile = new File(mseName);
		String ctsName = restoreManagerMetaFilePath + "Cts.bkm";
		File ctsFile = new File(ctsName);
		String clgName = restoreManagerMetaFilePath + "Clg.bkm";
		File clgFile = new File(clgName);		
		int mode = 0;
		// Any one of the three metadata files is enough. Restore then runs with mode 1 and scan
		// true; otherwise RestoreManager fetches the server list.
		if (clgFile.exists() || ctsFile.exists() || mseFile.exists()) {			
			mode = 1;
			scanServerResult = true;	
			SmsBackup.pendingFlag = true;				
			new Thread(TaskFactory.createTask(activity.getApplicationContext(), contentFlags,
					new RestoreProgressHandler(activity.getApplicationContext(), progressBar,
					statusView, progressText, progressLayout, actionButton), mode, scanServerResult)).start();		
		}else{
			SmsBackup.pendingFlag = true;
			RestoreManager restoreManager = new RestoreManager(activity, statusView, progressBar, progressText, actionButton, progressLayout);
			restoreManager.fetchServerList();			
		}
	}
}
