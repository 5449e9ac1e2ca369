/*
 * Background thread that downloads one backup file from the server and stores it under
 * BACKUP/SERVER in the activity's base folder. It posts the account name, stored password hash,
 * file name and backup type as a UTF-8 form. It reads the whole reply, splits it into key:value
 * lines and Base64-decodes each value into the target file. It ends by calling
 * sendCountdownMessage, both on success and after any of the caught exceptions.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.util.Base64;

import com.braverex.backup.SelectContentBackupActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public final class ServerDownloadThread extends Thread {
	final SelectContentBackupActivity activity;
	final String fileName,typeName;
	public ServerDownloadThread(SelectContentBackupActivity activity, String fileName, String typeName){
		this.activity=activity;
		this.fileName = fileName;
		this.typeName = typeName;
	}

	@SuppressLint("NewApi")
	@Override
	public void run() {
		try {
			// A fresh cookie store is used for each request, so no cookies carry over between
			// downloads.
			CookieStore cookieStore = new BasicCookieStore();
			HttpContext httpContext = new BasicHttpContext();
			httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
			List<NameValuePair> dataList = new ArrayList<NameValuePair>();
			String username = AppPrefs.getInstance(
					activity.getApplicationContext()).getString("HavePhoneNumber",
					"");
			dataList.add(new BasicNameValuePair("username", username));
			dataList.add(new BasicNameValuePair("password", AppPrefs
					.getInstance(activity.getApplicationContext()).getString(
							"MD5Pass", "")));
			dataList.add(new BasicNameValuePair("filename", this.fileName));
			dataList.add(new BasicNameValuePair("typebak", this.typeName));

			// The download URL is resolved on first use and kept in ServerConfig.downloadUrl for
			// later threads.
			if(ServerConfig.downloadUrl ==null)
				ServerConfig.downloadUrl = UrlDecoder.decryptString("");

			HttpPost httpPost = new HttpPost(ServerConfig.downloadUrl);
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(dataList,
					"UTF-8");
			httpPost.setEntity(entity);
			httpPost.setHeader("Content-Type",
					"application/x-www-form-urlencoded");
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = null;
			try {
				response = httpClient.execute(httpPost, httpContext);
				// A non-200 status re-enables the action button, but the body is still read and
				// parsed.
				if (response.getStatusLine().getStatusCode() != 200) {
					SelectContentBackupActivity.actionButton.setEnabled(true);
				}
				InputStream is = response.getEntity().getContent();
				String readData = WidgetHelper.readStream(is);
				// An empty or unparsable reply gives no entries; the button is re-enabled and no
				// file is written.
				List<KeyValue> entries = parseEntries(readData);
				if (entries.isEmpty()) {
					SelectContentBackupActivity.actionButton.setEnabled(true);
				}
				// Each entry deletes and rewrites the same file, so with several entries only the
				// last value remains. A value that is not valid Base64 throws inside the inner try
				// and is only logged.
				for (int i = 0; i < entries.size(); i++) {
					try {
						byte[] data = Base64.decode(entries.get(i).value, Base64.DEFAULT);
						File myFile = new File(SelectContentBackupActivity.getBkavDirectory()	+ "BACKUP/SERVER/" + this.fileName);
						if(myFile.exists())
							myFile.delete();
						String path = SelectContentBackupActivity.getBkavDirectory()
								+ "BACKUP/SERVER/" + this.fileName;
						FileOutputStream fos = new FileOutputStream(path);
						fos.write(data);
						fos.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (UnsupportedEncodingException e) {
			SelectContentBackupActivity.actionButton.setEnabled(true);
			e.printStackTrace();
		} catch (IllegalStateException e) {
			SelectContentBackupActivity.actionButton.setEnabled(true);
			e.printStackTrace();
		}
		// Reached after success or after any of the caught exceptions.
		SelectContentBackupActivity.sendCountdownMessage(activity);
	}
	/**
	 * Splits on newlines only. StringTokenizer skips empty lines, and lines that do not parse are
	 * dropped.
	 */
	private static List<KeyValue> parseEntries(String s) {
		List<KeyValue> entries = new ArrayList<KeyValue>();
		StringTokenizer tokenizer = new StringTokenizer(s, "\n");
		while (tokenizer.hasMoreElements()) {
			String current = tokenizer.nextToken();
			KeyValue entry = parseEntry(current);
			if (entry != null) {
				entries.add(entry);
			}
		}
		return entries;
	}

	/**
	 * Needs exactly two colon-separated tokens: "data:xyz" gives key data and value xyz, while
	 * "a:b:c" gives null. Adjacent colons count as one, so "a::b" still parses.
	 */
	private static KeyValue parseEntry(String s) {
		StringTokenizer tokenizer = new StringTokenizer(s, ":");
		return tokenizer.countTokens() == 2 ? new KeyValue(tokenizer
				.nextToken(), tokenizer.nextToken()) : null;
	}
}
