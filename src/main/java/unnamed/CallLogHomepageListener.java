package unnamed;

import android.view.View;

import com.braverex.safebox.contact.ContactFromCallLog;

/**
 * The homepage button of the call-log picker: opens the maker's web page.
 */
public final class CallLogHomepageListener implements View.OnClickListener {
    final ContactFromCallLog activity;

    public CallLogHomepageListener(ContactFromCallLog activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WidgetHelper.openHomepage(activity);
    }
}
