/*
 * Click handler that toggles the activity's scan panel and fills it with a BackupFragment. A
 * hidden panel is opened, but only after permissions are requested, every panel is closed and a
 * stored phone number is confirmed. Any other visibility state closes the panel.
 */
package unnamed;

import android.view.View;

import com.braverex.ui.activity.BMSActivity;

public final class BackupToggleListener
    implements android.view.View.OnClickListener
{

    final BMSActivity activity;

    public BackupToggleListener(BMSActivity bmsactivity)
    {
        activity = bmsactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // 8 is View.GONE, so only a fully gone panel is opened; a visible or INVISIBLE panel is
        // hidden by the else branch.
        if(activity.scanPanelLayout.getVisibility() == 8)
        {
            PermissionUtils.ensurePermissions(activity, 1);
            // hideAllPanels runs before the phone-number check, so when no number is stored the
            // click ends with every panel closed and only the license dialog shown.
            activity.hideAllPanels();
            if(activity.preferences.getString("HavePhoneNumber", "").isEmpty())
            {
                BMSActivity.showLicenseDialog(activity);
                return;
            }
            activity.scanPanelLayout.setVisibility(View.VISIBLE);
            activity.backupFragment = (BackupFragment)activity.getSupportFragmentManager().findFragmentById(0x7f0f03fb);
            // The fragment is added only if container 0x7f0f03fb holds none, so reopening the
            // panel keeps the existing BackupFragment and its state.
            if(activity.backupFragment == null)
            {
                android.support.v4.app.FragmentTransaction fragmenttransaction = activity.getSupportFragmentManager().beginTransaction();
                activity.backupFragment = new BackupFragment();
                fragmenttransaction.add(0x7f0f03fb, activity.backupFragment, "backup_fragment");
                fragmenttransaction.setTransition(0);
                fragmenttransaction.commit();
            }
        } else
        {
            activity.scanPanelLayout.setVisibility(View.GONE);
        }
    }
}
