/*
 * Runs in the background for the album picked by the activity's albumIndex, finding a thumbnail
 * file path for each image id, then switches the grid to its three-column album view. onPreExecute
 * builds and shows a non-cancellable progress dialog. doInBackground fills that album's thumbPaths
 * list. onPostExecute dismisses the same dialog and installs the mediaLoader adapter. The dialog
 * field is set only in onPreExecute, so the task must be started through execute for onPostExecute
 * to find it.
 */
package unnamed;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.braverex.safebox.image.BkavImageImportActivity;

import java.io.File;

/**
 * AsyncTask for image finding task
 * 
 */
public final class ImageFindTask extends
        AsyncTask<Void, Void, Void> {
    final BkavImageImportActivity activity;
    Dialog progressDialog;

    private ImageFindTask(BkavImageImportActivity activity) {
        super();
        this.activity = activity;
    }

    ImageFindTask(BkavImageImportActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected Void doInBackground(Void... arg0) {

        // Appends one thumbPaths entry per image id in counts, null when there is no path or no
        // file at that path; entry i matches counts entry i only if thumbPaths was empty for this
        // album before the pass.
        for (int i = 0; i < activity.items.get(activity.albumIndex).counts.size(); i++) {
            File thumbnailFile = null;
            String path = BkavImageImportActivity.getThumbnailPath(activity,
                    activity.items.get(activity.albumIndex).counts.get(i));
            if (path != null) {
                thumbnailFile = new File(path);
                if (thumbnailFile.exists()) {
                    activity.items.get(activity.albumIndex).thumbPaths.add(path);
                } else {
                    activity.items.get(activity.albumIndex).thumbPaths.add(null);
                }
            } else {
                activity.items.get(activity.albumIndex).thumbPaths.add(null);
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        progressDialog.dismiss();
        // The grid is reconfigured only after thumbPaths is complete, because the adapter reads
        // thumbPaths by position.
        BkavImageImportActivity.getGridView(activity).setNumColumns(3);
        BkavImageImportActivity.getGridView(activity).setAnimation(activity.flyInAnimation);
        BkavImageImportActivity.getGridView(activity).setAdapter(activity.mediaLoader);
        activity.viewMode = 2;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        View view;
        TextView tvContent;
        view = View.inflate(activity.getApplicationContext(),
                LayoutIds5.dialog_progressbar, null);
        tvContent = (TextView) view.findViewById(ResourceIds5.tvTitle);
        progressDialog = new Dialog(activity);
        tvContent.setText(activity.getString(StringIds.image_finding));
        Window window = progressDialog.getWindow();
        window.getDecorView().setBackgroundResource(
                android.R.color.transparent);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
