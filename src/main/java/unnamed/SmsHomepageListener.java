package unnamed;

import android.view.View;

import com.braverex.safebox.contact.ContactFromSMS;

/**
 * The homepage button of the SMS thread picker: opens the maker's web page.
 */
public final class SmsHomepageListener implements View.OnClickListener {
    final ContactFromSMS activity;

    public SmsHomepageListener(ContactFromSMS activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WidgetHelper.openHomepage(activity);
    }
}
