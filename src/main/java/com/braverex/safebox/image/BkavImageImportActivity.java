/*
 * Lets the user pick gallery images to import. onCreate builds two adapters for one grid and
 * starts an ImageQueryTask to read the media store. It wires the cancel, back and import buttons
 * to listener objects that receive this activity. viewMode records which view the grid shows: 1 is
 * the two-column album list set up here, and 2 is the view that the back key leaves. Thumbnails go
 * through loadThumbnail, which ties each ImageView to at most one ThumbnailLoadTask through a
 * placeholder drawable and keeps the results in an LRU cache sized from the heap limit.
 */
package com.braverex.safebox.image;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.braverex.safebox.video.BaseActivity;

import java.util.ArrayList;

import unnamed.BitmapLruCache;
import unnamed.BackClickListener4;
import unnamed.BackOrAlbumClickListener;
import unnamed.ImportButtonClickListener2;
import unnamed.ImageItemClickListener;
import unnamed.AlbumAdapter;
import unnamed.AlbumViewHolder;
import unnamed.WeakColorDrawable;
import unnamed.ThumbnailLoadTask;
import unnamed.ImageGridAdapter;
import unnamed.ViewHolder4;
import unnamed.ImageQueryTask;
import unnamed.ImageFolder;
import unnamed.AppIdReader;
import unnamed.PrefStore;
import unnamed.WidgetHelper;
import unnamed.AppPrefs;
import unnamed.StorageLocation;
import unnamed.StorageLocator;
import unnamed.DebugFlags;
import com.braverex.mobile.bms.batman.R;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

public class BkavImageImportActivity extends BaseActivity {
	private GridView gridView;
	public int scrollPosition;
	public int pendingCount;
	/**
	 * Starts at 1, the album list bound in onCreate; onKeyDown treats 2 as the view that back
	 * returns from.
	 */
	public int viewMode = 1;
	public String secretKey = "";
	public Animation flyInAnimation;
	public ArrayList<ImageFolder> items = new ArrayList<ImageFolder>();
	public StorageLocation internalStorage;
	public StorageLocation externalStorage;
	private LruCache<String, Bitmap> thumbnailCache;
	public AlbumAdapter imageAdapter;
	public ImageGridAdapter mediaLoader;
	public boolean multiSelect = false;
	ImageQueryTask loadTask;
	PrefStore vault;
	public ViewHolder4 dataHolder;
	public AppPrefs settings2;
	public int albumIndex;
	private boolean fromPrivateActivity;
	public AlbumViewHolder fileLoader;

	// Static accessors used by the helper classes of this screen.
	public static ThumbnailLoadTask findLoadTask(ImageView imageView) {
		return getLoadTask(imageView);
	}

	public static GridView getGridView(BkavImageImportActivity activity) {
		return activity.gridView;
	}

	public static String getThumbnailPath(BkavImageImportActivity activity, long id) {
		return activity.queryThumbnailPath(id);
	}

	public static boolean isFromPrivateActivity(BkavImageImportActivity activity) {
		return activity.fromPrivateActivity;
	}
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds5.gallery_image_selection);
		
		settings2 = AppPrefs.getInstance(this);
		
		imageAdapter = new AlbumAdapter(this, this);
		mediaLoader = new ImageGridAdapter(this,
				this);
		flyInAnimation = AnimationUtils.loadAnimation( getApplicationContext(),
				R.anim.flyin);
		internalStorage = StorageLocator.getVolume(getApplicationContext(),
				"internal_SDCard");
		externalStorage = StorageLocator.getVolume(getApplicationContext(),
				"external_SDCard");
		
		vault = PrefStore.getInstance(this);
		secretKey = new String(AppIdReader.readAppId(BkavImageImportActivity.this));
		
		// maxMemory is in bytes, so dividing by 1024 gives kilobytes and dividing by 5 takes a
		// fifth; a 64 MB heap limit gives 65536 / 5 = 13107.
		final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 5;
        thumbnailCache = new BitmapLruCache(this, cacheSize);
		Button btnCancel = (Button) findViewById(ResourceIds5.image_btn_cancel);
		btnCancel.setOnClickListener(new BackClickListener4(
				BkavImageImportActivity.this));

		Button btnBack = (Button) findViewById(ResourceIds5.back_multi_log);
		btnBack.setOnClickListener(new BackOrAlbumClickListener(BkavImageImportActivity.this));
		/**
		 * OK button import
		 */
		Button btnImport = (Button) findViewById(ResourceIds5.image_btn_import);
		btnImport.setOnClickListener(new ImportButtonClickListener2(this));
		
		gridView = (GridView) findViewById(ResourceIds5.gallery_grid_view);
		gridView.setSmoothScrollbarEnabled(true);
		gridView.setNumColumns(2);
		gridView.setAnimation(flyInAnimation);
		gridView.setAdapter(imageAdapter);
		gridView.setOnItemClickListener(new ImageItemClickListener(this, btnImport));

		WidgetHelper.bindHomepageButton(this);
		// The media query starts only after the grid and its adapter are in place; onDestroy
		// cancels it if it has not finished.
		loadTask = new ImageQueryTask(this, (byte) 0);
		loadTask.execute();
		
		// True only when the caller put this extra, as BkavImagePrivateActivity.onClickAdd does;
		// helpers read it through isFromPrivateActivity.
		fromPrivateActivity = getIntent().getBooleanExtra("BkavImagePrivateActivity",false);
	}

	@Override
	public void onResume() {
		
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}


	@Override
	public void onDestroy() {
		// An AsyncTask cancelled before finishing runs onCancelled instead of onPostExecute, so a
		// query still running does not deliver results to a destroyed screen.
		if (loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
		}
		super.onDestroy();
	}

	/**
	 * Looks up the MINI_KIND thumbnail row for a media-store image id and returns the DATA path of
	 * the first match. It returns null when the provider gives no cursor, when no row matches, or
	 * when any exception is thrown.
	 */
	private String queryThumbnailPath(long id) {
        try {
            final ContentResolver contentResolver = getContentResolver();
            final Cursor cursor = contentResolver.query(
                    MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Thumbnails.IMAGE_ID + " = "
                            + id + " AND " + MediaStore.Images.Thumbnails.KIND + " = "
                            + MediaStore.Images.Thumbnails.MINI_KIND, null, null);
            if (cursor == null) {
                return null;
            }
            String path = null;
            if (cursor.moveToFirst()) {
                final int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA);
                path = cursor.getString(columnIndex);
            }
            cursor.close();
            return path;
        } catch (Exception e) {
            if (DebugFlags.ENABLED) {
                // The failure is ignored; null is returned below.
            }
        }
        return null;
    }

	/**
	 * Returns a new, filtered bitmap turned by the given degrees; at 90 degrees a 400x300 input
	 * gives a 300x400 result.
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap,float degrees) {
        final Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return  Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,true);
    }
	
	/**
	 * The first bitmap stored under a key wins; a later put for the same key is ignored while that
	 * entry is still cached.
	 */
	public final void putThumbnail(String key, Bitmap bitmap){
		if (null == getThumbnail(key)) {
			thumbnailCache.put(key, bitmap);
		}
	}
	
	public final Bitmap getThumbnail(String key){
		return thumbnailCache.get(key);
	}
	
	/**
	 * A running task for the same path is left alone, and a task for a different or null path is
	 * cancelled. A new ThumbnailLoadTask starts when the view had no task or its task was
	 * cancelled, and it gets path, item and mFormSdCard as its three arguments.
	 */
	public final void loadThumbnail(final String path, final String item,
			final String mFormSdCard, ImageView imageView) {
		boolean cancelPotentialWork = true;
        final ThumbnailLoadTask thumbnailLoadTask = getLoadTask(imageView);

        if (null != thumbnailLoadTask) {
            final String bitmapData = thumbnailLoadTask.path;
            if (bitmapData == null || !bitmapData.equals(path)) {
                thumbnailLoadTask.cancel(true);
            } else {
                cancelPotentialWork =  false;
            }
        }

        if (cancelPotentialWork) {
            final ThumbnailLoadTask task = new ThumbnailLoadTask(
            		this, imageView);
            // Showing the placeholder that records the new task binds the task to the view;
            // getLoadTask and later calls find it this way.
            final WeakColorDrawable mPlaceHolder = new WeakColorDrawable(
                    task);
            imageView.setImageDrawable(mPlaceHolder);

            task.execute(path, item, mFormSdCard);
        }
	}
	
	/**
	 * Returns the task recorded in the view's placeholder drawable, or null when the view is null
	 * or shows any other kind of drawable.
	 */
	private static ThumbnailLoadTask getLoadTask(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof WeakColorDrawable) {
                final WeakColorDrawable asyncDrawable = (WeakColorDrawable) drawable;
                return asyncDrawable.reference.get();
            }
        }
        return null;
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// View 1 closes the screen, and view 2 switches back to the two-column album adapter.
			// viewMode becomes 1 only after the first test, so one press never does both.
			if (viewMode == 1) {
				finish();
			}
			if (viewMode == 2) {
				imageAdapter.notifyDataSetChanged();
				gridView.setNumColumns(2);
				gridView.setAdapter(imageAdapter);
				viewMode = 1;
				
			}
		}
		
		// The home key opens the launcher and closes this screen.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);		        				
			startActivity(intent);
			finish();
		}
		
		// Every key, back and home included, is reported as not handled.
		return false;
	}
	
}
