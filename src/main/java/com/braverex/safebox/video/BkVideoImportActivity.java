/*
 * Screen for choosing videos to import. onCreate connects the import, cancel and back buttons and
 * the grid to listener objects, builds the adapters, sizes an LRU thumbnail cache and starts a
 * VideoScanTask in the background. loadThumbnail puts an AsyncDrawable2 on each ImageView that
 * holds the view's ThumbnailLoadTask3, so a later call for the same view can find that task and
 * then reuse or cancel it. The mode field switches between 1 and 2: back in mode 2 restores the
 * two-column grid and returns to mode 1, while back in mode 1 finishes. Static accessors give
 * other classes the private state and the MediaStore thumbnail lookup.
 */
package com.braverex.safebox.video;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

import unnamed.MessageItem;
import unnamed.VideoImportSubmitListener;
import unnamed.VideoImportCancelListener;
import unnamed.VideoImportActionListener;
import unnamed.VideoItemClickListener;
import unnamed.ThumbnailLruCache;
import unnamed.FolderGridAdapter;
import unnamed.FolderViewHolder;
import unnamed.AsyncDrawable2;
import unnamed.ThumbnailLoadTask3;
import unnamed.VideoScanTask;
import unnamed.VideoListAdapter;
import unnamed.VideoItemViewHolder;
import unnamed.ImportState2;
import unnamed.WidgetHelper;
import unnamed.DebugFlags;
import com.braverex.mobile.bms.batman.R;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

public class BkVideoImportActivity extends BaseActivity
{
    public FolderGridAdapter   videoAdapter;
    private GridView                gridView;
    /**
     * Starts at 1. navigateBack treats 2 as a nested view that it resets to 1. With any other
     * value, back does nothing.
     */
    public int                      mode = 1;
    private boolean                 fromPrivate;
    private ArrayList<MessageItem>    videoList;
    private VideoScanTask loadTask;
    public VideoListAdapter       folderScanner;

    public ArrayList<ImportState2> selectedVideos = new ArrayList<ImportState2>();
    public boolean loading = false;
    public int              lastIndex;

    public FolderViewHolder thumbnailLoader;
    public VideoItemViewHolder selectionTracker;

    public Animation        flyInAnimation;
    public LruCache<String, Bitmap> thumbnailCache;
    public int              maxCount;
    /**
     * Public entry to getLoadTask. Returns null when the view does not show an AsyncDrawable2 or
     * when that drawable's reference yields no task.
     */
    public static ThumbnailLoadTask3 findLoadTask(ImageView imageView)
    {
        return getLoadTask(imageView);
    }

    /**
     * Static bridge that lets outside classes run this activity's private MediaStore thumbnail
     * lookup.
     */
    public static String queryThumbnailPath(BkVideoImportActivity context, long imageId)
    {
        return context.getThumbnailPath(imageId);
    }

    public static void handleBack(BkVideoImportActivity context)
    {
        context.navigateBack();
    }

    public static boolean isFromPrivate(BkVideoImportActivity context)
    {
        return context.fromPrivate;
    }

    public static GridView getGridView(BkVideoImportActivity context)
    {
        return context.gridView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds5.gallery_video_selection);

        // khoi tao header
        WidgetHelper.bindHomepageButton(this);
        Button importButton = (Button) findViewById(ResourceIds5.video_btn_import);
        importButton.setOnClickListener(new VideoImportSubmitListener(this));
        Button cancelButton = (Button) findViewById(ResourceIds5.video_btn_cancel);
        cancelButton.setOnClickListener(new VideoImportCancelListener(this));
        Button backButton = (Button) findViewById(ResourceIds5.back_multi_log);
        backButton.setOnClickListener(new VideoImportActionListener(this));
        videoList = new ArrayList<MessageItem>();
        videoAdapter = new FolderGridAdapter(this, this);
        folderScanner = new VideoListAdapter(this);
        gridView = (GridView) findViewById(ResourceIds5.gallery_grid_view);
        gridView.setAdapter(videoAdapter);
        gridView.setOnItemClickListener(new VideoItemClickListener(this, importButton));

        // Maximum heap in KiB. For example, a 64 MiB heap gives 65536, so cacheSize below is 65536
        // / 5 = 13107.
        final int memClass = (int) (Runtime.getRuntime()
            .maxMemory() / 1024);

        flyInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flyin);

        final int cacheSize = memClass / 5;
        thumbnailCache = new ThumbnailLruCache(this, cacheSize);

        // khoi tao task refresh

        loadTask = new VideoScanTask(this);
        // The task is given three null varargs and runs asynchronously, so onCreate returns
        // without waiting for the scan.
        loadTask.execute(null, null, null);

        // True only when the launching intent carries this extra as true, as
        // BkVideoPrivateActivity.onClickAdd does. Any other launch defaults to false.
        fromPrivate = getIntent().getBooleanExtra("VideoPrivateActivity", false);
    }

    @Override
    public void onBackPressed()
    {
        navigateBack();
    }

    /**
     * The two checks are plain ifs, not else-if, but at most one acts per call. Mode 1 only
     * finishes, and mode 2 is only set to 1 after the first check has already been passed.
     */
    private void navigateBack()
    {
        if (mode == 1)
        {
            finish();
        }
        if (mode == 2)
        {
            videoAdapter.notifyDataSetChanged();
            gridView.setNumColumns(2);
            // The adapter is set again after the column count changes, so the grid rebuilds its
            // item views for the two-column layout.
            gridView.setAdapter(videoAdapter);
            mode = 1;
        }
    }

    @Override
    public void finish()
    {
        super.finish();
        // Passing zero for both animation ids turns off the exit transition.
        overridePendingTransition(0, 0);
    }

    /**
     * Looks up by image path and returns null on a cache miss.
     */
    public final Bitmap getCachedThumbnail(String imgPath)
    {
        return thumbnailCache.get(imgPath);
    }

    /**
     * If the view already has a task for the same imgPath, nothing new starts. A task for a
     * different path or a null path is cancelled and replaced. For example, a reused grid cell
     * that is loading path A and is then asked for B cancels A's task and starts one for B.
     */
    public final void loadThumbnail(String imgPath, String albumPath, String timestamp, ImageView imageView)
    {
        ThumbnailLoadTask3 loadTask = getLoadTask(imageView);
        boolean shouldLoad = true;
        if (loadTask != null)
        {
            String existingPath = loadTask.path;
            if (existingPath == null || !existingPath.equals(imgPath))
            {
                loadTask.cancel(true);
            }
            else
            {
                shouldLoad = false;
            }
        }
        if (shouldLoad)
        {
            final ThumbnailLoadTask3 bitmapLoadTask = new ThumbnailLoadTask3(this, imageView);
            final AsyncDrawable2 asyncDrawable2 = new AsyncDrawable2(bitmapLoadTask);
            // The placeholder goes on the view before the task starts, which ties the view to the
            // new task so the next getLoadTask call for this view finds it.
            imageView.setImageDrawable(asyncDrawable2);
            // Task parameters are given in the order image path, album path, timestamp.
            bitmapLoadTask.execute(new String[] { imgPath, albumPath, timestamp });
        }
    }

    /**
     * Returns null for a null view, for any drawable that is not an AsyncDrawable2, or when that
     * drawable's taskRef yields no task.
     */
    private static ThumbnailLoadTask3 getLoadTask(ImageView imageView)
    {
        if (imageView != null)
        {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable2)
            {
                AsyncDrawable2 downloadedDrawable = (AsyncDrawable2) drawable;
                return downloadedDrawable.taskRef.get();
            }
        }
        return null;
    }

    public static Bitmap createVideoThumbnail(String videoPath)
    {
        // Asks the platform for a MINI_KIND frame. ThumbnailUtils returns null when the video
        // cannot be decoded.
        return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);

    }

    /**
     * Queries the external MediaStore video thumbnails for the mini thumbnail of imageId and
     * returns the DATA column of the first row. Returns null if the cursor is null, if it has no
     * rows, or if any exception is thrown. imageId is placed straight into the selection, so 42
     * gives video_id = 42 AND kind = 1.
     */
    private String getThumbnailPath(long imageId)
    {
        try
        {
            ContentResolver cr = getContentResolver();

            // A null projection returns all columns.
            String[] projection = null;

            String selection = MediaStore.Video.Thumbnails.VIDEO_ID +

                " = " + imageId + " AND " +

                MediaStore.Video.Thumbnails.KIND + " = " +

                MediaStore.Video.Thumbnails.MINI_KIND;

            String[] selectionArgs = null;

            String sortOrder = null;

            Cursor cursor = cr.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection, selection,
                selectionArgs, sortOrder);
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
                        // getColumnIndexOrThrow throws if the column is absent, and the outer
                        // catch turns that into a null result.
                        String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA));
                        return data;
                    }
                }
            }
            finally
            {
                // Closes the cursor on every exit once the query has returned one, including the
                // return just above.
                cursor.close();
            }
        }
        catch (Exception e)
        {
            // Both paths end in null. The flag only changes which return statement is reached.
            if (DebugFlags.ENABLED)
                return null;
        }
        return null;
    }
}
