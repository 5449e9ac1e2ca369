/*
 * Loads the launchable apps that are not yet locked and shows them in SelectAppActivity's list
 * behind a progress dialog. The constructor builds a non-cancelable dialog and onPreExecute shows
 * it. doInBackground then walks the launcher activities sorted by display name and publishes each
 * eligible app separately. onProgressUpdate appends each one to the activity's app list on the UI
 * thread. onPostExecute dismisses the dialog, attaches a new AppListAdapter over that list, and
 * shows a not-found dialog if the list ended up empty.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.braverex.safebox.applock.SelectAppActivity;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class LoadAppsTask extends AsyncTask implements DialogInterface.OnCancelListener {
    final SelectAppActivity activity;

    Dialog dialog;
    /**
     * The second activity is held weakly; currentActivity is read from it once, at construction,
     * and used for the PackageManager and locked-app lookups.
     */
    private WeakReference<SelectAppActivity> activityRef;
    Activity currentActivity;

    public LoadAppsTask(SelectAppActivity activity, SelectAppActivity searchActivity) {

        this.activity = activity;
        activityRef = new WeakReference<SelectAppActivity>(searchActivity);
        currentActivity = activityRef.get();
        View view = View.inflate(activity, LayoutIds5.dialog_progressbar, null);
        TextView tvTitle = (TextView) view.findViewById(ResourceIds5.tvTitle);
        dialog = new Dialog(activity);
        // The loading text gets a trailing space appended.
        tvTitle.setText(activity.getString(StringIds.lock_loading) + " ");
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        dialog.setContentView(view);
        dialog.setCancelable(false);
    }

    protected void onPreExecute() {
        if (dialog != null && !dialog.isShowing())
            dialog.show();
        super.onPreExecute();
    }

    protected void onCancelled() {
        super.onCancelled();
    }

    protected Object doInBackground(Object params[]) {
        return loadLaunchableApps();
    }

    protected void onPostExecute(Object obj) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        SelectAppActivity.setAdapter(activity, new AppListAdapter(activity, activityRef.get(), SelectAppActivity.getAppList(activity)));
        SelectAppActivity.getListView(activity).setAdapter(SelectAppActivity.getAdapter(activity));
        SelectAppActivity.getAdapter(activity).notifyDataSetChanged();

        // The not-found dialog is shown only while the activity still exists and is not finishing,
        // since a dialog needs a live window to attach to.
        if (SelectAppActivity.getAdapter(activity).isEmpty() && currentActivity != null && !currentActivity.isFinishing()) {
            Dialog dialog = new Dialog(activityRef.get());
            AppUtils.showNoCancelDialog((Context) activityRef.get(), dialog, activity.getString(StringIds.lock_not_found), new NotFoundDialogClickListener(this, dialog));
        }
        super.onPostExecute(obj);
    }

    protected void onProgressUpdate(Object values[]) {

        AppItem2 appItems[] = (AppItem2[]) values;
        // Each progress call carries one app; its section entry is added to the shared list and
        // the adapter is told to refresh.
        SelectAppActivity.getAppList(activity).add(appItems[0].getSection());
        SelectAppActivity.getAdapter(activity).notifyDataSetChanged();

        super.onProgressUpdate(appItems);
    }


    private Void loadLaunchableApps() {

        if (activityRef != null) {
            // Refreshes the locked-app records before the findLockedApp checks in the loop below.
            AppLockManager.refreshLockedApps(currentActivity);
            PackageManager manager = currentActivity.getPackageManager();
            Intent intent = new Intent("android.intent.action.MAIN", null);
            intent.addCategory("android.intent.category.LAUNCHER");

            List list = manager.queryIntentActivities(intent, 0);
            // Sorting once here gives display-name order in the list, since each app is appended
            // in the order it is published.
            Collections.sort(list, new ResolveInfo.DisplayNameComparator(manager));
            ResolveInfo resolveInfo;
            for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                resolveInfo = (ResolveInfo) iterator.next();
                // A failure on one entry, such as loading its label or icon, skips only that app
                // and the loop goes on.
                try {
                    String label = resolveInfo.activityInfo.loadLabel(manager).toString();
                    String packageName = resolveInfo.activityInfo.packageName;
                    Drawable icon = resolveInfo.loadIcon(manager);
                    // Skips apps that are already locked, one fixed package, and this app itself.
                    if (AppLockManager.findLockedApp(currentActivity, packageName) == null && !packageName.equals("bms.main") && !packageName.equals(activity.getPackageName())) {
                        AppItem2 appItems[] = {new AppItem2(label, packageName, icon)};
                        publishProgress(appItems);
                    }
                } catch (Exception ignored) {

                }
            }

        }
        return null;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        cancel(true);

    }

}
