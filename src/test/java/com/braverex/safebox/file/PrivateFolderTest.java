package com.braverex.safebox.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.widget.ListView;
import android.widget.TextView;

import net.lingala.zip4j.core.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.FileRecordStore;
import unnamed.ResourceIds5;
import unnamed.SafeboxLogin;

/**
 * Private folders, from the safebox menu: a folder with a subfolder on the phone's storage is imported as
 * an encrypted zip, listed, browsed inside, and its entries or the whole folder restored or deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateFolderTest {

    private static final byte[] NOTES = "Flight at 7".getBytes(StandardCharsets.UTF_8);
    private static final byte[] DAY = "Beach all day".getBytes(StandardCharsets.UTF_8);
    private final File trip = new File(Environment.getExternalStorageDirectory(), "Trip");

    @Test
    public void aFolderIsImportedListedAndBrowsedToAFileOpenedDecrypted() throws Exception {
        FolderPrivateActivity list = importTrip();
        list.listView.performItemClick(null, 0, 0);
        FolderOpen top = next(list, FolderOpen.class);
        assertEquals(List.of("notes.txt", "Photos"), names(top));
        FolderOpen photos = open(top, "Photos");
        assertEquals(List.of("day1.txt"), names(photos));

        open(photos, "day1.txt");
        Intent[] viewer = new Intent[1];
        SafeboxLogin.waitFor(() -> (viewer[0] = shadowOf(photos).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(viewer[0].getAction()));
        assertArrayEquals(DAY, Files.readAllBytes(new File(viewer[0].getData().getPath()).toPath()));
    }

    @Test
    public void checkedEntriesInsideAreRestoredToTheFolderOrDeletedFromTheZip() throws Exception {
        FolderPrivateActivity list = importTrip();
        list.listView.performItemClick(null, 0, 0);
        FolderOpen top = next(list, FolderOpen.class);
        FolderOpen photos = open(top, "Photos");
        check(top, "notes.txt");
        top.findViewById(ResourceIds5.btn_restore).performClick();
        check(photos, "day1.txt");
        photos.findViewById(ResourceIds5.btn_restore).performClick();
        assertArrayEquals(NOTES, Files.readAllBytes(new File(trip, "notes.txt").toPath()));
        assertArrayEquals(DAY, Files.readAllBytes(new File(trip, "Photos/day1.txt").toPath()));

        list.listView.performItemClick(null, 0, 0);
        FolderOpen again = next(list, FolderOpen.class);
        check(again, "notes.txt");
        again.findViewById(ResourceIds5.btn_delete).performClick();
        assertEquals(List.of("Photos"), names(again));
        assertNull(new ZipFile(again.zipPath).getFileHeader("notes.txt"));
    }

    @Test
    public void aCheckedFolderIsRestoredWithItsSubfolder() throws Exception {
        FolderPrivateActivity list = importTrip();
        String zip = list.entries.get(0).path;
        list.onClickEdit(null);
        list.listView.performItemClick(null, 0, 0);
        list.findViewById(ResourceIds5.btn_restore).performClick();
        SafeboxLogin.waitFor(() -> !new File(zip).exists() && list.editMode == 0);
        SafeboxLogin.waitFor(() -> list.entries.isEmpty());
        assertArrayEquals(NOTES, Files.readAllBytes(new File(trip, "notes.txt").toPath()));
        assertArrayEquals(DAY, Files.readAllBytes(new File(trip, "Photos/day1.txt").toPath()));
        assertNull(FileRecordStore.find("Trip"));
    }

    @Test
    public void aCheckedFolderIsDeletedOnceConfirmed() throws Exception {
        FolderPrivateActivity list = importTrip();
        String zip = list.entries.get(0).path;
        list.onClickEdit(null);
        list.listView.performItemClick(null, 0, 0);
        list.findViewById(ResourceIds5.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(ResourceIds5.dialog_info_btnok).performClick();
        SafeboxLogin.waitFor(() -> !new File(zip).exists() && list.editMode == 0);
        SafeboxLogin.waitFor(() -> list.entries.isEmpty());
        assertNull(FileRecordStore.find("Trip"));
        assertFalse(trip.exists());
    }

    /** From the safebox menu, imports Trip (notes.txt, Photos/day1.txt); returns the list it is shown in. */
    private FolderPrivateActivity importTrip() throws Exception {
        SafeboxLogin.forgetOpenDatabases(FileRecordStore.class);
        Application app = RuntimeEnvironment.getApplication();
        File storage = Environment.getExternalStorageDirectory();
        shadowOf((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
                new StorageVolumeBuilder("primary", storage, "Internal storage", Process.myUserHandle(), "mounted")
                        .setIsPrimary(true).setIsEmulated(true).build());
        new File(trip, "Photos").mkdirs();
        Files.write(new File(trip, "notes.txt").toPath(), NOTES);
        Files.write(new File(trip, "Photos/day1.txt").toPath(), DAY);

        Intent open = SafeboxLogin.openFromMenu(ResourceIds5.file_private_button);
        FileFolderMainActivity chooser = Robolectric.buildActivity(FileFolderMainActivity.class, open).setup().get();
        chooser.findViewById(ResourceIds5.folder_layout).performClick();
        FolderPrivateActivity empty = next(chooser, FolderPrivateActivity.class);
        empty.onClickAdd(null);

        // the storage volume, then Trip checked and imported
        FolderImportActivity volumes = next(empty, FolderImportActivity.class);
        ListView rows = volumes.getListView();
        rows.performItemClick(null, 0, 0);
        FolderImportActivity root = next(volumes, FolderImportActivity.class);
        rows = root.getListView();
        for (int i = 0; i < root.items.size(); i++) {
            if ("Trip".equals(root.items.get(i).name)) {
                root.adapter.getView(i, null, rows).findViewById(ResourceIds5.listview_checkbox).performClick();
            }
        }
        root.importButton.performClick();
        SafeboxLogin.waitFor(root::isFinishing);

        // original gone, the zip encrypted, listed under the folder's name
        assertFalse(trip.exists());
        FolderPrivateActivity list = next(root, FolderPrivateActivity.class);
        SafeboxLogin.waitFor(() -> list.entries.size() == 1);
        assertEquals("Trip", list.entries.get(0).displayName);
        ZipFile zip = new ZipFile(list.entries.get(0).path);
        assertTrue(zip.isEncrypted());
        assertFalse(new String(Files.readAllBytes(new File(list.entries.get(0).path).toPath()),
                StandardCharsets.ISO_8859_1).contains("Flight"));
        return list;
    }

    private static List<String> names(FolderOpen level) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < level.adapter.getCount(); i++) {
            names.add(((TextView) level.adapter.getView(i, null, null).findViewById(ResourceIds5.listview_text))
                    .getText().toString());
        }
        return names;
    }

    /** Taps the named row: a subfolder opens a new level, which is returned; a file is opened. */
    private static FolderOpen open(FolderOpen level, String name) {
        int position = names(level).indexOf(name);
        ((ListView) level.findViewById(ResourceIds5.lv_file)).performItemClick(null, position, position);
        return level.topEntries.get(position).isDirectory() ? next(level, FolderOpen.class) : null;
    }

    /** Edit mode, then the named row's check box. */
    private static void check(FolderOpen level, String name) {
        if (level.editMode == 0) {
            level.onClickEdit(null);
        }
        level.adapter.getView(names(level).indexOf(name), null, null).findViewById(ResourceIds5.listview_checkbox)
                .performClick();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
