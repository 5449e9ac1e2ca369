package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.braverex.mobile.bms.batman.R;
import com.braverex.ui.activity.BMSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The safebox password gate of the main screen's private-content panel: a wrong password is refused, the right one opens the menu. */
@RunWith(RobolectricTestRunner.class)
public class SafeboxGateTest {

    @Test
    public void wrongPasswordIsRefusedRightOneOpensTheMenu() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SafeboxLogin.forgetOpenDatabases(AppPrefs.class);
        AppPrefs prefs = AppPrefs.getInstance(app);
        prefs.putBoolean("welcome", true);
        prefs.putString("HavePhoneNumber", "0912345678");
        prefs.setCheckExistUserSuccess(true);
        prefs.putString("MD5Pass", SafeboxLogin.passwordHash("s3cret"));
        prefs.putInt("LoginOk", 0);
        PrefStore.getInstance(app).putBytes("APP_ID", SafeboxLogin.APP_ID);

        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        main.findViewById(R.id.textViewPrivateText).performClick();
        SafeboxLogin.idle();
        Fragment panel = main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_private_content);
        View view = panel.getView();
        view.findViewById(ResourceIds5.private_content_layout).performClick();
        SafeboxLogin.idle();
        View login = view.findViewById(ResourceIds5.private_content_layout_login);
        View menu = view.findViewById(ResourceIds5.private_content_menu_layout);
        EditText password = (EditText) view.findViewById(ResourceIds5.private_content_login_edittext);
        assertEquals(View.VISIBLE, login.getVisibility());

        password.setText("guess");
        view.findViewById(ResourceIds5.private_content_login_button).performClick();
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(0, prefs.getInt("LoginOk", 0));
        assertEquals(app.getString(StringIds.wrong_pass), toastText());

        password.setText("s3cret");
        view.findViewById(ResourceIds5.private_content_login_button).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.GONE, login.getVisibility());
        assertEquals(1, prefs.getInt("LoginOk", 0));
    }

    private static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return ((android.widget.TextView) toast.getView().findViewById(R.id.content_textview)).getText().toString();
    }
}
