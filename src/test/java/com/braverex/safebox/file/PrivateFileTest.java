package com.braverex.safebox.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import unnamed.ResourceIds5;
import unnamed.SafeboxLogin;

/** Private files, from the safebox menu: two files on the phone's storage are imported, listed and one opened. */
@RunWith(RobolectricTestRunner.class)
public class PrivateFileTest {

    @Test
    public void filesAreImportedIntoTheVaultListedAndOpenedDecrypted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File storage = Environment.getExternalStorageDirectory();
        shadowOf((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
                new StorageVolumeBuilder("primary", storage, "Internal storage", Process.myUserHandle(), "mounted")
                        .setIsPrimary(true).setIsEmulated(true).build());
        File documents = new File(storage, "Documents");
        documents.mkdirs();
        byte[] report = "Quarterly figures: 42".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(documents, "report.txt").toPath(), report);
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
        ListView rows = shown.findViewById(ResourceIds5.lv_file);
        int position = -1;
        for (int i = 0; i < 2; i++) {
            View row = shown.adapter.getView(i, null, rows);
            if ("report.txt".equals(((TextView) row.findViewById(ResourceIds5.listview_text)).getText().toString())) {
                position = i;
            }
        }
        assertTrue(position >= 0);

        // opening decrypts a copy and hands it to a viewer
        rows.performItemClick(null, position, position);
        Intent[] viewer = new Intent[1];
        SafeboxLogin.waitFor(() -> (viewer[0] = shadowOf(shown).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(viewer[0].getAction()));
        assertEquals(Intent.ACTION_VIEW, viewer[0].getAction());
        File copy = new File(viewer[0].getData().getPath());
        assertArrayEquals(report, Files.readAllBytes(copy.toPath()));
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
