package com.braverex.safebox.applock;

import android.app.Activity;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import unnamed.AppItem2;
import unnamed.AppItemClickListener2;
import unnamed.AppItemLongClickListener;
import unnamed.AppLoadTask;
import unnamed.AppLockAdapter;
import unnamed.AppLockHelper;
import unnamed.AppLockManager;
import unnamed.AppUtils;
import unnamed.DialogDismissListener7;
import unnamed.FinishActivityClickListener;
import unnamed.LayoutIds5;
import unnamed.PrefStore;
import unnamed.ResArrayIds;
import unnamed.ResourceIds5;
import unnamed.TaggedValue;
import unnamed.ToggleViewModeClickListener2;
import unnamed.UnlockSelectedClickListener;
import unnamed.UsageAccessClickListener;
import unnamed.UsageAccessDismissListener;
import unnamed.UsageAccessDismissListener2;
import unnamed.UsageAccessRetryClickListener;
import unnamed.WidgetHelper;
import unnamed.StringIds;

public class AppLockerActivity extends Activity {

    /**
     * Request code used to filter results from SelectAppActivity.
     */
    private final int requestAdd = 1;

    /**
     * App list modes.
     */
    private final int modeNormal = 0;
    private ListView listView;
    private LinearLayout bottomBar;
    private RelativeLayout addEditBar;
    private LinearLayout backLayout;
    private int mode;
    private AppLoadTask loadTask;
    private AppLockManager lockManager;
    private AppLockAdapter adapter;
    private ArrayList<TaggedValue> lockedApps;
    private Context context;
    private TextView descriptionView;
    private Button unlockButton;
    private Button cancelButton;

    public PrefStore prefStore;

    public boolean loaded = false;

    final int firstCode = 11;
    final int secondCode = 22;

    DevicePolicyManager devicePolicyManager;
    public int pendingCount;
    public boolean appAdded;
    public Dialog usageDialog;
    /** The long-press dialog of one app, and the list position it was opened for. */
    public Dialog dialog;
    public int position;

    public static ArrayList<TaggedValue> getLockedApps(AppLockerActivity activity) {
        return activity.lockedApps;
    }

    public static void setLockedApps(AppLockerActivity activity, ArrayList<TaggedValue> apps) {
        activity.lockedApps = apps;
    }

    public static int getMode(AppLockerActivity activity) {
        return activity.mode;
    }

    public static void setMode(AppLockerActivity activity, int mode) {
        activity.mode = mode;
    }

    public static Button getUnlockButton(AppLockerActivity activity) {
        return activity.unlockButton;
    }

    public static Context getContext(AppLockerActivity activity) {
        return activity.context;
    }

    public static AppLockManager getLockDatabase(AppLockerActivity activity) {
        return activity.lockManager;
    }

    public static AppLockAdapter getAdapter(AppLockerActivity activity) {
        return activity.adapter;
    }

    public static void setAdapter(AppLockerActivity activity, AppLockAdapter adapter) {
        activity.adapter = adapter;
    }

    public static ListView getListView(AppLockerActivity activity) {
        return activity.listView;
    }

    public static LinearLayout getBottomBar(AppLockerActivity activity) {
        return activity.bottomBar;
    }

    public static RelativeLayout getAddEditBar(AppLockerActivity activity) {
        return activity.addEditBar;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState,
                             PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds5.locked_app_layout);
        WidgetHelper.bindHomepageButton(this);
        context = this;
        mode = modeNormal;
        appAdded = false;
        // Get a reference to the lock database.
        lockManager = AppLockManager.getInstance(this);
        prefStore = PrefStore.getInstance(this);
        loaded = false;
        AppLockHelper.refreshLockState(this);
        devicePolicyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);

        bottomBar = (LinearLayout) findViewById(ResourceIds5.lock_app_btn_bar);
        addEditBar = (RelativeLayout) findViewById(ResourceIds5.button_bar_add_edit);
        descriptionView = (TextView) findViewById(ResourceIds5.description_tv);
        descriptionView.setText(Html.fromHtml(getString(StringIds.lock_description)));
        // Set up Unlock button.
        unlockButton = (Button) findViewById(ResourceIds5.btn_unlock);
        unlockButton.setOnClickListener(new UnlockSelectedClickListener(this));
        cancelButton = (Button) findViewById(ResourceIds5.btn_cancel);
        cancelButton.setOnClickListener(new ToggleViewModeClickListener2(this));

        backLayout = (LinearLayout) findViewById(ResourceIds5.back_multi_log);
        backLayout.setOnClickListener(new FinishActivityClickListener(this));
        // The ListView displays all of the locked apps.
        listView = (ListView) findViewById(ResourceIds5.lv_loacked_app_layout_list_app);

        listView.setEmptyView(descriptionView);
        // Create list of locked apps.
        lockedApps = new ArrayList<TaggedValue>();

        // Set the adapter for the ListView.
        adapter = new AppLockAdapter(this, this, LayoutIds5.lock_app_item,
                lockedApps);
        listView.setAdapter(adapter);

        // Set the listener for short press.
        listView.setOnItemClickListener(new AppItemClickListener2(this));

        // Set the listener for long press.
        listView.setOnItemLongClickListener(new AppItemLongClickListener(this));

        loadTask = new AppLoadTask(this, this);
        protectHasApp = prefStore.getBoolean(
                "key_protect_has_app", false);
        if (!AppLockHelper.isUsageAccessGranted(this)) {
            View dialogView = View.inflate(context,
                    LayoutIds5.dialog_prompt_usage_access, null);

            TextView titleTv = (TextView) dialogView.findViewById(ResourceIds5.dialog_info_title);
            TextView messageTv = (TextView) dialogView.findViewById(ResourceIds5.dialog_info_message);
            Button btnOK = (Button) dialogView.findViewById(ResourceIds5.dialog_info_btnok);
            Button btnCancel = (Button) dialogView
                    .findViewById(ResourceIds5.dialog_info_btn_cancle);

            titleTv.setText(getResources().getString(StringIds.lock_app_title));
            messageTv.setText(getResources().getString(StringIds.lock_enable_usage_access_dialog));

            usageDialog = new Dialog(context);
            usageDialog.getWindow().getDecorView()
                    .setBackgroundResource(android.R.color.transparent);
            usageDialog.setContentView(dialogView);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            usageDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
            usageDialog.getWindow().setLayout(width * 13 / 14,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            usageDialog.setCancelable(true);
            usageDialog.show();

            btnOK.setOnClickListener(new UsageAccessClickListener(this));
            btnCancel.setOnClickListener(new UsageAccessDismissListener2(this));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Called when the Add button is pressed.
     *
     * @param v The source of the event.
     */
    public void onClickAdd(View v) {
        addAllowed = false;
        finish();
        Intent intent = new Intent(context, SelectAppActivity.class);
        startActivityForResult(intent, requestAdd);
    }

    /**
     * Called when the Edit button is pressed.
     *
     * @param v The source of the event.
     */
    public void onClickEdit(View v) {
        // Switch mode.
        if (mode == modeNormal) {
            mode = 1;
            addEditBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
            unlockButton.setText(getString(StringIds.lock_unlock));
            unlockButton.setEnabled(false);
        } else {
            mode = modeNormal;
            addEditBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
        }

        // Update the ListView.
        adapter.notifyDataSetChanged();
    }

    public void onClickHelp(View v) {
        View dialogView = View.inflate(context, LayoutIds5.help_dialog, null);

        TextView titleTv = (TextView) dialogView.findViewById(ResourceIds5.help_dialog_title);
        TextView messageTv = (TextView) dialogView.findViewById(ResourceIds5.help_dialog_message);
        Button btnCancel = (Button) dialogView.findViewById(ResourceIds5.help_dialog_cancle);

        titleTv.setText(getString(StringIds.lock_app_title));
        messageTv.setText(Html.fromHtml(getString(StringIds.help_lock_app)));

        final Dialog dialog = new Dialog(context);
        dialog.getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);
        dialog.setContentView(dialogView);
        dialog.show();
        btnCancel.setOnClickListener(new DialogDismissListener7(this, dialog));
    }

    boolean protectHasApp;

    @Override
    protected void onResume() {
        if (loadTask != null
                && !loadTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            loadTask = new AppLoadTask(this, this);
            loadTask.execute(null, null, null);
        }

        super.onResume();
    }

    boolean addAllowed = true;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == requestAdd) {
            addAllowed = true;
            appAdded = true;
            if (!AppLockHelper.isUsageAccessGranted(this)) {
                View dialogView = View.inflate(context,
                        LayoutIds5.dialog_prompt_usage_access, null);

                TextView titleTv = (TextView) dialogView.findViewById(ResourceIds5.dialog_info_title);
                TextView messageTv = (TextView) dialogView.findViewById(ResourceIds5.dialog_info_message);
                Button btnOK = (Button) dialogView.findViewById(ResourceIds5.dialog_info_btnok);
                Button btnCancel = (Button) dialogView
                        .findViewById(ResourceIds5.dialog_info_btn_cancle);

                titleTv.setText(getResources().getString(StringIds.lock_app_title));
                messageTv.setText(getResources().getString(StringIds.lock_enable_usage_access_dialog));
                usageDialog = new Dialog(context);
                usageDialog.getWindow().getDecorView()
                        .setBackgroundResource(android.R.color.transparent);
                usageDialog.setContentView(dialogView);
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                int width = metrics.widthPixels;
                usageDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
                usageDialog.getWindow().setLayout(width * 13 / 14,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                usageDialog.setCancelable(true);
                usageDialog.show();

                btnOK.setOnClickListener(new UsageAccessRetryClickListener(this));
                btnCancel.setOnClickListener(new UsageAccessDismissListener(this));
            }
        }
    }

    @Override
    public void onBackPressed() {
        AppUtils.setStatus(1);
        if (mode == 1) {
            mode = modeNormal;
            addEditBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            // Default behaviour is to quit.
            super.onBackPressed();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    android.view.ContextMenu.ContextMenuInfo menuInfo) {
        // Only create a context menu for the ListView.
        if (v.getId() == ResourceIds5.lv_loacked_app_layout_list_app) {
            String[] menuItems = getResources().getStringArray(
                    ResArrayIds.lock_context_menu);
            for (int i = 0; i < menuItems.length; i++) {
                menu.add(Menu.NONE, i, i, menuItems[i]);
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();
        int itemIndex = item.getItemId();
        int position = info.position;
        TaggedValue taggedApp = lockedApps.get(position);
        AppItem2 currentApp = (AppItem2) taggedApp.value;

        switch (itemIndex) {
            case 0:
                // Remove the app from the lock database.
                if (AppLockManager.unlockApp(currentApp.timestamp) > 0) {

                    // Remove the application.
                    lockedApps.remove(taggedApp);
                    adapter = new AppLockAdapter(AppLockerActivity.this, context,
                            LayoutIds5.lock_app_item, lockedApps);
                    listView.setAdapter(adapter);

                    if (adapter.isEmpty()) {
                        listView.setVisibility(View.GONE);
                        // Switch back to normal mode.
                        if (mode == 1) {
                            mode = modeNormal;
                            bottomBar.setVisibility(View.GONE);
                        }
                        addEditBar.setVisibility(View.GONE);
                        prefStore.putBoolean(
                                "key_protect_has_app",
                                false);
                    }

                    // Inform user.
                    String msg = String.format(
                            context.getResources().getString(
                                    StringIds.lock_unlocked),
                            currentApp.label);
                    Toast.makeText(context, msg,
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }

        return super.onContextItemSelected(item);
    }
}
