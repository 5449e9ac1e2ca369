/*
 * Finishes the BkVideoPrivateActivity passed to its constructor whenever the attached view is
 * clicked, and does nothing else.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.braverex.safebox.video.BkVideoPrivateActivity;

/*
 * Closes the private video screen
 */
public final class BackClickListener6 implements OnClickListener {
	final BkVideoPrivateActivity activity;
	
	public BackClickListener6(final BkVideoPrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		activity.finish();
	}
}
