/*
 * Starts one DownloadBackupThread for each chosen file name, so the downloads run concurrently and
 * all report to the same handler; an empty selection starts nothing.
 */
package unnamed;

final class DownloadSelectedThread extends Thread {

	final RestoreConfirmListener parent;
	
	DownloadSelectedThread(RestoreConfirmListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		if (parent.selectedFiles.size() > 0) {
			for (int i = 0; i < parent.selectedFiles.size(); i++) {
				new DownloadBackupThread(parent.parent.owner, (String) parent.selectedFiles.get(i)).start();
			}			
		}
	}

}
