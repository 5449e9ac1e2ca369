/*
 * Click handler that starts a new FolderPrivateTask for the activity and its context; the byte
 * constructor argument is ignored.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.file.FolderPrivateActivity;

public final class FolderPrivateClickListener implements View.OnClickListener {
    private final FolderPrivateActivity activity;
    
    public FolderPrivateClickListener(FolderPrivateActivity activity) {
        this.activity = activity;
    }

    public FolderPrivateClickListener(FolderPrivateActivity activity, byte marker) {
        this(activity);
    }
    
	@Override
	public final void onClick(View v) {
		new FolderPrivateTask(activity, activity.context).execute(new Void[0]);
	}
}
