/*
 * Clickable text span for the Welcome screen; a tap first clears the tapped view's focus and then
 * opens the link through Welcome.openLink.
 */
package unnamed;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.braverex.ui.activity.Welcome;

public final class WelcomeLinkSpan extends ClickableSpan {
	final Welcome welcome;
	Context context;

	public WelcomeLinkSpan(Welcome welcome, Context context) {
		this.welcome = welcome;
		this.context = context;
	}

	@Override
	public final void onClick(View theview) {
		theview.clearFocus();
		Welcome.openLink(this.welcome);
	}
}
