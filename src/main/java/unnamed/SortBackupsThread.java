/*
 * Sorts the shared backupFileNames in descending order on a worker thread, then posts code 6 so
 * RestoreHandler shows the list.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

final class SortBackupsThread implements Runnable {

	final RestoreManager owner;
	
	SortBackupsThread(RestoreManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		String obj;
		int size = RestoreManager.backupFileNames.size();
		// Exchange sort: each pass swaps whenever an earlier name is smaller, which moves the
		// largest name left, so [a, c, b] becomes [c, b, a]; fewer than two names skips the loop.
		for (int i = 0; i < size - 1; i++) {  
	        for (int j = i + 1; j < size; j++) {  
	            if (RestoreManager.backupFileNames.get(i).compareTo(RestoreManager.backupFileNames.get(j))<0) {  
	            	obj = RestoreManager.backupFileNames.get(j);  
	            	RestoreManager.backupFileNames.set(j, RestoreManager.backupFileNames.get(i));  
	            	RestoreManager.backupFileNames.set(i, obj);  
	            }   
	        }  
	        // Code 5 is posted once per outer pass, re-showing the sort progress message.
	        Message message = this.owner.handler.obtainMessage();
			Bundle data = new Bundle();
			data.putInt("message_code", 5);
			message.setData(data);
			this.owner.handler.sendMessage(message);
	    } 
		
		Message message = this.owner.handler.obtainMessage();
		Bundle data = new Bundle();
		data.putInt("message_code",
				6);
		message.setData(data);
		this.owner.handler.sendMessage(message);
	}

}
