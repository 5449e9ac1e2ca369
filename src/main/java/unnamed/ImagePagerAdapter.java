package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braverex.safebox.image.BkavImagePagerActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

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
	private final String[] sourcePaths;

	// Constructor.
	public ImagePagerAdapter(BkavImagePagerActivity activity, String[] imagePaths,
			Context context) {
		this.activity = activity;
		// The array is stored, and a copy keeps the original paths. instantiateItem overwrites its
		// entries, so the caller's array sees the decrypted paths.
		this.imagePaths = imagePaths;
		this.sourcePaths = imagePaths.clone();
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
		
		ImageLoadingListener listener = null;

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
			File encryptedFile = new File(sourcePaths[position]);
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
				// The slot is replaced; a later call for this position still starts from the
				// original file.
				imagePaths[position] = tempFile.getAbsolutePath();
			} else {
				imagePaths[position] = encryptedFile.getAbsolutePath();
			}
			
			ImageLoader appHolder = BkavImagePagerActivity
					.getSettings(activity);
			String uri = "file://" + imagePaths[position];

			DisplayImageOptions options = activity.imageLoader;
			ImageLoadingListener listener1 = listener;

			// The loader cancels an earlier task of this view, shows the loading image, takes the
			// bitmap from its memory cache (key: uri and target size) or decodes the file sized to
			// the view or screen, and reports start, failure and completion to the listener.
			// Without options from the activity, the loader's default options apply.
			ImageAware imageAware = new ImageViewAware(imageView);
			appHolder.displayImage(uri, imageAware, options, listener1);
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
