package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Deletes entries from ContactDatabase and owns its progress dialog.
 */
public final class PrivateContactDeleteTask extends AsyncTask<ArrayList<ContactItem>, Integer, Void>
{
	private Context context;
	ArrayList<ContactItem> contacts;
	private Handler handler;
	TextView percentText;
	TextView numberText;
	ProgressBar progressBar;
	private int deletedCount;
	TextView titleText;
	private int total;
	TextView totalText;
	private Resources resources;
	private String loadingText;
	private Dialog progressDialog;

	/**
	 * Builds the dialog at construction, so create the task on the UI thread. Dialog width is
	 * 13/14 of the screen.
	 */
	public PrivateContactDeleteTask(Context context, ArrayList<ContactItem> contacts, Handler handler)
	{
		this.resources = context.getResources();
		this.loadingText = resources.getString(StringIds.box_loading);
		this.context = context;
		this.handler = handler;
		this.deletedCount = 0;
		this.contacts = contacts;
		View layout = View.inflate(context, LayoutIds5.dialog_progress_horizen, null);
		percentText = (TextView) layout.findViewById(ResourceIds5.progress_horizen_percent);
		numberText = (TextView) layout.findViewById(ResourceIds5.progress_horizen_percent_number);
		progressBar = (ProgressBar) layout.findViewById(ResourceIds5.progress_horizen_progressbar);
		totalText = (TextView) layout.findViewById(ResourceIds5.progress_horizen_percent_total);
		totalText.setText("/" + Integer.toString(contacts.size()));
		titleText = (TextView) layout.findViewById(ResourceIds5.progress_horizen_title);
		titleText.setText(loadingText);
		int width = context.getResources().getDisplayMetrics().widthPixels;
		total = contacts.size();
		progressBar.setMax(total);
		progressDialog = new Dialog(context);
		progressDialog.getWindow().getDecorView()
				.setBackgroundResource(android.R.color.transparent);
		progressDialog.setContentView(layout);
		progressDialog.setCancelable(false);
		progressDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		progressDialog.getWindow().setLayout((width * 13) / 14,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		progressDialog.setCancelable(false);
	}

	private Void deletePrivateContacts()
	{
		if (!isCancelled())
		{
			ArrayList<ContactItem> array = contacts;
			int contactCount = array.size();
			for (int i = 0; i < contactCount; i++)
			{
				try
				{
					ContactItem contact = array.get(i);
					// deleteByPhone runs once for its result and, when that is 0 or more, once
					// again with the same number.
					if (ContactDatabase.deleteByPhone(context, contact.number) >= 0)
					{
						String contactNumber = contact.number;
						ContactDatabase.deleteByPhone(context, contactNumber);
					}
					// Counts every entry that did not throw, whatever the result. Exceptions skip
					// the entry and the loop continues.
					deletedCount++;
					publishProgress(new Integer[] { Integer.valueOf(deletedCount) });
				}
				catch (Exception e)
				{
				}
			}
		}
		return null;
	}

	@Override
	protected final Void doInBackground(ArrayList<ContactItem>[] params)
	{
		return deletePrivateContacts();
	}
	@Override
	protected final void onCancelled()
	{
		if ((progressDialog != null) && (progressDialog.isShowing()))
		{
			progressDialog.dismiss();
		}
		super.onCancelled();
	}
	@Override
	protected final void onPostExecute(Void result)
	{
		if ((progressDialog != null) && (progressDialog.isShowing()))
		{
			progressDialog.dismiss();
		}
		// Sends a message with arg1 1993 followed by a plain one, in that order.
		Message msg = handler.obtainMessage();
		msg.arg1 = 1993;
		handler.sendMessage(msg);
		handler.sendMessage(handler.obtainMessage());
		Toast.makeText(context,
				deletedCount + " "
						+ context.getResources().getString(
								StringIds.contact_private_deleted),
				Toast.LENGTH_SHORT).show();
		new DatabaseCopyTask(context).execute(null, null, null);
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute()
	{
		if ((progressDialog != null) && (!progressDialog.isShowing()))
		{
			progressDialog.show();
		}
		super.onPreExecute();
	}

	@Override
	protected final void onProgressUpdate(Integer[] values)
	{
		progressBar.setProgress(values[0]);
		// For example, 2 of 3 gives 200 / 3 = 66%. An empty list publishes no progress, so total
		// is never 0 here.
		percentText.setText((deletedCount * 100) / total + "%");
		numberText.setText(Integer.toString(deletedCount));
		super.onProgressUpdate(values);
	}
}
