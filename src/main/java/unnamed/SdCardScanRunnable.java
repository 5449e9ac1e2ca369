package unnamed;

import android.content.Context;

import com.braverex.antivirus.SDCardBroadcastReceiver;

/**
 * The storage-root cleanup SDCardBroadcastReceiver starts on its own worker thread: autorun.inf,
 * shortcut and executable files at the top of each storage root (VirusScanner.scanStorageRoots).
 */
public final class SdCardScanRunnable implements Runnable {
	final SDCardBroadcastReceiver receiver;
	final Context context;

	public SdCardScanRunnable(SDCardBroadcastReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	public final void run() {
		VirusScanner.scanStorageRoots(context);
	}
}
