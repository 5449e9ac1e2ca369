/*
 * Unlocks every selected app of a given list on a worker thread, then refreshes the activity's
 * list screen. doInBackground passes each selected item's timestamp to AppLockManager.unlockApp
 * and returns how many it passed. onPostExecute shows that number in a toast and rebuilds the
 * adapter over the activity's locked-app list. It then chooses bar visibility, resets the unlock
 * button and starts BackupManager2.startAsyncImport. The progress dialog is built in the
 * constructor and shown in onPreExecute.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.braverex.safebox.applock.AppLockerActivity;

import java.util.ArrayList;

public final class AppUnlockTask extends AsyncTask implements DialogInterface.OnCancelListener {
    final AppLockerActivity activity;
    private Context context;
    private ArrayList<TaggedValue> items;
    private ProgressDialog progressDialog;

    @Override
    protected final Object doInBackground(Object[] aobj) {
        // Counts selected items, not unlockApp results: with three items of which two are
        // selected, the result is 2 whatever the calls return.
        long count = 0;

        for (TaggedValue pair : items) {
            AppItem2 info = (AppItem2) pair.value;
            if (info.selected) {
                AppLockerActivity.getLockDatabase(activity);
                AppLockManager.unlockApp(info.timestamp);
                count++;
            }
        }
        // The long is boxed to a Long, which onPostExecute casts back.
        return count;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Long long1 = (Long) obj;

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // The count is formatted as text into the localized message, so 2 becomes "2".
        String msg = String.format(
                context.getResources().getString(StringIds.lock_unlocked_app),
                String.valueOf(long1.longValue())
        );
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

        // A fresh adapter over the activity's list replaces the current one before visibility is
        // decided from its emptiness.
        AppLockerActivity.setAdapter(activity, new AppLockAdapter(activity, context, LayoutIds5.lock_app_item, AppLockerActivity.getLockedApps(activity)));
        AppLockerActivity.getListView(activity).setAdapter(AppLockerActivity.getAdapter(activity));

        // When empty, mode 1 falls back to 0 and only the add/edit bar is shown; otherwise mode 1
        // shows the bottom bar and any other mode shows the add/edit bar.
        if (AppLockerActivity.getAdapter(activity).isEmpty()) {
            AppLockerActivity.getListView(activity).setVisibility(View.GONE);

            if (AppLockerActivity.getMode(activity) == 1) {
                AppLockerActivity.setMode(activity, 0);
                AppLockerActivity.getBottomBar(activity).setVisibility(View.GONE);
            }
            AppLockerActivity.getAddEditBar(activity).setVisibility(View.VISIBLE);
            activity.prefStore.putBoolean("key_protect_has_app", false);
        } else {
            if (AppLockerActivity.getMode(activity) == 1) {
                AppLockerActivity.getBottomBar(activity).setVisibility(View.VISIBLE);
                AppLockerActivity.getAddEditBar(activity).setVisibility(View.GONE);
            } else {
                AppLockerActivity.getBottomBar(activity).setVisibility(View.GONE);
                AppLockerActivity.getAddEditBar(activity).setVisibility(View.VISIBLE);
            }
            AppLockerActivity.getListView(activity).setVisibility(View.VISIBLE);
            activity.prefStore.putBoolean("key_protect_has_app", true);
        }

        // After every run, the unlock button goes back to disabled with its default label,
        // whatever number was unlocked.
        AppLockerActivity.getUnlockButton(activity).setEnabled(false);
        AppLockerActivity.getUnlockButton(activity).setText(activity.getResources().getString(StringIds.lock_unlock));

        // Runs last, after the list, the bars and the button are updated.
        BackupManager2.startAsyncImport(context);
        super.onPostExecute(long1);
    }

    @Override
    protected final void onProgressUpdate(Object[] aobj) {
        Void avoid[] = (Void[]) aobj;
        super.onProgressUpdate(avoid);
    }

    /**
     * The list supplies the items scanned for the selected flag and is held by reference, not
     * copied.
     */
    public AppUnlockTask(AppLockerActivity activity, Context context, ArrayList list) {
        super();
        this.activity = activity;
        this.context = context;
        items = list;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(activity.getString(StringIds.lock_unlocking));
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

    @Override
    public final void onCancel(DialogInterface dialog) {
        cancel(true);
    }
}
