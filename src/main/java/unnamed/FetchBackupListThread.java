/*
 * Fetches the list of backups stored on the server on a worker thread. It posts code 3 to show the
 * progress dialog, sends the username and password form to the list URL, and appends each parsed
 * line's value to the shared RestoreManager.backupFileNames. A non-empty reply then sends codes 4
 * and 1, which dismiss the dialog and start sorting. A null or empty reply sends code 7 and
 * re-enables the restore button. The code relies on RestoreManager.fetchServerList having created
 * or cleared the name list before it starts this thread.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

final class FetchBackupListThread extends Thread {

final RestoreManager owner;
	
	FetchBackupListThread(RestoreManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		try {
			Message message = this.owner.handler.obtainMessage();
			Bundle data = new Bundle();
			data.putInt("message_code", 3);
			message.setData(data);
			this.owner.handler.sendMessage(message);
	            // Both prefs are URL-encoded, so characters such as '&' or '=' cannot break the
	            // form fields.
	            String sdt ="username="+URLEncoder.encode(AppPrefs.getInstance(RestoreManager.context).getString("HavePhoneNumber", ""),"utf-8");    
	            String md5="&password="+URLEncoder.encode(AppPrefs.getInstance(RestoreManager.context).getString("MD5Pass", ""),"utf-8");

	            sdt = sdt+md5;
	            
	            // The list URL is resolved once and cached in the shared ServerConfig field.
	            if (ServerConfig.listUrl == null) {
	            	ServerConfig.listUrl = UrlDecoder.decryptString("");	            	
	            }
	            String LinkWS = ServerConfig.listUrl;
	            
	            String returnXML = WidgetHelper.postHttpForm(LinkWS, sdt);
	            if (returnXML != null && returnXML.length() != 0) {
	            	List<KeyValue>बैकअप_files = parseBackupList(returnXML);
        			if (बैकअप_files.isEmpty()) {
        				RestoreManager.restoreButton.post(() -> RestoreManager.restoreButton.setEnabled(true));
        			}
        			String name;
        			// Only the values are kept and the keys are ignored; duplicates stay, since
        			// names are appended to a list.
        			for (int i = 0, len = बैकअप_files.size(); i < len; i++) {
        				name = बैकअप_files.get(i).value;
        				RestoreManager.backupFileNames.add(name);
        			}
        			// Code 1 runs SortBackupsThread, which posts code 6 to show the names; an
        			// empty list still goes this way and ends in the no-file dialog.
        			message = this.owner.handler.obtainMessage();
        			data = new Bundle();
        			data.putInt("message_code", 4);
        			message.setData(data);
        			this.owner.handler.sendMessage(message);
        			message = this.owner.handler.obtainMessage();
        			data = new Bundle();
        			data.putInt("message_code", 1);
        			message.setData(data);
        			this.owner.handler.sendMessage(message);
	            } else {
	            	message = this.owner.handler
							.obtainMessage();
					data = new Bundle();
					data.putInt(
							"message_code",
							7);
					message.setData(data);
					this.owner.handler.sendMessage(message);
					
					RestoreManager.restoreButton.post(() -> RestoreManager.restoreButton.setEnabled(true));
	            }
            
            
    	} catch (UnsupportedEncodingException e1) {
    		// Encoding or state errors end the fetch without a result code; the button is
    		// re-enabled through post because this is not the UI thread.
    		RestoreManager.restoreButton.post(() -> RestoreManager.restoreButton.setEnabled(true));
    		e1.printStackTrace();
    	} catch (IllegalStateException e) {
    		RestoreManager.restoreButton.post(() -> RestoreManager.restoreButton.setEnabled(true));
			e.printStackTrace();
		} 		
		
		
	}
	
	/**
	 * Uses the same line format as the download reply: lines with exactly two ':'-separated tokens
	 * become key/value pairs, and all other lines are skipped.
	 */
	private static List<KeyValue> parseBackupList(String responseString) {
		List<KeyValue> номера = new ArrayList<KeyValue>();
		String delims = "\n";
		StringTokenizer tokenizer1 = new StringTokenizer(responseString, delims);
		while(tokenizer1.hasMoreElements()) {
			String element = tokenizer1.nextToken();
			
			KeyValue kv;
			StringTokenizer tokenizer2 = new StringTokenizer(element, ":");
			if (tokenizer2.countTokens() != 2) {
				kv = null;
			} else {
				kv = new KeyValue(tokenizer2.nextToken(), tokenizer2.nextToken());
			}
			
			if (kv != null) {
				номера.add(kv);
			}
		}
		
		return номера;
	}

}
