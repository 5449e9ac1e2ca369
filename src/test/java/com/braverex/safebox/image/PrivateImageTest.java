package com.braverex.safebox.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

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
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppPrefs;
import unnamed.ImageDatabase;
import unnamed.MediaVault;
import unnamed.PrefStore;
import unnamed.ResourceIds5;
import unnamed.SafeboxLogin;

/**
 * Private images, from the safebox menu: two gallery images are imported into the vault and listed,
 * shown full screen, restored to the gallery and deleted; an image shared in by another app is imported.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateImageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File beach;
    private File forest;
    private final Map<File, byte[]> plain = new HashMap<>();

    /** The phone's storage with two Camera images in the media store. */
    private void seedPhone() throws Exception {
        SafeboxLogin.forgetOpenDatabases(AppPrefs.class, PrefStore.class);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File storage = Environment.getExternalStorageDirectory();
        shadowOf((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
                new StorageVolumeBuilder("primary", storage, "Internal storage", Process.myUserHandle(), "mounted")
                        .setIsPrimary(true).setIsEmulated(true).build());
        Robolectric.setupContentProvider(PhoneMediaProvider.class, "media");
        File camera = new File(storage, "DCIM/Camera");
        camera.mkdirs();
        beach = image(camera, "beach.png", Color.BLUE, 1);
        forest = image(camera, "forest.png", Color.GREEN, 2);
    }

    /** From the safebox menu: the chooser (pictures, then closed), the private images, both Camera images imported; the album listed. */
    private BkavImagePrivateActivity importBoth() throws Exception {
        seedPhone();
        Intent open = SafeboxLogin.openFromMenu(ResourceIds5.picture_video_private_button);
        assertEquals(GalleryActivity.class.getName(), open.getComponent().getClassName());
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, open).setup().get();
        gallery.findViewById(ResourceIds5.picture_layout).performClick();
        Intent pictures = shadowOf(gallery).getNextStartedActivity();
        assertEquals(BkavImagePrivateActivity.class.getName(), pictures.getComponent().getClassName());
        gallery.findViewById(ResourceIds5.back_multi_log).performClick();
        assertTrue(gallery.isFinishing());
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

        // back in the box, the import is reported and the album listed
        assertEquals(2, shadowOf(picker).getResultIntent().getIntExtra("extra_number_image_import", 0));
        shadowOf(box).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        controller.pause().resume();
        SafeboxLogin.waitFor(() -> box.loadTask.getStatus() == android.os.AsyncTask.Status.FINISHED && box.items.size() == 1);
        return box;
    }

    @Test
    public void galleryImagesAreImportedIntoTheVaultAndListed() throws Exception {
        BkavImagePrivateActivity box = importBoth();

        // originals and their media rows gone, vault copies not the plain images
        assertFalse(beach.exists());
        assertFalse(forest.exists());
        Cursor rows = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        assertEquals(0, rows.getCount());
        rows.close();
        File[] vault = vault();
        assertEquals(2, vault.length);
        for (File stored : vault) {
            assertFalse(Arrays.equals(plain.get(beach), Files.readAllBytes(stored.toPath())));
        }
        View album = box.imageAdapter.getView(0, null, BkavImagePrivateActivity.getGridView(box));
        assertEquals("Camera", ((TextView) album.findViewById(ResourceIds5.name)).getText().toString());
        assertTrue(((TextView) album.findViewById(ResourceIds5.count)).getText().toString().contains("2"));
    }

    @Test
    public void aPrivateImageIsShownFullScreen() throws Exception {
        BkavImagePrivateActivity box = importBoth();
        GridView grid = BkavImagePrivateActivity.getGridView(box);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent full = shadowOf(box).getNextStartedActivity();
        String[] paths = full.getStringArrayExtra("extra_images");
        assertEquals(2, paths.length);
        int colour = ImageDatabase.getByHiddenName(new File(paths[1]).getName()).oldName.equals("beach.png") ? Color.BLUE : Color.GREEN;

        BkavImagePagerActivity pager = Robolectric.buildActivity(BkavImagePagerActivity.class, full).setup().get();
        ViewPager pages = pager.findViewById(ResourceIds5.pager);
        assertEquals(1, pages.getCurrentItem());
        // the page counted "2/2" shows the decrypted picture of that image
        SafeboxLogin.waitFor(() -> {
            for (int i = 0; i < pages.getChildCount(); i++) {
                View page = pages.getChildAt(i);
                ImageView shown = page.findViewById(ResourceIds5.gallery_image_item_loading);
                if ("2/2".equals(((TextView) page.findViewById(ResourceIds5.gallery_image_paper_count_image)).getText().toString())
                        && shown.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(5, 5) == colour) {
                    return true;
                }
            }
            return false;
        });

        // built a second time, as after swiping away and back, the page is decrypted from the vault again
        pages.getAdapter().instantiateItem(pages, 1);
        File shown = new File(app.getDir(".bsbtempfile", 0), new File(paths[1]).getName().replace(".bk", ""));
        assertArrayEquals(plain.get(colour == Color.BLUE ? beach : forest), Files.readAllBytes(shown.toPath()));
    }

    @Test
    public void anImportedImageKeepsTheAccountNumber() throws Exception {
        importBoth();
        for (File stored : vault()) {
            assertEquals("0912345678", ImageDatabase.getByHiddenName(stored.getName()).phoneNo);
        }
    }

    @Test
    public void aPrivateImageIsRestoredToTheGallery() throws Exception {
        BkavImagePrivateActivity box = checkFirst(importBoth());
        Object loadBefore = box.loadTask;
        box.findViewById(ResourceIds5.image_btn_restore).performClick();
        // the restore ends by starting a new load
        SafeboxLogin.waitFor(() -> box.loadTask != loadBefore && box.loadTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
        String kept = ImageDatabase.getByHiddenName(vault()[0].getName()).oldName;
        File restored = kept.equals("beach.png") ? forest : beach;
        assertArrayEquals(plain.get(restored), Files.readAllBytes(restored.toPath()));
        assertFalse(new File(restored.getParent(), kept).exists());
        assertEquals(1, box.editModeAdapter.getCount());
    }

    @Test
    public void aPrivateImageIsDeleted() throws Exception {
        BkavImagePrivateActivity box = checkFirst(importBoth());
        List<File> gone = new ArrayList<>(Arrays.asList(vault()));
        Object loadBefore = box.loadTask;
        box.findViewById(ResourceIds5.image_btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(ResourceIds5.dialog_info_btnok).performClick();
        // the delete ends by starting a new load
        SafeboxLogin.waitFor(() -> box.loadTask != loadBefore && box.loadTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
        assertEquals(1, box.editModeAdapter.getCount());
        assertFalse(beach.exists() || forest.exists());
        gone.removeAll(Arrays.asList(vault()));
        assertNull(ImageDatabase.getByHiddenName(gone.get(0).getName()));
    }

    @Test
    public void anImageSharedByAnotherAppIsImported() throws Exception {
        seedPhone();
        SafeboxLogin.openFromMenu(ResourceIds5.picture_video_private_button);
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2));
        assertEquals(SendActionImageImportActivity.class.getName(), app.getPackageManager().resolveActivity(send, 0).activityInfo.name);
        assertEquals(SendActionImageImportActivity.class.getName(), app.getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg"), 0).activityInfo.name);
        SendActionImageImportActivity share = Robolectric.buildActivity(SendActionImageImportActivity.class, send).setup().get();
        SafeboxLogin.waitFor(() -> share.importButton.isEnabled());
        assertEquals(1, share.items.size());
        share.findViewById(ResourceIds5.image_btn_import).performClick();
        SafeboxLogin.waitFor(share::isFinishing);
        assertFalse(forest.exists());
        assertTrue(beach.exists());
        File[] vault = vault();
        assertEquals(1, vault.length);
        assertEquals("forest.png", ImageDatabase.getByHiddenName(vault[0].getName()).oldName);
        assertFalse(Arrays.equals(plain.get(forest), Files.readAllBytes(vault[0].toPath())));
    }

    @Test
    public void aShareWithoutATypeOpensAndClosesWithoutCrashing() throws Exception {
        seedPhone();
        SafeboxLogin.openFromMenu(ResourceIds5.picture_video_private_button);
        Intent send = new Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2));
        ActivityController<SendActionImageImportActivity> share = Robolectric.buildActivity(SendActionImageImportActivity.class, send).setup();
        assertTrue(share.get().items.isEmpty());
        share.pause().stop().destroy();
        assertTrue(forest.exists());
    }

    @Test
    public void backClosesTheShareScreen() throws Exception {
        seedPhone();
        SafeboxLogin.openFromMenu(ResourceIds5.picture_video_private_button);
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2));
        SendActionImageImportActivity share = Robolectric.buildActivity(SendActionImageImportActivity.class, send).setup().get();
        SafeboxLogin.waitFor(() -> share.importButton.isEnabled());
        share.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        share.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(share.isFinishing());
        assertTrue(forest.exists());
    }

    /** Edit mode in the Camera album, its first image checked. */
    private BkavImagePrivateActivity checkFirst(BkavImagePrivateActivity box) {
        GridView grid = BkavImagePrivateActivity.getGridView(box);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        box.onClickEdit(null);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertTrue(BkavImagePrivateActivity.getRestoreButton(box).isEnabled());
        return box;
    }

    private File[] vault() {
        return MediaVault.getPhotoDir(app).listFiles((dir, name) -> name.endsWith(".bk"));
    }

    private File image(File folder, String name, int colour, int id) throws Exception {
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
        plain.put(file, Files.readAllBytes(file.toPath()));
        return file;
    }
}
