package unnamed;

import android.content.Context;

/**
 * The name the weekly alarm service and the connectivity receiver use for the scheduled backup;
 * the work is BackupViaRemoteOrSchedule's.
 */
public final class BackupManager3 extends BackupViaRemoteOrSchedule {

	public BackupManager3(Context context) {
		super(context);
	}
}
