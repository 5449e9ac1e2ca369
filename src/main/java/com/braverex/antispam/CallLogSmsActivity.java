/*
 * Lists recent callers or SMS senders so the user can pick numbers to add; the type_add extra
 * chooses the source, 1 for the call log and 2 for SMS. onCreate creates only the list for that
 * source, wraps it in a CallLogSmsAdapter and starts a CallLogLoadTask, which finish and onDestroy
 * cancel. Static getters expose the list and adapter to helper classes that receive this activity.
 * findLatestSms builds one entry from the newest received message of an SMS thread. The LoginOk
 * preference is reset to 0 on pause unless a Back press has set it to 3.
 */
package com.braverex.antispam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.AccessibilityPreferences;
import unnamed.AppPrefs;
import unnamed.CallLogSmsBackListener;
import unnamed.CallLogContactInfo;
import unnamed.CallLogDedup;
import unnamed.CallLogItemClickListener3;
import unnamed.CallLogLoadTask;
import unnamed.CallLogScrollListener;
import unnamed.CallLogSmsAdapter;
import unnamed.ResourceIds3;
import unnamed.ViewIds;
import unnamed.ViewIds3;
import unnamed.WidgetHelper;
import unnamed.LayoutIds5;

public class CallLogSmsActivity extends Activity {

	private final int pageSize = 20;
	public AppPrefs preferences;
	AccessibilityPreferences dataManager;
	/**
	 * This is set from the extra before any list exists. Only the list matching it is created; for
	 * any other value both lists and the adapter stay null.
	 */
	public int addType = 0;
	private ArrayList<CallLogContactInfo> callLogList = null,
			smsList = null;
	private CallLogSmsAdapter adapter;
	public int position = 0;
	public boolean loaded = false;
	CallLogLoadTask loadTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		preferences = AppPrefs.getInstance(CallLogSmsActivity.this);
		dataManager = AccessibilityPreferences.getInstance(CallLogSmsActivity.this);

		final Intent extra = getIntent();
		// 1: from call log, 2: from SMS
		addType = extra.getIntExtra("type_add", 1);

		setContentView(LayoutIds5.activity_sms_calllog_list);

		final ImageButton ibBack = (ImageButton) findViewById(ViewIds3.ib_activity_sms_calllog_list_back);
		ibBack.setOnClickListener(new CallLogSmsBackListener(this));

		final TextView tvTitle = (TextView) findViewById(ViewIds3.tv_activity_sms_calllog_list_title);
		if (addType == 1) {
			tvTitle.setText(getString(ResourceIds3.add_from_call_log));
			callLogList = new ArrayList<CallLogContactInfo>();
		} else if (addType == 2) {
			tvTitle.setText(getString(ResourceIds3.add_from_sms));
			smsList = new ArrayList<CallLogContactInfo>();
		}

		if (addType == 1)
			adapter = new CallLogSmsAdapter(
					CallLogSmsActivity.this, CallLogSmsActivity.this,
				LayoutIds5.row_sms_calllog_info, callLogList);
		else if (addType == 2)
			adapter = new CallLogSmsAdapter(
					CallLogSmsActivity.this, CallLogSmsActivity.this,
				LayoutIds5.row_sms_calllog_info, smsList);

		final ListView listView = (ListView) findViewById(ViewIds.lv_activity_sms_calllog_list_content);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new CallLogScrollListener(this));
		listView.setOnItemClickListener(new CallLogItemClickListener3(this));

		// The task is kept in a field so that finish and onDestroy can cancel it.
		loadTask = new CallLogLoadTask(this, (byte) 0);
		loadTask.execute(new Void[]{null, null, null});
	}

	@Override
	protected void onStart() {
		if (preferences.getBuildLog(false)) {
			WidgetHelper.appendBmsLog("LOG::"
					+ "BlackList" + "::" + "onStart()");
		}
		super.onStart();
	}

	@Override
	public void onPause() {
		// Any value other than 3 is cleared on pause. onKeyDown writes 3 on Back, so leaving
		// through Back keeps the value, while other exits reset it to 0.
		if (preferences.getInt("LoginOk", 0) != 3) {
			preferences.putInt("LoginOk", 0);
		}

		super.onPause();
	}

	@Override
	public void finish() {
		super.finish();
		if (loadTask != null) {
			// cancel(true) also interrupts the background thread if the task is still running.
			loadTask.cancel(true);
		}
	}

	@Override
	protected void onDestroy() {
		// Also when the system ends the screen without finish, so that the next loader can run.
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a non-zero LoginOk is promoted to 3, so a Back press never turns an already reset
		// state into 3.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& preferences.getInt("LoginOk", 0) != 0) {
			preferences.putInt("LoginOk", 3);
		}
		return super.onKeyDown(keyCode, event);
    }

	/**
	 * These static accessors return the activity's live list and adapter fields themselves, so
	 * helpers holding the activity can change them.
	 */
	public static ArrayList getCallLogList(final CallLogSmsActivity context) {
		return context.callLogList;
	}

	public static ArrayList getSmsList(final CallLogSmsActivity context) {
		return context.smsList;
	}

	public static CallLogSmsAdapter getAdapter(final CallLogSmsActivity context) {
		return context.adapter;
	}

	/**
	 * Queries the SMS provider for the single newest received message (type 1) in the given
	 * thread. The "date desc limit 1" sort clause cuts the result to one row.
	 */
	public static CallLogContactInfo findLatestSms(final CallLogSmsActivity context,
			final Context actContext, final long threadId) {
		CallLogContactInfo contact = null;
		final Uri SMS_INBOX = Uri.parse("content://sms");
        final Cursor cursor = actContext.getContentResolver().query(
        		SMS_INBOX,
                new String[] {"thread_id", "address", "person", "date", "body",
                		"type"},
                "thread_id=" + Long.toString(threadId) + " AND type=1",
                null, "date desc limit 1");
        if (cursor != null) {
	        if (cursor.getCount() > 0) {
		        cursor.moveToFirst();
		        // By the projection order, column 1 is the address and column 4 is the body. The
		        // entry stores the sender in number, the contact name looked up for it in summary,
		        // and the message text in name.
		        final String phoneNumber = cursor.getString(1);
		        if (phoneNumber != null) {
		        	contact = new CallLogContactInfo(context);
		        	contact.number = phoneNumber;
		        	contact.summary = WidgetHelper.findContactName(context.getApplicationContext(),
		        			contact.number);
		        	String message = cursor.getString(4);
		        	// A null body becomes empty, so name is never null. A null address produces no
		        	// entry and the method returns null, as it also does for a null or empty
		        	// cursor.
		        	if (message == null)
		        		message = "";
		        	contact.name = message;
		        }
	        }
	        cursor.close();
        }
        return contact;
	}
}
