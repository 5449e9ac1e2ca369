/*
 * Click handler that finishes the ContactFromCallLog activity it was built with whenever its view
 * is clicked.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.contact.ContactFromCallLog;

public final class CallLogBackListener implements View.OnClickListener {

    final ContactFromCallLog activity;

    public CallLogBackListener(ContactFromCallLog log) {
        activity = log;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
