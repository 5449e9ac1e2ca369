package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Has the media scanner scan one restored file: set filePath, then connect the connection. It
 * disconnects once the scan is done.
 */
public final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    public String filePath;
    public final MediaScannerConnection connection;

    public MediaScanClient(Context context) {
        connection = new MediaScannerConnection(context, this);
    }

    @Override
    public final void onMediaScannerConnected() {
        connection.scanFile(filePath, null);
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
