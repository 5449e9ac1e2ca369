/*
 * Shows a list of installed apps from which the user picks apps to lock. onCreate wires the lock,
 * cancel and back buttons and the list to separate listener classes, each given this activity. It
 * also backs the adapter with an empty list and creates a load task. onResume disables the lock
 * button, resets its label and starts a fresh LoadAppsTask unless one is already running. Static
 * accessors give those helper classes access to the private fields.
 */
package com.braverex.safebox.applock;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.SelectAppLockClickListener;
import unnamed.SelectAppBackClickListener;
import unnamed.SelectAppCancelClickListener;
import unnamed.SelectAppItemClickListener;
import unnamed.AppListAdapter;
import unnamed.LoadAppsTask;
import unnamed.AppLockManager;
import unnamed.TaggedValue;
import unnamed.StringIds;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

public class SelectAppActivity extends Activity {

    private ListView listView;
    private Button lockButton;
    private ArrayList<TaggedValue> appList;
    private AppListAdapter adapter;
    private LoadAppsTask loadTask;
    private AppLockManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = AppLockManager.getInstance(this);
        setContentView(LayoutIds5.activity_lock_app_select);

        lockButton = (Button)findViewById(ResourceIds5.b_activity_lock_app_select_lock);
        lockButton.setOnClickListener(new SelectAppLockClickListener(this));

        Button cancelButton = (Button)findViewById(ResourceIds5.b_activity_lock_app_select_cancel);
        cancelButton.setOnClickListener(new SelectAppCancelClickListener(this));

        Button backButton = (Button)findViewById(ResourceIds5.b_acitivity_lock_app_select_back);
        backButton.setOnClickListener(new SelectAppBackClickListener(this));

        listView = (ListView)findViewById(ResourceIds5.lv_activity_lock_app_select_list_app);
        // The same list instance is handed to the adapter and returned by getAppList, so helpers
        // filling it through that accessor work on the adapter's list.
        appList = new ArrayList<TaggedValue>();
        adapter = new AppListAdapter(this, this, appList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SelectAppItemClickListener(this));

        // Created but not executed, so the null check in onResume passes and the first load starts
        // there.
        loadTask = new LoadAppsTask(this, this);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, this activity finishes and AppLockerActivity is opened
        // explicitly.
        super.onBackPressed();
        finish();
        startActivity(new Intent(this, AppLockerActivity.class));
    }

    @Override
    protected void onResume() {
        lockButton.setEnabled(false);
        lockButton.setText(getResources().getString(StringIds.lock_lock));
        // A running task is left alone so resuming mid-load does not start a second one. A
        // finished task is replaced because an AsyncTask instance can be executed only once.
        if (loadTask != null && !loadTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            loadTask = new LoadAppsTask(this, this);
            loadTask.execute(new Long[] {null, null, null});
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key event is still passed to super after launching home.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static ListView getListView(SelectAppActivity activity) {
        return activity.listView;
    }

    public static Button getLockButton(SelectAppActivity activity) {
        return activity.lockButton;
    }

    public static AppListAdapter getAdapter(SelectAppActivity activity) {
        return activity.adapter;
    }

    public static ArrayList getAppList(SelectAppActivity activity) {
        return activity.appList;
    }

    /**
     * Only the field changes; listView keeps the adapter set in onCreate unless the caller sets it
     * too.
     */
    public static AppListAdapter setAdapter(SelectAppActivity activity, AppListAdapter adapter) {
        activity.adapter = adapter;
        return adapter;
    }

    public static AppLockManager getManager(SelectAppActivity activity) {
        return activity.manager;
    }

}
