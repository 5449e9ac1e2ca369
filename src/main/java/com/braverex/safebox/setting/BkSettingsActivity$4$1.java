package com.braverex.safebox.setting;

import android.content.Intent;

import com.braverex.safebox.main.TooltipsActivity;

import unnamed.StringIds;

class BkSettingsActivity$4$1 implements Runnable {
    final BkSettingsActivity$4 clickListener;

    BkSettingsActivity$4$1(BkSettingsActivity$4 clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Posted about 600 ms after usage access settings open, so the tooltip starts after that
     * screen and appears over it.
     */
    public void run() {
        Intent mIntentTooltips = new Intent(this.clickListener.activity.mContext, TooltipsActivity.class);
        mIntentTooltips.putExtra("message_extras", this.clickListener.activity.getString(StringIds.lock_select_enable_usage_access_tooltip));
        this.clickListener.activity.startActivity(mIntentTooltips);
    }
}
