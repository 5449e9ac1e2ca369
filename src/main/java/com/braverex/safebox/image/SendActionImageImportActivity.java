/*
 * Receives images shared from other apps through ACTION_SEND or ACTION_SEND_MULTIPLE and lists
 * them in a three-column grid with an import button. onCreate reuses the selection layout with the
 * back button hidden and a new header, and wires cancel and OK to listener objects. It passes the
 * shared Uri, or list of Uris, to a LoadImagesTask. Thumbnails are read from an LRU cache sized
 * from the heap limit, and the pending ThumbnailLoadTask2 for a view is found through the
 * AsyncDrawable the view displays.
 */
package com.braverex.safebox.image;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Thumbnails;
import android.support.v4.util.LruCache;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.safebox.video.BaseActivity;

import java.util.ArrayList;

import unnamed.ThumbnailCache;
import unnamed.FinishClickListener3;
import unnamed.ImportOkClickListener;
import unnamed.GalleryItemClickListener;
import unnamed.AsyncDrawable;
import unnamed.ThumbnailLoadTask2;
import unnamed.GalleryImageAdapter;
import unnamed.GalleryViewHolder;
import unnamed.LoadImagesTask;
import unnamed.AppIdReader;
import unnamed.PrefStore;
import unnamed.MessageItem;
import unnamed.WidgetHelper;
import unnamed.AppPrefs;
import unnamed.StorageLocation;
import unnamed.StorageLocator;
import unnamed.DebugFlags;
import com.braverex.mobile.bms.batman.R;
import unnamed.StringIds;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

public class SendActionImageImportActivity extends BaseActivity {
    private GridView gridView;
    private LruCache<String, Bitmap> thumbnailCache;
    public GalleryImageAdapter adapter;
    public GalleryViewHolder fileLoader;
    public AppPrefs settings3;
    public ArrayList<MessageItem> items = new ArrayList<MessageItem>();
    public boolean selectionEnabled = false;
    public Button importButton;
    public String secretKey = "";
    public StorageLocation internalStorage;
    public StorageLocation externalStorage;
    PrefStore vault;
    Animation flyInAnimation;
    LoadImagesTask loadTask;

    // Static accessors used by the helper classes of this screen.
    public static LruCache getThumbnailCache(final SendActionImageImportActivity activity) {
        return activity.thumbnailCache;
    }

    public static String getThumbnailPath(final SendActionImageImportActivity activity, final long id) {
        return activity.queryThumbnailPath(id);
    }

    public static ThumbnailLoadTask2 findLoadTask(final ImageView imageView) {
        return getLoadTask(imageView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds5.gallery_image_selection);
        settings3 = AppPrefs.getInstance(SendActionImageImportActivity.this);
        
        adapter = new GalleryImageAdapter(this, this);
        flyInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flyin);

        
        
        internalStorage = StorageLocator.getVolume(getApplicationContext(),
                "internal_SDCard");
        externalStorage = StorageLocator.getVolume(getApplicationContext(),
                "external_SDCard");
        vault = PrefStore.getInstance(this);
        secretKey = new String(AppIdReader.readAppId(SendActionImageImportActivity.this));
        // A fifth of the heap limit in kilobytes; a 128 MB limit gives 131072 / 5 = 26214.
        final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 5;
        thumbnailCache = new ThumbnailCache(this, cacheSize);

        final TextView headerTextView = (TextView) findViewById(ResourceIds5.app_list_btn_header);
        headerTextView.setText(StringIds.image_move_into_private_picture);
        // set hide back button when select
        Button btnBack = (Button) findViewById(ResourceIds5.back_multi_log);
        btnBack.setVisibility(View.GONE);

        // set up Cancel button
        final Button btnCancel = (Button) findViewById(ResourceIds5.image_btn_cancel);
        btnCancel.setOnClickListener(new FinishClickListener3(
                SendActionImageImportActivity.this));

        // set up OK button
        importButton = (Button) findViewById(ResourceIds5.image_btn_import);
        importButton.setOnClickListener(new ImportOkClickListener(
                SendActionImageImportActivity.this));

        gridView = (GridView) findViewById(ResourceIds5.gallery_grid_view);
        gridView.setSmoothScrollbarEnabled(true);
        // Three columns here, against two in the import and private screens that use the same grid
        // id.
        gridView.setNumColumns(3);
        gridView.setAnimation(flyInAnimation);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new GalleryItemClickListener(this));
        WidgetHelper.bindHomepageButton(this);
        
        final Intent tempIntent = getIntent();
        final String action = tempIntent.getAction();
        final String type = tempIntent.getType();
        // Both branches need a MIME type. An intent with another action or no type starts no task
        // and leaves loadTask null, which onDestroy checks for.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            // A single share carries one Uri under EXTRA_STREAM.
            final Uri mImageUri = (Uri) tempIntent.getExtras().get(Intent.EXTRA_STREAM);
            loadTask = new LoadImagesTask(this, mImageUri);
            loadTask.execute();
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            // A multiple share carries a list of Uris under the same EXTRA_STREAM key.
            final ArrayList<Uri> mImageUris = tempIntent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            loadTask = new LoadImagesTask(this, mImageUris);
            loadTask.execute();
        }
    }
    
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The home key opens the launcher and finishes, and the event is still passed on to super.
        if(keyCode == KeyEvent.KEYCODE_HOME) {
            final Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onBackPressed() {
        // The default back handling runs first, followed by an explicit finish.
        super.onBackPressed();
        this.finish();
    }
    
    @Override
    public void onDestroy() {
        // The null check covers intents that started no task; an unfinished task is cancelled with
        // interruption allowed.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);

        }
        super.onDestroy();
    }

    /**
     * Same lookup as the import screen: the path of the first MINI_KIND thumbnail for the image
     * id, or null when there is no cursor, no matching row or any exception.
     */
    private String queryThumbnailPath(final long Id) {
        try {
            final ContentResolver cr = getContentResolver();
            final Cursor thumbCursor = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, null,
                    Thumbnails.IMAGE_ID + " = " + Id + " AND " + Thumbnails.KIND + " = " + Thumbnails.MINI_KIND,
                    null, null);

            if (thumbCursor == null) {
                return null;
            }
            String path = null;
            if (thumbCursor.moveToFirst()) {
                final int columnIndex = thumbCursor.getColumnIndexOrThrow(Thumbnails.DATA);
                path = thumbCursor.getString(columnIndex);
            }
            thumbCursor.close();
            return path;
        } catch (Exception e) {
            if (DebugFlags.ENABLED) {
                // The failure is ignored; null is returned below.
            }
        }
        return null;
    }

    /**
     * Returns null on a cache miss; helpers reach the cache itself through getThumbnailCache.
     */
    public final Bitmap getThumbnail(final String key){
        return thumbnailCache.get(key);
    }
    
    /**
     * Returns the task held by the view's AsyncDrawable, or null for a null view or any other
     * drawable.
     */
    public static ThumbnailLoadTask2 getLoadTask(final ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
                return asyncDrawable.taskReference.get();
            }
        }
        return null;
    }

    /**
     * Builds a new, filtered bitmap turned by the given degrees; at 180 degrees a 400x300 input
     * keeps its 400x300 size.
     */
    public static Bitmap rotateBitmap(final Bitmap bitmap,final float degrees) {
        final Matrix matrix = new Matrix();
        matrix.postRotate(degrees);

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
