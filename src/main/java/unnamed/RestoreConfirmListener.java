/*
 * Runs when the user confirms the restore-type dialog and starts a DownloadSelectedThread for the
 * chosen names, which keeps network work off the UI thread; the pressed button is not checked.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.List;

final class RestoreConfirmListener implements DialogInterface.OnClickListener {

	final FileChoiceListener parent;
	final List selectedFiles;
	
	RestoreConfirmListener(FileChoiceListener fileChoiceListener, List selectedFiles) {
		this.parent = fileChoiceListener;
		this.selectedFiles = selectedFiles;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		DownloadSelectedThread downloadSelectedThread = new DownloadSelectedThread(this);
		downloadSelectedThread.start();
	}

}
