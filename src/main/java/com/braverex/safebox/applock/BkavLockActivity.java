/*
 * Shows the password login screen that guards the SafeBox content, and sets up the listeners that
 * act on it. onCreate resets the persisted "LoginOk" flag and fills the static EncodedStrings and
 * PrefKeys holders if they are not yet set. It then turns the optional "number" extra into a
 * contact id and passes the intent's open options to PasswordSubmitListener. While loggedIn stays
 * false, onPause puts ProtectService and PrefStore back into the locked state. For a password
 * reset, changePassword keeps the new value on the instance, shows the shared static progress
 * dialog and starts ResetPasswordThread2 off the UI thread.
 */
package com.braverex.safebox.applock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import unnamed.AppPrefs;
import unnamed.AppUtils;
import unnamed.ContactDatabase;
import unnamed.ContactInfo;
import unnamed.EncodedStrings;
import unnamed.KeyValue;
import unnamed.LayoutIds5;
import unnamed.PasswordSubmitListener;
import unnamed.PasswordTextWatcher;
import unnamed.PrefKeys;
import unnamed.PrefStore;
import unnamed.ResetPasswordClickListener;
import unnamed.ResetPasswordThread2;
import unnamed.ResetResultHandler;
import unnamed.ResourceIds5;
import unnamed.SendResetEmailRunnable;
import unnamed.ShowKeyboardRunnable3;
import unnamed.UrlDecoder;
import unnamed.UserDatabase;
import unnamed.WidgetHelper;
import unnamed.StringIds;

/*
 * Class này để tạo màn hình ứng dụng
 * Hiển thị giao diện, xử lý một số các sự kiện khi click vào các button...
 */

public class BkavLockActivity extends Activity{
	/**
	 * savedNumber is set by changePassword to the pending new password, not to a phone number.
	 */
	public String savedPassword, savedNumber;
	/**
	 * startTime and endTime record wall-clock milliseconds at the start and end of onCreate's
	 * setup.
	 */
	long startTime, endTime;
	UserDatabase dbHelper;
	public Context context;
	public SharedPreferences.Editor prefsEditor;
	/**
	 * Static, so there is one reference for all instances; each changePassword call replaces it
	 * with a new dialog.
	 */
	public static ProgressDialog progressDialog;
	ContactDatabase appManager;
	public PrefStore lockManager;
	/**
	 * Stays 0 when there is no number extra or no contact matches it.
	 */
	int appId;
	public TextView loginOkButton;
	TextView forgotPassButton;
	public EditText passwordInput;
	LinearLayout inputBackground;
	public CheckBox showPasswordCheckBox, showHintCheckBox;
	public AppPrefs settings;
	public AlertDialog alertDialog = null;
	
	/**
	 * Starts false in onCreate; onPause relocks only while it is false, so whatever marks a
	 * successful login must set it before the activity pauses.
	 */
	public boolean loggedIn;

	/**
	 * Splits the text into lines, then splits each line on ':'; only lines that give exactly two
	 * tokens become a KeyValue, and all others are dropped. StringTokenizer skips empty tokens, so
	 * "user:1\nbad\nx:y:z\nk::v" yields (user,1) and (k,v), and blank lines vanish.
	 */
	public static List<KeyValue> parseEntries(String string) {
        List<KeyValue> collection = new ArrayList<KeyValue>();
        StringTokenizer lines = new StringTokenizer(string, "\n");
        String line;
        
        while (lines.hasMoreElements()) {
            line = lines.nextToken();

            StringTokenizer entry = new StringTokenizer(line, ":");
            KeyValue key = 
                entry.countTokens() != 2 ? null : 
                    new KeyValue(entry.nextToken(), entry.nextToken());
            
            if (key != null) { collection.add(key); }
        }
        
        return collection;
    }
	
	/**
	 * Built at construction, before onCreate runs, and bound to this activity.
	 */
	public ResetResultHandler listener = new ResetResultHandler(this);
	
	@Override
    public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		settings = AppPrefs.getInstance(this);
		startTime = System.currentTimeMillis();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// The editor is kept for later use; nothing is written through it here.
		prefsEditor = prefs.edit();
		setContentView(LayoutIds5.safebox_login);

		if (AppPrefs.getInstance(context).getBuildLog(false))
			WidgetHelper.appendBmsLog("SafeBox::BkavLockPassActivity:OnCreate");
		
		context = this;
        loggedIn = false;

		// The block runs only while PrefKeys.keyD is null, and keyD is assigned inside it together
		// with the other static strings.
		if (PrefKeys.keyD == null) {
			EncodedStrings.encodedJ = UrlDecoder.decryptString("");
	        EncodedStrings.encodedD = UrlDecoder.decryptString("");
	        EncodedStrings.encodedE = UrlDecoder.decryptString("");
	        EncodedStrings.encodedF = UrlDecoder.decryptString("");
	        EncodedStrings.encodedG = UrlDecoder.decryptString("");
	        EncodedStrings.encodedH = UrlDecoder.decryptString("");
	        EncodedStrings.encodedI = UrlDecoder.decryptString("");
	        EncodedStrings.encodedK = UrlDecoder.decryptString("");
	        EncodedStrings.encodedL = UrlDecoder.decryptString("");
	        EncodedStrings.encodedM = UrlDecoder.decryptString("");
	        EncodedStrings.encodedC = UrlDecoder.decryptString("");
	        
	        EncodedStrings.encodedO = UrlDecoder.decryptString("");
	        EncodedStrings.encodedA = UrlDecoder.decryptString("");
	        EncodedStrings.encodedB = UrlDecoder.decryptString("");
	        EncodedStrings.encodedN = UrlDecoder.decryptString("");

	        PrefKeys.keyA = UrlDecoder.decryptString("");
	        PrefKeys.keyB = UrlDecoder.decryptString("");
	        PrefKeys.keyC = UrlDecoder.decryptString("");
	        PrefKeys.keyD = UrlDecoder.decryptString("");
	        PrefKeys.keyE = UrlDecoder.decryptString("");
	        PrefKeys.keyF = UrlDecoder.decryptString("");
	        PrefKeys.keyG = UrlDecoder.decryptString("");
	        PrefKeys.keyH = UrlDecoder.decryptString("");
	        PrefKeys.keyL = UrlDecoder.decryptString("");
	        PrefKeys.keyK = UrlDecoder.decryptString("");
	        PrefKeys.keyJ = UrlDecoder.decryptString("");
    	}

		lockManager = PrefStore.getInstance(this);
		// Clears the persisted login result each time the screen is created, so an earlier success
		// does not carry over.
		lockManager.putInt("LoginOk", 0);
		Intent intent = getIntent();

		// Missing extras fall back to 0, null or false; a null number skips the contact lookup
		// below.
		int threadId = intent.getIntExtra("thread_id", 0);
	    String targetId = intent.getStringExtra("number");
	    boolean openSms = intent.getBooleanExtra("open_sms", false);
	    boolean openCall = intent.getBooleanExtra("open_call", false);
	    boolean openThread = intent.getBooleanExtra("open_thread", false);

		appManager = ContactDatabase.getInstance(getApplicationContext());
		ContactInfo app;

		if (targetId == null) {
            app = null;
        } else {
            // The number is normalized before the lookup so that differently formatted numbers can
            // match a stored contact.
            String normalizedNumber = AppUtils.normalizePhone(targetId);
            app = ContactDatabase.getContactByNumber(context, normalizedNumber);
        }
		
		if (app != null)
			appId = (int) app.id;
		
		dbHelper = UserDatabase.getInstance(this);
				
		lockManager = PrefStore.getInstance(this);
		inputBackground = (LinearLayout) findViewById(ResourceIds5.input_password_background);
		loginOkButton = (TextView) findViewById(ResourceIds5.login_ok);
		// The listener gets the intent options read above, so it can decide what to open once the
		// password is submitted.
		loginOkButton.setOnClickListener(new PasswordSubmitListener(this, openSms, threadId, targetId, openCall, openThread));
		forgotPassButton = (TextView) findViewById(ResourceIds5.forgot_pass);
		forgotPassButton.setOnClickListener(new ResetPasswordClickListener(this));
		passwordInput = (EditText) findViewById(ResourceIds5.login_edt_input_password);
		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
		passwordInput.requestFocus();
		// The keyboard request is posted 500 ms later, after the focus request and the first
		// layout.
		passwordInput.postDelayed(new ShowKeyboardRunnable3(this), 500);
		endTime = System.currentTimeMillis();
    }


	/**
	 * If the user leaves without logging in, the static ProtectService fields and their persisted
	 * copies in PrefStore are both reset to locked with no package, so the lock applies again.
	 */
	protected void onPause() {
		if (!loggedIn) {
			ProtectService.lockedPackage = "";
			ProtectService.lockActive = true;
			lockManager.putString("package_name", "");
			lockManager.putBoolean("isLock", true);
		}

		if (AppPrefs.getInstance(context).getBuildLog(false))
			WidgetHelper.appendBmsLog("SafeBox::BkavLockPassActivity:OnPause");

		super.onPause();
	}
		
	/**
	 * Back goes to the home screen rather than the previous activity, and then finishes, so the
	 * screen behind the lock is never shown.
	 */
	public void onBackPressed() {
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_HOME);
		startActivity(i);
		finish();
	}
	
	/**
	 * After the home intent is sent, the event is still passed on to super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	      if (keyCode == KeyEvent.KEYCODE_HOME) {
	            Intent i = new Intent(Intent.ACTION_MAIN);
				i.addCategory(Intent.CATEGORY_HOME);
				startActivity(i);
				finish();
	      }
	      return super.onKeyDown(keyCode, event);
	      }
	
	/**
	 * Moves the view 0 to 5 px on x; CycleInterpolator(5) repeats that 5 times within 300 ms,
	 * about 60 ms per swing.
	 */
	public static void shakeView(EditText v) {
		Animation shake = new TranslateAnimation(0, 5, 0, 0);  
        shake.setInterpolator(new CycleInterpolator(5));  
        shake.setDuration(300);  
        v.startAnimation(shake);
	}
	
	/**
	 * Runs SendResetEmailRunnable on a new background thread; no handle is kept, so it cannot be
	 * cancelled from here.
	 */
	public static void startSync(BkavLockActivity instance) {
		new Thread(new SendResetEmailRunnable(instance)).start(); 
	}
	
	public static void changePassword(BkavLockActivity instance, String newPass) {
		AppPrefs prefs = AppPrefs.getInstance(instance.context);
		// Kept until the server agrees; ResetResultHandler then stores it as MD5Pass.
		instance.savedNumber = newPass;
		
		// Uses instance.context for the dialog, so this must be called while the activity is alive
		// and on the UI thread.
		progressDialog = new ProgressDialog(instance.context);
		progressDialog.setMessage(instance.getString(StringIds.changing));
		progressDialog.show();
		
		new ResetPasswordThread2(instance, prefs, newPass).start();
	}
}
