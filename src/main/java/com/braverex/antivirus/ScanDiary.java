/*
 * Shows the scan log as a list paged backwards from the end of the record range, posts a status
 * notification, and offers a popup menu to clear the log. Static accessors take a ScanDiary and
 * expose its private fields and methods to other classes. fetchPage is the paging step: it counts
 * the records once, then returns blocks of pageSize from the end and lowers remaining each time.
 * onResume resets remaining and clears entries before starting a load, so the list restarts from
 * the last page. onPause and the Back key together manage the shared "LoginOk" preference.
 */
package com.braverex.antivirus;

import com.braverex.mobile.bms.batman.R;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import unnamed.AlertDialogCustom;
import unnamed.AppItem;
import unnamed.AppPrefs;
import unnamed.ClearDiaryListener;
import unnamed.DiaryLoadTask;
import unnamed.DiaryLoginClickListener;
import unnamed.DiaryRecord;
import unnamed.DiaryScrollListener2;
import unnamed.DialogResultListener;
import unnamed.DrawableResources;
import unnamed.IgnoredAppsBackupTask;
import unnamed.LayoutResources;
import unnamed.MenuPopup;
import unnamed.MenuItem2;
import unnamed.ResourceIds;
import unnamed.ScanListAdapter;
import unnamed.StringResources;
import unnamed.VirusDiaryDatabaseHelper;
import unnamed.WidgetHelper;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

public class ScanDiary extends Activity {
    public MenuPopup popupMenu;
    ImageButton backButton;
    ListView threadList;
    private ScanListAdapter logAdapter;
    private final int type = 1;
    public ArrayList<DiaryRecord> entries = null;
    public AppPrefs prefs;
    private VirusDiaryDatabaseHelper logStore = null;
    /**
     * Number of diary records fetched per page, and the step fetchPage moves back by on each call.
     */
    private static int pageSize = 20;
    /**
     * Records not yet fetched, counted from the start of the store. A value of -1 means not yet
     * counted, so fetchPage reads the count on its first call after a reset.
     */
    private int remaining = -1;
    /**
     * Set by markExhausted and cleared by every fetchPage call, and read through isExhausted.
     */
    private boolean exhausted = false;
    /**
     * Stored and returned only through setLastPosition and getLastPosition.
     */
    private int lastPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.scan_diary);
        logStore = VirusDiaryDatabaseHelper.getInstance(getApplicationContext());
        entries = new ArrayList<DiaryRecord>();
        // The adapter shows the entries list itself, so later changes to entries appear after
        // notifyDataSetChanged.
        logAdapter = new ScanListAdapter(this, this, LayoutResources.row_scan, entries);

        // When the getBuildBphone preference is set, a status header is set through WidgetHelper.
        // Otherwise an ongoing notification is built here.
        if (AppPrefs.getInstance(getApplicationContext()).getBuildBphone(false)) {
            Intent intent = new Intent();
            intent.setClassName(getApplicationContext(), "com.braverex.ui.activity.BMSActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            WidgetHelper.setStatusHeader(getApplicationContext(), intent,
                    getString(StringResources.phone), getString(StringResources.is_protected), "");
        }
        else {
            @SuppressWarnings("deprecation")
            Notification note = new Notification();
            RemoteViews contentView;
            // API level 14 and up use the notify layout, and older levels use notify_old_version.
            if (Build.VERSION.SDK_INT > 13)
                contentView = new RemoteViews(getPackageName(), LayoutResources.notify);
            else
                contentView = new RemoteViews(getPackageName(), LayoutResources.notify_old_version);
            contentView.setImageViewResource(ResourceIds.imagenotify, DrawableResources.bkavb);
            contentView.setTextViewText(ResourceIds.textnotify, getString(StringResources.version));
            contentView.setTextViewText(ResourceIds.texttitnotify,
                    getString(StringResources.title));
            note.contentView = contentView;
            Intent i = new Intent();
            i.setClassName(this, "com.braverex.ui.activity.BMSActivity");
            // Request code 0 and flags 0 mean a later call with an equal intent gets this same
            // PendingIntent back.
            PendingIntent cAIntent = PendingIntent
                    .getActivity(this, 0, i, 0);
            note.contentIntent = cAIntent;
            note.icon = DrawableResources.favicon;
            // An ongoing notification can't be swiped away by the user.
            note.flags = Notification.FLAG_ONGOING_EVENT;
            // Do not show notification on statusbad and notification bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                note.priority = Notification.PRIORITY_MIN;
            }
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification id 1411 is fixed, so each call replaces the same notification
            // rather than adding another.
            mNotificationManager.notify(1411, note);
        }

        Button text = (Button) findViewById(ResourceIds.scandiary_tit_textview);
        text.setText(getString(StringResources.scan_diary));
        backButton = (ImageButton) findViewById(ResourceIds.back_scan_diary);
        backButton.setOnClickListener(new DiaryLoginClickListener(this));
        threadList = (ListView) findViewById(ResourceIds.lstThreads);

        threadList.setAdapter(logAdapter);
        // Blocking descendant focus lets rows that contain focusable views still receive list item
        // clicks.
        threadList.setDescendantFocusability(ListView.FOCUS_BLOCK_DESCENDANTS);
        threadList.setOnScrollListener(new DiaryScrollListener2(this, (byte) 0));
        this.popupMenu = new MenuPopup(this);
        String name = getString(StringResources.clear_log);
        Drawable icon = getResources().getDrawable(DrawableResources.closebut);
        // The popup holds a single clear-log item with id 1.
        MenuItem2 item1 = new MenuItem2(1, name, icon);
        this.popupMenu.addItem(item1);
        this.popupMenu.listener = new DialogResultListener(this);

        if (MoreInfomationAboutMalware.infoShown) {
            Thread t = new Thread(new IgnoredAppsBackupTask(this));
            t.start();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (AppPrefs.getInstance(getApplicationContext()).getBuildLog(false)) {
            WidgetHelper.appendBmsLog("LOG::ScanDiary::onStart()");
        }
    }

    private void startLoading() {
        DiaryLoadTask mTask = new DiaryLoadTask(this, (byte) 0);
        mTask.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The log is reloaded from the newest record on every resume, not only on create.
        remaining = -1;
        // The list is cleared under its own lock, so this can't interleave with other code that
        // synchronizes on entries.
        synchronized (entries) {
            entries.clear();
        }
        // The adapter is notified before loading, so the emptied list is drawn before the first
        // page arrives.
        logAdapter.notifyDataSetChanged();
        startLoading();
    }

    @Override
    public void onPause() {
        AppPrefs prefs = AppPrefs.getInstance(this.getApplicationContext());

        // Any LoginOk value other than 3 is reset to 0 when the screen pauses. The value 3, set by
        // the Back key below, survives the pause.
        int loginOK = prefs.getInt("LoginOk", 0);
        if (loginOK != 3) {
            prefs.putInt("LoginOk", 0);
        }
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Shows the custom popup anchored to the menu button each time the key is pressed.
            popupMenu.showAnchoredTo(findViewById(ResourceIds.menu_button));
            return true;
        }
        // Back turns any positive LoginOk into 3 before the default handling closes the activity,
        // so the following onPause leaves it unchanged. A value of 0 is left as it is.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppPrefs prefs = AppPrefs.getInstance(this.getApplicationContext());
            int loginOK = prefs.getInt("LoginOk", 0);
            if (loginOK > 0) {
                prefs.putInt("LoginOk", 3);
            }
        }
        // Keys other than Menu, including Back, go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showClearDialog() {
        AlertDialogCustom alertDialogCustom;
        // ClearDiaryListener runs when the user confirms the dialog.
        alertDialogCustom = new AlertDialogCustom(this, getString(StringResources.xoa_log_scan));
        alertDialogCustom.confirmListener = new ClearDiaryListener(this);
        alertDialogCustom.show();
    }

    public void showPopupMenu(View v) {
        // With no records, a long toast says the list is empty. Otherwise the clear-log
        // confirmation dialog opens.
        if (VirusDiaryDatabaseHelper.countDiaryRecords() == 0) {
            String alerMessage = getString(StringResources.emptty_list);
            WidgetHelper.showToast(getApplicationContext(), alerMessage, Toast.LENGTH_LONG);
        }
        else {
            showClearDialog();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The custom popup is shown from onKeyDown. The platform Menu gets no items.
        return true;
    }

    /**
     * These static accessors take the activity explicitly, so other classes can reach its private
     * state.
     */
    public static VirusDiaryDatabaseHelper getLogStore(
            com.braverex.antivirus.ScanDiary aDiary) {
        return aDiary.logStore;
    }

    public static ScanListAdapter getAdapter(
            com.braverex.antivirus.ScanDiary aDiary) {
        return aDiary.logAdapter;
    }

    public static void triggerClearDialog(
            com.braverex.antivirus.ScanDiary aDiary) {
        aDiary.showClearDialog();
        return;
    }

    public static ArrayList fetchPage(
            com.braverex.antivirus.ScanDiary aDiary) {
        // Recreates the database helper if the field is null, so paging can still reach the store.
        if (null == aDiary.logStore) {
            aDiary.logStore = VirusDiaryDatabaseHelper
                    .getInstance(aDiary
                            .getApplicationContext());
        }
        ArrayList result = null;
        // Each fetch clears the exhausted flag, and callers set it again through markExhausted.
        aDiary.exhausted = false;
        // The record count is read only on the first call after remaining is reset to -1. Later
        // calls reuse the lowered value.
        if (-1 == aDiary.remaining) {
            aDiary.remaining = VirusDiaryDatabaseHelper
                    .countDiaryRecords();
        }
        // Pages are taken from the end of the record range backwards. With 45 records and pageSize
        // 20, successive calls request (25, 20), then (5, 20), then (0, 5), leaving remaining at
        // 0.
        if (aDiary.remaining > pageSize) {
            result = new ArrayList();
            result = VirusDiaryDatabaseHelper
                    .getDiaryRecords(
                            aDiary.remaining
                                    - pageSize,
                            pageSize);
            aDiary.remaining -= pageSize;
        }
        else {
            // Once remaining is 0, further calls request (0, 0) until onResume resets it to -1.
            result = new ArrayList();
            result = VirusDiaryDatabaseHelper
                    .getDiaryRecords(
                            0,
                            aDiary.remaining);
            aDiary.remaining = 0;
        }
        return result;
    }

    public static void reloadLog(
            com.braverex.antivirus.ScanDiary aDiary) {
        // Starts another load, which pages on from the current remaining count.
        aDiary.startLoading();
        return;
    }

    public static boolean markExhausted(
            com.braverex.antivirus.ScanDiary aDiary) {
        aDiary.exhausted = true;
        // Always returns true.
        return true;
    }

    public static boolean isExhausted(
            com.braverex.antivirus.ScanDiary aDiary) {
        return aDiary.exhausted;
    }

    public static int setLastPosition(
            com.braverex.antivirus.ScanDiary aDiary, int p1) {
        aDiary.lastPosition = p1;
        return p1;
    }

    public static int getLastPosition(
            com.braverex.antivirus.ScanDiary aDiary) {
        return aDiary.lastPosition;
    }

}
