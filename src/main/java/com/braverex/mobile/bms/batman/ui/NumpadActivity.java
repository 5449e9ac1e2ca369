/*
 * Collects a four-digit PIN one key at a time into four masked boxes and runs a two-step
 * create-then-confirm flow. Started with ACTION_CREATE_PIN, the activity launches a second
 * instance of itself with ACTION_CONFIRM_PIN, carrying the first entry. That instance compares the
 * re-entry and returns it with RESULT_OK. The first instance then stores the PIN through
 * AntiTheftPreferencesManager and sets the LoginOk preference to 1. The index field is the shared
 * cursor into both the characters and pinEdits arrays, and static accessors expose the context,
 * the cursor and the boxes to other classes.
 */
package com.braverex.mobile.bms.batman.ui;

import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.mobile.bms.batman.R;
import com.braverex.mobile.bms.batman.common.AntiTheftPreferencesManager;
import com.braverex.safebox.view.BkavKeyboardView;

import unnamed.AppPrefs;
import unnamed.NumpadConfirmClickListener;
import unnamed.NumpadCreateClickListener;
import unnamed.NumpadKeyListener;
import unnamed.WidgetHelper;

public class NumpadActivity extends AppCompatActivity implements
		View.OnKeyListener {

	/**
	 * pinEdits shows the masks while characters holds the typed keys at the same positions. A
	 * digit counts toward the PIN only if both are set.
	 */
	private EditText[] pinEdits = new EditText[4];
	private Character[] characters = new Character[4];

	public static final int REQUEST_CODE_CREATE_PIN = 3003;
	public static final int REQUEST_CODE_CONFIRM_PIN = 2903;

	public static final int PIN_LEN = 4;

	public static final String ACTION_CREATE_PIN = "com.braverex.mobile.bms.batman.action.CREATE_PIN";
	public static final String ACTION_CONFIRM_PIN = "com.braverex.mobile.bms.batman.action.CONFIRM_PIN";

	public static final String EXTRA_PARAM_PIN = "com.braverex.mobile.bms.batman.extra.param.PIN";

	/**
	 * Starts as the activity itself and is replaced by the application context in onCreate. It is
	 * used for toasts, the vibrator and preferences.
	 */
	private Context context = this;

	/**
	 * Points to the next box to fill, from 0 to PIN_LEN; it equals PIN_LEN once all four digits
	 * are typed.
	 */
	private int index = 0;

	// Accessors used by the numpad listeners
	public static Context getActivityContext(NumpadActivity activity) {
		return activity.context;
	}

	public static int getIndex(NumpadActivity activity) {
		return activity.index;
	}

	public static EditText[] getPinEdits(NumpadActivity activity) {
		return activity.pinEdits;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_numpad);

		context = getApplicationContext();

		initViews();
		initNumpad();
	}

	private void initViews() {
		Button buttonAction = (Button) findViewById(R.id.button);
		TextView textView = (TextView) findViewById(R.id.text_hint);

		pinEdits[0] = (EditText) findViewById(R.id.edit_pin_1);
		pinEdits[1] = (EditText) findViewById(R.id.edit_pin_2);
		pinEdits[2] = (EditText) findViewById(R.id.edit_pin_3);
		pinEdits[3] = (EditText) findViewById(R.id.edit_pin_4);

		for (EditText edit : pinEdits) {
			// With TYPE_NULL the boxes are not edited as text; digits arrive as key events and are
			// handled in onKey.
			edit.setInputType(InputType.TYPE_NULL);
			edit.setText("");
			edit.setOnKeyListener(this);
		}

		index = 0;
		pinEdits[index].requestFocus();

		// The action chooses the hint, the button label and the click listener. An action that is
		// neither constant leaves the button as the layout defines it.
		String action = getIntent().getAction();

		if (action != null) {
			if (action.equals(ACTION_CONFIRM_PIN)) {
				textView.setText(R.string.hint_re_enter_pin);
				buttonAction.setText(R.string.btn_confirm_pin);
				buttonAction.setOnClickListener(new NumpadConfirmClickListener(this));
			}

			if (action.equals(ACTION_CREATE_PIN)) {
				textView.setText(R.string.hint_enter_pin);
				buttonAction.setText(R.string.btn_create_pin);
				buttonAction.setOnClickListener(new NumpadCreateClickListener(this));
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Only the boxes are cleared, not characters or index. Because getInputPin needs a "*",
		// any digit whose box was cleared here drops out of the PIN.
		for (EditText edit : pinEdits) {
			edit.setText("");
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Back goes on to the activity; of a key's press and release, only the press is typed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return true;
		}
		// Delete steps back one box and clears it. From index 4 it clears box 3, from index 2 it
		// clears box 1, and at index 0 the -1 is clamped so box 0 is cleared again.
		if (keyCode == KeyEvent.KEYCODE_DEL) {
			if (index > PIN_LEN - 1){
				index = PIN_LEN - 1;
			} else {
				index--;
			}

			if (index < 0) {
				index = 0;
			}

			characters[index] = null;
			pinEdits[index].setText("");
			pinEdits[index].requestFocus();
		} else if (index > PIN_LEN - 1){
			// all digits are entered, further input is ignored
		} else {
        	// The key's character is stored, and the post-increment masks the current box before
        	// moving the cursor on.
        	characters[index] = (char) event.getUnicodeChar();
			pinEdits[index++].setText("*");
			// On the fourth digit the device vibrates for 200 ms and the entry is submitted as if
			// the button were pressed, with the method chosen by the action.
			if (index >= PIN_LEN){
				Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(200);

				Button buttonAction = (Button) findViewById(R.id.button);
				if (getIntent().getAction().equals(ACTION_CREATE_PIN)){
					onClickCreatePin(buttonAction);
				} else {
					onClickConfirmPin(buttonAction);
				}
			}

			// Focus moves only while a box remains to be filled.
			if (index < PIN_LEN) {
				pinEdits[index].requestFocus();
			}
		}

		return true;
	}

	private void initNumpad() {
		Keyboard keyboard = new Keyboard(context, R.xml.numpad);
		BkavKeyboardView numpadView = (BkavKeyboardView) findViewById(R.id.numpad_view);
		numpadView.setKeyboard(keyboard);
		numpadView.setPreviewEnabled(false);
		numpadView.setOnKeyboardActionListener(new NumpadKeyListener(this, (byte) 0));
	}

	public void onClickCreatePin(View view) {
		String pin = getInputPin();

		// Fewer than four counted digits, for example three after onResume cleared a box, only
		// shows a toast.
		if (pin.length() != 4) {
			WidgetHelper.showToast(context, getString(R.string.msg_pin_length),
					Toast.LENGTH_LONG);
		} else {
			// The cursor is reset, and confirmation happens in a new instance whose result returns
			// in onActivityResult.
			index = 0;

			Intent intent = new Intent(this, NumpadActivity.class);

			intent.setAction(ACTION_CONFIRM_PIN);
			intent.putExtra(EXTRA_PARAM_PIN, pin);

			startActivityForResult(intent, REQUEST_CODE_CONFIRM_PIN);
		}
	}

	@NonNull
	private String getInputPin() {
		StringBuilder builder = new StringBuilder();

		for (int i = 0; i < PIN_LEN; i++) {
			// Both the stored key and the mask must be present for a position to count.
			if (characters[i] != null && pinEdits[i].getText().toString().equals("*") ) {
				builder.append(characters[i]);
			}
		}

		return builder.toString();
	}

	public void onClickConfirmPin(View view) {
		// The expected PIN is the one the create step put into the extras.
		String expected = getIntent().getStringExtra(EXTRA_PARAM_PIN);
		String given = getInputPin();

		// On a mismatch no result is set, so the caller gets the default RESULT_CANCELED and
		// nothing is stored.
		if (!expected.equals(given)) {
			WidgetHelper.showToast(context,
					getString(R.string.msg_pin_doesnt_match),
					Toast.LENGTH_LONG);
		} else {
			Intent data = new Intent();
			data.putExtra(EXTRA_PARAM_PIN, given);

			setResult(RESULT_OK, data);
		}

		// Finishes in both cases, so a mismatch sends the user back to the create screen.
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK reply to the confirm request stores a PIN; any other OK reply returns
		// RESULT_CANCELED to this activity's caller.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_CONFIRM_PIN) {
				String pinCode = data.getStringExtra(EXTRA_PARAM_PIN);

				AntiTheftPreferencesManager manager = AntiTheftPreferencesManager
						.getInstance(context);

				String oldPin = manager.getPinCode();

				// A missing PIN or one not four characters long counts as a first creation;
				// otherwise the PIN is reported as changed.
				if (oldPin == null || oldPin.length() != PIN_LEN) {
					WidgetHelper.showToast(context,
							getString(R.string.msg_pin_created),
							Toast.LENGTH_LONG);

					setResult(RESULT_OK);
				} else {
					WidgetHelper.showToast(context,
							getString(R.string.msg_pin_changed),
							Toast.LENGTH_LONG);
				}

				// In the same call the PIN is stored, RESULT_OK is set for this activity's caller
				// and LoginOk is set to 1.
				finish();

				manager.setPinCode(pinCode);

				setResult(RESULT_OK);

				AppPrefs.getInstance(context).putInt("LoginOk", 1);
			} else {
				setResult(RESULT_CANCELED);
			}

			super.onActivityResult(requestCode, resultCode, data);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back also sets LoginOk to 1 before the default handling closes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			AppPrefs.getInstance(context).putInt("LoginOk", 1);

		}

		return super.onKeyDown(keyCode, event);
	}
}
