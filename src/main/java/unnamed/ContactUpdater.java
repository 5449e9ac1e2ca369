package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.TextView;

public final class ContactUpdater {
    Context context;
    TextView emailView;
    TextView phoneView;
    AppPrefs preferences;
    ProgressDialog progressDialog;
    SetupScreenHandler handler = new SetupScreenHandler(this);

    // Shows a progress dialog and sends the new trusted phone number in the background
    static void startPhoneUpdate(ContactUpdater updater, String phoneNumber) {
        updater.progressDialog = new ProgressDialog(updater.context);
        updater.progressDialog.setMessage(updater.context.getString(2131230924));
        updater.progressDialog.show();
        new PhoneUpdateThread(updater, phoneNumber).start();
    }

    // Shows a progress dialog and sends the new e-mail address in the background
    static void startEmailUpdate(ContactUpdater updater, String email) {
        updater.progressDialog = new ProgressDialog(updater.context);
        updater.progressDialog.setMessage(updater.context.getString(2131230924));
        updater.progressDialog.show();
        new EmailUpdateThread(updater, email).start();
    }

    public ContactUpdater(Context context, TextView phoneView, TextView emailView) {
        this.context = context;
        this.phoneView = phoneView;
        this.emailView = emailView;
        this.preferences = AppPrefs.getInstance(context);
    }
}
