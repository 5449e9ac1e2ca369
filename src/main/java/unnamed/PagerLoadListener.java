/*
 * Reports the image loader's progress for one pager page. On start it shows the page counter and a
 * progress bar, on completion it hides the bar, and on failure it shows a toast chosen by failure
 * type and hides the bar. Position and total are fixed when the adapter creates the listener.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * ClassName:PagerLoadListener
 */
final class PagerLoadListener implements ImageLoadingListener {

	final TextView counterView;
	final int position;
	final int totalCount;
	final ProgressBar progressBar;
	final ImagePagerAdapter pagerAdapter;

	// Constructor
	PagerLoadListener(ImagePagerAdapter pagerAdapter,
			TextView counterView, int position, int totalCount,
			ProgressBar progressBar) {
		this.pagerAdapter = pagerAdapter;
		this.counterView = counterView;
		this.position = position;
		this.totalCount = totalCount;
		this.progressBar = progressBar;
	}

	/**
	 * 
	 * OVERRIDE INTERFACE METHOD
	 * 
	 */
	/* {@inheritDoc} */
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// The counter is one-based: position 0 of 5 reads "1/5".
		counterView.setText((position + 1) + "/" + totalCount);
		progressBar.setVisibility(View.VISIBLE);
	}

	/* {@inheritDoc} */
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failType) {
		String message = null;
		switch (failType.getType()) {
		case IO_ERROR:
			message = pagerAdapter.activity
					.getString(StringIds.image_open_error);
			break;
		// Decoding failures and denied network access both use the activity's label as the
		// message.
		case DECODING_ERROR:
		case NETWORK_DENIED:
			message = pagerAdapter.activity.label;
			break;
		case OUT_OF_MEMORY:
			message = pagerAdapter.activity
					.getString(StringIds.image_out_of_memory);
			break;
		// Any other failure type keeps message null.
		default:
			break;
		}
		Toast.makeText(pagerAdapter.activity, message, Toast.LENGTH_SHORT)
				.show();

		progressBar.setVisibility(View.GONE);
	}

	/* {@inheritDoc} */
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The bar is hidden only on completion or failure; a cancelled load leaves it as it was.
		progressBar.setVisibility(View.GONE);
	}

	/* {@inheritDoc} */
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
	
}
