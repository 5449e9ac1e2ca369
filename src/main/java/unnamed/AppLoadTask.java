/*
 * Loads the locked apps off the UI thread, then rebuilds the activity's list and bars on the UI
 * thread. The constructor builds a progress dialog, and onPreExecute shows it. doInBackground
 * stores the loaded list in the activity and publishes progress so the current adapter refreshes.
 * onPostExecute sorts the list by label, dismisses the dialog, installs a fresh adapter and
 * chooses which bars are visible. Mode 1 is the mode in which the adapter shows check boxes, and
 * key_protect_has_app records whether the list holds any app.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.braverex.safebox.applock.AppLockerActivity;

import java.util.Collections;

public final class AppLoadTask extends AsyncTask implements DialogInterface.OnCancelListener {
    final AppLockerActivity activity;
    Context context;
    Dialog progressDialog;

    @Override
    protected final Object doInBackground(Object[] aobj) {
        AppLockerActivity activity = this.activity;
        AppLockerActivity.getLockDatabase(this.activity);
        // Runs on the worker thread; publishProgress then makes onProgressUpdate run on the UI
        // thread, where views may be touched.
        AppLockerActivity.setLockedApps(activity, AppLockManager.loadLockedApps(context));
        publishProgress(new Void[0]);
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Void void1 = (Void) obj;
        // String.compareTo orders labels case-sensitively by character code, so "Zed" (Z is 90)
        // sorts before "apps" (a is 97).
        Collections.sort(AppLockerActivity.getLockedApps(activity), new AppNameComparator(this));
        AppLockerActivity.getAdapter(activity).notifyDataSetChanged();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A new adapter over the sorted list replaces the current one, so visibility below is
        // decided from the rebuilt list.
        AppLockerActivity.setAdapter(activity, new AppLockAdapter(activity, context, LayoutIds5.lock_app_item, AppLockerActivity.getLockedApps(activity)));
        AppLockerActivity.getListView(activity).setAdapter(AppLockerActivity.getAdapter(activity));
        // An empty list hides the list view, drops mode 1 back to 0 with its bottom bar hidden,
        // and leaves only the add/edit bar visible.
        if (AppLockerActivity.getAdapter(activity).isEmpty()) {
            AppLockerActivity.getListView(activity).setVisibility(View.GONE);
            if (AppLockerActivity.getMode(activity) == 1) {
                AppLockerActivity.setMode(activity, 0);
                AppLockerActivity.getBottomBar(activity).setVisibility(View.GONE);
            }
            AppLockerActivity.getAddEditBar(activity).setVisibility(View.VISIBLE);
            activity.prefStore.putBoolean("key_protect_has_app", false);
        } else { // has app
            // With apps present, mode 1 shows the bottom bar instead of the add/edit bar; any
            // other mode shows the add/edit bar.
            if (AppLockerActivity.getMode(activity) == 1) {
                AppLockerActivity.getBottomBar(activity).setVisibility(View.VISIBLE);
                AppLockerActivity.getAddEditBar(activity).setVisibility(View.GONE);
            } else {
                AppLockerActivity.getBottomBar(activity).setVisibility(View.GONE);
                AppLockerActivity.getAddEditBar(activity).setVisibility(View.VISIBLE);
            }
            AppLockerActivity.getListView(activity).setVisibility(View.VISIBLE);
            activity.prefStore.putBoolean("key_protect_has_app", true);
            boolean flag = activity.loaded;
            activity.loaded = true;
        }
        super.onPostExecute(void1);
    }

    @Override
    protected final void onProgressUpdate(Object[] aobj) {
        Void avoid[] = (Void[]) aobj;
        AppLockerActivity.getAdapter(activity).notifyDataSetChanged();
        super.onProgressUpdate(avoid);
    }

    /**
     * The dialog is created here rather than in onPreExecute, so it already exists when execute
     * triggers onPreExecute; it cannot be cancelled with the back key.
     */
    public AppLoadTask(AppLockerActivity activity, Context context1) {
        super();
        this.activity = activity;
        context = context1;
        View view = View.inflate(context1, LayoutIds5.dialog_progressbar, null);
        TextView tvTitle = (TextView) view.findViewById(ResourceIds5.tvTitle);
        progressDialog = new Dialog(context1);
        tvTitle.setText(activity.getString(StringIds.lock_loading) + " ");
        // A transparent window background leaves only the inflated progress layout visible.
        progressDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
    }

    @Override
    protected final void onPreExecute() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        super.onPreExecute();
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
    }

    /**
     * Cancelling a dialog this task is registered with cancels the task, interrupting the worker
     * thread if it is running.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        cancel(true);
    }
}
