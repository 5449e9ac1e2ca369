package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The safebox password gate of PrivateContentFragment: the typed password's salted hash must
 * equal the stored "MD5Pass". The right one records "LoginOk" and shows the menu; a wrong one is
 * refused and the login stays on screen.
 */
final class LoginVerifier {
    private final Context context;
    private final String password;
    private final RelativeLayout loginLayout;
    private final RelativeLayout menuLayout;

    LoginVerifier(Context context, String password, RelativeLayout loginLayout, RelativeLayout menuLayout) {
        this.context = context;
        this.password = password;
        this.loginLayout = loginLayout;
        this.menuLayout = menuLayout;
    }

    final boolean verify() {
        AppPrefs prefs = AppPrefs.getInstance(context);
        String md5Pass = prefs.getString("MD5Pass", "");
        boolean ok = md5Pass.length() != 0
                && WidgetHelper.md5Hex((Salts.prefix + password + Salts.suffix).getBytes()).equals(md5Pass);
        if (ok) {
            prefs.putInt("LoginOk", 1);
            loginLayout.setVisibility(View.GONE);
            menuLayout.setVisibility(View.VISIBLE);
        } else {
            prefs.putInt("LoginOk", 0);
            menuLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            WidgetHelper.showToast(context, context.getString(StringIds.wrong_pass), 0);
        }
        return ok;
    }
}
