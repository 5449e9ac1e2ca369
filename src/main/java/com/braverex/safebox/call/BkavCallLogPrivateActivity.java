/*
 * Shows a paged list of private call log entries and lets the user import numbers from another
 * screen or switch into an edit mode with restore, delete and cancel buttons. onCreate wires the
 * views, click listeners and an adapter that shares the callLogs list. onResume resets paging and
 * starts a CallLogLoadTask2, and onScroll starts another one whenever the last row comes into
 * view. The static get/set methods give the separate listener and task classes, each built with
 * this activity, access to its private fields such as offset, pageCount, isLoading, editMode and
 * loadTask. onActivityResult handles the import result (request 4) and a single-number result
 * (request 5).
 */
package com.braverex.safebox.call;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.RestoreButtonHandler;
import unnamed.CancelClickListener;
import unnamed.RestoreCallback;
import unnamed.BackClickListener;
import unnamed.DeleteSelectedListener;
import unnamed.ConfirmDeleteListener;
import unnamed.EditModeToggleListener;
import unnamed.CallLogItemClickListener;
import unnamed.CallLogLongClickListener;
import unnamed.DismissClickListener;
import unnamed.ConfirmDeleteListener2;
import unnamed.CallLogAdapter;
import unnamed.CallLogLoadTask2;
import unnamed.CallLogUtils;
import unnamed.ContactTaskManager;
import unnamed.CallLogSmsImportTask;
import unnamed.CallLogDatabase;
import unnamed.ContactDatabase;
import unnamed.CallLogEntry;
import unnamed.AppUtils;
import unnamed.PrefStore;
import unnamed.SmsHelper;
import unnamed.WidgetHelper;
import unnamed.ResourceIds5;
import unnamed.LayoutIds5;
import unnamed.StringIds;

public class BkavCallLogPrivateActivity extends Activity implements
        AbsListView.OnScrollListener {
    /**
     * Public; assigned only when the add-contact prompt for request code 4 is shown.
     */
    public Dialog addContactDialog;

    private Context context;
    private RelativeLayout addEditBar;
    private RelativeLayout descriptionLayout;
    private LinearLayout bottomButtonBar;
    private Button restoreButton;
    private Button deleteButton;
    private Button cancelButton;
    private LinearLayout multiLogLayout;

    private TextView callLogSeparator;
    private TextView descriptionText;
    private ListView callLogList;
    /**
     * The same list instance is handed to the adapter, so clearing it in onResume also empties
     * what the adapter shows; other classes reach it through getCallLogs.
     */
    private ArrayList<CallLogEntry> callLogs;

    private CallLogSmsImportTask callLogReader;

    /**
     * Paging state: both are reset to 0 in onResume, and the load task moves them forward through
     * setOffset, setPageCount and incrementPageCount.
     */
    private int offset = 0;
    private int pageCount = 0;
    /**
     * Written only through setLoading; onScroll refuses to start a new page while it is true.
     */
    private boolean isLoading = false;
    private final int visibleValue = 1;
    private final int hiddenValue = 0;

    private CallLogAdapter adapter;
    /**
     * Static, so every instance shares one manager, replaced on each onCreate; that is why
     * getPrivateCallManager takes no activity argument.
     */
    private static ContactTaskManager privateCallManager;
    private ContactDatabase contactStore;
    private CallLogDatabase dbHelper;
    private PrefStore prefs;
    /**
     * True only between onResume and onPause; CallReceiver reads it to skip the missed-call
     * notification while this screen is in front.
     */
    public static boolean resumed = false;
    public Dialog alertDialog;
    public int count;
    /**
     * 0 is normal mode and 1 is edit mode; each change is followed by adapter.notifyDataSetChanged
     * so the rows redraw for the new mode.
     */
    private int editMode;
    int serviceState;
    int dayExpired;
    private CallLogLoadTask2 loadTask;
    /**
     * Built with this activity and reachable from other classes only through getHandler.
     */
    private final Handler handler = new RestoreButtonHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds5.call_log_private);
        context = this;
        addEditBar = (RelativeLayout) findViewById(ResourceIds5.button_bar_add_edit);
        bottomButtonBar = (LinearLayout) findViewById(ResourceIds5.bottom_button_bar);

        descriptionLayout = (RelativeLayout) findViewById(ResourceIds5.layout_description);
        descriptionText = (TextView) findViewById(ResourceIds5.description_tv);
        callLogSeparator = (TextView) findViewById(ResourceIds5.callog_line_sep);
        callLogList = (ListView) findViewById(ResourceIds5.call_log_listview);

        multiLogLayout = (LinearLayout) findViewById(ResourceIds5.back_multi_log);
        restoreButton = (Button) findViewById(ResourceIds5.btn_restore);
        deleteButton = (Button) findViewById(ResourceIds5.btn_delete);
        cancelButton = (Button) findViewById(ResourceIds5.btn_cancel);

        // Start in normal mode, with the add/edit bar shown and the action bar hidden, matching
        // editMode = 0 below.
        addEditBar.setVisibility(View.VISIBLE);
        bottomButtonBar.setVisibility(View.GONE);

        descriptionText.setText(Html
                .fromHtml(getString(StringIds.call_log_description)));

        WidgetHelper.bindHomepageButton(this);

        multiLogLayout.setOnClickListener(new BackClickListener(this));
        restoreButton.setOnClickListener(new DeleteSelectedListener(this));
        deleteButton.setOnClickListener(new ConfirmDeleteListener(this));
        cancelButton.setOnClickListener(new EditModeToggleListener(this));

        // The list must exist before the adapter is built, because the adapter is constructed over
        // it.
        callLogs = new ArrayList<CallLogEntry>();
        adapter = new CallLogAdapter(this, this, LayoutIds5.row_calllog_detail_list,
                callLogs);
        callLogList.setDivider(null);
        callLogList.setAdapter(adapter);
        // Registering this activity as the scroll listener is what drives paging through onScroll.
        callLogList.setOnScrollListener(this);
        callLogList.setOnItemClickListener(new CallLogItemClickListener(this));
        callLogList.setOnItemLongClickListener(new CallLogLongClickListener(this));
        editMode = 0;

        prefs = PrefStore.getInstance(BkavCallLogPrivateActivity.this);
        dbHelper = CallLogDatabase.getInstance(BkavCallLogPrivateActivity.this);
        contactStore = ContactDatabase
                .getInstance(BkavCallLogPrivateActivity.this);
        serviceState = CallLogDatabase.getCount();
        dayExpired = prefs.getInt("DayExpired", 0);

        privateCallManager = ContactTaskManager.getInstance(this);
        // This task is never executed; it only makes loadTask non-null so the null check in
        // onResume passes. A fresh task is PENDING, not RUNNING, so onResume replaces it and
        // starts the first load.
        loadTask = new CallLogLoadTask2(this, (byte) 0);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Passing 0, 0 turns off the transition animation for every activity launched from here,
        // including the import screen.
        overridePendingTransition(0, 0);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(0, 0);
    }

    public void onClickAdd(View v) {
        Intent intent = new Intent(context,
                BkavCallLogImportActivity.class);
        // Request code 4 is matched in onActivityResult, which reads the "numberList" extra from
        // the result.
        startActivityForResult(intent, 4);

    }

    public void onClickEdit(View v) {
        // Entering edit mode swaps the bars and disables restore and delete. Other classes can
        // reach both buttons through getRestoreButton and getDeleteButton. Leaving edit mode only
        // swaps the bars back.
        if (editMode == 0) {
            editMode = 1;
            addEditBar.setVisibility(View.GONE);
            bottomButtonBar.setVisibility(View.VISIBLE);
            restoreButton.setText(getString(StringIds.button_restore));
            restoreButton.setEnabled(false);
            deleteButton.setText(getString(StringIds.button_delete));
            deleteButton.setEnabled(false);
        } else {
            editMode = 0;
            addEditBar.setVisibility(View.VISIBLE);
            bottomButtonBar.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();

    }

    public void onClickHelp(View v) {

        View contentView = View.inflate(BkavCallLogPrivateActivity.this,
                LayoutIds5.help_dialog, null);
        TextView cancleText = (TextView) contentView.findViewById(ResourceIds5.help_dialog_title);
        TextView valueText = (TextView) contentView.findViewById(ResourceIds5.help_dialog_message);
        Button cancle = (Button) contentView.findViewById(ResourceIds5.help_dialog_cancle);

        cancleText.setText(getString(StringIds.call_log_title));
        valueText.setText(Html.fromHtml(getString(StringIds.help_call_log)));
        final Dialog dialog = new Dialog(context);
        // A transparent decor background lets the inflated layout draw its own background instead
        // of the default dialog frame.
        dialog.getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);
        dialog.setContentView(contentView);
        dialog.show();

        cancle.setOnClickListener(new DismissClickListener(this, dialog));

    }

    @Override
    public void onResume() {
        resumed = true;

        // If a load task is still running, the reset is skipped and the current rows stay.
        // Otherwise the adapter, the list and both paging counters are cleared before a new task
        // runs, so every return to this screen reloads from the first page.
        if (loadTask != null) {
            if (loadTask.getStatus() != AsyncTask.Status.RUNNING) {
                adapter.clear();
                pageCount = 0;
                offset = 0;
                callLogs.clear();
                loadTask = new CallLogLoadTask2(this, (byte) 0);
                loadTask.execute(null, null, null);
            }
        }

        super.onResume();

    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Status is set to 1 first. In the finishing branch it may be overwritten with 0 when the
        // activity was opened from a notification.
        AppUtils.setStatus(1);
        // In edit mode, Back only leaves edit mode and does not close the screen.
        if (editMode == 1) {
            editMode = 0;
            addEditBar.setVisibility(View.VISIBLE);
            bottomButtonBar.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();

            Intent intent = getIntent();
            // When launched from a notification, leaving also sets "LoginOk" to 0 in the
            // preferences.
            if (intent.hasExtra("extras_open_from_notification")) {
                prefs.putInt("LoginOk", 0);
                AppUtils.setStatus(0);
            } else
                AppUtils.setStatus(1);
            finish();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data) {

        // Only RESULT_OK results are handled, and data is read without a null check. super is
        // still called for every result.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {

                case 4:
                    ArrayList<String> numberList = data
                            .getStringArrayListExtra("numberList");

                    boolean hasContactNotExist = false;

                    // Stops at the first number with no private contact. For example, ["111",
                    // "222"] where only "222" is unknown sets the flag on the second pass. An
                    // empty list never shows the prompt.
                    for (String number : numberList) {

                        if (ContactDatabase.getContactByNumber(context, number) == null) {
                            hasContactNotExist = true;
                            break;
                        }
                    }

                    // Offer to add the numbers that are not yet private contacts
                    if (hasContactNotExist) {
                        View contentView2 = View.inflate(context, LayoutIds5.dialog_info,
                                null);
                        TextView tvTitle = (TextView) contentView2
                                .findViewById(ResourceIds5.dialog_info_title);
                        TextView tvMessage = (TextView) contentView2
                                .findViewById(ResourceIds5.dialog_info_message);
                        Button btnOK = (Button) contentView2
                                .findViewById(ResourceIds5.dialog_info_btnok);
                        Button btnCancel = (Button) contentView2
                                .findViewById(ResourceIds5.dialog_info_btn_cancle);

                        tvTitle.setText(getResources().getString(
                                StringIds.message_dialog_add_contact_title));
                        tvMessage.setText(getResources().getString(
                                StringIds.call_log_dialog_add_contact));
                        final Dialog dialog = new Dialog(context);
                        dialog.getWindow().getDecorView()
                                .setBackgroundResource(android.R.color.transparent);
                        dialog.setContentView(contentView2);
                        dialog.show();
                        addContactDialog = dialog;

                        // OK passes the whole numberList to ConfirmDeleteListener2, not only the
                        // unknown numbers.
                        btnOK.setOnClickListener(new ConfirmDeleteListener2(this, numberList));
                        btnCancel.setOnClickListener(new CancelClickListener(this));
                    }

                    break;
                case 5:

                    String string = data.getStringExtra("number");
                    int count = data.getIntExtra("count", 0);

                    // A missing or empty "number", or a count of 0 or less, shows the
                    // contact_exist toast and stops handling this result.
                    if (string == null || string.equals("") || count <= 0) {
                        Toast.makeText(context,
                                getString(StringIds.contact_exist),
                                Toast.LENGTH_LONG).show();
                        break;
                    }

                    ArrayList<String> numbers = new ArrayList<String>();

                    numbers.add(string);

                    if (numbers.size() > 0) {

                        // After the deletion is started, the number is checked for remaining call
                        // log or SMS entries. The first hit ends the loop and triggers the dialog.
                        privateCallManager.startContactDeletion(context,
                                numbers);

                        boolean hasAtLeastOneContactDeleted = false;

                        for (int i = 0; i < numbers.size(); i++) {

                            String number = numbers.get(i);

                            if (CallLogUtils.hasCallLog(context, number)
                                    || SmsHelper.hasAddress(context, number)) {
                                hasAtLeastOneContactDeleted = true;
                                break;
                            }

                        }

                        if (hasAtLeastOneContactDeleted) {
                            showAddedContactsDialog(numbers);
                        }

                    } else {

                        Toast.makeText(context,
                                getString(StringIds.contact_exist),
                                Toast.LENGTH_LONG).show();

                        privateCallManager.confirmExistingContacts(context,
                                numbers);
                    }

                    break;

            } // switch

        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Expects a non-empty list, since numbers.get(0) is read first. One number uses the first
     * format string. For ["111", "222"], the loop builds "111, 222, " and the substring cuts it at
     * the last ", " to give "111, 222", which goes into the second format string.
     */
    private void showAddedContactsDialog(ArrayList<String> numbers) {

        String dialogMessage = String.format(
                getString(StringIds.contact_dialog_contact_added_descript),
                numbers.get(0));

        if (numbers.size() > 1) {

            String numberContentToShow = "";

            for (Iterator iterator = numbers.iterator(); iterator.hasNext(); ) {
                numberContentToShow += (String) iterator.next() + ", ";

            }
            numberContentToShow = numberContentToShow.substring(0,
                    numberContentToShow.lastIndexOf(", "));
            dialogMessage = String.format(
                    getString(StringIds.contact_dialog_contact_added_descript2),
                    numberContentToShow);
        }

        // RestoreCallback receives the same number list that the dialog text shows.
        WidgetHelper.showDialogWithCallback(this,
                dialogMessage, new RestoreCallback(this, numbers));
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // Load the next page once the end of the list is reached
        if (firstVisibleItem + visibleItemCount == totalItemCount) {

            // A new page starts only when no load is flagged and the previous task is not RUNNING.
            // If loadTask were null, paging would stop for good.
            boolean isTaskFinished = (!isLoading
                    && loadTask != null && loadTask
                    .getStatus() != AsyncTask.Status.RUNNING);

            if (isTaskFinished) {
                loadTask = new CallLogLoadTask2(this, (byte) 0);
                loadTask.execute(null, null, null);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Static accessors give the listener and task classes, which hold this activity, read and
     * write access to its private state. Each setter returns the value it assigned.
     */
    public static Button getRestoreButton(
            BkavCallLogPrivateActivity bkavCallLogPrivateActivity) {

        return bkavCallLogPrivateActivity.restoreButton;

    }

    public static Button getDeleteButton(BkavCallLogPrivateActivity bkavCallLogPrivateActivity) {

        return bkavCallLogPrivateActivity.deleteButton;

    }

    public static ArrayList getCallLogs(BkavCallLogPrivateActivity bkavCallLogPrivateActivity) {

        return bkavCallLogPrivateActivity.callLogs;

    }

    public static Context getContext(BkavCallLogPrivateActivity bkavCallLogPrivateActivity) {
        return bkavCallLogPrivateActivity.context;

    }


    public static int getEditMode(BkavCallLogPrivateActivity bkavCallLogPrivateActivity) {
        return bkavCallLogPrivateActivity.editMode;

    }

    public static RelativeLayout getAddEditBar(BkavCallLogPrivateActivity bkavCallLogPrivateActivity) {

        return bkavCallLogPrivateActivity.addEditBar;

    }

    public static LinearLayout getBottomButtonBar(BkavCallLogPrivateActivity bkavCallLogPrivateActivity) {

        return bkavCallLogPrivateActivity.bottomButtonBar;

    }


    public static CallLogAdapter getAdapter(BkavCallLogPrivateActivity bkavCallLogPrivateActivity) {
        return bkavCallLogPrivateActivity.adapter;

    }


    public static ContactDatabase getContactStore(BkavCallLogPrivateActivity bkavCallLogPrivateActivity) {
        return bkavCallLogPrivateActivity.contactStore;

    }


    public static ContactTaskManager getPrivateCallManager() {
        return privateCallManager;

    }


    public static CallLogSmsImportTask getCallLogReader(BkavCallLogPrivateActivity bkavCallLogPrivateActivity) {

        return bkavCallLogPrivateActivity.callLogReader;

    }


    public static int getOffset(BkavCallLogPrivateActivity bkavCallLogPrivateActivity) {

        return bkavCallLogPrivateActivity.offset;

    }


    public static CallLogDatabase getDbHelper(BkavCallLogPrivateActivity bkavCallLogPrivateActivity) {

        return bkavCallLogPrivateActivity.dbHelper;

    }


    public static int getPageCount(BkavCallLogPrivateActivity bkavCallLogPrivateActivity) {

        return bkavCallLogPrivateActivity.pageCount;

    }


    public static TextView getCallLogSeparator(BkavCallLogPrivateActivity bkavCallLogPrivateActivity) {
        return bkavCallLogPrivateActivity.callLogSeparator;

    }


    public static RelativeLayout getDescriptionLayout(BkavCallLogPrivateActivity bkavCallLogPrivateActivity) {
        return bkavCallLogPrivateActivity.descriptionLayout;

    }


    public static ListView getCallLogList(BkavCallLogPrivateActivity bkavCallLogPrivateActivity) {
        return bkavCallLogPrivateActivity.callLogList;

    }


    public static boolean setLoading(BkavCallLogPrivateActivity bkavCallLogPrivateActivity, boolean v) {

        return bkavCallLogPrivateActivity.isLoading = v;

    }


    public static int setEditMode(BkavCallLogPrivateActivity bkavCallLogPrivateActivity, int v) {

        return bkavCallLogPrivateActivity.editMode = v;

    }


    public static int setPageCount(BkavCallLogPrivateActivity bkavCallLogPrivateActivity, int v) {

        return bkavCallLogPrivateActivity.pageCount = v;

    }


    public static int setOffset(BkavCallLogPrivateActivity bkavCallLogPrivateActivity, int v) {

        return bkavCallLogPrivateActivity.offset = v;

    }


    public static CallLogSmsImportTask setCallLogReader(BkavCallLogPrivateActivity bkavCallLogPrivateActivity, CallLogSmsImportTask v) {

        return bkavCallLogPrivateActivity.callLogReader = v;

    }


    public static CallLogLoadTask2 setLoadTask(BkavCallLogPrivateActivity bkavCallLogPrivateActivity, CallLogLoadTask2 v) {
        return bkavCallLogPrivateActivity.loadTask = v;

    }


    public static Handler getHandler(BkavCallLogPrivateActivity bkavCallLogPrivateActivity) {
        return bkavCallLogPrivateActivity.handler;

    }


    public static CallLogLoadTask2 getLoadTask(BkavCallLogPrivateActivity bkavCallLogPrivateActivity) {

        return bkavCallLogPrivateActivity.loadTask;

    }


    public static int incrementPageCount(BkavCallLogPrivateActivity bkavCallLogPrivateActivity) {

        // Post-increment returns the value before the increment: with pageCount 2 this returns 2
        // and leaves the field at 3.
        return bkavCallLogPrivateActivity.pageCount++;

    }

}
