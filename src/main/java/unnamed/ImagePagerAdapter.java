package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braverex.safebox.image.BkavImagePagerActivity;

import java.io.File;

/**
 * Pager adapter that decrypts each image on demand and passes it to the image loader. Each page
 * shows its own progress bar and a position counter.
 */
public final class ImagePagerAdapter extends PagerAdapter {

	final BkavImagePagerActivity activity;
	private Context context;
	private LayoutInflater inflater;
	private String[] imagePaths;

	// Constructor.
	public ImagePagerAdapter(BkavImagePagerActivity activity, String[] imagePaths,
			Context context) {
		this.activity = activity;
		// The array is stored, not copied. instantiateItem overwrites its entries, so the caller's
		// array sees the decrypted paths.
		this.imagePaths = imagePaths;
		this.context = context;
		inflater = activity.getLayoutInflater();
	}

	/**
	 * 
	 * OVERRIDE INTERFACE METHOD
	 * 
	 */

	/* {@inheritDoc} */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	/* {@inheritDoc} */
	@Override
	public void finishUpdate(View container) {
	}

	/* {@inheritDoc} */
	@Override
	public int getCount() {
		// The page count is fixed by the array length given at construction.
		return imagePaths.length;
	}

	/* {@inheritDoc} */
	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		// attachToRoot is false because the view is added to the pager at the end, after loading
		// has been started.
		View imageLayout = inflater.inflate(
				LayoutIds5.gallery_image_pager_item,
				view, false);
		
		DataSource listener = null;

		ProgressBar progbar = (ProgressBar) imageLayout
				.findViewById(ResourceIds5.gallery_image_pager_item_loading);
		TextView counter = (TextView) imageLayout
				.findViewById(ResourceIds5.gallery_image_paper_count_image);
		ImageView imageView = (ImageView) imageLayout
				.findViewById(ResourceIds5.gallery_image_item_loading);

		// Listener for ImageLoader;
		listener = new PagerLoadListener(this, counter, position, imagePaths.length, progbar);
		// Any exception during setup returns null, and the page view is never added.
		try {
			File encryptedFile = new File(imagePaths[position]);
			File tempFile = null;
			try {
				// A decryption failure is only logged, and the encrypted file's path is used
				// instead.
				tempFile = MediaVault.decryptToTempFile(
						context, encryptedFile, activity.secretKey);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (tempFile != null) {
				// The slot is replaced, so a later call for this position starts from this path
				// rather than the original file.
				imagePaths[position] = tempFile.getAbsolutePath();
			} else {
				imagePaths[position] = encryptedFile.getAbsolutePath();
			}
			
			AppSettings appHolder = BkavImagePagerActivity
					.getImageLoaderHolder(activity);
			String uri = "file://" + imagePaths[position];

			DisplayOptions options = activity.imageLoader;
			DataSource listener1 = listener;

			// Local var;
			ImageEngine engine;
			LoaderConfigHolder configuration;

			ImageAware imageAware = new ImageViewAware(imageView);
			appHolder.checkInitialized();
			// Without options from the activity, the loader's default options apply.
			if (options == null) {
				options = appHolder.holder.defaultOptions;
			}

			if (TextUtils.isEmpty(uri)) {
				appHolder.engine.cancelDisplayTaskFor(imageAware);
				imageAware.getWrappedView();
				listener1.showLoading();

				// When both are set, the resource id takes priority over the drawable.
				final boolean hasEmptyUriImage = options.emptyUriDrawable != null
						|| options.emptyUriResId != 0;
				if (hasEmptyUriImage) {
					
					Resources res = appHolder.holder.resources;
					imageAware.setImageDrawable(options.emptyUriResId != 0 ? res
							.getDrawable(options.emptyUriResId) : options.emptyUriDrawable);
				} else {
					imageAware.setImageDrawable(null);
				}
				listener1.onLoadComplete(uri, imageAware.getWrappedView(), null);
			} else {
				// Code for init image size used to decode;
				configuration = appHolder.holder;
				DisplayMetrics dm = configuration.resources
						.getDisplayMetrics();
				int maxWidth = configuration.maxImageWidth;
				// A non-positive configured maximum falls back to the screen size, e.g.
				// maxImageWidth 0 on a 1080-pixel-wide screen gives 1080.
				int width0 = maxWidth > 0 ? maxWidth : dm.widthPixels;

				int maxHegith = configuration.maxImageHeight;
				int height0 = maxHegith > 0 ? maxHegith : dm.heightPixels;

				ImageSize targerSize = ImageSizeUtils.defineTargetSize(imageAware, new ImageSize(width0, height0));

				// Code for create key cache loaded;
				StringBuilder builder = new StringBuilder(uri).append("_")
						.append(targerSize.width).append("x")
						.append(targerSize.height);
				String key = builder.toString();
				
				// Init cache key;
				appHolder.engine.cacheKeysForImageAwares.put(imageAware.getId(),key);

				// show loading point;
				imageAware.getWrappedView();
				listener1.showLoading();
				Bitmap bitmap = configuration.memoryCache.get(key);
				
				// A recycled bitmap counts as a cache miss because it can no longer be drawn.
				if (bitmap == null || bitmap.isRecycled()) {
					final boolean showImageLoading = options.loadingDrawable != null
							|| options.loadingResId != 0;
					if (showImageLoading) {

						Resources res = configuration.resources;
						Drawable draw = options.loadingResId != 0 ? res
								.getDrawable(options.loadingResId) : options.loadingDrawable;
						imageAware.setImageDrawable(draw);
					} else if (options.resetViewBeforeLoading) {
						imageAware.setImageDrawable(null);
					}

					LoadInfo loadInfo = new LoadInfo(uri, imageAware,
							targerSize, key, options,listener1,
							appHolder.engine.getLockForUri(uri));
					LoadAndDisplayTask task = new LoadAndDisplayTask(
							appHolder.engine, loadInfo, AppSettings.getDisplayer(options));

					boolean isSync = options.syncLoading;
					// syncLoading runs the task on the calling thread instead of the task
					// distributor.
					if (isSync) {
						task.run();
					} else {
						engine = appHolder.engine;
						LoadRunnable runn = new LoadRunnable(engine,task);
						engine.taskDistributor.execute(runn);
					}

				} else {
					LoaderLog.debug("Load image from memory cache [%s]", key);
					boolean isPostProcess = options.shouldPostProcess();
					DisplayBitmapTask insideTask;
					// A cached bitmap that needs post-processing still goes through a display
					// task. Otherwise it is shown at once and completion is reported directly.
					if (isPostProcess) {
						LoadInfo loadInfo = new LoadInfo(uri, imageAware,
								targerSize, key, options, listener1,
								appHolder.engine.getLockForUri(uri));
						insideTask = new DisplayBitmapTask(appHolder.engine,
								bitmap, loadInfo, AppSettings.getDisplayer(options));
						boolean isSync = options.syncLoading;
						if (isSync) {
							insideTask.run();
						} else {
							engine = appHolder.engine;
							engine.checkConfiguration();
							engine.taskExecutorForCachedImages.execute(insideTask);
						}
					} else {
						options.bitmapDisplayer.display(bitmap, imageAware,LoadedFrom.MEMORY_CACHE);
						listener1.onLoadComplete(uri,imageAware.getWrappedView(), bitmap);
					}
				}
			}
		} catch (Exception e) {
			return null;
		}

		((ViewPager) view).addView(imageLayout, 0);
		// The root view is the page object that isViewFromObject compares against.
		return imageLayout;
	}

	/* {@inheritDoc} */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are matched by the root view returned from instantiateItem.
		boolean isEquals = view.equals(object);
		return isEquals;
	}

	/* {@inheritDoc} */
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	/* {@inheritDoc} */
	@Override
	public Parcelable saveState() {
		// No state is kept, and restoreState ignores whatever it is given.
		return null;
	}

	/* {@inheritDoc} */
	@Override
	public void startUpdate(View container) {
	}
}
