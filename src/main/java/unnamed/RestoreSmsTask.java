/*
 * Copies the messages of the selected conversations from the app's database into the system SMS
 * provider on a worker thread, behind a horizontal progress dialog built like the delete task's.
 * For each record, restoreMessages loads the thread's messages, skips those with status 1, finds a
 * system thread id from the first address it meets, and inserts each message unless a row with the
 * same body, date and type already exists. A thread whose messages raised no exception is then
 * removed from the local database. onPostExecute resets the screen, reloads the list and, under
 * certain conditions, shows an info dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Telephony;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.safebox.message.BkavThreadActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class RestoreSmsTask extends AsyncTask {
	final BkavThreadActivity activity;

	Context context;

	ArrayList<SmsRecord> items;

	TextView percentText;

	TextView numberText;

	ProgressBar progressBar;

	TextView totalText;

	TextView titleText;

	private Handler handler;

	private String loadingText;

	private int restoredCount;

	private Resources resources;

	private int total;

	/**
	 * Runs on the UI thread: builds the progress dialog and stores it on the activity, replacing
	 * any earlier one; total is the selected record count and the bar's maximum.
	 */
	public RestoreSmsTask(BkavThreadActivity bkavthreadactivity, Context context,
			ArrayList arraylist, Handler handler) {
		activity = bkavthreadactivity;
		resources = context.getResources();
		loadingText = resources.getString(StringIds.box_loading);
		this.context = context;
		this.handler = handler;
		restoredCount = 0;
		items = arraylist;
		// Stays true until onPostExecute sets it back to false.
		PrefStore.getInstance(context).putBoolean("add_delete_sms_from_app", true);

		// Init dialog restore progress
		View view = View.inflate(context, LayoutIds5.dialog_progress_horizen,
				null);
		percentText = (TextView) view
				.findViewById(ResourceIds5.progress_horizen_percent);
		numberText = (TextView) view
				.findViewById(ResourceIds5.progress_horizen_percent_number);
		progressBar = (ProgressBar) view
				.findViewById(ResourceIds5.progress_horizen_progressbar);
		totalText = (TextView) view
				.findViewById(ResourceIds5.progress_horizen_percent_total);
		totalText.setText((new StringBuilder("/")).append(
				Integer.toString(arraylist.size())).toString());
		titleText = (TextView) view
				.findViewById(ResourceIds5.progress_horizen_title);
		titleText.setText(loadingText);
		// Dialog width is 13/14 of the screen: 720 pixels gives 720 * 13 / 14 = 668 after integer
		// division.
		int i = bkavthreadactivity.getResources().getDisplayMetrics().widthPixels;
		total = arraylist.size();
		progressBar.setMax(total);
		BkavThreadActivity.setProgressDialog(bkavthreadactivity, new Dialog(context));
		BkavThreadActivity.getProgressDialog(bkavthreadactivity).getWindow()
				.getDecorView()
				.setBackgroundResource(0x106000d);
		BkavThreadActivity.getProgressDialog(bkavthreadactivity).setContentView(
				view);
		BkavThreadActivity.getProgressDialog(bkavthreadactivity).setCancelable(false);
		BkavThreadActivity.getProgressDialog(bkavthreadactivity).getWindow()
				.setGravity(16);
		BkavThreadActivity.getProgressDialog(bkavthreadactivity)
				.getWindow()
				.setLayout(i * 13 / 14, -2);
		BkavThreadActivity.getProgressDialog(bkavthreadactivity).setCancelable(false);
	}

	private Void restoreMessages() {
		// Cancellation is checked once, before the loop; a task cancelled later still processes
		// every record.
		if (isCancelled()) {
			return null;
		}

		Iterator<SmsRecord> iterator = items.iterator();
		while (iterator.hasNext()){
			SmsRecord smsrecord;
			// NotifyState.active is raised for each record and lowered in the finally, so it is
			// true only while a record is being handled.
			NotifyState.active = true;
			try {
				smsrecord  = iterator.next();
				Context context = this.context;
				int threadId = smsrecord.threadId;
				Uri uri = Uri.parse("content://sms/");
				ContentResolver contentResolver = context.getContentResolver();
				SmsDao.getInstance(context);
				// The thread's messages come from the app's database by thread id.
				ArrayList<SmsMessage2> arraylist = SmsDao.getMessagesByThread(context, threadId);
				// flag stays true unless a message throws; only a thread still flagged true is
				// deleted locally afterwards.
				boolean flag = true;
				int j = -1;
				Iterator<SmsMessage2> iterator1 = arraylist.iterator();
				// k restarts at -1 for every record, so each thread does its own system thread
				// lookup.
				int k = j;
				while(iterator1.hasNext()){
					SmsMessage2 smsmessage;
					try {
						smsmessage = iterator1.next();
						// Status 1 messages are skipped: neither inserted nor counted as failures.
						if(smsmessage.status == 1){
							continue;
						}
						String number = smsmessage.address;
						AddressResolver.normalizeAddress(context, number);
						long date = smsmessage.date;
						int type = smsmessage.type;
						String body = smsmessage.body;
						// Thread id of the system SMS store is looked up once and reused
						if(k == -1){
							k = SmsHelper.getThreadIdForAddress(context, number);
						}
						try {
							if(k > 0){
								// With a positive k, the provider is queried first for a row with
								// the same body, date and type, and the message is inserted only
								// when none exists, so restoring the same message twice adds it
								// once.
								Cursor cursor = contentResolver.query(uri, new String[]{"_id"}, "body=? and date=? and type=?", new String[]{body, String.valueOf(date), String.valueOf(type)}, null);
								if(cursor == null || !cursor.moveToFirst()){
									ContentValues contentvalues = new ContentValues();
									contentvalues.clear();
									contentvalues.put("thread_id", Integer.valueOf(k));
									contentvalues.put("address", number);
									contentvalues.put("date", Long.valueOf(date));
									contentvalues.put("read", Integer.valueOf(1));
									contentvalues.put("type", Integer.valueOf(type));
									contentvalues.put("body", body);
									contentvalues.put("status", Integer.valueOf(-2));
									contentResolver.insert(uri, contentvalues);
								}
								if(cursor != null){
									cursor.close();
								}
								continue;
							}

							// When k is 0 or below, the message is inserted directly with that
							// thread id and no duplicate check.
							ContentValues contentvalues1 = new ContentValues();
							contentvalues1.clear();
							contentvalues1.put("thread_id", Integer.valueOf(k));
							contentvalues1.put("address", number);
							contentvalues1.put("date", Long.valueOf(date));
							contentvalues1.put("read", Integer.valueOf(1));
							contentvalues1.put("type", Integer.valueOf(type));
							contentvalues1.put("body", body);
							contentvalues1.put("status", Integer.valueOf(-2));
							contentResolver.insert(uri, contentvalues1);
							continue;
						} catch (Exception e2) {
							// A query or insert failure marks the thread as not fully restored, so
							// its local copy is kept.
							e2.printStackTrace();
							flag = false;
						}
					} catch (Exception e) {
						e.printStackTrace();
						flag = false;
						continue;
					}

				}
				
				// The local conversation row is deleted first, then its messages.
				if(flag){
					SmsDao.deleteConversation(threadId);
					SmsDao.deleteSmsByThread(threadId);
				}
				// The count rises for every record that reaches here, whether or not its local
				// copy was deleted, and is published as progress.
				restoredCount++;
				Integer arrinteger[] = new Integer[1];

				arrinteger[0] = Integer.valueOf(restoredCount);
				publishProgress(arrinteger);
			} catch (RuntimeException runtimeexception) {
				// Runtime exceptions end the task; any other exception skips the record without
				// counting it.
				throw runtimeexception;
			} catch (Exception exception) {
				continue;
			} finally {
				NotifyState.active = false;
			}
		}
		return null;
	}

	protected final Object doInBackground(Object aobj[]) {
		return restoreMessages();
	}

	/**
	 * Runs on the UI thread: dismisses the dialog, sets the list, description and bars from the
	 * adapter and edit mode, signals the handler, toasts the restored count, clears the flag, and
	 * empties the thread list before reloading it.
	 */
	protected final void onPostExecute(Object obj) {
		Void void1 = (Void) obj;
		if (BkavThreadActivity.getProgressDialog(activity) != null
				&& BkavThreadActivity.getProgressDialog(activity).isShowing()) {
			BkavThreadActivity.getProgressDialog(activity).dismiss();
		}

		if(BkavThreadActivity.getAdapter(activity).isEmpty()){
			BkavThreadActivity.getDescriptionLayout(activity).setVisibility(View.VISIBLE);
			BkavThreadActivity.getListView(activity).setVisibility(0x8);

			if(BkavThreadActivity.getEditMode(activity) == 1){
				BkavThreadActivity.setEditMode(activity, 0);
				BkavThreadActivity.getAddEditBar(activity).setVisibility(View.VISIBLE);
				BkavThreadActivity.getBottomBar(activity).setVisibility(View.GONE);
			} 
		} else {

			if(BkavThreadActivity.getEditMode(activity) == 1){
				BkavThreadActivity.getBottomBar(activity).setVisibility(View.VISIBLE);
				BkavThreadActivity.getAddEditBar(activity).setVisibility(View.GONE);
			} else {
				BkavThreadActivity.getBottomBar(activity).setVisibility(View.GONE);
				BkavThreadActivity.getAddEditBar(activity).setVisibility(View.VISIBLE);
			}

			BkavThreadActivity.getDescriptionLayout(activity).setVisibility(View.GONE);
			BkavThreadActivity.getListView(activity).setVisibility(View.VISIBLE);
		}

		BkavThreadActivity.getAdapter(activity).notifyDataSetChanged();
		Message message = handler.obtainMessage();
		handler.sendMessage(message);
		Toast.makeText(
				context,
				(new StringBuilder(String.valueOf(Integer
						.toString(restoredCount)))).append(" ")
						.append(context.getResources().getString(StringIds.message_count_restored)).toString(), 0).show();
		PrefStore prefstore = PrefStore.getInstance(context);
		prefstore.putBoolean("add_delete_sms_from_app", false);
		BkavThreadActivity.getThreads(activity).clear();
		BkavThreadActivity.getAdapter(activity).notifyDataSetChanged();
		(new LoadConversationsTask(activity, activity)).execute(new Void[] { null, null, null });
		(new DatabaseCopyTask(context)).execute(new Void[] { null, null, null });

		// The SDK check is evaluated before getDefaultSmsPackage, so that call is reached only on
		// API 21 or later; the dialog needs the preference check false and this package to be the
		// default SMS app.
		if ((AppPrefs.getInstance(context).getBuildBphone(false) == false && Build.VERSION.SDK_INT >= 21 && 
				context.getPackageName().equals(Telephony.Sms.getDefaultSmsPackage(context)))) {
			View view = View.inflate(activity, LayoutIds5.dialog_info_nocancle, null);
			TextView txtContent = (TextView) view.findViewById(ResourceIds5.dialog_info_no_cancle_message);
			Button btnOk = (Button) view.findViewById(ResourceIds5.dialog_info_no_cancle_btnok);
			txtContent.setText(activity.getString(StringIds.re_set_default_sms));
			final Dialog dialog = new Dialog(activity);
			dialog.getWindow().getDecorView().setBackgroundResource(0x106000d);
			dialog.setContentView(view);
			dialog.show();
			// The OK listener is handed this task, the preference store and the dialog.
			btnOk.setOnClickListener(new DefaultSmsClickListener2(this, prefstore, dialog));
		}
		
		super.onPostExecute(void1);
	}

	/**
	 * Shows the dialog built in the constructor unless it is already showing.
	 */
	protected final void onPreExecute() {

		if (BkavThreadActivity.getProgressDialog(activity) != null
				&& !BkavThreadActivity.getProgressDialog(activity).isShowing()) {
			BkavThreadActivity.getProgressDialog(activity).show();
		}
		super.onPreExecute();
	}

	protected final void onProgressUpdate(Object aobj[]) {
		Integer ainteger[] = (Integer[]) aobj;
		progressBar.setProgress(ainteger[0].intValue());
		// The percent uses the published count and total, so 3 of 4 gives "75%". An empty list publishes
		// nothing, so total is never zero here.
		percentText.setText((new StringBuilder(String.valueOf(ainteger[0].intValue() * 100
				/ total))).append("%").toString());
		numberText.setText(Integer.toString(ainteger[0].intValue()));
		super.onProgressUpdate(ainteger);
	}
}
