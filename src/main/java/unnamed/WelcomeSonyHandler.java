/*
 * Shows the outcome of a key activation on the WelcomeSony screen. It dismisses the progress
 * dialog, then maps the code from KeyActivationThread to an error dialog or, on "1", a custom
 * success toast. On "1" it also marks the welcome step done and closes the screen. The activity is
 * held weakly, so messages that arrive after it is gone are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.braverex.ui.activity.WelcomeSony;

import java.lang.ref.WeakReference;

public final class WelcomeSonyHandler extends Handler {
	private final WeakReference<WelcomeSony> sonyRef;

	public WelcomeSonyHandler(WelcomeSony welcomeSony) {
		this.sonyRef = new WeakReference<WelcomeSony>(welcomeSony);
	}

	@Override
	public final void handleMessage(Message message) {
		WelcomeSony welcomeSony = this.sonyRef.get();
		if (welcomeSony != null) {
			if (welcomeSony.progressDialog.isShowing()) {
				welcomeSony.progressDialog.dismiss();
			}
			String string = message.getData().getString("data");
			// "-2" comes from a missing or unparsable reply. "0", "-1" and "1" are server result
			// values forwarded unchanged, and any other value has no effect here.
			if (string.equals("-2")) {
				welcomeSony.showMessageDialog(welcomeSony.getString(2131230942));
			}
			if (string.equals("0")) {
				welcomeSony.showMessageDialog("Mã không chính xác");
			} else if (string.equals("-1")) {
				welcomeSony.showMessageDialog("Key đã sử dụng");
			} else if (string.equals("1")) {
				LayoutInflater inflater = welcomeSony.getLayoutInflater();
				View layout = inflater.inflate(2130968855, (ViewGroup) welcomeSony.findViewById(2131690915));
				((ImageView) layout.findViewById(2131689558)).setImageResource(2130837593);
				Toast toast = new Toast(welcomeSony.getApplicationContext());
				toast.setGravity(16, 0, 0);
				toast.setDuration(1);
				toast.setView(layout);
				toast.show();
				// The settings are fetched again before the "welcome" flag is stored.
				welcomeSony.settings = AppPrefs.getInstance(welcomeSony.getApplicationContext());
				welcomeSony.settings.putBoolean("welcome", true);
				welcomeSony.finish();
			}
		}
	}
}
