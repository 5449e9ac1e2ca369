/*
 * Click handler on the Welcome screen that stores "welcome" as true, turns off the transition
 * animation and opens the GetPhoneNumber screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.setup.GetPhoneNumber;
import com.braverex.ui.activity.Welcome;

public final class GetPhoneNumberListener implements View.OnClickListener {
	final Welcome welcome;

	public GetPhoneNumberListener(Welcome welcome) {
		this.welcome = welcome;
	}

	@Override
	public final void onClick(View view) {
        this.welcome.prefs.putBoolean("welcome", true);
        this.welcome.overridePendingTransition(0, 0);
        this.welcome.startActivity(new Intent(this.welcome, GetPhoneNumber.class));
    }
}
