package com.braverex.setup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.braverex.receiver.DeliveryBroadcastReceiver;
import com.braverex.receiver.SendingBroadcastReceiver;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.AppState;
import unnamed.KeyValue;
import unnamed.ServerConfig;
import unnamed.UrlDecoder;
import unnamed.WidgetHelper;
import com.braverex.mobile.bms.batman.R;

/**
 * Registration of the phone number. The typed number is sent to the verification server with a
 * fresh six-digit code; the server answers by an SMS "BKAV:...code" (SmsReceiver / SmsObserver2)
 * or by a call from a number ending in the code (CallReceiver). Either stores the number as
 * "HavePhoneNumber", and this screen then goes on to the account screen.
 */
public class GetPhoneNumber extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener {
	/** The number being verified; the receivers store it once the code comes back. */
	public static String phoneNumber = "";
	/** Cleared by SendSMSService before each send. */
	public static boolean smsSendFinished = false;
	public static BroadcastReceiver smsSentReceiver = new SendingBroadcastReceiver();
	public static BroadcastReceiver smsDeliveredReceiver = new DeliveryBroadcastReceiver();

	private AppPrefs prefs;
	private EditText numberInput;
	private TextView statusView;
	private ProgressDialog progressDialog;

	private final Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			String result = msg.getData().getString("data");
			if ("1".equals(result)) {
				// The server sends the code by SMS or calls; the receivers finish the job.
				statusView.setText(getString(R.string.get_phone_waiting_code));
			} else {
				AppState.awaitingVerification = false;
				if ("-1".equals(result)) {
					statusView.setText(getString(R.string.net_na));
					WidgetHelper.showToast(getApplicationContext(), getString(R.string.net_na), 1);
				} else {
					statusView.setText(getString(R.string.please_check_again_svc));
					WidgetHelper.showToast(getApplicationContext(), getString(R.string.please_check_again_svc), 1);
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_get_phone_number);
		prefs = AppPrefs.getInstance(getApplicationContext());
		numberInput = (EditText) findViewById(R.id.edtGetPhoneNumber);
		statusView = (TextView) findViewById(R.id.txtGetPhoneStatus);
		Button sendButton = (Button) findViewById(R.id.btnGetPhoneSend);
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendNumber();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
				.registerOnSharedPreferenceChangeListener(this);
		checkRegistered();
	}

	@Override
	protected void onPause() {
		PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onStop();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if ("HavePhoneNumber".equals(key)) {
			checkRegistered();
		}
	}

	/** Once the number is stored, the registration goes on with the account screen. */
	private void checkRegistered() {
		String stored = prefs.getString("HavePhoneNumber", "");
		if (stored.length() != 0 && phoneNumber.length() != 0 && !AppState.awaitingVerification) {
			WidgetHelper.showToast(getApplicationContext(), getString(R.string.get_phone_verified), 0);
			Intent intent = new Intent(this, Account.class);
			intent.putExtra("edPhoneNumber", stored);
			startActivity(intent);
			finish();
		}
	}

	private void sendNumber() {
		String number = numberInput.getText().toString().trim();
		if (!WidgetHelper.isValidPhoneNumber(number)) {
			WidgetHelper.showToast(getApplicationContext(), getString(R.string.get_phone_invalid), 1);
			return;
		}
		phoneNumber = number.replace(" ", "").replace("-", "").replace("(", "").replace(")", "");
		// Six random digits; the SMS or the calling number must end in them.
		SecureRandom random = new SecureRandom();
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < 6; i++) {
			code.append(random.nextInt(10));
		}
		AppState.verificationCode = AppState.verificationCode + code + ";";
		AppState.awaitingVerification = true;
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.please_wait));
		progressDialog.show();
		final String sentNumber = phoneNumber;
		final String sentCode = code.toString();
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = requestVerification(sentNumber, sentCode);
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putString("data", result);
				msg.setData(data);
				resultHandler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * Posts the number and the code to the verification server: "1" when it accepted them, "0"
	 * when it refused, "-1" when it could not be reached.
	 */
	private String requestVerification(String number, String code) {
		String postParameters = "";
		try {
			postParameters = "phone_number=" + URLEncoder.encode(number, "utf-8")
					+ "&code=" + URLEncoder.encode(code, "utf-8")
					+ "&imei=" + URLEncoder.encode(WidgetHelper.getImei(getApplicationContext()), "utf-8");
		} catch (UnsupportedEncodingException e) {
			WidgetHelper.appendBmsLog(e.getLocalizedMessage());
		}
		if (ServerConfig.verifyNumberUrl == null) {
			ServerConfig.verifyNumberUrl = UrlDecoder.decryptString("");
		}
		String response = ServerConfig.verifyNumberUrl == null ? null
				: WidgetHelper.postHttpsForm(ServerConfig.verifyNumberUrl, postParameters);
		if (response == null) {
			return "-1";
		}
		List<KeyValue> result = LoginActivity.parseKeyValuePairs(response);
		for (KeyValue keyValue : result) {
			if ("result".equalsIgnoreCase(keyValue.key)) {
				return "1".equals(keyValue.value) ? "1" : "0";
			}
		}
		return "0";
	}

	/** The verification call came (CallReceiver): the number is registered as the SMS would do. */
	public static void onVerificationCall(Context context) {
		AppState.awaitingVerification = false;
		AppState.verificationCode = "";
		String number = phoneNumber;
		if (number.startsWith("+")) {
			number = number.substring(1);
		}
		AppPrefs.getInstance(context).putString("HavePhoneNumber", number);
	}
}
