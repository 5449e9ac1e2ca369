/*
 * Shows a paged grid of contacts kept in private storage, lets the user add contacts from four
 * sources, and switches between an add/edit bar and a restore/delete bar. Paging runs through
 * LoadContactsTask: a fresh task is started on each resume and whenever the grid is scrolled to
 * its bottom, and it reads and writes this activity's offset, count, items and end flag through
 * the static accessors at the end of the class. Results from the picker screens arrive in
 * onActivityResult, which starts delete tasks, inserts new numbers into ContactDatabase, may show
 * an info dialog, and then starts a DatabaseCopyTask. The context, resources, task manager and
 * info dialog are kept in static fields so that the static helpers can work without an instance,
 * which means onCreate must have run before any of them is called.
 */
package com.braverex.safebox.contact;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import unnamed.DatabaseCopyTask;
import unnamed.CallLogUtils;
import unnamed.ContactTaskManager;
import unnamed.ContactItem;
import unnamed.ContactPrivateHandler;
import unnamed.ConfirmListClickListener;
import unnamed.DismissDialogClickListener;
import unnamed.HelpCloseClickListener;
import unnamed.AddContactSourceItemClickListener;
import unnamed.BackClickListener2;
import unnamed.DeleteCheckedClickListener;
import unnamed.DeleteConfirmClickListener;
import unnamed.ToggleEditClickListener;
import unnamed.ContactItemClickListener;
import unnamed.ContactItemLongClickListener;
import unnamed.ContactListAdapter;
import unnamed.LoadContactsTask;
import unnamed.AddContactAdapter;
import unnamed.ContactDatabase;
import unnamed.SmsDao;
import unnamed.ContactInfo;
import unnamed.AppUtils;
import unnamed.PrefStore;
import unnamed.SmsHelper;
import unnamed.WidgetHelper;
import unnamed.ResourceIds5;
import unnamed.LayoutIds5;
import unnamed.StringIds;

/**
 * Allow adding contact in your private protected data
 */
public class ContactPrivateActivity extends Activity implements
        AbsListView.OnScrollListener {

    /**
     * Wired in onCreate to ToggleEditClickListener.
     */
    private Button cancelButton;

    private GridView gridView;

    /**
     * Refers to the most recently created instance. Static helpers use it to inflate views and
     * build dialogs, and onDestroy clears it only when it still points at the instance being
     * destroyed.
     */
    private static Context appContext;

    private ArrayList<ContactItem> items;

    private ContactListAdapter adapter;

    private AddContactAdapter adapterAddContact;

    /**
     * Holds the info dialog built by showAddedDialog so that onDestroy can dismiss it. Dialogs
     * from onClickHelp and onClickAdd are never stored here.
     */
    public static Dialog dialog;

    private LinearLayout bottomButtonBar;

    private RelativeLayout buttonBarAddEdit;

    /**
     * Holds either onFlag or offFlag. Its default of 0 equals offFlag, so the activity starts
     * outside edit mode.
     */
    private int editMode;
    /**
     * When true, onResume skips reloading the list.
     */
    private boolean loadDisabled;
    /**
     * Once set to true through setEndReached, onScroll stops starting load tasks until the
     * activity is recreated.
     */
    private boolean endReached = false;

    private ContactDatabase database;
    private SmsDao settings;
    /**
     * A new instance is made for every load, because an AsyncTask can be executed only once.
     */
    private LoadContactsTask loadTask;
    private String searchText = "", sortOrder, keyword;

    public int selectedCount, totalCount, dayExpired;

    /**
     * Paging cursor for the load task. Both values are reset to 0 in onCreate and before every
     * reload in onResume.
     */
    private int loadOffset = 0, loadCount = 0;

    /**
     * The two values editMode switches between.
     */
    private final int onFlag = 1, offFlag = 0;

    /**
     * Static copy of the activity's resources, so that static helpers such as showAddedDialog can
     * look up strings.
     */
    private static Resources resources;

    private static ContactTaskManager contactManager;

    private ArrayList<String> selectedNumbers;
    /**
     * Result extra that carries the picked numbers for request code 0. Names come as a parallel
     * list under "contact_add_phone_name".
     */
    private static final String KEY_ADDS = "contact_add_phone_number";

    private RelativeLayout descriptionLayout;
    private TextView descriptionText;
    private PrefStore prefs;

    private Button restoreButton;
    private Button deleteButton;
    private String pendingNumber = "", pendingName = "", pendingTitle = "";

    /**
     * Toggles edit mode. Entering it hides the add/edit bar, shows the bottom bar, resets both
     * button labels and disables both buttons. Leaving it restores the bars.
     */
    public void onClickEdit(View view) {
        if (editMode == offFlag) {
            editMode = onFlag;
            buttonBarAddEdit.setVisibility(View.GONE);
            bottomButtonBar.setVisibility(View.VISIBLE);
            restoreButton.setText(resources
                    .getString(StringIds.button_restore));
            restoreButton.setEnabled(false);
            deleteButton.setText(resources
                    .getString(StringIds.button_delete));
            deleteButton.setEnabled(false);

        } else {
            editMode = offFlag;
            buttonBarAddEdit.setVisibility(View.VISIBLE);
            bottomButtonBar.setVisibility(View.GONE);

        }
        // Redraws the grid so that every row is rebuilt for the new mode.
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a new help dialog on every call, and the close listener is given that dialog to
     * dismiss.
     */
    public void onClickHelp(View view) {
        View dialoghelp = View.inflate(appContext,
                LayoutIds5.help_dialog, null);

        TextView title = (TextView) dialoghelp
                .findViewById(ResourceIds5.help_dialog_title);

        TextView message = (TextView) dialoghelp
                .findViewById(ResourceIds5.help_dialog_message);

        Button btnCancel = (Button) dialoghelp
                .findViewById(ResourceIds5.help_dialog_cancle);

        title.setText(getString(StringIds.contact_private));

        // The help string holds HTML markup, which is turned into styled text here.
        message.setText(Html.fromHtml(getString(StringIds.contact_description_help)));

        Dialog dialog1 = new Dialog(appContext);
        dialog1.getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);
        dialog1.setContentView(dialoghelp);
        dialog1.show();

        btnCancel.setOnClickListener(new HelpCloseClickListener(this, dialog1));
    }

    public void onClickAdd(View view) {
        Resources resources = getResources();
        String contentFromSms = resources
                .getString(StringIds.contact_get_from_sms);
        String contentFromLog = resources
                .getString(StringIds.contact_get_from_log);
        String contentFromContact = resources
                .getString(StringIds.contact_get_from_contact);
        String contentFromManual = resources
                .getString(StringIds.contact_get_from_manual);

        // The order of this array is the order of the rows shown. The listener receives both the
        // array and each string on its own, so it can match a clicked row to its source.
        final String contentListView[] = {contentFromContact, contentFromSms,
                contentFromLog, contentFromManual};
        adapterAddContact = new AddContactAdapter(this, this);
        View v = View.inflate(appContext,
                LayoutIds5.dialog_listview_title, null);
        TextView title = (TextView) v.findViewById(ResourceIds5.title);
        ListView listViewAddContact = (ListView) v
                .findViewById(ResourceIds5.dialog_listview_content);
        listViewAddContact.setDivider(null);
        listViewAddContact.setAdapter(adapterAddContact);
        title.setText(resources.getString(StringIds.contact_get_from));
        // This local dialog hides the static field of the same name, so onDestroy never dismisses
        // it.
        Dialog dialog = new Dialog(appContext);
        dialog.getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);
        dialog.setContentView(v);
        dialog.show();
        listViewAddContact.setOnItemClickListener(new AddContactSourceItemClickListener(this, contentListView, contentFromSms, dialog, contentFromLog, contentFromContact, contentFromManual));
    }

    /**
     * Passed to classes outside through getHandler.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new ContactPrivateHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before prefs is obtained below and before any static helper runs, because
        // they all read appContext.
        appContext = this;

        setContentView(LayoutIds5.contact_private_layout);
        WidgetHelper.bindHomepageButton(this);

        /** check support AsyncTask */
        try {
            // Loads the AsyncTask class up front. A failure is only printed and creation carries
            // on.
            Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        /** Initial properties */
        contactManager = ContactTaskManager
                .getInstance(ContactPrivateActivity.this);
        endReached = false;
        loadOffset = 0;
        loadCount = 0;

        /** Attach resources */
        resources = getResources();

        /**
         * Attach database access and get day expired use-feature from setting
         */
        database = ContactDatabase.getInstance(ContactPrivateActivity.this);
        settings = SmsDao.getInstance(ContactPrivateActivity.this);
        prefs = PrefStore.getInstance(appContext);

        findViewById(ResourceIds5.contact_back);

        // A missing preference reads as 0, which takes the branch below.
        dayExpired = prefs.getInt("DayExpired", 0);
        if (dayExpired <= 0) {
            ContactDatabase.getCount();
        }

        bottomButtonBar = (LinearLayout) findViewById(ResourceIds5.bottom_button_bar);

        buttonBarAddEdit = (RelativeLayout) findViewById(ResourceIds5.button_bar_add_edit);
        // The starting bar state matches editMode being offFlag.
        buttonBarAddEdit.setVisibility(View.VISIBLE);
        bottomButtonBar.setVisibility(View.GONE);

        descriptionLayout = (RelativeLayout) findViewById(ResourceIds5.layout_description);

        descriptionText = (TextView) findViewById(ResourceIds5.description_tv);

        descriptionText.setText(Html.fromHtml(getString(StringIds.contact_description)));

        LinearLayout back = (LinearLayout) findViewById(ResourceIds5.back_multi_log);
        View.OnClickListener clickListener = new BackClickListener2(this);
        back.setOnClickListener(clickListener);

        /** Initial local variables */
        items = new ArrayList<ContactItem>();
        // The adapter is given the same items list, so clearing or filling items changes what the
        // grid shows once it is notified.
        adapter = new ContactListAdapter(ContactPrivateActivity.this, this,
                LayoutIds5.contact_private_item, items);

        restoreButton = (Button) findViewById(ResourceIds5.btn_restore);
        restoreButton.setOnClickListener(new DeleteCheckedClickListener(this));

        deleteButton = (Button) findViewById(ResourceIds5.btn_delete);
        deleteButton.setOnClickListener(new DeleteConfirmClickListener(this));

        cancelButton = (Button) findViewById(ResourceIds5.btn_cancel);
        cancelButton.setOnClickListener(new ToggleEditClickListener(this));

        /** Attach resources */
        gridView = (GridView) findViewById(ResourceIds5.contact_private_list);

        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(this);
        AdapterView.OnItemClickListener clickListenerItem = new ContactItemClickListener(this);

        AdapterView.OnItemLongClickListener listenerItemLongClick = new ContactItemLongClickListener(
                this);
        gridView.setOnItemClickListener(clickListenerItem);
        gridView.setOnItemLongClickListener(listenerItemLongClick);

        /** Task that loads contacts from the database */
        loadTask = new LoadContactsTask(ContactPrivateActivity.this, this);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Statics are cleared only when they still belong to this instance. If a newer instance
        // has already replaced appContext, its state is left alone.
        if (appContext == this) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
            appContext = null;
        }
        super.onDestroy();
    }

    /**
     * Refresh data when back from other activity
     */
    @Override
    public void onResume() {
        /** Check load task in the stable mode */
        if (loadDisabled) {
            /** Task is not ready to load */
        } else if (loadTask == null) {
            /** Task is not ready to load */
        } else if (loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            /** Task is running */
        } else {
            /**
             * Task is good to be executed, reset all values and wait until
             * execute
             */
            items.clear();
            loadOffset = 0;
            loadCount = 0;

            /** Refresh task */
            loadTask = new LoadContactsTask(ContactPrivateActivity.this, this);
            // The three nulls fill the task's parameters, and the task's own fields drive the
            // work.
            loadTask.execute(null, null, null);

        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Runs on every back press, whichever branch follows.
        AppUtils.setStatus(1);
        // While in edit mode, back leaves edit mode instead of closing the activity.
        if (editMode == onFlag) {
            editMode = offFlag;
            buttonBarAddEdit.setVisibility(View.VISIBLE);
            bottomButtonBar.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * When scrolled to the bottom of the gridview, load more data unless the
     * end has been reached.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // True when the last row is visible. For example, first 10 with 8 visible and 18 in total
        // gives 18 == 18. An empty grid gives 0 + 0 == 0, so it also asks for a load.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            if (!endReached) {
                // At most one load runs at a time, and scroll events that arrive during a load are
                // ignored.
                if (loadTask == null
                        || loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                    /** DO NOTHING, no task or task in progress */
                } else {
                    /** Move to bottom: get & refresh list */
                    loadTask = new LoadContactsTask(ContactPrivateActivity.this,
                            this);
                    loadTask.execute(null, null, null);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and data is then read without a null check.
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<String> numbers;

            switch (requestCode) {
                case 0:
                    // Names are read by the same index as numbers, so the name list must be at
                    // least as long as the number list.
                    numbers = data.getStringArrayListExtra(KEY_ADDS);
                    ArrayList<String> names = data
                            .getStringArrayListExtra("contact_add_phone_name");
                    boolean hasSms = false;
                    if (numbers != null && numbers.size() > 0) {

                        // A delete task runs for every picked number before the insert loop
                        // starts.
                        contactManager.newContactDeleteTask(appContext, numbers)
                                .execute(null, null, null);

                        for (int i = 0; i < numbers.size(); i++) {
                            String address = numbers.get(i);
                            ContactInfo info = ContactDatabase
                                    .getContactByNumber(appContext, address);

                            // Only numbers not yet stored are inserted. A number that already
                            // exists gets a "number - exists" toast instead.
                            if (info == null) {
                                info = new ContactInfo(names.get(i), address);
                                ContactDatabase.insert(
                                        appContext, info);

                                // Once one inserted number has call-log or SMS history, the
                                // !hasSms guard stops further lookups.
                                if (!hasSms
                                        && (CallLogUtils.hasCallLog(appContext,
                                        address) || SmsHelper.hasAddress(
                                        appContext, address))) {
                                    hasSms = true;
                                }
                            } else {
                                Toast.makeText(
                                        appContext,
                                        address
                                                + " - "
                                                + resources
                                                .getString(StringIds.contact_exist),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                        if (hasSms) {
                            // The count passed is the full list size, which is always greater than
                            // 0 here, so the "added" texts are used. The list still includes
                            // numbers that were toasted as existing.
                            showAddedDialog(numbers, numbers.size());
                        }
                    }
                    break;

                case 1:
                    // Request codes 1 and 2 are handled the same way.
                    handleNumbersResult(appContext, data);
                    break;

                case 2:
                    handleNumbersResult(appContext, data);
                    break;

                case 3:
                    // A single number is wrapped into a one-element list, so the size check below
                    // always passes.
                    String number = data.getStringExtra("number");
                    // The count defaults to 0, and a count of 0 makes showAddedDialog use the
                    // "already exists" texts.
                    int cnt = data.getIntExtra("count", 0);
                    if (number != null && !number.equals("")) {
                        numbers = new ArrayList<String>();
                        numbers.add(number);
                        if (numbers.size() > 0) {
                            contactManager.newContactDeleteTask(appContext, numbers)
                                    .execute(null, null, null);
                        }

                        hasSms = false;
                        for (int i = 0; i < numbers.size(); i++) {
                            String address = numbers.get(i);
                            if (CallLogUtils.hasCallLog(appContext, address)
                                    || SmsHelper.hasAddress(appContext, address)) {
                                hasSms = true;
                                break;
                            }
                        }
                        if (hasSms) {
                            showAddedDialog(numbers, cnt);
                        }
                    } else {
                        // A missing or empty number is reported with the "exists" message.
                        Toast.makeText(
                                appContext,
                                resources
                                        .getString(StringIds.contact_exist),
                                Toast.LENGTH_LONG).show();

                    }
                    break;
                default:
                    break;
            }
            // Runs after every successful result, including unknown request codes.
            DatabaseCopyTask copyTask = new DatabaseCopyTask(appContext);
            copyTask.execute(null, null, null);
        }
    }

    /**
     * Shows the info dialog listing the added numbers.
     */
    private static void showAddedDialog(final ArrayList<String> numbers, int cnt) {
        String title;
        String content = "";
        // The count picks between the "added" and "already exists" wording. Within each, a list of
        // one uses the single-number format and a longer list uses the joined format.
        if (cnt > 0) {
            title = resources
                    .getString(StringIds.contact_dialog_contact_added);
            // The list must not be empty, because get(0) is read here. Every caller in this class
            // checks for that first.
            if (numbers.size() <= 1) {
                content = String
                        .format(resources
                                        .getString(StringIds.contact_dialog_contact_added_descript),
                                numbers.get(0));
            } else {
                String textNumber = "";
                for (String number : numbers) {
                    textNumber += number + ", ";
                }
                // Drops the trailing ", ". For example, ["111","222"] builds "111, 222, " and
                // becomes "111, 222".
                textNumber = textNumber.substring(0, textNumber.length() - 2);
                content = String
                        .format(resources
                                        .getString(StringIds.contact_dialog_contact_added_descript2),
                                textNumber).toString();
            }
        } else {
            title = resources
                    .getString(StringIds.contact_dialog_contact_added_exist);
            if (numbers.size() <= 1) {
                content = String
                        .format(resources
                                        .getString(StringIds.contact_dialog_contact_added_exist_descript),
                                numbers.get(0));
            } else {
                String textNumber = "";
                for (String number : numbers) {
                    textNumber += number + ", ";
                }
                // Same trimming as the "added" branch.
                textNumber = textNumber.substring(0, textNumber.length() - 2);
                content = String
                        .format(resources
                                        .getString(StringIds.contact_dialog_contact_multi_added_exist_descript),
                                textNumber).toString();
            }
        }

        View dialog_info = View.inflate(appContext, LayoutIds5.dialog_info,
                null);
        TextView tvTitle = (TextView) dialog_info
                .findViewById(ResourceIds5.dialog_info_title);
        TextView tvContent = (TextView) dialog_info
                .findViewById(ResourceIds5.dialog_info_message);
        Button btn_ok = (Button) dialog_info
                .findViewById(ResourceIds5.dialog_info_btnok);
        Button btn_Cancel = (Button) dialog_info
                .findViewById(ResourceIds5.dialog_info_btn_cancle);
        tvTitle.setText(title);
        tvContent.setText(content);
        // Overwrites the static reference without dismissing any dialog it held before.
        dialog = new Dialog(appContext);
        dialog.getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);
        dialog.setContentView(dialog_info);

        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();

        int w = dm.widthPixels;
        dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        // Integer math sets the width to about 13/14 of the screen. For example, 1080 * 13 / 14 =
        // 1002 pixels.
        dialog.getWindow().setLayout(w * 13 / 14, LayoutParams.WRAP_CONTENT);
        // Back and outside taps cannot close it, so only the two buttons do.
        dialog.setCancelable(false);
        dialog.show();

        // The OK listener receives the numbers shown in the dialog.
        btn_ok.setOnClickListener(new ConfirmListClickListener(numbers));

        btn_Cancel.setOnClickListener(new DismissDialogClickListener());
    }

    /*
     * Static function
     */
    public static void handleNumbersResult(Context context, Intent data) {
        // Expects the numbers under "number" and the count under "count". Because it relies on the
        // static resources and contactManager, it needs onCreate to have run.
        ArrayList<String> numbers = data.getStringArrayListExtra("number");
        int cnt = data.getIntExtra("count", 0);
        // A null or empty list shows the "exists" toast, and no task or dialog follows.
        if (numbers != null && numbers.size() > 0) {

            contactManager.newContactDeleteTask(context, numbers).execute(null,
                    null, null);

            boolean hasSms = false;
            // Stops at the first number that has call-log or SMS history.
            for (int i = 0; i < numbers.size(); i++) {
                String address = numbers.get(i);
                if (CallLogUtils.hasCallLog(context, address)
                        || SmsHelper.hasAddress(context, address)) {
                    hasSms = true;
                    break;
                }
            }
            if (hasSms) {
                showAddedDialog(numbers, cnt);
            }
        } else {
            Toast.makeText(
                    context,
                    resources
                            .getString(StringIds.contact_exist),
                    Toast.LENGTH_LONG).show();

        }
    }

    /*
     * Static function
     */
    public static void handleNumbersResultAlt(Context context, Intent data) {
        // Runs the same steps as handleNumbersResult on the same extras.
        ArrayList<String> numbers = data.getStringArrayListExtra("number");
        int cnt = data.getIntExtra("count", 0);
        if (numbers != null && numbers.size() > 0) {

            contactManager.newContactDeleteTask(context, numbers).execute(null,
                    null, null);

            boolean hasSms = false;
            for (int i = 0; i < numbers.size(); i++) {
                String address = numbers.get(i);
                if (CallLogUtils.hasCallLog(context, address)
                        || SmsHelper.hasAddress(context, address)) {
                    hasSms = true;
                    break;
                }
            }
            if (hasSms) {
                showAddedDialog(numbers, cnt);
            }
        } else {
            Toast.makeText(
                    context,
                    resources
                            .getString(StringIds.contact_exist),
                    Toast.LENGTH_LONG).show();

        }
    }
    /*
     * Getter and Setter
     */

    public static int setEditMode(ContactPrivateActivity paramClass, int paramInt) {
        // These static accessors let the handler, listeners and load task read and write this
        // activity's private state. Each setter returns the value it stored.
        paramClass.editMode = paramInt;
        return paramInt;
    }

    /**
     * Replacing the task with null makes both onResume and onScroll skip loading.
     */
    public static LoadContactsTask setLoadTask(ContactPrivateActivity contactPrivateActivity, LoadContactsTask t) {
        contactPrivateActivity.loadTask = t;
        return t;
    }

    /**
     * Returns null before the first onCreate and after the current instance is destroyed.
     */
    public static Context getAppContext() {
        return appContext;
    }

    public static String setKeyword(ContactPrivateActivity contactPrivateActivity, String s) {
        contactPrivateActivity.keyword = s;
        return s;
    }

    /**
     * Raw list returned as the field stands. The field is never assigned in this class.
     */
    public static ArrayList getSelectedNumbers(ContactPrivateActivity contactPrivateActivity) {
        return contactPrivateActivity.selectedNumbers;
    }

    public static boolean setEndReached(ContactPrivateActivity contactPrivateActivity, boolean b) {
        contactPrivateActivity.endReached = b;
        return b;
    }

    public static int setLoadOffset(ContactPrivateActivity contactPrivateActivity, int i) {
        contactPrivateActivity.loadOffset = i;
        return i;
    }

    /**
     * Returns null until some instance has run onCreate.
     */
    public static Resources getResources2() {
        return resources;
    }

    public static Button getRestoreButton(ContactPrivateActivity contactPrivateActivity) {
        return contactPrivateActivity.restoreButton;
    }

    public static String setSortOrder(ContactPrivateActivity contactPrivateActivity, String s) {
        contactPrivateActivity.sortOrder = s;
        return s;
    }

    public static int setLoadCount(ContactPrivateActivity contactPrivateActivity, int i) {
        contactPrivateActivity.loadCount = i;
        return i;
    }

    public static ContactTaskManager getContactManager() {
        return contactManager;
    }

    public static Button getDeleteButton(ContactPrivateActivity contactPrivateActivity) {
        return contactPrivateActivity.deleteButton;
    }

    public static ContactListAdapter getAdapter(ContactPrivateActivity contactPrivateActivity) {
        return contactPrivateActivity.adapter;
    }

    public static RelativeLayout getDescriptionLayout(ContactPrivateActivity contactPrivateActivity) {
        return contactPrivateActivity.descriptionLayout;
    }

    public static GridView getGridView(ContactPrivateActivity contactPrivateActivity) {
        return contactPrivateActivity.gridView;
    }

    public static int getEditMode(ContactPrivateActivity contactPrivateActivity) {
        return contactPrivateActivity.editMode;
    }

    public static LinearLayout getBottomButtonBar(ContactPrivateActivity contactPrivateActivity) {
        return contactPrivateActivity.bottomButtonBar;
    }

    public static RelativeLayout getButtonBarAddEdit(ContactPrivateActivity contactPrivateActivity) {
        return contactPrivateActivity.buttonBarAddEdit;
    }

    public static ArrayList<ContactItem> getItems(ContactPrivateActivity contactPrivateActivity) {
        return contactPrivateActivity.items;
    }

    public static LoadContactsTask getLoadTask(ContactPrivateActivity contactPrivateActivity) {
        return contactPrivateActivity.loadTask;
    }

    /**
     * Exposes the ContactPrivateHandler that was created with this instance.
     */
    public static Handler getHandler(ContactPrivateActivity contactPrivateActivity) {
        return contactPrivateActivity.handler;
    }

    public static int getLoadOffset(ContactPrivateActivity contactPrivateActivity) {
        return contactPrivateActivity.loadOffset;
    }

    public static ContactDatabase getDatabase(ContactPrivateActivity contactPrivateActivity) {
        return contactPrivateActivity.database;
    }

    public static int getLoadCount(ContactPrivateActivity contactPrivateActivity) {
        return contactPrivateActivity.loadCount;
    }

    public static String getSortOrder(ContactPrivateActivity contactPrivateActivity) {
        return contactPrivateActivity.sortOrder;
    }

    public static String getKeyword(ContactPrivateActivity contactPrivateActivity) {
        return contactPrivateActivity.keyword;
    }

    public static SmsDao getSettings(ContactPrivateActivity contactPrivateActivity) {
        return contactPrivateActivity.settings;
    }
}
