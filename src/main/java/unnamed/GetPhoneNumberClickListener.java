/*
 * Restarts phone-number setup from HelpActivity: it clears the account info through WidgetHelper,
 * opens the GetPhoneNumber screen and finishes the help screen, so back does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.setup.GetPhoneNumber;
import com.braverex.ui.activity.HelpActivity;

public final class GetPhoneNumberClickListener
        implements View.OnClickListener {
    final HelpActivity activity;

    public GetPhoneNumberClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View arg0) {
        WidgetHelper.clearAccountInfo(this.activity.getApplicationContext());
        Intent getPhoneNumber = new Intent(
                this.activity.getApplicationContext(), GetPhoneNumber.class);
        this.activity.startActivity(getPhoneNumber);
        this.activity.finish();
    }
}
