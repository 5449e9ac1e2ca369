package com.braverex.safebox.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.Cipher2;
import unnamed.ResourceIds5;
import unnamed.SafeboxLogin;

/** Private contacts, from the safebox menu: add one by hand, see it listed with its plain name, delete it. */
@RunWith(RobolectricTestRunner.class)
public class PrivateContactTest {

    @Test
    public void contactAddedByHandIsListedStoredEncryptedAndDeleted() throws Exception {
        Intent open = SafeboxLogin.openFromMenu(ResourceIds5.contact_private_button);
        assertEquals(ContactPrivateActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<ContactPrivateActivity> controller = Robolectric.buildActivity(ContactPrivateActivity.class, open).setup();
        ContactPrivateActivity list = controller.get();
        waitForLoad(list);
        assertEquals(0, ContactPrivateActivity.getItems(list).size());

        // add: the source chooser, then "by hand"
        list.findViewById(ResourceIds5.layout_add).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        ListView sources = chooser.findViewById(ResourceIds5.dialog_listview_content);
        sources.performItemClick(null, 3, 3);
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ContactNewContact.class.getName(), add.getComponent().getClassName());
        ContactNewContact form = Robolectric.buildActivity(ContactNewContact.class, add).setup().get();
        ContactNewContact.getNameInput(form).setText("alice tran");
        ContactNewContact.getNumberInput(form).setText("0911222333");
        form.findViewById(ResourceIds5.left_button).performClick();
        SafeboxLogin.waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, shadowOf(form).getResultIntent());

        // the name is stored encrypted under the APP_ID key
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("safebox_contact.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("select display_name from contact where phone_number = ?", new String[] {"0911222333"});
        assertTrue(cursor.moveToFirst());
        assertNotEquals("Alice tran", cursor.getString(0));
        assertEquals("Alice tran", Cipher2.decrypt(SafeboxLogin.APP_ID, cursor.getString(0)));
        cursor.close();
        db.close();

        // listed with the plain name
        controller.pause().resume();
        waitForLoad(list);
        assertEquals(1, ContactPrivateActivity.getItems(list).size());
        View row = ContactPrivateActivity.getAdapter(list).getView(0, null, null);
        assertEquals("Alice tran", ((TextView) row.findViewById(ResourceIds5.contact_item_name)).getText().toString());
        assertEquals("0911222333", ((TextView) row.findViewById(ResourceIds5.contact_item_number)).getText().toString());

        // edit mode: check it, delete, confirm
        list.onClickEdit(null);
        row = ContactPrivateActivity.getAdapter(list).getView(0, null, null);
        ((android.widget.GridView) list.findViewById(ResourceIds5.contact_private_list)).performItemClick(row, 0, 0);
        assertTrue(list.findViewById(ResourceIds5.btn_delete).isEnabled());
        list.findViewById(ResourceIds5.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(ResourceIds5.dialog_info_btnok).performClick();
        SafeboxLogin.waitFor(() -> {
            SQLiteDatabase check = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("safebox_contact.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
            Cursor rows = check.rawQuery("select count(*) from contact", null);
            rows.moveToFirst();
            boolean empty = rows.getInt(0) == 0;
            rows.close();
            check.close();
            return empty;
        });
        assertEquals(0, ContactPrivateActivity.getItems(list).size());
    }

    private static void waitForLoad(ContactPrivateActivity list) throws Exception {
        SafeboxLogin.waitFor(() -> ContactPrivateActivity.getLoadTask(list) == null
                || ContactPrivateActivity.getLoadTask(list).getStatus() == AsyncTask.Status.FINISHED);
    }
}
