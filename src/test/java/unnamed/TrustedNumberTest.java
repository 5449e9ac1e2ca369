package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.mobile.bms.batman.R;
import com.braverex.receiver.CallBlockTest;
import com.braverex.receiver.SmsBlockTest;
import com.braverex.safebox.contact.PhoneBookProvider;
import com.braverex.setting.GetContacts;
import com.braverex.ui.activity.BMSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The trusted number, from the settings panel: the new number goes to the account server, whose address
 * is hidden, so the change is refused with the no-network message and the stored number stays. The reminder's
 * "Contact" button takes the new number from the contact picked in the phone book.
 */
@RunWith(RobolectricTestRunner.class)
public class TrustedNumberTest {

    @Test
    public void trustedNumberChangeWithoutServerIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CallBlockTest.reset(app);
        AppPrefs.getInstance(app).putInt("LoginOk", 1);
        BMSActivity main = CallBlockTest.startApp(app);
        main.findViewById(R.id.textViewSettingsPanel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View panel = main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_settings_panel).getView();
        panel.findViewById(R.id.button_logout).performClick();

        Dialog input = ShadowDialog.getLatestDialog();
        findEdit(input.getWindow().getDecorView()).setText("0988777666");
        SmsBlockTest.findButton(input.getWindow().getDecorView(), app.getString(StringIds.ok)).performClick();
        String refused = app.getString(R.string.net_na);
        SafeboxLogin.waitFor(() -> refused.equals(toastText()));
        assertEquals(refused, toastText());
        assertEquals("", AppPrefs.getInstance(app).getString("Have2PhoneNumber", ""));
    }

    @Test
    public void contactPickedOnTheReminderIsTheNewTrustedNumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CallBlockTest.reset(app);
        PhoneBookProvider book = Robolectric.setupContentProvider(PhoneBookProvider.class, "com.android.contacts");
        book.add("Anna", "0911222333");
        book.add("Bob", "0988777666");
        AppPrefs.getInstance(app).putInt("LoginOk", 1);
        BMSActivity main = CallBlockTest.startApp(app);
        // open, close and open again: the reminder shows once the panel is built
        for (int i = 0; i < 3; i++) {
            main.findViewById(R.id.textViewSettingsPanel).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        while (shadowOf(main).getNextStartedActivity() != null) { // what the start opened
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GetContacts contacts = Robolectric.buildActivity(GetContacts.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Intent pick = shadowOf(contacts).getNextStartedActivity();
        shadowOf(contacts).receiveResult(pick, Activity.RESULT_OK, PhoneBookProvider.picked(app, pick, "Anna"));
        assertEquals("0911222333", GetContacts.phoneNumber);
    }

    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View content = toast.getView() == null ? null : toast.getView().findViewById(R.id.content_textview);
        return content != null ? ((TextView) content).getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
