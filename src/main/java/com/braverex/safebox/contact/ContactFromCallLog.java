/*
 * Lists call log entries in a grid, loading them page by page with CallLogLoadTask3: onCreate
 * binds an adapter to callLogEntries and starts the first load, and onScroll starts each later one
 * when the last cell is on screen. Loading flag, offset, last count, resolver and the current
 * selection live in fields that other classes read and write through the public static accessors.
 * The activity itself only initialises loading, loadOffset and lastCount at their declarations.
 * Import and cancel buttons, plus an optional homepage button, are wired to listener objects
 * holding this activity.
 */
package com.braverex.safebox.contact;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.CallLogCloseListener;
import unnamed.CallLogHomepageListener;
import unnamed.ImportSelectedListener;
import unnamed.CallLogBackListener;
import unnamed.CallLogItemClickListener2;
import unnamed.CallLogAdapter2;
import unnamed.CallLogLoadTask3;
import unnamed.ContactDatabase;
import unnamed.CallLogEntry;
import unnamed.IdRes2;
import unnamed.StringIds;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

public class ContactFromCallLog extends Activity implements AbsListView.OnScrollListener {
    private Button backButton;

    private GridView gridView;

    private CallLogAdapter2 adapter;

    private CallLogLoadTask3 loadTask;

    /**
     * One instance is given to the adapter in onCreate and returned by getCallLogEntries, so both
     * refer to the same list.
     */
    private ArrayList<CallLogEntry> callLogEntries;

    private ContactDatabase dataManager;

    private Context context;

    /**
     * Null until setResolver is called; this class never obtains a resolver itself.
     */
    private ContentResolver resolver;

    private Button cancelButton;

    private Button importButton;

    private ArrayList<String> numbers;

    /**
     * Both start at zero and change only through setLoadOffset and setLastCount.
     */
    private int loadOffset = 0;

    private int lastCount = 0;

    private String selectedNumber;

    private final int pageSize = 100;

    private CallLogEntry selectedEntry;

    private ArrayList<String> selectedItems;

    /**
     * While true, onScroll starts no new load; only setLoading changes it after creation.
     */
    private boolean loading = false;

    
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(LayoutIds5.call_log_layout);
        // Loads the AsyncTask class on the main thread before any task is created; a
        // ClassNotFoundException is only printed and setup continues.
        try {
            Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        dataManager = ContactDatabase.getInstance(this);
        context = this;

        backButton = (Button) findViewById(ResourceIds5.back_multi_log);
        backButton.setOnClickListener(new CallLogCloseListener(this));

        Button btn = (Button) findViewById(IdRes2.homepage);
        // findViewById returns null when the layout has no view with this id, so the homepage
        // button is optional.
        if (btn != null) {
            btn.setOnClickListener(new CallLogHomepageListener(this));
        }

        importButton = (Button) findViewById(ResourceIds5.btn_import);
        importButton.setOnClickListener(new ImportSelectedListener(this));

        cancelButton = (Button) findViewById(ResourceIds5.btn_cancel);
        cancelButton.setOnClickListener(new CallLogBackListener(this));

        // Created before the adapter below, which is built over this same list.
        callLogEntries = new ArrayList<CallLogEntry>();
        TextView txtHeader = (TextView) findViewById(ResourceIds5.call_log_btn_header);
        txtHeader.setText(getResources().getString(
                StringIds.contact_get_from_call_log));

        adapter = new CallLogAdapter2(ContactFromCallLog.this,
                LayoutIds5.row_calllog_detail_list, callLogEntries);

        gridView = (GridView) findViewById(ResourceIds5.call_log_listview);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(this);
        gridView.setOnItemClickListener(new CallLogItemClickListener2(this));

        numbers = new ArrayList<String>();
        loadTask = new CallLogLoadTask3(this, ContactFromCallLog.this, (byte) 0);
        // Starts the first page; onScroll can start further pages only because loadTask is
        // non-null from here on.
        loadTask.execute(new Long[]{null, null, null});
    }
    
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    public static Context getContext(ContactFromCallLog contactFromCallLog) {
        return contactFromCallLog.context;
    }

    public static CallLogAdapter2 getAdapter(ContactFromCallLog contactFromCallLog) {
        return contactFromCallLog.adapter;
    }

    public static ArrayList<CallLogEntry> getCallLogEntries(
            ContactFromCallLog contactFromCallLog) {
        return contactFromCallLog.callLogEntries;
    }

    public static ContactDatabase getDataManager(ContactFromCallLog contactFromCallLog) {
        return contactFromCallLog.dataManager;
    }

    public static boolean setLoading(ContactFromCallLog contactFromCallLog, boolean loading) {
        contactFromCallLog.loading = loading;
        return loading;
    }

    public static GridView getGridView(ContactFromCallLog contactFromCallLog) {
        return contactFromCallLog.gridView;
    }

    public static int setLoadOffset(ContactFromCallLog contactFromCallLog, int loadOffset) {
        contactFromCallLog.loadOffset = loadOffset;
        return loadOffset;
    }

    public static ContentResolver getResolver(ContactFromCallLog contactFromCallLog) {
        return contactFromCallLog.resolver;
    }

    public static ArrayList<String> setSelectedItems(ContactFromCallLog contactFromCallLog,
            ArrayList<String> selectedItems) {
        contactFromCallLog.selectedItems = selectedItems;
        return selectedItems;
    }

    public static CallLogEntry setSelectedEntry(ContactFromCallLog contactFromCallLog,
            CallLogEntry selectedEntry) {
        contactFromCallLog.selectedEntry = selectedEntry;
        return selectedEntry;
    }

    public static String getSelectedNumber(ContactFromCallLog contactFromCallLog) {
        return contactFromCallLog.selectedNumber;
    }

    public static String setSelectedNumber(ContactFromCallLog contactFromCallLog,
            String selectedNumber) {
        contactFromCallLog.selectedNumber = selectedNumber;
        return selectedNumber;
    }

    public static ContentResolver setResolver(ContactFromCallLog contactFromCallLog,
            ContentResolver resolver) {
        contactFromCallLog.resolver = resolver;
        return resolver;
    }

    public static int setLastCount(ContactFromCallLog contactFromCallLog, int lastCount) {
        contactFromCallLog.lastCount = lastCount;
        return lastCount;
    }

    public static Button getImportButton(ContactFromCallLog contactFromCallLog) {
        return contactFromCallLog.importButton;
    }

    public static CallLogEntry getSelectedEntry(ContactFromCallLog contactFromCallLog) {
        return contactFromCallLog.selectedEntry;
    }

    public static ArrayList<String> getNumbers(ContactFromCallLog contactFromCallLog) {
        return contactFromCallLog.numbers;
    }

    public static int getLoadOffset(ContactFromCallLog contactFromCallLog) {
        return contactFromCallLog.loadOffset;
    }

    public static ArrayList<String> getSelectedItems(ContactFromCallLog contactFromCallLog) {
        return contactFromCallLog.selectedItems;
    }

    public static int getLastCount(ContactFromCallLog contactFromCallLog) {
        return contactFromCallLog.lastCount;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // True when the last cell is visible, for example 90 first + 10 visible == 100 total; an
        // empty grid also matches since 0 + 0 == 0.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            if (loading == false) {
                if (loadTask != null) {
                    // A running task is left alone so the same page is not fetched twice; a
                    // finished AsyncTask cannot be executed again, so a fresh instance replaces
                    // it.
                    if (loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                        return;
                    } else {
                        loadTask = new CallLogLoadTask3(this, ContactFromCallLog.this, (byte) 0);
                        loadTask.execute(new Long[]{null, null, null});

                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

}
