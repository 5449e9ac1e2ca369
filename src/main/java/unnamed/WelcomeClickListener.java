/*
 * Click handler that opens the Welcome screen's link through the static Welcome.openLink.
 */
package unnamed;

import android.view.View;

import com.braverex.ui.activity.Welcome;

public final class WelcomeClickListener implements View.OnClickListener {
	final Welcome welcome;

	public WelcomeClickListener(Welcome welcome) {
		this.welcome = welcome;
	}

	@Override
	public final void onClick(View view) {
		Welcome.openLink(this.welcome);
	}
}
