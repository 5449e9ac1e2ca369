/*
 * Receives the delivery-report broadcast for a sent SMS and passes its row and session ids to the
 * handler. RESULT_OK is sent with arg1 4 and RESULT_CANCELED with arg1 2. When a row id is
 * present, that status is also written through SmsDao and a DatabaseCopyTask is started.
 */
package com.braverex.safebox.message;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import unnamed.DatabaseCopyTask;
import unnamed.SmsDao;

/****************************************************
 * class xử lý broadcast từ hệ thống báo trạng thái
 * chuyển tin nhắn tới người nhận
 ***************************************************/
public class BroadcastDeliveredSms extends BroadcastReceiver {

	private SmsDao dbHelper;
	private Handler handler;

	public BroadcastDeliveredSms(Handler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		Message msg = handler.obtainMessage();
		long rowId;
		int sessionID;
		Bundle bundle;

		// Both ids fall back to -1 when the extra is missing.
		rowId = arg1.getLongExtra("row_id", -1);
		sessionID = arg1.getIntExtra("session_id", -1);
		bundle = new Bundle();
		bundle.putLong("row_id", rowId);
		bundle.putInt("session_id", sessionID);
		msg.setData(bundle);

		// Other result codes send no message, and arg1 keeps the 0 of a freshly obtained message.
		switch (getResultCode()) {
		case Activity.RESULT_OK:
			msg.arg1 = 4;
			handler.sendMessage(msg);
			break;
		case Activity.RESULT_CANCELED:
			msg.arg1 = 2;
			handler.sendMessage(msg);
			break;
		default:
			break;
		}

		// The database update and the copy task run only for a real row id, so a missing row_id
		// skips both.
		if (rowId > -1) {
			dbHelper = SmsDao.getInstance(arg0);
			if (dbHelper != null && rowId > -1) {
				SmsDao.updateSmsStatus(rowId, msg.arg1);
			}

			DatabaseCopyTask copyTask = new DatabaseCopyTask(arg0);
			copyTask.execute(new Void[] { null, null, null });
		}
	}

}
