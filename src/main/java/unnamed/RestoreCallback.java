package unnamed;

import com.braverex.safebox.call.BkavCallLogPrivateActivity;

import java.util.ArrayList;

public final class RestoreCallback implements ConfirmListener {
	final ArrayList items;
	final BkavCallLogPrivateActivity activity;

	public RestoreCallback(BkavCallLogPrivateActivity owner, ArrayList list) {
		this.activity = owner;
		this.items = list;
	}

	/**
	 * Restores the selected items.
	 */
	@Override
	public final void onConfirm() {
		// Nothing runs for an empty list. The task is stored on the activity before execute, so
		// the activity holds the running reader.
		if (this.items.size() > 0) {
			BkavCallLogPrivateActivity.setCallLogReader(this.activity, BkavCallLogPrivateActivity.getPrivateCallManager().createRestoreTask(this.activity, this.items));
			BkavCallLogPrivateActivity.getCallLogReader(this.activity).execute(new Void[] { null, null, null });
		}
	}

	@Override
	public final void onCancel() {
	}
}
