/*
 * Worker that asks the server which restore flow applies and reports the answer through
 * RestoreVersionChecker.notifyResult. It posts the account name, stored password hash and device
 * IMEI as a UTF-8 form, then maps the reply. An imei-0 reply gives -2, a first line of exactly 1
 * gives 1, and a null reply or anything else gives 0. It blocks on the network, so it must run off
 * the UI thread.
 */
package unnamed;

import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

final class VersionCheckRunnable2 implements Runnable {
	final  RestoreVersionChecker owner;
	VersionCheckRunnable2(RestoreVersionChecker owner) {
		this.owner=owner;
	}

	@Override
	public void run() {
		try {
			HttpClient httpClient = new DefaultHttpClient();
			PreferenceManager.getDefaultSharedPreferences(RestoreVersionChecker.context);
			String url = UrlDecoder.decryptString("");
			HttpPost httpPost = new HttpPost(url);
			List<NameValuePair> dataList = new ArrayList<NameValuePair>();
			dataList.add(new BasicNameValuePair("username", AppPrefs.getInstance(RestoreVersionChecker.context).getString("HavePhoneNumber", "")));
			dataList.add(new BasicNameValuePair("password", AppPrefs.getInstance(RestoreVersionChecker.context).getString("MD5Pass", "")));
			dataList.add(new BasicNameValuePair("imei",WidgetHelper.getImei(RestoreVersionChecker.context) ));
			httpPost.setEntity(new UrlEncodedFormEntity(dataList, "UTF-8"));
			HttpResponse response = httpClient.execute(httpPost);
			String result = WidgetHelper.readStream((response.getEntity().getContent()));
			if (result == null) {
				owner.notifyResult(0);
			} else {
				// Only this exact reply counts, with or without one trailing newline; extra spaces
				// or a carriage return fall through to the first-line check.
				if (result.equals("result:imei:0")|| result.equals("result:imei:0\n")) {
					this.owner.notifyResult(-2);
				} else {
					StringTokenizer tokenizer1 = new StringTokenizer(result,
							"\n");
					// An empty reply has no token, so nextToken throws and the catch below reports
					// 0. Example: "1\nrest" gives first token 1, so notifyResult(1) is sent.
					String token = tokenizer1.nextToken();
					if (token.equals("1")) {
						this.owner.notifyResult(1);
					} else {
						this.owner.notifyResult(0);
					}
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			// As with no answer: the restore goes on with the server's backup list.
			this.owner.notifyResult(0);
		}
	}
}
