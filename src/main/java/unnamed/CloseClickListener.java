/*
 * Click handler that finishes the zip browsing activity, closing that screen.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.file.FolderZipOpen;

public final class CloseClickListener implements View.OnClickListener {
    private final FolderZipOpen zipActivity;
    
    public CloseClickListener(FolderZipOpen activity) {
        zipActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        zipActivity.finish();
    }
}
