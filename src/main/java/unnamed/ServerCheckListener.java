/*
 * Stores the server checkbox state under SaveFileInServer on every change; the backup button reads
 * that key to decide whether a backup needs network and login.
 */
package unnamed;

import android.widget.CompoundButton;

final class ServerCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	private final BackupFragment fragment;

	private ServerCheckListener(BackupFragment fragment) {
		this.fragment = fragment;
	}

	ServerCheckListener(BackupFragment fragment, byte b) {
		this(fragment);
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		 AppPrefs2.getInstance(fragment.getActivity()).putBoolean("SaveFileInServer", isChecked);
	}
	
}
