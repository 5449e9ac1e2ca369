/*
 * Creates a contact from an optional name and number passed as intent extras, using the
 * contact_new_contact layout with its SMS and call button bar hidden. Save, cancel and close
 * actions go to listener objects holding this activity, and the public static accessors let other
 * classes read the input fields and the stored name and number. Closing skips the transition
 * animation through the finish override.
 */
package com.braverex.safebox.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import unnamed.CloseNewContactClickListener;
import unnamed.SaveNewContactClickListener;
import unnamed.CancelNewContactClickListener;
import unnamed.ContactDatabase;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

public class ContactNewContact extends Activity {
    private EditText numberInput;

    private EditText nameInput;

    /**
     * Starts empty, but onCreate overwrites it with the extra, so it becomes null when the intent
     * carries no number; name behaves the same way.
     */
    private String number = "";

    private String name = "";

    /**
     * Public, unlike the other fields, so any class holding the activity reaches the database
     * without an accessor.
     */
    public ContactDatabase dataManager;

    private Context context;


    private LinearLayout backLayout;

    private Button leftButton;

    private Button rightButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    
    @Override
    public void finish() {
        super.finish();
        // Zero for both enter and exit animations removes the transition; the call comes right
        // after super.finish().
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds5.contact_new_contact);
        Intent intent = getIntent();
        number = intent.getStringExtra("number");
        name = intent.getStringExtra("name");

        context = this;
        dataManager = ContactDatabase.getInstance(this);

        RelativeLayout buttonBar = (RelativeLayout) findViewById(ResourceIds5.button_bar_sms_call);
        // GONE removes the bar from the layout entirely, so it takes no space.
        buttonBar.setVisibility(View.GONE);

        numberInput = (EditText) findViewById(ResourceIds5.contact_input_phone_number);
        // The null checks leave the layout's own text in place when an extra is absent.
        if (number != null)
            numberInput.setText(number);

        nameInput = (EditText) findViewById(ResourceIds5.contact_input_contact_name);
        if (name != null)
            nameInput.setText(name);

        backLayout = (LinearLayout) findViewById(ResourceIds5.back_multi_log);
        backLayout.setOnClickListener(new CloseNewContactClickListener(this));

        leftButton = (Button) findViewById(ResourceIds5.left_button);
        rightButton = (Button) findViewById(ResourceIds5.right_button);
        leftButton.setOnClickListener(new SaveNewContactClickListener(this));
        rightButton.setOnClickListener(new CancelNewContactClickListener(this));
    }

    public static String getNumber(ContactNewContact contactNewContact) {
        return contactNewContact.number;
    }

    public static String getName(ContactNewContact contactNewContact) {
        return contactNewContact.name;
    }

    /**
     * Returns the stored value, so a caller can assign and use it in one expression; setNumber
     * works the same way.
     */
    public static String setName(ContactNewContact contactNewContact, String name) {
        contactNewContact.name = name;
        return name;
    }

    public static String setNumber(ContactNewContact contactNewContact, String number) {
        contactNewContact.number = number;
        return number;
    }

    public static Context getContext(ContactNewContact contactNewContact) {
        return contactNewContact.context;
    }

    public static EditText getNameInput(ContactNewContact contactNewContact) {
        return contactNewContact.nameInput;
    }

    public static EditText getNumberInput(ContactNewContact contactNewContact) {
        return contactNewContact.numberInput;
    }
}
