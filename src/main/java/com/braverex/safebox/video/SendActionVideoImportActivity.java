/*
 * Screen opened by a share intent, ACTION_SEND or ACTION_SEND_MULTIPLE, that lists the shared
 * items in a one-column grid with import and cancel buttons. onCreate loads preferences, looks up
 * the internal and external storage volumes, builds rootPath from AppIdReader, sizes a
 * BitmapCache2 thumbnail cache and binds the listeners. It then gives the stream URI, or the list
 * of URIs, to a VideoFindTask. Thumbnail loads are tied to ImageViews through
 * WeakPlaceholderDrawable, so getLoadTask can recover a view's ThumbnailLoadTask4. onDestroy
 * cancels the find task if it has not finished.
 */
package com.braverex.safebox.video;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.AppIdReader;
import unnamed.PrefStore;
import unnamed.MessageItem;
import unnamed.BitmapCache2;
import unnamed.FinishClickListener4;
import unnamed.ImportOkClickListener2;
import unnamed.ImportItemClickListener2;
import unnamed.WeakPlaceholderDrawable;
import unnamed.ThumbnailLoadTask4;
import unnamed.VideoFindTask;
import unnamed.VideoListAdapter3;
import unnamed.VideoViewHolder;
import unnamed.WidgetHelper;
import unnamed.AppPrefs;
import unnamed.StorageLocation;
import unnamed.StorageLocator;
import unnamed.DebugFlags;
import com.braverex.mobile.bms.batman.R;
import unnamed.StringIds;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

public class SendActionVideoImportActivity extends BaseActivity

{
    public VideoListAdapter3 imageAdapter;
    private GridView                gridView;
    AppPrefs fileSystem;
    StorageLocation externalSdCard;
    StorageLocation   internalSdCard;

    PrefStore privateStore;
    Animation flyInAnimation;
    public ArrayList<MessageItem> videoList = new ArrayList<MessageItem>();
    VideoFindTask loadTask;
    public LruCache<String, Bitmap> thumbnailCache;
    public boolean isBusy = false;
    public VideoViewHolder shareTask;
    public Button importButton;
    /**
     * Empty until onCreate replaces it with a string built from AppIdReader.readAppId's result.
     */
    String rootPath = "";

    public static String queryThumbnailPath(SendActionVideoImportActivity context, long imageId)
    {
        return context.getThumbnailPath(imageId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds5.gallery_image_selection);
        fileSystem = AppPrefs.getInstance(this);
        imageAdapter = new VideoListAdapter3(this);
        flyInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flyin);
        internalSdCard = StorageLocator
            .getVolume(getApplicationContext(), "internal_SDCard");
        externalSdCard = StorageLocator
            .getVolume(getApplicationContext(), "external_SDCard");
        privateStore = PrefStore.getInstance(this);
        rootPath = new String(AppIdReader.readAppId(this));
        // cache
        final int memClass = (int) (Runtime.getRuntime()
            .maxMemory() / 1024);
        final int cacheSize = memClass / 5;
        thumbnailCache = new BitmapCache2(this, cacheSize);
        TextView headerTV = (TextView) findViewById(ResourceIds5.app_list_btn_header);
        // Sets the header from a string resource id.
        headerTV.setText(StringIds.image_move_into_private_video);

        Button back = (Button) findViewById(ResourceIds5.back_multi_log);
        // The back button is hidden on this screen, leaving cancel as the on-screen exit.
        back.setVisibility(View.GONE);


        Button cancelButton = (Button) findViewById(ResourceIds5.image_btn_cancel);
        cancelButton.setOnClickListener(new FinishClickListener4(this));
        importButton = (Button) findViewById(ResourceIds5.image_btn_import);
        importButton.setOnClickListener(new ImportOkClickListener2(this));

        gridView = (GridView) findViewById(ResourceIds5.gallery_grid_view);

        gridView.setSmoothScrollbarEnabled(true);
        // One column, with the fly-in animation attached to the grid.
        gridView.setNumColumns(1);
        gridView.setAnimation(flyInAnimation);
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new ImportItemClickListener2(this));
        WidgetHelper.bindHomepageButton(this);

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Both branches need a non-null MIME type. Any other action leaves loadTask null and
        // starts no scan, which the null check in onDestroy allows for.
        if (Intent.ACTION_SEND.equals(action) && type != null)
        {
            Bundle extras = intent.getExtras();
            // Reads EXTRA_STREAM as a single Uri for a one-item share.
            Uri mImageUri = (Uri) extras.get(Intent.EXTRA_STREAM);
            loadTask = new VideoFindTask(this, mImageUri);
            loadTask.execute();
        }
        else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null)
        {
            // Raw list of the streams shared in a multi-item share, passed on unchanged to the
            // task.
            ArrayList parcelableArrayListExtra = intent
                .getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            loadTask = new VideoFindTask(this, parcelableArrayListExtra);
            loadTask.execute();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // On HOME, starts the launcher home screen and finishes this activity. Every key, HOME
        // included, is still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_HOME)
        {
            // khi xay ra su kien nhan phim HOME
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Calls finish after the default back handling.
        this.finish();
    }

    @Override
    public void onDestroy()
    {
        // cancel(true) may interrupt the worker thread, and it keeps onPostExecute from running
        // for the destroyed activity.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED)
        {
            loadTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * The same lookup as in BkVideoImportActivity: the mini thumbnail path for the video id, or
     * null when there is no cursor, no rows or any exception. The cursor is closed in the finally
     * block once it exists.
     */
    private String getThumbnailPath(long imageId)
    {
        try
        {
            ContentResolver cr = getContentResolver();

            String[] projection = null;

            String selection = MediaStore.Video.Thumbnails.VIDEO_ID +

                " = " + imageId + " AND " +

                MediaStore.Video.Thumbnails.KIND + " = " +

                MediaStore.Video.Thumbnails.MINI_KIND;

            String[] selectionArgs = null;

            String sortOrder = null;

            Cursor cursor = cr.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection, selection,
                selectionArgs,
                sortOrder);
            if (cursor == null)
            {
                return null;
            }

            try
            {
                if (cursor.getCount() > 0)
                {
                    if (cursor.moveToFirst())
                    {
                        String data = cursor.getString(cursor.getColumnIndexOrThrow(
                            MediaStore.Images.Thumbnails.DATA));
                        return data;
                    }
                }
            }
            finally
            {
                cursor.close();
            }
        }
        catch (Exception e)
        {
            if (DebugFlags.ENABLED)
                return null;
        }
        return null;
    }

    /**
     * Keyed by image path; returns null on a cache miss.
     */
    public final Bitmap getCachedThumbnail(String imgPath)
    {
        return thumbnailCache.get(imgPath);
    }

    public static ThumbnailLoadTask4 findLoadTask(ImageView imageView)
    {
        return getLoadTask(imageView);
    }

    /**
     * Returns the task held by a WeakPlaceholderDrawable on the view. Returns null for a null
     * view, for any other drawable type, or when owner yields no task.
     */
    public static ThumbnailLoadTask4 getLoadTask(ImageView imageView)
    {
        if (imageView != null)
        {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof WeakPlaceholderDrawable)
            {
                WeakPlaceholderDrawable downloadedDrawable = (WeakPlaceholderDrawable) drawable;
                return downloadedDrawable.owner.get();
            }
        }
        return null;
    }

    public static Bitmap createVideoThumbnail(String videoPath)
    {
        // Asks the platform for a MINI_KIND frame, and gets null when the video cannot be decoded.
        return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);

    }
}
