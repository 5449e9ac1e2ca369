/*
 * Receives the sent-status broadcast for an outgoing SMS and passes its row and session ids to the
 * handler. RESULT_OK is sent with arg1 3, and the no-service, null-PDU, generic-failure and
 * radio-off errors are each sent with arg1 2. When a row id is present, the status is written
 * through SmsDao and a DatabaseCopyTask is started.
 */
package com.braverex.safebox.message;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;

import unnamed.DatabaseCopyTask;
import unnamed.SmsDao;

/****************************************************
 * class xử lý broadcast từ hệ thống khi gửi tin nhắn
 * thành công hoặc thất bại
 ***************************************************/
public class BroadcastSendSms extends BroadcastReceiver {

	Handler handler;
	SmsDao dbHelper;

	public BroadcastSendSms(Handler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		Message msg = handler.obtainMessage();
		long rowIndex;
		int sessionID;
		Bundle bundle;

		// Both ids fall back to -1 when the extra is missing.
		rowIndex = arg1.getLongExtra("row_id", -1);
		sessionID = arg1.getIntExtra("session_id", -1);
		bundle = new Bundle();
		bundle.putLong("row_id", rowIndex);
		bundle.putInt("session_id", sessionID);
		msg.setData(bundle);

		// Result codes not listed here send no message, and arg1 then keeps the 0 of a freshly
		// obtained message, which is the status stored below.
		switch (getResultCode()) {
		case Activity.RESULT_OK:
			msg.arg1 = 3;
			handler.sendMessage(msg);
			break;
		case SmsManager.RESULT_ERROR_NO_SERVICE:
			msg.arg1 = 2;
			handler.sendMessage(msg);
			break;
		case SmsManager.RESULT_ERROR_NULL_PDU:
			msg.arg1 = 2;
			handler.sendMessage(msg);
			break;
		case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
			msg.arg1 = 2;
			handler.sendMessage(msg);
			break;
		case SmsManager.RESULT_ERROR_RADIO_OFF:
			msg.arg1 = 2;
			handler.sendMessage(msg);
			break;
		default:
			break;
		}

		// A missing row_id (-1) skips both the status update and the copy task.
		if (rowIndex > -1) {
			dbHelper = SmsDao.getInstance(arg0);
			if (dbHelper != null && rowIndex > -1) {
				SmsDao.updateSmsStatus(rowIndex, msg.arg1);
			}

			DatabaseCopyTask copyTask = new DatabaseCopyTask(arg0);
			copyTask.execute(new Void[] { null, null, null });
		}
	}

}
