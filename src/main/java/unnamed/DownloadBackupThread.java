/*
 * Downloads one named backup from the server on a worker thread and hands it to RestoreHandler. It
 * first posts code 3 to show the progress dialog. It then posts either 4 and 2 with the saved file
 * path, or 8 when the reply is empty, equals "result:1\n", the name resolves outside the server
 * folder, or writing fails. The reply is newline-separated "key:value" lines whose values are
 * Base64 file content, written under backupDir + "BACKUP/SERVER/". Failure paths re-enable the
 * restore button by posting to it, since this is not the button's UI thread.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

final class DownloadBackupThread extends Thread {
	
	final RestoreManager owner;
	final String fileName; 
	
	DownloadBackupThread(RestoreManager owner, String fileName) {
		this.owner = owner;
		this.fileName = fileName;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void run() {
		try {
			Message message = this.owner.handler.obtainMessage();
			Bundle data = new Bundle();
			data.putInt("message_code", 3);
			message.setData(data);
			this.owner.handler.sendMessage(message);
				
			// The form body is the URL-encoded username, password and filename fields, with the
			// first two read from AppPrefs; a missing pref becomes an empty value.
			String sdt = "username=" + URLEncoder.encode(AppPrefs.getInstance(RestoreManager.context).getString("HavePhoneNumber", ""),"utf-8");    
			String md5 = "&password="+URLEncoder.encode(AppPrefs.getInstance(RestoreManager.context).getString("MD5Pass", ""),"utf-8");
			String file = "&filename=" + URLEncoder.encode(fileName,"utf-8");
			
            sdt = sdt + md5 + file;
            
            // The download URL is resolved once and cached in the shared ServerConfig field, so
            // later threads reuse it.
            if (ServerConfig.downloadUrl == null) {
            	ServerConfig.downloadUrl = UrlDecoder.decryptString("");	            	
            }
            String LinkWS = ServerConfig.downloadUrl;
            
            String returnXML = WidgetHelper.postHttpForm(LinkWS, sdt);
            // The folder check keeps a file name that resolves outside BACKUP/SERVER from being
            // written; such names take the code 8 branch, the same as an empty reply.
            if (returnXML != null && returnXML.length() != 0 && returnXML.equals("result:1\n") == false
            		&& isInServerFolder(fileName)) {
            	List<KeyValue> data_files = parseBackupList(returnXML);
            	if (data_files.isEmpty()) {
    				RestoreManager.restoreButton.post(() -> RestoreManager.restoreButton.setEnabled(true));
    			}
            	String path = "";
    			for (int i = 0, len = data_files.size(); i < len; i++) {
					try {						
						String base64String = data_files.get(i).value;									
						byte[] sign = Base64.decode(base64String, Base64.DEFAULT);
						// Every entry targets the same path, so after the loop the file holds the
						// last entry's decoded bytes; any existing copy is deleted before each
						// write.
						File recipientFile = new File(this.owner.backupDir + "BACKUP/SERVER/" + fileName);
						if (recipientFile.exists()){
							recipientFile.delete();
						}	 
					    FileOutputStream fos = null;
					    path = this.owner.backupDir + "BACKUP/SERVER/" + fileName;
						fos = new FileOutputStream(path);
					    fos.write(sign);
					    fos.close();
					} catch (Exception e) {
						e.printStackTrace();
						// No file to restore from: the same answer as an empty download.
						message = this.owner.handler.obtainMessage();
						data = new Bundle();
						data.putInt("message_code", 8);
						message.setData(data);
						this.owner.handler.sendMessage(message);
						RestoreManager.restoreButton.post(() -> RestoreManager.restoreButton.setEnabled(true));
						return;
					}
				}
    			// On success, code 4 closes the progress dialog, then code 2 carries the path so
    			// RestoreHandler starts a restore task on it.
    			message = this.owner.handler.obtainMessage();
    			data = new Bundle();
    			data.putInt("message_code", 4);
    			message.setData(data);
    			this.owner.handler.sendMessage(message);
    			
    			message = this.owner.handler.obtainMessage();
    			data = new Bundle();
    			data.putInt("message_code", 2);
    			data.putString("file_path", path);
    			message.setData(data);
    			this.owner.handler.sendMessage(message);
    			
            } else {
            	message = this.owner.handler.obtainMessage();
    			data = new Bundle();
    			data.putInt("message_code", 8);
    			message.setData(data);
    			this.owner.handler.sendMessage(message);
            	
            	RestoreManager.restoreButton.post(() -> RestoreManager.restoreButton.setEnabled(true));
            }
            
            
    	} catch (UnsupportedEncodingException e1) {
    		// Encoding or state errors end the attempt without a result message, so only the
    		// button is restored here.
    		RestoreManager.restoreButton.post(() -> RestoreManager.restoreButton.setEnabled(true));
    		e1.printStackTrace();
    	} catch (IllegalStateException e) {
    		RestoreManager.restoreButton.post(() -> RestoreManager.restoreButton.setEnabled(true));
			e.printStackTrace();
		} 		
		
		
	}
	
	/**
	 * Both paths are made canonical, so ".." and links are followed before comparing. It returns
	 * true only when the target lies inside the server folder; for example "../x" resolves beside
	 * SERVER and fails. A null name or an IO error gives false.
	 */
	private boolean isInServerFolder(String name) {
		if (name == null) {
			return false;
		}
		try {
			String serverDir = new File(this.owner.backupDir + "BACKUP/SERVER/").getCanonicalPath();
			String target = new File(serverDir, name).getCanonicalPath();
			return target.startsWith(serverDir + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	
	/**
	 * Splits the reply into lines and keeps each line with exactly two ':'-separated parts as key
	 * and value; "name:data" gives ("name", "data"), while "a:b:c" is dropped. StringTokenizer
	 * skips empty tokens, so blank lines vanish and "a::b" still counts as two parts.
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
