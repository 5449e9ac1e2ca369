package com.braverex.safebox.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.braverex.safebox.image.PhoneMediaProvider;
import com.braverex.safebox.main.GalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.MediaVault;
import unnamed.PrivateVideo;
import unnamed.ResourceIds5;
import unnamed.SafeboxLogin;
import unnamed.StringIds;
import unnamed.VideoDatabase;

/**
 * Private videos, from the safebox menu: a gallery video is moved into the vault with its header scrambled,
 * listed newest first, played, restored and deleted; a video shared by another app is moved in too.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateVideoTest {

    /** The media store, keeping the paths that the media scanner is asked to scan. */
    public static class ScanningMediaProvider extends PhoneMediaProvider {
        static final List<String> scanned = new ArrayList<>();

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            scanned.add(arg);
            return new Bundle();
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private File movies;
    private ActivityController<BkVideoPrivateActivity> controller;
    private BkVideoPrivateActivity box;

    @Test
    public void galleryVideoIsImportedWithScrambledHeaderAndListed() throws Exception {
        File clip = seed("holiday.mp4");
        byte[] original = Files.readAllBytes(clip.toPath());
        openBox();
        assertEquals(0, BkVideoPrivateActivity.getVideoList(box).size());
        importClip();

        // the original is gone; the vault copy differs in its first 128 bytes only, is marked and listed
        assertFalse(clip.exists());
        File[] vault = MediaVault.getVideoDir(app).listFiles();
        assertEquals(1, vault.length);
        assertTrue(vault[0].getName().endsWith(".bk"));
        byte[] stored = Files.readAllBytes(vault[0].toPath());
        assertEquals(original.length, stored.length);
        assertFalse(Arrays.equals(Arrays.copyOf(original, 128), Arrays.copyOf(stored, 128)));
        assertArrayEquals(Arrays.copyOfRange(original, 128, original.length), Arrays.copyOfRange(stored, 128, stored.length));
        assertEquals("holiday.mp4", video(0).name);
    }

    @Test
    public void videosAreListedNewestFirst() throws Exception {
        seed("holiday.mp4");
        openBox();
        importClip();
        seed("party.mp4");
        importClip();
        assertEquals("party.mp4", video(0).name);
        assertEquals("holiday.mp4", video(1).name);
    }

    @Test
    public void playingHandsTheRestoredFileToAPlayer() throws Exception {
        byte[] original = Files.readAllBytes(seed("holiday.mp4").toPath());
        openBox();
        importClip();
        GridView grid = BkVideoPrivateActivity.getVideoGrid(box);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent view = shadowOf(box).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        assertArrayEquals(original, Files.readAllBytes(new File(view.getData().getPath()).toPath()));
    }

    @Test
    public void restoredVideoGoesBackToItsFolderAndIsScanned() throws Exception {
        File clip = seed("holiday.mp4");
        byte[] original = Files.readAllBytes(clip.toPath());
        openBox();
        importClip();
        String stored = video(0).encryptedName;
        checkFirst();
        box.findViewById(ResourceIds5.video_btn_restore).performClick();
        SafeboxLogin.waitFor(() -> ScanningMediaProvider.scanned.contains(clip.getAbsolutePath()));
        assertArrayEquals(original, Files.readAllBytes(clip.toPath()));
        assertEquals(0, MediaVault.getVideoDir(app).listFiles().length);
        assertNull(VideoDatabase.getVideoByName(stored));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("1 "));
    }

    @Test
    public void restoreGoesOnPastAVideoItCannotPutBack() throws Exception {
        // holiday.mp4 comes from Movies/Trip, which is later replaced by a plain file, and the
        // fallback name in Movies is taken: it cannot go back and must stay in the vault
        Robolectric.setupContentProvider(ScanningMediaProvider.class, "media");
        File trip = new File(Environment.getExternalStorageDirectory(), "Movies/Trip");
        movies = trip;
        movies.mkdirs();
        seed("holiday.mp4");
        openBox();
        importClip();
        movies = trip.getParentFile();
        File party = seed("party.mp4");
        byte[] original = Files.readAllBytes(party.toPath());
        importClip();
        String stored = video(1).encryptedName;
        assertTrue(trip.delete() && trip.createNewFile());
        assertTrue(new File(MediaVault.getMoviesDirPath(), stored.substring(0, stored.lastIndexOf(".bk"))).createNewFile());
        checkFirst();
        GridView grid = BkVideoPrivateActivity.getVideoGrid(box);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        box.findViewById(ResourceIds5.video_btn_restore).performClick();
        // the restore's toast comes when it has handled both videos
        String restored = app.getString(StringIds.video_count_restore);
        SafeboxLogin.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().endsWith(restored));
        assertTrue(ScanningMediaProvider.scanned.contains(party.getAbsolutePath()));
        assertArrayEquals(original, Files.readAllBytes(party.toPath()));
        File[] vault = MediaVault.getVideoDir(app).listFiles();
        assertEquals(1, vault.length);
        assertEquals(stored, vault[0].getName());
        assertTrue(VideoDatabase.getVideoByName(stored) != null);
    }

    @Test
    public void deletedVideoLeavesVaultAndDatabase() throws Exception {
        seed("holiday.mp4");
        openBox();
        importClip();
        String stored = video(0).encryptedName;
        checkFirst();
        box.findViewById(ResourceIds5.video_btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(ResourceIds5.dialog_info_btnok).performClick();
        SafeboxLogin.waitFor(() -> MediaVault.getVideoDir(app).listFiles().length == 0 && ShadowToast.shownToastCount() > 0);
        assertNull(VideoDatabase.getVideoByName(stored));
        assertTrue(BkVideoPrivateActivity.getVideoList(box).isEmpty());
    }

    @Test
    public void backInEditModeReturnsToTheListInsteadOfClosing() throws Exception {
        seed("holiday.mp4");
        openBox();
        importClip();
        box.onClickEdit(null);
        box.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(box.isFinishing());
        assertEquals(View.VISIBLE, BkVideoPrivateActivity.getAddEditBar(box).getVisibility());
        assertEquals(View.GONE, BkVideoPrivateActivity.getActionLayout(box).getVisibility());
    }

    @Test
    public void videoSharedByAnotherAppIsMovedIntoTheVault() throws Exception {
        File clip = seed("shared.mp4");
        byte[] original = Files.readAllBytes(clip.toPath());
        mount();
        SafeboxLogin.openFromMenu(ResourceIds5.picture_video_private_button);
        Intent share = new Intent(Intent.ACTION_SEND).setType("video/mp4")
                .putExtra(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1"));
        assertEquals(SendActionVideoImportActivity.class.getName(),
                app.getPackageManager().queryIntentActivities(share, 0).get(0).activityInfo.name);
        SendActionVideoImportActivity importer = Robolectric.buildActivity(SendActionVideoImportActivity.class, share).setup().get();
        SafeboxLogin.waitFor(() -> importer.importButton.isEnabled());
        importer.importButton.performClick();
        SafeboxLogin.waitFor(importer::isFinishing);
        assertFalse(clip.exists());
        File[] vault = MediaVault.getVideoDir(app).listFiles();
        assertEquals(1, vault.length);
        byte[] stored = Files.readAllBytes(vault[0].toPath());
        assertFalse(Arrays.equals(Arrays.copyOf(original, 128), Arrays.copyOf(stored, 128)));
        assertTrue(VideoDatabase.getVideoByName(vault[0].getName()) != null);
    }

    @Test
    public void backClosesTheShareScreen() throws Exception {
        File clip = seed("shared.mp4");
        mount();
        SafeboxLogin.openFromMenu(ResourceIds5.picture_video_private_button);
        Intent share = new Intent(Intent.ACTION_SEND).setType("video/mp4")
                .putExtra(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1"));
        SendActionVideoImportActivity importer = Robolectric.buildActivity(SendActionVideoImportActivity.class, share).setup().get();
        SafeboxLogin.waitFor(() -> importer.importButton.isEnabled());
        importer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        importer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(importer.isFinishing());
        assertTrue(clip.exists());
    }

    private void mount() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File storage = Environment.getExternalStorageDirectory();
        shadowOf((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
                new StorageVolumeBuilder("primary", storage, "Internal storage", Process.myUserHandle(), "mounted")
                        .setIsPrimary(true).setIsEmulated(true).build());
    }

    /** A 4 KB clip in Movies, and its media store row. */
    private File seed(String name) throws Exception {
        if (movies == null) {
            Robolectric.setupContentProvider(ScanningMediaProvider.class, "media");
            movies = new File(Environment.getExternalStorageDirectory(), "Movies");
            movies.mkdirs();
        }
        File clip = new File(movies, name);
        byte[] bytes = new byte[4096];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 7 + name.length());
        }
        Files.write(clip.toPath(), bytes);
        ContentValues values = new ContentValues();
        values.put("bucket_id", String.valueOf(movies.getAbsolutePath().hashCode()));
        values.put("_data", clip.getAbsolutePath());
        values.put("bucket_display_name", movies.getName());
        values.put("_display_name", name);
        values.put("mini_thumb_magic", 1);
        values.put("duration", 65000);
        values.put("_size", bytes.length);
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        return clip;
    }

    /** Past the private-content password: the menu, the gallery, its videos. */
    private void openBox() throws Exception {
        mount();
        ScanningMediaProvider.scanned.clear();
        Intent open = SafeboxLogin.openFromMenu(ResourceIds5.picture_video_private_button);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, open).setup().get();
        gallery.findViewById(ResourceIds5.video_layout).performClick();
        Intent videos = shadowOf(gallery).getNextStartedActivity();
        assertEquals(BkVideoPrivateActivity.class.getName(), videos.getComponent().getClassName());
        controller = Robolectric.buildActivity(BkVideoPrivateActivity.class, videos).setup();
        box = controller.get();
        SafeboxLogin.idle();
    }

    /**
     * Add: the Movies album, its one clip checked, import; back in the box, waits for the reload to end
     * with the list grown: it grows a video at a time in the folder's order and is sorted newest first
     * only at the end.
     */
    private void importClip() throws Exception {
        int listed = BkVideoPrivateActivity.getVideoList(box).size();
        box.onClickAdd(null);
        ShadowActivity.IntentForResult add = shadowOf(box).getNextStartedActivityForResult();
        assertEquals(BkVideoImportActivity.class.getName(), add.intent.getComponent().getClassName());
        BkVideoImportActivity picker = Robolectric.buildActivity(BkVideoImportActivity.class, add.intent).setup().get();
        GridView grid = BkVideoImportActivity.getGridView(picker);
        SafeboxLogin.waitFor(() -> picker.selectedVideos.size() == 1 && grid.getAdapter().getCount() == 1);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        SafeboxLogin.waitFor(() -> picker.mode == 2 && grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        picker.findViewById(ResourceIds5.video_btn_import).performClick();
        SafeboxLogin.waitFor(picker::isFinishing);
        shadowOf(box).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        controller.pause().resume();
        SafeboxLogin.waitFor(() -> BkVideoPrivateActivity.getVideoList(box).size() == listed + 1
                && SafeboxLogin.loadEnded(box));
    }

    /** Edit mode, the first video checked. */
    private void checkFirst() {
        box.onClickEdit(null);
        GridView grid = BkVideoPrivateActivity.getVideoGrid(box);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
    }

    private PrivateVideo video(int position) {
        return (PrivateVideo) BkVideoPrivateActivity.getVideoList(box).get(position);
    }
}
