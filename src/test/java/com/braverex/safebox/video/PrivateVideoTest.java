package com.braverex.safebox.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import unnamed.MediaVault;
import unnamed.ResourceIds5;
import unnamed.SafeboxLogin;

/** Private videos, from the safebox menu: a gallery video is moved into the vault with its header scrambled, and listed. */
@RunWith(RobolectricTestRunner.class)
public class PrivateVideoTest {

    @Test
    public void galleryVideoIsImportedWithScrambledHeaderAndListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File storage = Environment.getExternalStorageDirectory();
        shadowOf((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
                new StorageVolumeBuilder("primary", storage, "Internal storage", Process.myUserHandle(), "mounted")
                        .setIsPrimary(true).setIsEmulated(true).build());
        Robolectric.setupContentProvider(PhoneMediaProvider.class, "media");
        File movies = new File(storage, "Movies");
        movies.mkdirs();
        File clip = new File(movies, "holiday.mp4");
        byte[] original = new byte[4096];
        for (int i = 0; i < original.length; i++) {
            original[i] = (byte) (i * 7 + 3);
        }
        Files.write(clip.toPath(), original);
        ContentValues values = new ContentValues();
        values.put("bucket_id", String.valueOf(movies.getAbsolutePath().hashCode()));
        values.put("_data", clip.getAbsolutePath());
        values.put("bucket_display_name", movies.getName());
        values.put("_display_name", clip.getName());
        values.put("mini_thumb_magic", 1);
        values.put("duration", 65000);
        values.put("_size", original.length);
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

        Intent open = SafeboxLogin.openFromMenu(ResourceIds5.picture_video_private_button);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, open).setup().get();
        gallery.findViewById(ResourceIds5.video_layout).performClick();
        Intent videos = shadowOf(gallery).getNextStartedActivity();
        assertEquals(BkVideoPrivateActivity.class.getName(), videos.getComponent().getClassName());
        ActivityController<BkVideoPrivateActivity> controller = Robolectric.buildActivity(BkVideoPrivateActivity.class, videos).setup();
        BkVideoPrivateActivity box = controller.get();
        SafeboxLogin.idle();
        assertEquals(0, BkVideoPrivateActivity.getVideoList(box).size());

        // add: the Movies album, the clip checked, import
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

        // the original is gone; the vault copy differs in its first 128 bytes only
        assertFalse(clip.exists());
        File[] vault = MediaVault.getVideoDir(app).listFiles();
        assertEquals(1, vault.length);
        byte[] stored = Files.readAllBytes(vault[0].toPath());
        assertEquals(original.length, stored.length);
        assertFalse(Arrays.equals(Arrays.copyOf(original, 128), Arrays.copyOf(stored, 128)));
        assertArrayEquals(Arrays.copyOfRange(original, 128, original.length), Arrays.copyOfRange(stored, 128, stored.length));

        // back in the box, the video is listed
        shadowOf(box).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        controller.pause().resume();
        SafeboxLogin.waitFor(() -> BkVideoPrivateActivity.getVideoList(box).size() == 1);
        assertEquals("holiday.mp4", ((unnamed.PrivateVideo) BkVideoPrivateActivity.getVideoList(box).get(0)).name);
        // listing leaves the vault copy scrambled and marked as such
        vault = MediaVault.getVideoDir(app).listFiles();
        assertEquals(1, vault.length);
        assertTrue(vault[0].getName().endsWith(".bk"));
        assertArrayEquals(Arrays.copyOf(stored, 128), Arrays.copyOf(Files.readAllBytes(vault[0].toPath()), 128));
    }
}
