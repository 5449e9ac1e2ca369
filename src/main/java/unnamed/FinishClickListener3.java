/*
 * Click handler that finishes the image import activity it was built with, closing that screen
 * whenever the view it is attached to is tapped.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.image.SendActionImageImportActivity;

public final class FinishClickListener3 implements View.OnClickListener {
    final SendActionImageImportActivity activity;

    public FinishClickListener3(SendActionImageImportActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

}
