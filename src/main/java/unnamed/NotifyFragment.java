package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braverex.support.tooltip.notifylistener.CustomCheckBoxPreference;
import com.braverex.support.tooltip.notifylistener.NotifyActiveActivity;

/**
 * Shows one row built as the notification-access settings list builds its rows (a checkbox
 * preference titled with the app's name), so that once it is laid out NotifyLayoutTask can
 * measure the row height the tooltip overlay has to match.
 */
public final class NotifyFragment extends Fragment {
	public NotifyActiveActivity owner;

	/** For the system, which makes the fragment again when it makes the activity again. */
	public NotifyFragment() {
	}

	public NotifyFragment(NotifyActiveActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		owner = (NotifyActiveActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		CustomCheckBoxPreference row = new CustomCheckBoxPreference(owner);
		row.setTitle(owner.getApplicationInfo().loadLabel(owner.getPackageManager()));
		row.setChecked(false);
		return row.getView(null, container);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.post(new NotifyLayoutTask(this, view));
	}
}
