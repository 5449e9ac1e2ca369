package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.braverex.mobile.bms.batman.R;
import com.braverex.setup.RegAgainActivity;

import java.lang.ref.WeakReference;

/**
 * Acts on the activation server's answer for RegAgainActivity: "1" means the old activation was
 * taken again, "-1" that the server could not be reached, anything else refuses it. Each outcome
 * is shown in the screen's dialog.
 */
public final class RegAgainCallback extends Handler {
	private final WeakReference<RegAgainActivity> activityRef;

	public RegAgainCallback(RegAgainActivity activity) {
		super(Looper.getMainLooper());
		this.activityRef = new WeakReference<RegAgainActivity>(activity);
	}

	@Override
	public final void handleMessage(Message msg) {
		RegAgainActivity activity = activityRef.get();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		String result = msg.getData().getString("data");
		if ("-1".equals(result)) {
			activity.showHelpDialog(activity.getString(StringIds.connection_error));
		} else if ("1".equals(result)) {
			activity.showHelpDialog(activity.getString(R.string.reg_again_successfully));
		} else {
			activity.showHelpDialog(activity.getString(R.string.reg_again_refused));
		}
	}
}
