/*
 * Shows an existing contact for editing: the name and number arrive as intent extras, the name
 * field stays editable while the number field is locked, and the SMS, call, save and back controls
 * are wired to listener objects built with this activity. The public static accessors expose the
 * private fields and views to any class holding the activity, so such a class can read the inputs
 * or record a name or number. Every exit goes through the finish override, so the screen closes
 * without a transition animation.
 */
package com.braverex.safebox.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.ContactEditCloseListener;
import unnamed.ContactMessageListener;
import unnamed.CallLogDetailListener;
import unnamed.ContactSaveListener;
import unnamed.ContactEditBackListener;
import unnamed.ContactDatabase;
import unnamed.SmsDao;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

public class ContactEditContact extends Activity {
    /**
     * Stays null until setName is called; onCreate never assigns it or number below.
     */
    private String name;

    private String number;

    private EditText nameInput;

    private EditText phoneNumberInput;

    private ContactDatabase dataManager;

    private SmsDao callManager;

    private Context context;

    private Button callButton;

    private Button smsButton;

    LinearLayout backLayout;

    private Button leftButton;

    private Button rightButton;

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds5.contact_new_contact);
        Intent intent = getIntent();
        // A missing extra yields null, which setText shows as an empty field; the same values are
        // handed to the SMS, call and save listeners.
        String contactName = intent.getStringExtra("contact_name");
        String contactNumber = intent.getStringExtra("contact_number");
        context = this;
        dataManager = ContactDatabase.getInstance(this);
        callManager = SmsDao.getInstance(this);

        nameInput = (EditText) findViewById(ResourceIds5.contact_input_contact_name);
        nameInput.setText(contactName);
        nameInput.requestFocus();

        phoneNumberInput = (EditText) findViewById(ResourceIds5.contact_input_phone_number);
        // Disabling the field keeps the shown number equal to the one the listeners captured from
        // the extras.
        phoneNumberInput.setEnabled(false);
        phoneNumberInput.setText(contactNumber);
        final InputMethodManager inputManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The name field holds focus, so the keyboard is hidden here and the window is told to
        // start with it hidden as well.
        inputManager.hideSoftInputFromWindow(phoneNumberInput.getWindowToken(),
                0);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        backLayout = (LinearLayout) findViewById(ResourceIds5.back_multi_log);
        backLayout.setOnClickListener(new ContactEditCloseListener(this));

        smsButton = (Button) findViewById(ResourceIds5.contact_btn_sms);
        smsButton.setOnClickListener(new ContactMessageListener(this, contactName,
                contactNumber));
        callButton = (Button) findViewById(ResourceIds5.contact_btn_call);
        callButton.setOnClickListener(new CallLogDetailListener(this, contactNumber,
                contactName));

        leftButton = (Button) findViewById(ResourceIds5.left_button);
        rightButton = (Button) findViewById(ResourceIds5.right_button);
        // The save listener gets the original extras; the edited name lives only in nameInput,
        // which getNameInput exposes.
        leftButton.setOnClickListener(new ContactSaveListener(this, contactName, contactNumber));
        rightButton.setOnClickListener(new ContactEditBackListener(this));
    }
    
    @Override
    public void onBackPressed() {
        // Calls the finish override rather than super.onBackPressed, so the back key also closes
        // without animation.
        this.finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both enter and exit animations removes the transition, and the call has to come
        // right after super.finish().
        overridePendingTransition(0, 0);
    }

    public static Context getContext(ContactEditContact context2) {
        return context2.context;
    }

    public static EditText getPhoneNumberInput(ContactEditContact contactEditContact) {
        return contactEditContact.phoneNumberInput;
    }

    public static ContactDatabase getDataManager(ContactEditContact contactEditContact) {
        return contactEditContact.dataManager;
    }

    public static EditText getNameInput(ContactEditContact contactEditContact) {
        return contactEditContact.nameInput;
    }

    public static String getName(ContactEditContact contactEditContact) {
        return contactEditContact.name;
    }

    /**
     * Returns the stored value, so a caller can assign and use it in one expression.
     */
    public static String setName(ContactEditContact contactEditContact, String name) {
        contactEditContact.name = name;
        return name;
    }

    public static String getNumber(ContactEditContact contactEditContact) {
        return contactEditContact.number;
    }

    public static String setNumber(ContactEditContact contactEditContact, String number) {
        contactEditContact.number = number;
        return number;
    }

    public static SmsDao getCallManager(ContactEditContact contactEditContact) {
        return contactEditContact.callManager;
    }

}
