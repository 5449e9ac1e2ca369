package com.braverex.safebox.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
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
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.ResourceIds5;
import unnamed.SafeboxLogin;

/** Private files, from the safebox menu: two files on the phone's storage are imported, listed, opened, restored and deleted. */
@RunWith(RobolectricTestRunner.class)
public class PrivateFileTest {

    private static final byte[] REPORT = "Quarterly figures: 42".getBytes(StandardCharsets.UTF_8);

    @Test
    public void filesAreImportedIntoTheVaultListedAndOpenedDecrypted() throws Exception {
        File documents = new File(Environment.getExternalStorageDirectory(), "Documents");
        BkavPrivateFileActivity shown = importTwoFiles(documents);
        ListView rows = shown.findViewById(ResourceIds5.lv_file);
        int position = position(shown, "report.txt");

        // opening decrypts a copy and hands it to a viewer
        rows.performItemClick(null, position, position);
        Intent[] viewer = new Intent[1];
        SafeboxLogin.waitFor(() -> (viewer[0] = shadowOf(shown).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(viewer[0].getAction()));
        assertEquals(Intent.ACTION_VIEW, viewer[0].getAction());
        File copy = new File(viewer[0].getData().getPath());
        assertArrayEquals(REPORT, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void aCheckedFileIsRestoredToItsFolder() throws Exception {
        File documents = new File(Environment.getExternalStorageDirectory(), "Documents");
        BkavPrivateFileActivity shown = importTwoFiles(documents);
        check(shown, position(shown, "report.txt"));
        shown.findViewById(ResourceIds5.btn_restore).performClick();
        SafeboxLogin.waitFor(() -> shown.fileItems.size() == 1);
        assertArrayEquals(REPORT, Files.readAllBytes(new File(documents, "report.txt").toPath()));
        assertEquals("plan.txt", shown.fileItems.get(0).displayName);
        assertEquals(1, unnamed.MediaVault.getFileDir(shown).listFiles().length);
    }

    @Test
    public void aCheckedFileIsDeletedOnceConfirmed() throws Exception {
        File documents = new File(Environment.getExternalStorageDirectory(), "Documents");
        BkavPrivateFileActivity shown = importTwoFiles(documents);
        check(shown, position(shown, "plan.txt"));
        shown.findViewById(ResourceIds5.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(ResourceIds5.dialog_info_btnok).performClick();
        SafeboxLogin.waitFor(() -> shown.fileItems.size() == 1);
        assertEquals("report.txt", shown.fileItems.get(0).displayName);
        assertEquals(1, unnamed.MediaVault.getFileDir(shown).listFiles().length);
        assertFalse(new File(documents, "plan.txt").exists());
    }

    @Test
    public void aVaultFileWithNoRecordKeepsTheDotBkInsideItsName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File storage = Environment.getExternalStorageDirectory();
        shadowOf((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
                new StorageVolumeBuilder("primary", storage, "Internal storage", Process.myUserHandle(), "mounted")
                        .setIsPrimary(true).setIsEmulated(true).build());
        Files.write(new File(unnamed.MediaVault.getFileDir(app), "notes.bk.txt.bk").toPath(), REPORT);

        Intent open = SafeboxLogin.openFromMenu(ResourceIds5.file_private_button);
        FileFolderMainActivity chooser = Robolectric.buildActivity(FileFolderMainActivity.class, open).setup().get();
        chooser.findViewById(ResourceIds5.file_layout).performClick();
        BkavPrivateFileActivity shown = next(chooser, BkavPrivateFileActivity.class);
        SafeboxLogin.waitFor(() -> shown.fileItems.size() == 1);

        // only the vault's own ".bk" suffix is taken off
        assertEquals("notes.bk.txt", shown.fileItems.get(0).displayName);
        assertEquals(new File(storage, "VaultRestore/notes.bk.txt").getAbsolutePath(), shown.fileItems.get(0).restorePath);
    }

    /** From the safebox menu, imports Documents/report.txt and plan.txt; returns the list they are shown in. */
    private static BkavPrivateFileActivity importTwoFiles(File documents) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File storage = Environment.getExternalStorageDirectory();
        shadowOf((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
                new StorageVolumeBuilder("primary", storage, "Internal storage", Process.myUserHandle(), "mounted")
                        .setIsPrimary(true).setIsEmulated(true).build());
        documents.mkdirs();
        Files.write(new File(documents, "report.txt").toPath(), REPORT);
        Files.write(new File(documents, "plan.txt").toPath(), "Move to the new office".getBytes(StandardCharsets.UTF_8));

        Intent open = SafeboxLogin.openFromMenu(ResourceIds5.file_private_button);
        assertEquals(FileFolderMainActivity.class.getName(), open.getComponent().getClassName());
        FileFolderMainActivity chooser = Robolectric.buildActivity(FileFolderMainActivity.class, open).setup().get();
        chooser.findViewById(ResourceIds5.file_layout).performClick();
        Intent files = shadowOf(chooser).getNextStartedActivity();
        assertEquals(BkavPrivateFileActivity.class.getName(), files.getComponent().getClassName());
        BkavPrivateFileActivity list = Robolectric.buildActivity(BkavPrivateFileActivity.class, files).setup().get();
        list.onClickAdd(null);

        // the storage volume, its Documents folder, then both files checked and imported
        BkavPrivateImportFileActivity volumes = next(list, BkavPrivateImportFileActivity.class);
        assertEquals(1, volumes.items.size());
        click(volumes, 0);
        BkavPrivateImportFileActivity root = next(volumes, BkavPrivateImportFileActivity.class);
        click(root, indexOf(root, "Documents"));
        BkavPrivateImportFileActivity folder = next(root, BkavPrivateImportFileActivity.class);
        assertEquals(2, folder.items.size());
        click(folder, 0);
        click(folder, 1);
        folder.findViewById(ResourceIds5.file_btn_import).performClick();
        SafeboxLogin.waitFor(folder::isFinishing);
        SafeboxLogin.idle();

        // originals gone, vault copies not plain
        assertFalse(new File(documents, "report.txt").exists());
        assertFalse(new File(documents, "plan.txt").exists());
        File[] vault = unnamed.MediaVault.getFileDir(app).listFiles();
        assertEquals(2, vault.length);
        for (File stored : vault) {
            byte[] bytes = Files.readAllBytes(stored.toPath());
            assertFalse(new String(bytes, StandardCharsets.ISO_8859_1).contains("Quarterly"));
            assertFalse(new String(bytes, StandardCharsets.ISO_8859_1).contains("office"));
        }

        // listed under their own names
        BkavPrivateFileActivity shown = next(folder, BkavPrivateFileActivity.class);
        SafeboxLogin.waitFor(() -> shown.fileItems.size() == 2);
        return shown;
    }

    private static int position(BkavPrivateFileActivity shown, String name) {
        ListView rows = shown.findViewById(ResourceIds5.lv_file);
        for (int i = 0; i < shown.adapter.getCount(); i++) {
            View row = shown.adapter.getView(i, null, rows);
            if (name.equals(((TextView) row.findViewById(ResourceIds5.listview_text)).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** A long press starts edit mode with the row checked. */
    private static void check(BkavPrivateFileActivity shown, int position) {
        ListView rows = shown.findViewById(ResourceIds5.lv_file);
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, position, position);
    }

    private static int indexOf(BkavPrivateImportFileActivity level, String name) {
        for (int i = 0; i < level.items.size(); i++) {
            if (name.equals(level.items.get(i).name)) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private static void click(BkavPrivateImportFileActivity level, int position) {
        ListView listView = level.getListView();
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
