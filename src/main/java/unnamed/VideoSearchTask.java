/*
 * Collects thumbnail paths for the video ids of the entry at activity.lastIndex, then switches the
 * import screen to its folder list. onPreExecute shows a non-cancelable progress dialog, and
 * doInBackground appends to that entry's titles list. onPostExecute closes the dialog and shows
 * the grid in one column with folderScanner as its adapter.
 */
package unnamed;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.braverex.safebox.video.BkVideoImportActivity;

import java.io.File;
import com.braverex.mobile.bms.batman.R;

public final class VideoSearchTask extends AsyncTask<Void, Void, Void> {
	
	final BkVideoImportActivity activity;
	
	Dialog dialog;
	
	private VideoSearchTask(BkVideoImportActivity act){
		this.activity = act;
		
	}

	VideoSearchTask(BkVideoImportActivity act, byte ignored) {
		this(act);
	}

	/*
	 * Tim va luu tru duong dan thumbnail cua tung video id trong list
	 * lastIndex
	 */
	@Override
	protected Void doInBackground(Void... params) {
		// Exactly one entry is added per video id, in order, so titles stays index-aligned
		// with ids.
		for (int j = 0; j < activity.selectedVideos.get(activity.lastIndex).ids.size(); j++) {
			// Each id goes through queryThumbnailPath. The path is kept only if it is non-null and
			// the file exists; otherwise null fills its slot.
			String thumbPath = BkVideoImportActivity.queryThumbnailPath(activity, activity.selectedVideos.get(activity.lastIndex).ids.get(j));
			
			if(thumbPath!=null){
				File f1 = new File(thumbPath);
				if(f1.exists()){
					activity.selectedVideos.get(activity.lastIndex).titles.add(thumbPath);
				}else {
					activity.selectedVideos.get(activity.lastIndex).titles.add(null);
				}
			}else {
				activity.selectedVideos.get(activity.lastIndex).titles.add(null);
			}
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// dialog is created in onPreExecute, which AsyncTask runs before onPostExecute, so it is
		// set by this point.
		dialog.dismiss();
		BkVideoImportActivity.getGridView(activity).setNumColumns(1);
		BkVideoImportActivity.getGridView(activity).setAnimation(activity.flyInAnimation);
		BkVideoImportActivity.getGridView(activity).setAdapter(activity.folderScanner);
		
		activity.mode = 2;
		
		
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog views are built here because onPreExecute runs on the UI thread when execute
		// is called.
		View view = View.inflate(activity, R.layout.dialog_progressbar, null);	
		TextView titleText = (TextView) view.findViewById(R.id.tvTitle);
		dialog = new Dialog(activity);
		titleText.setText("Đang tìm video... ");
		
		dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.show();
	}
	
}
