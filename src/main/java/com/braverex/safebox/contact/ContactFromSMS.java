/*
 * Lists SMS conversations for the user to pick and import, loading them in pages with
 * SmsConversationLoadTask: onCreate sets up the list and starts the first load, and onScroll
 * starts the next when the last row is in view and no load is flagged. Paging state, the
 * selection, the resolver and the conversations URI sit in fields that other classes reach through
 * the public static accessors. loadThreadSummary turns a thread id into a ConversationItem by
 * reading the newest message of that thread, resolving a display name for its address and cutting
 * the body to a short snippet.
 */
package com.braverex.safebox.contact;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.FinishClickListener;
import unnamed.SmsHomepageListener;
import unnamed.ImportClickListener;
import unnamed.CancelClickListener2;
import unnamed.SmsItemClickListener;
import unnamed.SmsAdapter;
import unnamed.SmsConversationLoadTask;
import unnamed.AddressResolver;
import unnamed.ContactDatabase;
import unnamed.ConversationItem;
import unnamed.IdRes2;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

public class ContactFromSMS extends Activity implements AbsListView.OnScrollListener {
    /**
     * Replaced in onCreate by the list handed to the adapter, so the adapter and getThreads share
     * one instance.
     */
    private ArrayList<ConversationItem> threads = null;

    private ConversationItem selectedThread;

    private SmsAdapter adapter;

    private ListView listView;

    private Context context;

    private int loadOffset = 0;

    private Button backButton;

    /**
     * Overwritten by every loadThreadSummary call that finds a message, so it holds only the most
     * recent thread's address.
     */
    private String address;

    private Button cancelButton;

    private Button importButton;

    private ContentResolver resolver;

    /**
     * Exposed through getConversationsUri; nothing in this class queries it directly.
     */
    private final Uri conversationsUri = Uri
            .parse("content://sms/conversations");

    private SmsConversationLoadTask loadTask;

    /**
     * While true, onScroll starts no new load; only setLoading changes it after creation.
     */
    private boolean loading = false;

    private ArrayList<String> selectedItems;

    private ArrayList<String> numbers = null;

    private ContactDatabase dataManager;

    private int lastCount = 0;

    /**
     * Starts at zero and changes only through setPageSize.
     */
    private int pageSize = 0;

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds5.sms_main);

        context = this;
        
        backButton = (Button) findViewById(ResourceIds5.back_multi_log);
        backButton.setOnClickListener(new FinishClickListener(this));
        
        try {
            // Loads the AsyncTask class on the main thread before any task is created; a
            // ClassNotFoundException is only printed and setup continues.
            Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        Button btn = (Button) findViewById(IdRes2.homepage);
        // findViewById returns null when the layout lacks this id, so the homepage button is
        // optional.
        if (btn != null) {
            btn.setOnClickListener(new SmsHomepageListener(this));
        }

        dataManager = ContactDatabase.getInstance(this);

        threads = new ArrayList<ConversationItem>();
        importButton = (Button) findViewById(ResourceIds5.btn_import);
        importButton.setOnClickListener(new ImportClickListener(this));

        cancelButton = (Button) findViewById(ResourceIds5.btn_cancel);
        cancelButton.setOnClickListener(new CancelClickListener2(this));

        adapter = new SmsAdapter(this, LayoutIds5.row_sms_list, threads);
        listView = (ListView) findViewById(ResourceIds5.lstThreads);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setOnScrollListener(ContactFromSMS.this);
        listView.setOnItemClickListener(new SmsItemClickListener(this));

        numbers = new ArrayList<String>();
        loadTask = new SmsConversationLoadTask(ContactFromSMS.this, this, (byte) 0);
        // Starts the first page; onScroll relies on loadTask being non-null from here on to start
        // any later page.
        loadTask.execute(new Void[]{null, null, null});
    }
    
    @Override
    public void onBackPressed() {
        this.finish();
        super.onBackPressed();
    }

    public static boolean setLoading(ContactFromSMS contactFromSMS, boolean loading) {
        contactFromSMS.loading = loading;
        return loading;
    }

    public static ConversationItem getSelectedThread(ContactFromSMS contactFromSMS) {
        return contactFromSMS.selectedThread;
    }

    public static ArrayList<String> setSelectedItems(ContactFromSMS contactFromSMS,
            ArrayList<String> selectedItems) {
        contactFromSMS.selectedItems = selectedItems;
        return selectedItems;
    }

    public static ArrayList<String> getSelectedItems(ContactFromSMS contactFromSMS) {
        return contactFromSMS.selectedItems;
    }

    public static ConversationItem setSelectedThread(ContactFromSMS contactFromSMS,
            ConversationItem selectedThread) {
        contactFromSMS.selectedThread = selectedThread;
        return selectedThread;
    }

    public static Button getImportButton(ContactFromSMS contactFromSMS) {
        return contactFromSMS.importButton;
    }

    public static int setLastCount(ContactFromSMS contactFromSMS, int lastCount) {
        contactFromSMS.lastCount = lastCount;
        return lastCount;
    }

    public static ContentResolver setResolver(ContactFromSMS contactFromSMS,
            ContentResolver resolver) {
        contactFromSMS.resolver = resolver;
        return resolver;
    }

    public static ContentResolver getResolver(ContactFromSMS contactFromSMS) {
        return contactFromSMS.resolver;
    }

    public static int getLastCount(ContactFromSMS contactFromSMS) {
        return contactFromSMS.lastCount;
    }

    public static ArrayList<ConversationItem> getThreads(ContactFromSMS contactFromSMS) {
        return contactFromSMS.threads;
    }

    public static int getPageSize(ContactFromSMS contactFromSMS) {
        return contactFromSMS.pageSize;
    }

    public static ArrayList<String> getNumbers(ContactFromSMS contactFromSMS) {
        return contactFromSMS.numbers;
    }

    public static SmsAdapter getAdapter(ContactFromSMS contactFromSMS) {
        return contactFromSMS.adapter;
    }

    public static ContactDatabase getDataManager(ContactFromSMS contactFromSMS) {
        return contactFromSMS.dataManager;
    }

    public static int setPageSize(ContactFromSMS contactFromSMS, int pageSize) {
        contactFromSMS.pageSize = pageSize;
        return pageSize;
    }

    public static Context getContext(ContactFromSMS contactFromSMS) {
        return contactFromSMS.context;
    }

    public static Uri getConversationsUri(ContactFromSMS contactFromSMS) {
        return contactFromSMS.conversationsUri;
    }

    public static ConversationItem loadThreadSummary(ContactFromSMS contactFromSMS, final Context context,
            final long threadId) {
        final Uri uriSMSURI = Uri.parse("content://sms");
        // Asks the sms provider for the address and body of messages in this thread; the limit
        // appended to the date-descending sort order returns only the newest one.
        Cursor cur = context
                .getContentResolver()
                .query(uriSMSURI,
                        new String[] { android.provider.Telephony.TextBasedSmsColumns.ADDRESS,
                                android.provider.Telephony.TextBasedSmsColumns.BODY },
                        "thread_id=?", new String[] { String.valueOf(threadId) },
                        "date desc limit 1");
        // Stays null when the cursor is null or empty, or when the newest message has no address,
        // so callers get null in those cases.
        ConversationItem entry = null;
        if (cur != null) {
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                // Stored on the activity as well as on the item, replacing any address from an
                // earlier call.
                contactFromSMS.address = cur.getString(0);
                if (contactFromSMS.address != null) {
                    entry = new ConversationItem();
                    entry.address = contactFromSMS.address;
                    entry.displayName = AddressResolver.getContactName(contactFromSMS, contactFromSMS.address);
                    // A null body becomes an empty string so the length check below cannot throw.
                    final String msg = cur.isNull(1) ? "" : cur.getString(1);
                    final int MAX_CHARS = 45;

                    // Bodies under 45 characters are kept whole; others keep 42 characters plus
                    // three dots, so a 60-character body becomes 42 + 3 = 45 characters, and a
                    // body of exactly 45 is also cut to 45.
                    if (msg.length() < MAX_CHARS) {
                        entry.snippet = msg;
                    } else {
                        final int END = 42;
                        entry.snippet = msg.substring(0, END) + "...";
                    }
                }
            }
            // Closed whenever the query returned a cursor, including an empty one.
            cur.close();
        }
        return entry;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last row is visible, for example 20 first + 8 visible == 28 total; an
        // empty list also matches since 0 + 0 == 0.
        final boolean loadMore = (firstVisibleItem + visibleItemCount) == totalItemCount;
        if (loadMore && loading == false) {
            if (loadTask != null) {
                // A running task is left alone to avoid loading the same page twice; a finished
                // AsyncTask cannot run again, so a new instance replaces it.
                if (loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                    return;
                } else {
                    loadTask = new SmsConversationLoadTask(
                            ContactFromSMS.this, this, (byte) 0);
                    loadTask.execute(new Void[]{null, null, null});

                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public static int setLoadOffset(ContactFromSMS contactFromSMS, int loadOffset) {
        contactFromSMS.loadOffset = loadOffset;
        return loadOffset;
    }

    public static int getLoadOffset(ContactFromSMS contactFromSMS) {
        return contactFromSMS.loadOffset;
    }

    public static ListView getListView(ContactFromSMS contactFromSMS) {
        return contactFromSMS.listView;
    }
}
