package com.braverex.safebox.setting;

import android.view.View;

import unnamed.AppUtils;

class BkSettingsActivity$1 implements View.OnClickListener {
    final BkSettingsActivity activity;

    BkSettingsActivity$1(BkSettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Header back button: records status 1, as onBackPressed does, then closes the screen.
     */
    public void onClick(View v) {
        AppUtils.setStatus(1);
        this.activity.finish();
    }
}
