/*
 * Rebuilds the activity's conversation list from the local database on a worker thread.
 * loadConversations reads each conversation row for user 1, takes the newest message of that
 * thread, resolves a contact name, decrypts the body when flagged, trims it to a snippet, and
 * publishes one SmsRecord per thread. onProgressUpdate appends each record to the activity's
 * thread list on the UI thread, and onPostExecute sorts that list newest first and sets which
 * views and bars are visible. The conversation cursor is kept on the activity and closed after the
 * last row is read.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import com.braverex.safebox.message.BkavThreadActivity;

import java.util.Collections;
import java.util.Date;

public final class LoadConversationsTask extends AsyncTask {
	final BkavThreadActivity activity;
	private Context context;

	/**
	 * Also stores the context's Resources on the activity.
	 */
	public LoadConversationsTask(BkavThreadActivity activity, Context context) {
		this.activity = activity;
		BkavThreadActivity.setResources(activity, context.getResources());
		this.context = context;
	}

	private Void loadConversations() {
		// The thread count starts at zero and grows by each thread's message count as rows are
		// read.
		BkavThreadActivity.setThreadCount(activity, 0);

		BkavThreadActivity bkavthreadactivity = activity;
		Context context = this.context;

		SmsDao.getInstance(context);
		String query = "SELECT * FROM conversation WHERE user_id = 1";
		Cursor cursor = SmsDao.rawQuery(query);

		BkavThreadActivity.setCursor(bkavthreadactivity, cursor);

		while(BkavThreadActivity.getCursor(activity).moveToNext()){
			// Cancellation and the activity's stopped flag are checked once per row; returning
			// here keeps records already published.
			if(isCancelled() || activity.stopped){
				return null;
			}
			int i;
			int j;
			Cursor cursor2 = null;

			try {
				// Column 0 of the conversation row is used as the thread id.
				i = BkavThreadActivity.getCursor(activity).getInt(0);
				j = SmsHelper.countSms(context, i);
				BkavThreadActivity.setThreadCount(activity, 
						BkavThreadActivity.getThreadCount(activity) + j);

				// Newest-first order lets moveToFirst yield the latest message, which supplies the
				// row's date, address, snippet and read state.
				String query1 = (new StringBuilder("SELECT * FROM sms WHERE thread_id=")).append(i).append(" AND user_id=1").append(" ORDER BY date DESC").toString();

				SmsDao.getInstance(context);

				cursor2 = SmsDao.rawQuery(query1);
				if(cursor2 != null){
					if(cursor2.moveToFirst()){
						// Columns are read by position: 0 id, 3 date, 2 address, 5 type, 6 body, 8
						// encryption flag, 9 data type, and 4 read below.
						long id = cursor2.getLong(0);
						final long date = cursor2.getLong(3);
						String dateText = CommonUtils.formatClockDate(new Date(date));
						String contrareAddress = cursor2.getString(2);
						String address = AddressResolver.getContactName(context, contrareAddress);
						// With no contact match, the raw address is used as the name.
						if(address == null || address.equals(""))
							address = contrareAddress;
						int type = cursor2.getInt(5);
						String body = cursor2.getString(6);
						int encrypted = cursor2.getInt(8);
						int dataType = cursor2.getInt(9);

						byte[] appId = AppIdReader.readAppId(context);
						if(encrypted == 0){
							// Plain body: store it back through the database helper
							BkavThreadActivity.getDbHelper(activity);
							SmsDao.updateSmsBody(context, id, body);
						} else {
							// A failed decrypt prints the error and keeps the stored text as the
							// body.
							try {
								body = Cipher2.decrypt(appId, body);
							} catch (Exception exception1) {
								exception1.printStackTrace();
							}
						}

						// Line breaks become spaces, then bodies longer than 45 characters are cut
						// to 42 plus "...", so a 50-character body shows as 45 characters.
						body = body.replace("\n", " ");
						body = body.replace("\r", " ");
						if(body.length() > 45){
							body = (new StringBuilder(String.valueOf(body.substring(0, 42)))).append("...").toString();
						}

						int read = cursor2.getInt(4);

						SmsRecord arecord[] = new SmsRecord[1];
						// j, the thread's message count, and i, the thread id, go in beside the
						// formatted date and the raw timestamp used for sorting.
						arecord[0] = new SmsRecord(contrareAddress, address, body, j, dateText, read, type, i, date, dataType);
						publishProgress(arecord);
					}
					cursor2.close();
				}
			} catch (Exception e) {
				// A failure on one thread closes its message cursor if still open and moves to the
				// next row; nothing is published for that thread.
				if(cursor2 != null && !cursor2.isClosed()){
					cursor2.close();
				}
				e.printStackTrace();
				continue;
			}
		
		}
		BkavThreadActivity.getCursor(activity).close();
		return null; 
	}

	protected final Object doInBackground(Object aobj[]) {
		return loadConversations();
	}

	protected final void onCancelled() {
		super.onCancelled();
	}

	protected final void onPostExecute(Object void1) {
		Void void2 = (Void)void1;

		// Records arrive in conversation-row order, so sorting happens once here instead of on
		// every update.
		Collections.sort(BkavThreadActivity.getThreads(activity), new DateDescComparator(this));
		BkavThreadActivity.getAdapter(activity).notifyDataSetChanged();

		// With dataVersion at 0 or below, the layout_add view stops being clickable once the
		// database holds 150 or more messages: 149 keeps it clickable, 150 does not. A positive
		// dataVersion always leaves it clickable.
		if(activity.dataVersion <= 0){
			BkavThreadActivity.getDbHelper(activity);
			int sms_int = SmsDao.getSmsCount();
			int img_int = 150;
			if((sms_int >= img_int)){
				activity.findViewById(ResourceIds5.layout_add).setClickable(false);
			}else{
				activity.findViewById(ResourceIds5.layout_add).setClickable(true);
			}
		}else{
			activity.findViewById(ResourceIds5.layout_add).setClickable(true);
		}

		// An empty list shows the separator and description and forces edit mode back to 0;
		// otherwise the bars follow the current edit mode.
		if(BkavThreadActivity.getAdapter(activity).isEmpty()){
			activity.lineSeparator.setVisibility(View.VISIBLE);
			BkavThreadActivity.getDescriptionLayout(activity).setVisibility(View.VISIBLE);
			BkavThreadActivity.getListView(activity).setVisibility(View.GONE);
			if(BkavThreadActivity.getEditMode(activity) == 1){
				BkavThreadActivity.setEditMode(activity, 0);
				BkavThreadActivity.getBottomBar(activity).setVisibility(View.GONE);
			}
			
			BkavThreadActivity.getAddEditBar(activity).setVisibility(View.VISIBLE);
		} else {

			activity.lineSeparator.setVisibility(View.GONE);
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

		// A non-negative saved position scrolls the reloaded list back to that row.
		if(BkavThreadActivity.getSelectedPosition(activity) >= 0){
			BkavThreadActivity.getListView(activity).setSelection(BkavThreadActivity.getSelectedPosition(activity));
		} 

		super.onPostExecute(void2);
	}

	protected final void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * Runs on the UI thread per record: appends it unsorted, posts a blank message to the
	 * activity's restore handler, and refreshes the adapter.
	 */
	protected final void onProgressUpdate(Object aobj[]) {
		SmsRecord asmsrecord[] = (SmsRecord[])aobj;

		BkavThreadActivity.getThreads(activity).add(asmsrecord[0]);
		BkavThreadActivity.getRestoreHandler(activity).sendMessage(BkavThreadActivity.getRestoreHandler(activity).obtainMessage());
		BkavThreadActivity.getAdapter(activity).notifyDataSetChanged();
		super.onProgressUpdate(asmsrecord);
	}
}
