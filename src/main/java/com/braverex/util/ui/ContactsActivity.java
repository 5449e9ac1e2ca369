package com.braverex.util.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ActionClickListener2;
import unnamed.AppPrefs;
import unnamed.ContactInfo2;
import unnamed.ContactInfoAdapter;
import unnamed.LayoutIds2;
import unnamed.ListScrollListener;
import unnamed.LoginDismissListener2;
import unnamed.ViewIds3;
import unnamed.WidgetHelper;

/**
 * Picks contacts from the phone book. The "contacts_add" extra sets the mode: 1 and 2 store the
 * checked contacts for the anti-spam lists (selected_name as "number^name,...", selected_number
 * as "number,..."), 3 returns them to the private contacts screen as the
 * "contact_add_phone_number" and "contact_add_phone_name" lists. Rows are loaded in pages of 20;
 * ListScrollListener asks for the next page near the end of the list.
 */
public class ContactsActivity extends Activity {

	private static final int PAGE_SIZE = 20;

	public int mode = 0;
	// Set by ListScrollListener to ask for the next page; cleared by the loader after each page.
	public boolean loadRequested = false;
	// Rows added since the last request.
	public int loadCounter = 0;
	private ArrayList<ContactInfo2> contacts;
	private ContactInfoAdapter adapter;
	private AppPrefs prefs;
	private TextView emptyText;
	private ContactLoadTask loadTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		prefs = AppPrefs.getInstance(ContactsActivity.this);
		mode = getIntent().getIntExtra("contacts_add", 0);

		setContentView(LayoutIds2.activity_contacts_list);

		ImageButton backButton = (ImageButton) findViewById(ViewIds3.ib_activity_contacts_list_back);
		backButton.setOnClickListener(new LoginDismissListener2(this));
		Button addButton = (Button) findViewById(ViewIds3.b_activity_contacts_list_add);
		addButton.setOnClickListener(new ActionClickListener2(this));
		emptyText = (TextView) findViewById(ViewIds3.tv_activity_contacts_list_empty);

		contacts = new ArrayList<ContactInfo2>();
		adapter = new ContactInfoAdapter(this, this, LayoutIds2.row_contact_info, contacts);
		ListView listView = (ListView) findViewById(ViewIds3.lv_activity_contacts_list_content);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ListScrollListener(this));

		loadTask = new ContactLoadTask(this);
		loadTask.execute();
	}

	@Override
	public void onPause() {
		// As in the other pickers: leaving the screen resets LoginOk to 0 unless a back press has
		// just set it to 3.
		if (prefs.getInt("LoginOk", 0) != 3) {
			prefs.putInt("LoginOk", 0);
		}
		super.onPause();
	}

	@Override
	public void finish() {
		super.finish();
		if (loadTask != null) {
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
		if (keyCode == KeyEvent.KEYCODE_BACK && prefs.getInt("LoginOk", 0) != 0) {
			prefs.putInt("LoginOk", 3);
		}
		return super.onKeyDown(keyCode, event);
	}

	public static ArrayList getContacts(ContactsActivity activity) {
		return activity.contacts;
	}

	public static AppPrefs getPrefs(ContactsActivity activity) {
		return activity.prefs;
	}

	/**
	 * Modes 1 and 2: stores the checked contacts for the anti-spam screen, which reads them in its
	 * onResume, and closes.
	 */
	public static void addCheckedToList(ContactsActivity activity) {
		StringBuilder names = new StringBuilder();
		StringBuilder numbers = new StringBuilder();
		for (ContactInfo2 info : activity.contacts) {
			if (!info.checked) {
				continue;
			}
			if (numbers.length() > 0) {
				names.append(',');
				numbers.append(',');
			}
			names.append(info.number).append('^').append(info.name == null ? "" : info.name);
			numbers.append(info.number);
		}
		activity.prefs.putString("selected_name", names.toString());
		activity.prefs.putString("selected_number", numbers.toString());
		activity.prefs.putInt("LoginOk", 3);
		activity.finish();
	}

	/**
	 * Mode 3: returns the checked numbers and names, in parallel lists, to the private contacts
	 * screen.
	 */
	public static void applyCheckedContacts(ContactsActivity activity) {
		ArrayList<String> numbers = new ArrayList<String>();
		ArrayList<String> names = new ArrayList<String>();
		for (ContactInfo2 info : activity.contacts) {
			if (info.checked) {
				numbers.add(info.number);
				names.add(info.name == null || info.name.length() == 0 ? info.number : info.name);
			}
		}
		Intent data = new Intent();
		data.putStringArrayListExtra("contact_add_phone_number", numbers);
		data.putStringArrayListExtra("contact_add_phone_name", names);
		activity.setResult(RESULT_OK, data);
		activity.finish();
	}

	/**
	 * Reads the phone book's numbers by name, one row per number, and hands them to the list a
	 * page at a time.
	 */
	private static final class ContactLoadTask extends AsyncTask<Void, ContactInfo2, Integer> {
		private final ContactsActivity activity;

		ContactLoadTask(ContactsActivity activity) {
			this.activity = activity;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			int count = 0;
			activity.loadCounter = 0;
			activity.loadRequested = true;
			ArrayList<String> seen = new ArrayList<String>();
			Cursor cursor = null;
			try {
				cursor = activity.getContentResolver().query(
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						new String[] { ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
								ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
								ContactsContract.CommonDataKinds.Phone.NUMBER },
						null, null,
						ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
				if (cursor == null) {
					return 0;
				}
				while (cursor.moveToNext() && !isCancelled()) {
					String number = cursor.getString(2);
					if (number == null || seen.contains(number)) {
						continue;
					}
					seen.add(number);
					ContactInfo2 info = new ContactInfo2(activity, number, cursor.getString(1));
					try {
						Bitmap photo = WidgetHelper.loadContactPhoto(activity.getContentResolver(),
								cursor.getLong(0));
						if (photo != null) {
							info.photo = photo;
						}
					} catch (RuntimeException e) {
						// No photo: the adapter shows a placeholder.
					}
					publishProgress(info);
					count++;
					activity.loadCounter++;
					if (activity.loadCounter >= PAGE_SIZE) {
						activity.loadRequested = false;
					}
					// Waits for ListScrollListener to ask for the next page.
					while (!activity.loadRequested && !isCancelled()) {
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							return count;
						}
					}
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			return count;
		}

		@Override
		protected void onProgressUpdate(ContactInfo2... values) {
			for (ContactInfo2 info : values) {
				activity.contacts.add(info);
			}
			activity.adapter.notifyDataSetChanged();
		}

		@Override
		protected void onPostExecute(Integer count) {
			activity.emptyText.setVisibility(activity.contacts.isEmpty() ? View.VISIBLE : View.GONE);
		}
	}
}
