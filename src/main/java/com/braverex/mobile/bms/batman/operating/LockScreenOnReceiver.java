/*
 * Builds and shows a full-screen password overlay, and takes it down again. callLockScreen
 * inflates the lock_screen layout and fills in the title, the button and a notice with the contact
 * number and email from preferences. It then adds the view through WindowManager as a system alert
 * window, keeps it in the static lockView, and gives the button an UnlockClickListener.
 * removeLockScreen uses the kept view to remove the overlay. LockScreenService calls both methods
 * and registers this receiver for screen-on broadcasts.
 */
package com.braverex.mobile.bms.batman.operating;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.braverex.mobile.bms.batman.R;
import com.braverex.mobile.bms.batman.common.AntiTheftPreferencesManager;

import unnamed.AppPrefs;
import unnamed.UnlockClickListener;

/**
 * Receiver registered for the {@code android.intent.action.SCREEN_ON} action by
 * {@link LockScreenService}. {@link #callLockScreen(Context)} shows the lock screen overlay
 * that asks the user for a password.
 */
public class LockScreenOnReceiver extends BroadcastReceiver {
    public static final String TAG = "LockScreenOnReceiver";
    /**
     * Only the most recent overlay from callLockScreen is kept, and removeLockScreen acts on that
     * one.
     */
    private static View lockView;

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public static void callLockScreen(Context context) {
        final AppPrefs pref = AppPrefs.getInstance(context);
        final AntiTheftPreferencesManager preferencesManager = AntiTheftPreferencesManager.getInstance(context);

        final EditText bmisPassword;
        final Button unlock;
        TextView unlocknotify;
        TextView lockscreentit, passwordNotifyTextView;
        // The window manager and the inflation use the application context, the same context
        // removeLockScreen uses to remove the view.
        final WindowManager win = (WindowManager) context
                .getApplicationContext().getSystemService(
                        Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.CENTER;
        // TYPE_SYSTEM_ALERT draws above other apps and needs the system-alert-window permission;
        // MATCH_PARENT in both directions covers the whole screen.
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
        final View defLock = View.inflate(context.getApplicationContext(),
                R.layout.lock_screen, null);
        unlock = (Button) defLock.findViewById(R.id.unlockbutton);
        bmisPassword = (EditText) defLock.findViewById(R.id.editText1);
        lockscreentit = (TextView) defLock.findViewById(R.id.lockscreentit);
        unlocknotify = (TextView) defLock.findViewById(R.id.unlocknotify);
        passwordNotifyTextView = (TextView) defLock.findViewById(R.id.password_notify_text_view);
        lockscreentit.setText(context.getResources().getString(
                R.string.enter_your_pass));
        unlock.setText(context.getResources().getString(R.string.unblock));
        String trustedNumber =
                pref.getString("com.braverex.mobile.bms.prefs.TRUSTED_NUMBER","");
        // The number from AntiTheftPreferencesManager replaces the AppPrefs value only when it is
        // longer than the stored country code. For example, a 3-character code and an 11-character
        // number select that number; an empty number never does.
        if (preferencesManager.getTrustedNumber("").length() >
                pref.getString("countrycode","").length()) {
            trustedNumber = preferencesManager.getTrustedNumber("");
        }
        // Type 3 shows the device-admin notice with the number placed straight after the contact
        // label. Any other value, including the default 1, shows the general notice with a space
        // before the number.
        if (pref.getInt("LOCK_SCREEN_TYPE", 1) == 3) {
            String unlocknoti = "";
            unlocknoti = unlocknoti
                    + context.getResources().getString(
                    R.string.deactive_device_admin_nofication);
            unlocknoti = unlocknoti + "\n" + context.getResources().getString(
                    R.string.contact_phone_number_lockscreen);
            unlocknoti = unlocknoti + trustedNumber;
            unlocknoti = unlocknoti + "\nEmail: "
                    + pref.getString("BMISEmail","");
            unlocknotify.setText(unlocknoti);
        } else {
            unlocknotify.setText(context.getResources().getString(
                    R.string.unlock_notification)
                    + "\n"
                    + context.getResources().getString(
                    R.string.contact_phone_number_lockscreen)
                    + " " + trustedNumber + "\nEmail: "
                    + pref.getString("BMISEmail",""));
        }

        // Clears the password message before the overlay appears.
        passwordNotifyTextView.setText("");
        win.addView(defLock, params);
        lockView = defLock;

        // The listener gets the window manager and the added view, so it can act on the overlay
        // after this method returns.
        unlock.setOnClickListener(new UnlockClickListener(
                bmisPassword,
                pref,
                passwordNotifyTextView,
                context,
                win,
                defLock));
    }

    /** Takes the lock screen away if it still shows, as when an unlock command stops the service. */
    static void removeLockScreen(Context context) {
        // isAttachedToWindow avoids calling removeView on a view that is no longer attached, which
        // throws IllegalArgumentException.
        if (lockView != null && lockView.isAttachedToWindow()) {
            ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
                    .removeView(lockView);
        }
        // Cleared whether or not a view was removed, so a second call does nothing.
        lockView = null;
    }
}
