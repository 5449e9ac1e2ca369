/*
 * Loads saved contacts off the main thread and feeds them to the activity's list one at a time. On
 * the first load (offset 0) it opens a cursor of display names and sets the offset to the cursor's
 * row count. Each row's number and name pass through the activity's keyword and sort-order fields,
 * the name is decrypted with a key from AppIdReader, and the item is published. Items are added on
 * the main thread. At the end the list is sorted, either the empty view or the list is shown, and
 * the add control is enabled or disabled.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.braverex.safebox.contact.ContactPrivateActivity;

import java.util.Collections;

public final class LoadContactsTask extends AsyncTask<Void, ContactItem, Void> {
	final ContactPrivateActivity activity;
	private int count;
	private Context context;
	private Cursor cursor = null;
	private Dialog dialog;
	private String loadingText;
	private int nameColumn;
	private int phoneColumn;
	private Resources resources;

	public LoadContactsTask(ContactPrivateActivity contactPrivateActivity,
			Context context, byte unused) {
		this(contactPrivateActivity, context);
	}

	public LoadContactsTask(ContactPrivateActivity contactPrivateActivity,
			Context context) {
		activity = contactPrivateActivity;
		this.resources = context.getResources();
		this.context = context;
		this.loadingText = this.resources
				.getString(StringIds.box_loading);
		View dialogView = View.inflate(context,
				LayoutIds5.dialog_progressbar, null);
		TextView titleTextView = (TextView) dialogView
				.findViewById(ResourceIds5.tvTitle);
		this.dialog = new Dialog(context);
		titleTextView.setText(this.loadingText + " ");
		this.dialog.getWindow().getDecorView().setBackgroundResource(
				android.R.color.transparent);
		this.dialog.setContentView(dialogView);
		this.dialog.setCancelable(false);
	}

	private Void loadContacts() {
		// End-reached stays true while loading runs, and onPostExecute sets it back to false.
		this.activity.totalCount = 0;
		ContactPrivateActivity.setEndReached(activity, true);
		try {
			// Only an offset of 0 opens the cursor; on a later run the cursor stays null, nothing
			// is read and loadCount grows by zero.
			if (ContactPrivateActivity.getLoadOffset(activity) == 0) {
				ContactPrivateActivity.getDatabase(activity);
				this.cursor = ContactDatabase.getDisplayNames();
				ContactPrivateActivity.setLoadOffset(activity, this.cursor.getCount());
			}
		} catch (Exception e) {
		}
		// Rows are read only while the offset exceeds loadCount: an offset of 12 with loadCount 0
		// reads all 12 rows, and loadCount then becomes 12.
		if (ContactPrivateActivity.getLoadOffset(activity) > ContactPrivateActivity
				.getLoadCount(activity)) {
			try {
				try{
					if (this.cursor != null) {
						this.phoneColumn = cursor.getColumnIndex("phone_number");
						this.nameColumn = cursor.getColumnIndex("display_name");
						count = cursor.getCount();
						if (this.count > 0) {
							while (cursor.moveToNext()) {	
								ContactPrivateActivity.setKeyword(activity, this.cursor.getString(this.phoneColumn));
								ContactPrivateActivity.setSortOrder(activity, this.cursor.getString(this.nameColumn));
								try {
									if ((ContactPrivateActivity.getSortOrder(activity) ==  null)
											|| (ContactPrivateActivity.getSortOrder(activity) .equals(""))) {
										// A blank stored name is replaced by the name
										// AddressResolver finds for the number; if that call
										// throws, the blank name is kept.
										ContactPrivateActivity.setSortOrder(activity, AddressResolver.resolveName(activity, ContactPrivateActivity.getKeyword(activity)));
									}
								} catch (Exception e) {
								}
								
								String sortName = ContactPrivateActivity.getSortOrder(activity);
								try {
									// If decryption throws, the name found above is used as it is.
									sortName = Cipher2.decrypt(AppIdReader.readAppId(this.context),  ContactPrivateActivity.getSortOrder(activity));
								} catch (Exception e) {
									e.printStackTrace();
								}
								final ContactItem newItem = new ContactItem(
										sortName, 
										ContactPrivateActivity.getKeyword(activity));
								
								// Each row is published on its own, so the list fills in while the
								// cursor is still being read.
								publishProgress(new ContactItem[] {newItem });
	
							}
						}
						this.cursor.close();
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			} finally {
			}
		} else if (this.cursor != null) {
			this.cursor.close();
		}
		// The rows read are added to loadCount and the counter is reset; when the cursor was not
		// read the counter stays 0.
		ContactPrivateActivity.setLoadCount(activity, ContactPrivateActivity.getLoadCount(activity) + this.count);
		this.count = 0;
		return null;
	}

	@Override
	protected final Void doInBackground(Void[] params) {
		return loadContacts();
	}

	@Override
	protected final void onPostExecute(Void result) {
		// Sorting runs once all items are in, so rows appear in cursor order while loading.
		Collections.sort(ContactPrivateActivity.getItems(activity),
				new ContactNameComparator(this));
		ContactPrivateActivity.setEndReached(activity, false);
		if (ContactPrivateActivity.getAdapter(activity).isEmpty()) {
			ContactPrivateActivity.getDescriptionLayout(activity).setVisibility(View.VISIBLE);
			ContactPrivateActivity.getGridView(activity).setVisibility(View.GONE);
			if (ContactPrivateActivity.getEditMode(activity) == 1) {
				ContactPrivateActivity.setEditMode(activity, 0);
				ContactPrivateActivity.getBottomButtonBar(activity).setVisibility(View.GONE);
			}
			ContactPrivateActivity.getButtonBarAddEdit(activity).setVisibility(View.VISIBLE);
		} else {
			if (ContactPrivateActivity.getEditMode(activity) == 1) {
				ContactPrivateActivity.getBottomButtonBar(activity).setVisibility(View.VISIBLE);
				ContactPrivateActivity.getButtonBarAddEdit(activity).setVisibility(View.GONE);
			} else {
				ContactPrivateActivity.getBottomButtonBar(activity).setVisibility(View.GONE);
				ContactPrivateActivity.getButtonBarAddEdit(activity).setVisibility(View.VISIBLE);
			}
			ContactPrivateActivity.getDescriptionLayout(activity).setVisibility(View.GONE);
			ContactPrivateActivity.getGridView(activity).setVisibility(View.VISIBLE);
		}
		// The grid's scroll listener is removed once loadCount reaches the offset.
		if (ContactPrivateActivity.getLoadCount(activity) >= ContactPrivateActivity.getLoadOffset(activity)) {
			ContactPrivateActivity.getGridView(activity).setOnScrollListener(null);
		}
		if ((this.dialog != null) && (this.dialog.isShowing())) {
			this.dialog.dismiss();
		}
		ContactPrivateActivity.getHandler(activity).sendMessage(ContactPrivateActivity.getHandler(activity).obtainMessage());
		// With dayExpired at zero or below, the add control is disabled once the database holds
		// 100 or more contacts; for example, 0 days with 100 stored contacts disables it.
		if (activity.dayExpired <= 0) {
			ContactPrivateActivity.getDatabase(activity);
			if (ContactDatabase.getCount() >= 100) {
				activity.findViewById(ResourceIds5.layout_add).setClickable(
						false);
			} else
				activity.findViewById(ResourceIds5.layout_add).setClickable(
						true);
		} else
			activity.findViewById(ResourceIds5.layout_add).setClickable(
					true);
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected final void onProgressUpdate(ContactItem[] values) {
		// Only the first element is used, matching the one-item arrays that loadContacts
		// publishes.
		ContactPrivateActivity.getItems(activity).add(values[0]);
		ContactPrivateActivity.getAdapter(activity).notifyDataSetChanged();
		super.onProgressUpdate(values);
	}
}
