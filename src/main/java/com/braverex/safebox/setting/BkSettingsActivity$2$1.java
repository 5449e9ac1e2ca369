package com.braverex.safebox.setting;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.braverex.safebox.applock.CreatePatternActivity;
import com.braverex.safebox.applock.LockAppPINActivity;

import unnamed.StringIds;
import unnamed.ResArrayIds;

class BkSettingsActivity$2$1 implements AdapterView.OnItemClickListener {
    final BkSettingsActivity$2 clickListener;
    final Dialog dialog;

    BkSettingsActivity$2$1(BkSettingsActivity$2 clickListener, Dialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
        // Position indexes lock_type_array_values, so its order must match the icons and labels
        // built in the dialog.
        String lockTypeValues = this.clickListener.activity.getResources().getStringArray(ResArrayIds.lock_type_array_values)[position];
        switch (lockTypeValues) {
            case "Pattern":
                // Pattern and PIN open their creation screens and write nothing here.
                Intent intentPatern = new Intent(this.clickListener.activity.mContext, CreatePatternActivity.class);
                this.clickListener.activity.startActivity(intentPatern);
                break;
            case "PIN":
                Intent intentPIN = new Intent(this.clickListener.activity.mContext, LockAppPINActivity.class);
                intentPIN.putExtra("action_create_pass", true);
                this.clickListener.activity.startActivity(intentPIN);
                break;
            case "Password":
                // Password needs no setup screen, so it is stored and shown at once.
                this.clickListener.activity.mPreference.putString2(this.clickListener.activity.getString(StringIds.key_preference_lock_type), "Password");
                this.clickListener.activity.mPreferenceTypeLock.setSummary(this.clickListener.activity.getString(StringIds.lock_type_password));
                break;
            default:
                break;
        }
        // Dismissed after every choice, unknown values included.
        this.dialog.dismiss();
    }
}
