/*
 * Ignores media scan completion callbacks, so a scan can be requested where a listener is
 * required.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class EmptyScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String s, Uri uri) {
    }

}
