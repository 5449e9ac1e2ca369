/*
 * Click handler that hides the activity's setting layout by setting it to View.GONE, the state
 * SettingToggleListener checks before reopening it.
 */
package unnamed;

import android.view.View;

import com.braverex.ui.activity.BMSActivity;

public final class HideSettingViewClickListener
    implements android.view.View.OnClickListener
{

    final BMSActivity activity;

    public HideSettingViewClickListener(BMSActivity bmsactivity)
    {
        activity = bmsactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.settingLayout.setVisibility(View.GONE);
    }
}
