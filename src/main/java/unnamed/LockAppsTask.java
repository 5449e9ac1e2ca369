/*
 * Locks every app checked in SelectAppActivity behind a progress dialog, then reports the count
 * and returns to AppLockerActivity. doInBackground walks the shared list, calls
 * AppLockManager.lockApp for each selected entry and counts them. onPostExecute then dismisses the
 * dialog and shows the count in a toast. It finishes the selection screen with result -1
 * (Activity.RESULT_OK), opens AppLockerActivity and calls BackupManager2.startAsyncImport.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.braverex.safebox.applock.AppLockerActivity;
import com.braverex.safebox.applock.SelectAppActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class LockAppsTask extends AsyncTask implements DialogInterface.OnCancelListener {
    final SelectAppActivity activity;

    private ProgressDialog progressDialog;
    private WeakReference<SelectAppActivity> activityRef;
    private ArrayList<TaggedValue> apps;
    Activity currentActivity;

    public LockAppsTask(SelectAppActivity selectAppActivity, SelectAppActivity locked, ArrayList apps) {
        this.activity = selectAppActivity;
        @SuppressWarnings("unchecked")
        ArrayList<TaggedValue> check = (ArrayList<TaggedValue>) apps;
        this.apps = check;
        activityRef = new WeakReference<SelectAppActivity>(locked);
        currentActivity = activityRef.get();
        // The dialog is built on the weakly referenced activity, resolved once here.
        progressDialog = new ProgressDialog(activityRef.get());
        progressDialog.setMessage(selectAppActivity.getString(StringIds.lock_locking));
    }

    protected void onPreExecute() {
        // Showing and, later, dismissing are skipped when the activity is gone or finishing.
        if (currentActivity != null && !currentActivity.isFinishing()) {
            if (progressDialog != null) {
                if (!progressDialog.isShowing())
                    progressDialog.show();
            }
        }
        super.onPreExecute();
    }

    protected Object doInBackground(Object params[]) {
        long lockCount = 0;
        // Unselected entries are skipped, so an empty selection returns 0 and the toast reports 0.
        for (TaggedValue item : apps) {
            AppItem2 app = (AppItem2) item.value;
            if (app.selected) {
                new StringBuilder().append(app.packageName);
                SelectAppActivity.getManager(activity);
                activityRef.get();
                AppLockManager.lockApp(app);

                lockCount++;
            }
        }

        // The long count is boxed to a Long, which onPostExecute casts back; three checked apps
        // give 3, formatted as "3" into the locked-app message.
        return lockCount;
    }

    protected void onCancelled() {
        super.onCancelled();
    }

    protected void onPostExecute(Object obj) {
        Long result = (Long) obj;
        if (currentActivity != null && !currentActivity.isFinishing()) {
            if (progressDialog != null) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }

        String message = String.format(activity.getString(StringIds.lock_locked_app), String.valueOf(result.longValue()));
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();

        activity.setResult(-1);
        activity.finish();

        Intent appLockerActivity = new Intent(activity, AppLockerActivity.class);
        activity.startActivity(appLockerActivity);

        BackupManager2.startAsyncImport(activity.getApplicationContext());

        super.onPostExecute(result);
    }

    protected void onProgressUpdate(Object[] apps) {
        super.onProgressUpdate((Void[]) apps);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        cancel(true);

    }

}
