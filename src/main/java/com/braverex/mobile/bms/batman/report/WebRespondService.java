/*
 * Runs on the IntentService worker thread: it takes an anti-theft operation from the intent
 * extras, parses its report and posts the result to a server over HTTP. The intent action selects
 * the path. REPORT_SMS sends location fields as a URL-encoded form. Any other action sends a
 * multipart form and then hands the operation to AntiTheftService with the
 * PERFORM_FINAL_ANTI_THEFT_TASKS action, marked as reported only when the server confirmed it. The
 * multipart path stores its endpoint in the static ServerConfig.url, so later calls in the same
 * process reuse it.
 */
package com.braverex.mobile.bms.batman.report;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.braverex.mobile.bms.batman.AntiTheftService;
import com.braverex.mobile.bms.batman.common.AntiTheftCommon;
import com.braverex.mobile.bms.batman.common.ParcelableAntiTheftOperation;
import com.braverex.mobile.bms.batman.common.logging.Logger;
import com.braverex.mobile.bms.batman.common.logging.LoggerFactory;
import com.braverex.mobile.bms.batman.database.model.AntiTheftOperation;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.protocol.HTTP;

import unnamed.AppPrefs;
import unnamed.ServerConfig;
import unnamed.UrlDecoder;
import unnamed.WidgetHelper;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class WebRespondService extends IntentService {

	/**
	 * TAG names the worker thread and the logger, and is also sent as the worker component name
	 * extra on the forwarded intent.
	 */
	public static final String TAG = "WebRespondService";
	private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

	public WebRespondService() {
		super(TAG);

		// With redelivery on, an intent whose handling is cut short by the process being killed is
		// delivered again when the service restarts.
		setIntentRedelivery(true);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		LOGGER.debug("OnHandleIntent");

		// A null intent, or missing extras, action or operation, ends handling with nothing sent
		// and nothing forwarded.
		if (intent != null) {
			Bundle extras = intent.getExtras();

			if (extras == null) {
				LOGGER.debug("Null extras");
				return;
			}

			String action = intent.getAction();
			LOGGER.debug("Action: {0}", action);
			if (action == null || "".equalsIgnoreCase(action)) {
				LOGGER.debug("Null or empty action");
				return;
			}

			AntiTheftOperation operation = extras
					.getParcelable("com.braverex.mobile.bms.batman.extra.PARAM_ANTI_THEFT_OPERATION");

			LOGGER.debug("Reporting operation {0}", operation);
			if (operation == null) {
				LOGGER.debug("Null operation");
				return;
			}

			// The report is parsed before branching because both paths send its web status and
			// message.
			AntiTheftReport antiTheftReport = AntiTheftReport
					.parse(operation.getReport());

			// The comparison ignores case, and any other non-empty action, not only a GCM one,
			// takes the multipart path below.
			if (action.equalsIgnoreCase("com.braverex.mobile.bms.batman.action.REPORT_SMS")) {
				LOGGER.debug("Report SMS");
				// On this path the operation is not handed back to AntiTheftService.
				smsReport(String.valueOf(operation.getId()),
						String.valueOf(antiTheftReport.getWebStatus()),
						antiTheftReport.getMessage());
			} else {
				LOGGER.debug("Report GCM");
				if (gcmReport(String.valueOf(operation.getId()),
						String.valueOf(antiTheftReport.getWebStatus()),
						antiTheftReport.getMessage())) {
					LOGGER.debug("Report success!");

					// Status 3 and the current time are set only on a confirmed report; otherwise
					// the operation is forwarded unchanged.
					operation.setStatus(3);
					operation.setReportedDate(new Date().getTime());
				}

				LOGGER.debug("Send operation {0} to main", operation);

				// The operation is forwarded whether or not the report succeeded.
				Intent newIntent = new Intent(this, AntiTheftService.class);
				Bundle newExtras = new Bundle();
				// The model object is wrapped in ParcelableAntiTheftOperation so it can travel in
				// the Bundle.
				newExtras.putParcelable(
						"com.braverex.mobile.bms.batman.extra.PARAM_ANTI_THEFT_OPERATION",
						new ParcelableAntiTheftOperation(operation));
				newExtras.putString("com.braverex.mobile.bms.batman.extra.PARAM_WORKER_COMP_NAME",
						TAG);
				newIntent
						.setAction("com.braverex.mobile.bms.batman.action.PERFORM_FINAL_ANTI_THEFT_TASKS");
				newIntent.putExtras(newExtras);
				startService(newIntent);
			}
		}
	}

	/**
	 * Sends the phone number, the MD5Pass value and the parsed coordinates, and only when
	 * parseGpsMessage returns non-null; for a null result no request is made and false is
	 * returned.
	 */
	private boolean smsReport(String command_id, String status, String result) {
		boolean sent = false;

		AppPrefs prefs = AppPrefs.getInstance(this);
		String username = prefs.getString("HavePhoneNumber", "");
		String pass = prefs.getString("MD5Pass", "");

		List<NameValuePair> pairs = new ArrayList<NameValuePair>();

		// Indexes 0 to 2 are read below, so a non-null result must hold at least three entries.
		String[] results = AntiTheftCommon.parseGpsMessage(result);
		if (results != null) {
			pairs.add(new BasicNameValuePair("username", username));
			pairs.add(new BasicNameValuePair("password", pass));
			pairs.add(new BasicNameValuePair("axis_x", results[0]));
			pairs.add(new BasicNameValuePair("axis_y", results[1]));
			pairs.add(new BasicNameValuePair("accuracy", results[2]));

			String report = UrlDecoder.decryptString("");
			if (report == null) {
				// The address is hidden: the report cannot be sent.
				return sent;
			}
			HttpPost post = new HttpPost(report);
			try {
				post.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
			} catch (UnsupportedEncodingException e) {
				LOGGER.debug("Error while packaging", e);
				return sent;
			}
			post.setHeader("Content-Type", "application/x-www-form-urlencoded");

			DefaultHttpClient client = new DefaultHttpClient();

			try {
				// The response is not read, so any HTTP status counts as sent; only an IOException
				// leaves sent false.
				client.execute(post);
				sent = true;
			} catch (IOException e) {
				LOGGER.debug("Error while sending", e);
			}
		}

		return sent;
	}

	/**
	 * Returns true only for status 200 with a body containing "result:1". For example, a 200 reply
	 * reading "result:0" logs two warnings, one with the body and one with code 200, and returns
	 * false.
	 */
	private boolean gcmReport(String command_id, String status, String result) {
		AppPrefs prefs = AppPrefs.getInstance(this);
		String phone = prefs.getString("HavePhoneNumber", "");
		prefs.getString("MD5Pass", "");

		DefaultHttpClient httpclient = new DefaultHttpClient();
		httpclient.getParams().setParameter(
				ClientPNames.COOKIE_POLICY, CookiePolicy.RFC_2109);

		HttpPost httppost;
		MultipartEntity entity = new MultipartEntity();
		try {
			// The shared URL is filled on first use and reused by later calls.
			if (ServerConfig.url == null) {
				ServerConfig.url = UrlDecoder.decryptString("");
			}

			httppost = new HttpPost(ServerConfig.url);
			// Turning off Expect: 100-continue makes the client send the body with the headers
			// instead of waiting for an interim reply.
			httpclient.getParams().setBooleanParameter(
					CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
			entity.addPart("username", new StringBody(phone));
			entity.addPart("command_id", new StringBody(command_id));
			entity.addPart("status", new StringBody(status));
			entity.addPart("result", new StringBody(result));

			LOGGER.info("username=" + phone);
			LOGGER.info("command_id=" + command_id);
			LOGGER.info("status=" + status);
			LOGGER.info("result=" + result);
		} catch (Exception e) {
			LOGGER.error("Error while parting.", e);
			return false;
		}

		httppost.setEntity(entity);

		try {
			HttpResponse httpresponse = httpclient.execute(httppost);
			StatusLine sl = httpresponse.getStatusLine();
			int serverResponseCode = sl.getStatusCode();
			// For any status other than 200 the body is never read.
			if (serverResponseCode == 200) {
				String responseString = WidgetHelper
						.readStream(httpresponse.getEntity().getContent());
				if (responseString.contains("result:1")) {
					return true;
				}

				LOGGER.warn("Report failed! Server response: " + responseString);
			}

			LOGGER.warn("Report failed! Server Status Code: "+serverResponseCode);
		} catch (Exception e) {
			LOGGER.debug("Error when reporting", e);
		}

		return false;
	}
}
