/*
 * Builds the anti-theft panel and opens or closes it. The constructor inflates the panel frame
 * into the activity and creates an AntiTheftFragment that starts hidden. It wires the fragment to
 * an AntiTheftHandler on the main looper and attaches an AntiTheftToggleListener to the info text.
 * The fragment's opened flag is the state these types share: hideAntiTheft and the listener read
 * and flip it, then commit a show or hide transaction.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braverex.mobile.bms.batman.ui.AntiTheftFragment;
import com.braverex.ui.activity.BMSActivity;
import com.braverex.mobile.bms.batman.R;

public final class AntiTheftPanelController {
	
	final BMSActivity activity;
	BMSActivity currentActivity;
	
	private AntiTheftHandler handler;

	public AntiTheftFragment antiTheftFragment;

	public TextView infoText;
	private RelativeLayout rootLayout;
	private FrameLayout frameLayout;

	/**
	 * Public entry that only delegates to the private constructor; the byte argument is not read.
	 */
	public AntiTheftPanelController(BMSActivity activity, byte unused) {
		this(activity);
	}

	/**
	 * Clears the entered password on every call. The fragment is hidden, and its opened flag
	 * reset, only when it is currently open, so calling this on a closed panel commits no
	 * transaction.
	 */
	public static void hideAntiTheft(AntiTheftPanelController holder) {
		holder.antiTheftFragment.clearPassword();
		if (holder.antiTheftFragment.isOpened()) {
			holder.antiTheftFragment.setOpened(false);
			FragmentTransaction transaction = holder.activity.getSupportFragmentManager().beginTransaction();
			transaction.hide(holder.antiTheftFragment);
			transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
			transaction.commit();
		}
	}
	
	private AntiTheftPanelController(BMSActivity activity) {
		this.activity = activity;
		currentActivity = this.activity;
		antiTheftFragment = null;
		if (antiTheftFragment == null) {
			antiTheftFragment = new AntiTheftFragment();
			antiTheftFragment.setBuildBphone(false);
			// Bound to the main looper, so messages the fragment sends through it are handled on
			// the UI thread.
			handler = new AntiTheftHandler(this.activity, this.activity.getMainLooper());
			antiTheftFragment.setHandler(handler);

			frameLayout = (FrameLayout) this.activity.findViewById(R.id.anti_theft_frame_layout);
			View content = this.activity.getLayoutInflater().inflate(R.layout.anti_theft_frame, null);
			rootLayout = (RelativeLayout) content.findViewById(R.id.anti_theft_root);
			rootLayout.setVisibility(View.VISIBLE);
			frameLayout.addView(rootLayout);
			// This lookup runs after the inflated root is added to the frame, so it can find a
			// view inside that root as well as elsewhere in the activity.
			infoText = (TextView) this.activity.findViewById(R.id.anti_theft_service_info);
			infoText.setOnClickListener(new AntiTheftToggleListener(this));

			// Replaces whatever the frame holds with the fragment under the tag
			// anti_theft_fragment and hides it in the same transaction, so the panel starts closed
			// until the toggle listener shows it.
			FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.anti_theft_frame_layout, antiTheftFragment, "anti_theft_fragment");
			transaction.hide(antiTheftFragment);
			transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
			transaction.commit();
		}

	}
	
	
	
}
