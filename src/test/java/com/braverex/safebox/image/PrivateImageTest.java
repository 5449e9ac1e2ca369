package com.braverex.safebox.image;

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
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.widget.GridView;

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
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import unnamed.MediaVault;
import unnamed.ResourceIds5;
import unnamed.SafeboxLogin;

/** Private images, from the safebox menu: two gallery images are imported into the vault and listed. */
@RunWith(RobolectricTestRunner.class)
public class PrivateImageTest {

    @Test
    public void galleryImagesAreImportedIntoTheVaultAndListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File storage = Environment.getExternalStorageDirectory();
        shadowOf((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
                new StorageVolumeBuilder("primary", storage, "Internal storage", Process.myUserHandle(), "mounted")
                        .setIsPrimary(true).setIsEmulated(true).build());
        Robolectric.setupContentProvider(PhoneMediaProvider.class, "media");
        File camera = new File(storage, "DCIM/Camera");
        camera.mkdirs();
        File beach = image(camera, "beach.png", Color.BLUE, 1);
        File forest = image(camera, "forest.png", Color.GREEN, 2);
        byte[] beachBytes = Files.readAllBytes(beach.toPath());

        Intent open = SafeboxLogin.openFromMenu(ResourceIds5.picture_video_private_button);
        assertEquals(GalleryActivity.class.getName(), open.getComponent().getClassName());
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, open).setup().get();
        gallery.findViewById(ResourceIds5.picture_layout).performClick();
        Intent pictures = shadowOf(gallery).getNextStartedActivity();
        assertEquals(BkavImagePrivateActivity.class.getName(), pictures.getComponent().getClassName());
        ActivityController<BkavImagePrivateActivity> controller = Robolectric.buildActivity(BkavImagePrivateActivity.class, pictures).setup();
        BkavImagePrivateActivity box = controller.get();
        SafeboxLogin.waitFor(() -> box.loadTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
        assertTrue(box.items.isEmpty());

        // add: the phone's albums, the Camera album, both images checked, import
        box.onClickAdd(null);
        ShadowActivity.IntentForResult add = shadowOf(box).getNextStartedActivityForResult();
        assertEquals(BkavImageImportActivity.class.getName(), add.intent.getComponent().getClassName());
        BkavImageImportActivity picker = Robolectric.buildActivity(BkavImageImportActivity.class, add.intent).setup().get();
        SafeboxLogin.waitFor(() -> picker.items.size() == 1);
        GridView grid = picker.findViewById(ResourceIds5.gallery_grid_view);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        SafeboxLogin.waitFor(() -> picker.viewMode == 2 && grid.getAdapter().getCount() == 2);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        picker.findViewById(ResourceIds5.image_btn_import).performClick();
        SafeboxLogin.waitFor(picker::isFinishing);

        // originals and their media rows gone, vault copies not the plain images
        assertFalse(beach.exists());
        assertFalse(forest.exists());
        Cursor rows = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        assertEquals(0, rows.getCount());
        rows.close();
        File[] vault = MediaVault.getPhotoDir(app).listFiles((dir, name) -> name.endsWith(".bk"));
        assertEquals(2, vault.length);
        for (File stored : vault) {
            assertFalse(Arrays.equals(beachBytes, Files.readAllBytes(stored.toPath())));
        }

        // back in the box, the import is reported and the album listed
        assertEquals(2, shadowOf(picker).getResultIntent().getIntExtra("extra_number_image_import", 0));
        shadowOf(box).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        controller.pause().resume();
        SafeboxLogin.waitFor(() -> box.loadTask.getStatus() == android.os.AsyncTask.Status.FINISHED && box.items.size() == 1);
        android.view.View album = box.imageAdapter.getView(0, null, BkavImagePrivateActivity.getGridView(box));
        assertEquals("Camera", ((android.widget.TextView) album.findViewById(ResourceIds5.name)).getText().toString());
        assertTrue(((android.widget.TextView) album.findViewById(ResourceIds5.count)).getText().toString().contains("2"));
    }

    private static File image(File folder, String name, int colour, int id) throws Exception {
        File file = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put("bucket_id", String.valueOf(folder.getAbsolutePath().hashCode()));
        values.put("_data", file.getAbsolutePath());
        values.put("bucket_display_name", folder.getName());
        values.put("orientation", 0);
        values.put("_display_name", name);
        values.put("mini_thumb_magic", id);
        values.put("date_added", id);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }
}
