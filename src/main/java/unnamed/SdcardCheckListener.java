/*
 * Saves the SD-card checkbox state and, when it is checked, prepares backup folders on mounted
 * external storage; otherwise it explains why the card is unusable and unchecks the box.
 */
package unnamed;

import android.os.Environment;
import android.widget.CompoundButton;

import java.io.File;

final class SdcardCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final BackupFragment fragment;

	private SdcardCheckListener(BackupFragment fragment) {
		this.fragment = fragment;
	}

	SdcardCheckListener(BackupFragment fragment, byte b) {
		this(fragment);
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		
		// Written before any check, so true is stored even when the card then proves unusable.
		AppPrefs2.getInstance(fragment.getActivity())
		.putBoolean("SaveFileInSDCARD", isChecked);
		
		if (isChecked) {

			String status = Environment.getExternalStorageState();

			if (Environment.MEDIA_MOUNTED.equals(status)) {
				String folder = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/BKAV/";
				
				File file = new File(folder);

				// The SMS and CONTACT subfolders are made only when the base folder is missing; an
				// existing base folder is left as is.
				if (!file.exists()) {
					file = new File(folder + "SMS");

					if (!file.exists()) {
						file.mkdirs();
					}

					file = new File(folder + "CONTACT");

					if (!file.exists()) {
						file.mkdirs();
					}
				}

			} else {
				// sdcard not ready
				WidgetHelper.showMessageDialog(fragment.getActivity(),
						fragment.getString(StringResourceIds.sdcard_not_ready));

				// The general message always comes first; the status values are distinct, so at
				// most one specific message follows.
				if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(status)) {
					// read only
					WidgetHelper.showMessageDialog(fragment.getActivity(),
							fragment.getString(StringResourceIds.sdcard_read_only));
				}

				if (Environment.MEDIA_UNMOUNTED.equals(status)) {
					// unmounting
					WidgetHelper.showMessageDialog(fragment.getActivity(),
							fragment.getString(StringResourceIds.sdcard_not_mounting));
				}

				if (Environment.MEDIA_REMOVED.equals(status)) {
					// removed
					WidgetHelper.showMessageDialog(fragment.getActivity(),
							fragment.getString(StringResourceIds.sdcard_removed));
				}
				
				// Unchecking fires this listener again with false, which overwrites the stored
				// preference.
				fragment.saveSdCheckbox.setChecked(false);
			}
		}
		
	}

	
}
