/*
 * Deletes the selected conversations on a worker thread while a modal horizontal progress dialog
 * counts the work, then rebuilds the owning activity's list. The constructor builds the dialog and
 * stores it on the activity, onPreExecute shows it, and deleteMessages walks the records,
 * publishing a one-based position after each. onProgressUpdate writes that position to the bar and
 * the running deleted count to the text. onPostExecute dismisses the dialog, sets the visible
 * views, clears the activity's thread list and starts a fresh LoadConversationsTask plus a
 * DatabaseCopyTask. A preference flag is set true at construction and set false again in
 * onPostExecute.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.safebox.message.BkavThreadActivity;

import java.util.ArrayList;

public final class DeleteSmsTask2 extends AsyncTask {

	final BkavThreadActivity activity;

	ArrayList<SmsRecord> items;

	TextView percentText;

	TextView numberText;

	ProgressBar progressBar;

	TextView totalText;

	TextView titleText;

	private Context context;

	/**
	 * Counts only records whose conversation delete reported more than zero rows; feeds the
	 * percent, the number text and the final toast.
	 */
	private int deletedCount;

	private Handler handler;

	private String loadingText;

	private Resources resources;

	/**
	 * Record count taken at construction; it is both the bar's maximum and the percent divisor.
	 */
	private int total;

	/**
	 * Must run on the UI thread because it inflates views and creates a Dialog; the items list is
	 * read here for the total and again on the worker thread.
	 */
	public DeleteSmsTask2(BkavThreadActivity bkavtheadactivity, Context context, ArrayList items,
                          Handler handler) {
		activity = bkavtheadactivity;
		this.items = items;
		resources = context.getResources();
		loadingText = resources.getString(StringIds.box_loading);
		this.context = context;
		this.handler = handler;
		// Stays true for the whole run; onPostExecute sets it back to false.
		PrefStore.getInstance(context).putBoolean("add_delete_sms_from_app", true);
		deletedCount = 0;

		// Init dialog delete progress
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
		totalText.setText("/" + Integer.toString(items.size()));
		titleText = (TextView) view
				.findViewById(ResourceIds5.progress_horizen_title);
		titleText.setText(loadingText);
		// Screen width sizes the dialog to 13/14 of it: on a 1080-pixel screen, 1080 * 13 / 14 =
		// 1002 after integer division.
		int i = activity.getResources().getDisplayMetrics().widthPixels;
		total = items.size();
		progressBar.setMax(total);
		// The dialog lives on the activity, so onPreExecute, onCancelled and onPostExecute reach
		// it there; a later task storing its own dialog replaces this reference.
		BkavThreadActivity.setProgressDialog(activity, new Dialog(context));
		BkavThreadActivity.getProgressDialog(activity).getWindow().getDecorView()
				.setBackgroundResource(0x106000d);
		BkavThreadActivity.getProgressDialog(activity).setContentView(view);
		BkavThreadActivity.getProgressDialog(activity).setCancelable(false);
		BkavThreadActivity.getProgressDialog(activity).getWindow().setGravity(16);
		BkavThreadActivity.getProgressDialog(activity).getWindow()
				.setLayout(i * 13 / 14, -2);
		BkavThreadActivity.getProgressDialog(activity).setCancelable(false);
	}

	/**
	 * For each record, deletes the conversation by thread id and, only when that reports more than
	 * zero rows, also deletes the thread's messages and counts the record.
	 */
	private Void deleteMessages() {
		if (!isCancelled()) {
			int j;
			ArrayList<SmsRecord> list;

			list = items;
			j = list.size();
			int i = 0;

			while(i < j){
				SmsRecord smsrecord;
				// Any exception for a record is swallowed; that record publishes no progress, and
				// i++ sits outside the try so the loop still advances.
				try {
					smsrecord = list.get(i);
					Context context = this.context;
					int threadId = smsrecord.threadId;
					SmsDao.getInstance(context);
					int k = SmsDao.deleteConversation(threadId);
					if(k > 0){
						Context context2 = this.context;
						int l = smsrecord.threadId;

						SmsDao.getInstance(context2);
						SmsDao.deleteSmsByThread(l);
						deletedCount++;
					}

					// Progress is the one-based position, not deletedCount: with 5 records where
					// one delete reports zero rows, the bar reaches 5 while the number text shows
					// 4.
					Integer preValue[] = new Integer[1];
					int second = i+1;
					preValue[0] = Integer.valueOf(second);
					publishProgress(preValue);
				} catch (Exception e) {
				}
				i++;
			}


		}
		return null;
	}

	protected final Object doInBackground(Object aobj[]) {
		return deleteMessages();
	}

	/**
	 * Dismisses the dialog if it exists and is showing; no list reload happens on this path.
	 */
	protected final void onCancelled() {
		if (BkavThreadActivity.getProgressDialog(activity) != null
				&& BkavThreadActivity.getProgressDialog(activity).isShowing()) {
			BkavThreadActivity.getProgressDialog(activity).dismiss();
		}
		super.onCancelled();
	}

	/**
	 * Runs on the UI thread. The adapter still holds the old list here; emptiness chooses between
	 * the description layout and the list, and edit mode 1 on an empty list drops back to mode 0.
	 */
	protected final void onPostExecute(Object obj) {
		Void void1 = (Void) obj;
		if (BkavThreadActivity.getProgressDialog(activity) != null
				&& BkavThreadActivity.getProgressDialog(activity).isShowing()) {
			BkavThreadActivity.getProgressDialog(activity).dismiss();
		}
		if (BkavThreadActivity.getAdapter(activity).isEmpty()) {
			BkavThreadActivity.getDescriptionLayout(activity).setVisibility(View.VISIBLE);
			BkavThreadActivity.getListView(activity).setVisibility(View.GONE);
			if (BkavThreadActivity.getEditMode(activity) == 1) {
				BkavThreadActivity.setEditMode(activity, 0);
				BkavThreadActivity.getAddEditBar(activity).setVisibility(View.VISIBLE);
				BkavThreadActivity.getBottomBar(activity).setVisibility(View.GONE);
			}
		} else {
			if (BkavThreadActivity.getEditMode(activity) == 1) {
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
			// A blank message is posted to the handler given at construction.
			Message message = handler.obtainMessage();
			handler.sendMessage(message);
			// Toast text is the deleted count, a space, then a localized suffix, e.g. "3 "
			// followed by the suffix.
			Toast.makeText(
					context,
					(new StringBuilder(String.valueOf(Integer
							.toString(deletedCount)))).append(" ")
							.append(context.getResources().getString(StringIds.message_count_deleted)).toString(), 0).show();
			PrefStore.getInstance(context).putBoolean("add_delete_sms_from_app", false);
			// Clearing the activity's thread list first lets the new LoadConversationsTask append
			// fresh records from empty.
			BkavThreadActivity.getThreads(activity).clear();
			(new LoadConversationsTask(activity, activity)).execute(new Void[] { null, null, null });
			(new DatabaseCopyTask(context)).execute(new Void[] { null, null, null });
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

	/**
	 * The bar follows the published position while the texts use deletedCount, which the worker
	 * may have advanced since publishing; 2 deleted of 8 gives 2 * 100 / 8 = 25%.
	 */
	protected final void onProgressUpdate(Object aobj[]) {
		Integer ainteger[] = (Integer[]) aobj;
		progressBar.setProgress(ainteger[0].intValue());
		percentText.setText((new StringBuilder(String.valueOf(deletedCount * 100
				/ total))).append("%").toString());
		numberText.setText(Integer.toString(deletedCount));
		super.onProgressUpdate(ainteger);
	}
}
