package com.braverex.safebox.setting;

import android.app.Dialog;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.StringIds;
import unnamed.Drawables;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

class BkSettingsActivity$2 implements Preference.OnPreferenceClickListener {
    final BkSettingsActivity activity;

    BkSettingsActivity$2(BkSettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds and shows the lock type dialog each time the preference is clicked.
     */
    public boolean onPreferenceClick(Preference preference) {
        LayoutInflater layoutInflater = LayoutInflater.from(this.activity);
        View mTextViewTitle = layoutInflater.inflate(LayoutIds5.dialog_listview_content, null);
        ((TextView) mTextViewTitle.findViewById(ResourceIds5.custom_icon_title)).setText(this.activity.getString(StringIds.setting_lock_type_summary));
        ListView listView = (ListView) mTextViewTitle.findViewById(ResourceIds5.custom_icon_listview_content);
        // Rebuilt on every click; the adapter reads its count and icons from this list, so it must
        // be filled before the adapter is set.
        this.activity.mListIconTypeLock = new ArrayList<>();
        // Icon order is pattern, PIN, password, matching the positions in lock_type_array and
        // lock_type_array_values.
        this.activity.mListIconTypeLock.add(Integer.valueOf(Drawables.ic_lockpattern_dark));
        this.activity.mListIconTypeLock.add(Integer.valueOf(Drawables.ic_pin));
        this.activity.mListIconTypeLock.add(Integer.valueOf(Drawables.ic_password));
        this.activity.mAdapter = new BkSettingsActivity$IconAdapter(this.activity);
        listView.setAdapter(this.activity.mAdapter);
        listView.setChoiceMode(1);
        Dialog dialog = new Dialog(this.activity);
        dialog.getWindow().getDecorView().setBackgroundResource(17170445);
        dialog.setContentView(mTextViewTitle);
        dialog.show();
        // Choices are handled by BkSettingsActivity$2$1, which also dismisses the dialog.
        listView.setOnItemClickListener(new BkSettingsActivity$2$1(this, dialog));
        // Returning false lets the default click handling still run.
        return false;
    }
}
