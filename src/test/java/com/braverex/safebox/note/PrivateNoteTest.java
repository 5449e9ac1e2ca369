package com.braverex.safebox.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.Cipher2;
import unnamed.ResourceIds5;
import unnamed.SafeboxLogin;

/** Private notes, from the safebox menu: add two, see them listed, edit one, delete one; stored with Cipher2. */
@RunWith(RobolectricTestRunner.class)
public class PrivateNoteTest {

    @Test
    public void notesAreAddedListedEditedAndDeletedAndStoredEncrypted() throws Exception {
        Intent open = SafeboxLogin.openFromMenu(ResourceIds5.note_private_button);
        assertEquals(BkavPrivateNoteActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<BkavPrivateNoteActivity> controller = Robolectric.buildActivity(BkavPrivateNoteActivity.class, open).setup();
        BkavPrivateNoteActivity list = controller.get();
        SafeboxLogin.waitFor(() -> list.loadTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
        assertEquals(View.VISIBLE, list.descriptionLayout.getVisibility());

        addNote(list, "Buy milk");
        addNote(list, "Call the bank at nine");

        // stored as Cipher2 text under the APP_ID key, not plain
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("note.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("select body from note order by _id", null);
        assertTrue(cursor.moveToFirst());
        assertNotEquals("Buy milk", cursor.getString(0));
        assertEquals("Buy milk", Cipher2.encrypt(SafeboxLogin.APP_ID, cursor.getString(0)));
        cursor.close();
        db.close();

        controller.pause().resume();
        SafeboxLogin.waitFor(() -> list.loadTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
        assertEquals(2, list.notes.size());
        assertEquals(View.VISIBLE, list.noteGrid.getVisibility());
        View row = list.adapter.getView(0, null, list.noteGrid);
        assertEquals("Call the bank at nine", ((TextView) row.findViewById(ResourceIds5.tvNoteTitle)).getText().toString());

        // open the newest note and edit it
        list.noteGrid.performItemClick(row, 0, 0);
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(BkavPrivateNoteOpenActivity.class.getName(), edit.getComponent().getClassName());
        BkavPrivateNoteOpenActivity opened = Robolectric.buildActivity(BkavPrivateNoteOpenActivity.class, edit).setup().get();
        assertEquals("Call the bank at nine", opened.bodyEdit.getText().toString());
        opened.bodyEdit.setText("Call the bank at ten");
        opened.findViewById(ResourceIds5.note_btn_open_save).performClick();
        assertTrue(opened.isFinishing());

        controller.pause().resume();
        SafeboxLogin.waitFor(() -> list.loadTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
        assertEquals("Call the bank at ten", list.notes.get(0).body);
        assertEquals("Buy milk", list.notes.get(1).body);

        // edit mode: check the older note and delete it
        list.onClickEdit(null);
        list.noteGrid.performItemClick(row, 1, 1);
        list.findViewById(ResourceIds5.note_btn_delete).performClick();
        assertEquals(1, list.notes.size());
        controller.pause().resume();
        SafeboxLogin.waitFor(() -> list.loadTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
        assertEquals(1, list.notes.size());
        assertEquals("Call the bank at ten", list.notes.get(0).body);
    }

    private static void addNote(BkavPrivateNoteActivity list, String text) {
        list.findViewById(ResourceIds5.layout_add).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(BkavPrivateNoteImportActivity.class.getName(), add.getComponent().getClassName());
        BkavPrivateNoteImportActivity importer = Robolectric.buildActivity(BkavPrivateNoteImportActivity.class, add).setup().get();
        assertTrue(importer.titleText.getText().toString().matches("\\d\\d/\\d\\d/\\d{4}  \\d\\d:\\d\\d"));
        importer.bodyEdit.setText(text);
        importer.findViewById(ResourceIds5.note_btn_import).performClick();
        assertTrue(importer.isFinishing());
    }
}
