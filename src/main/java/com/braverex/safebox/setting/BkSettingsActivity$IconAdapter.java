package com.braverex.safebox.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import unnamed.LayoutIds5;
import unnamed.ResArrayIds;
import unnamed.ResourceIds5;

class BkSettingsActivity$IconAdapter extends BaseAdapter {
    final BkSettingsActivity activity;

    BkSettingsActivity$IconAdapter(BkSettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Depends on mListIconTypeLock being built first, which BkSettingsActivity$2 does before
     * creating this adapter.
     */
    public int getCount() {
        return this.activity.mListIconTypeLock.size();
    }

    public Object getItem(int position) {
        // Items are not looked up; clicks use the position only.
        return null;
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is used only when a new row is inflated; recycled rows reuse the holder
        // stored in their tag.
        BkSettingsActivity$ViewHolder lHolder = new BkSettingsActivity$ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(LayoutIds5.custom_icon_item_layout, null);
            lHolder.imageView = (ImageView) convertView.findViewById(ResourceIds5.custom_icon_icon);
            lHolder.textView = (TextView) convertView.findViewById(ResourceIds5.custom_icon_content);
            // The date and radio button views in the shared row layout are hidden for this list.
            convertView.findViewById(ResourceIds5.tv_date).setVisibility(8);
            convertView.findViewById(ResourceIds5.custom_icon_radiobutton).setVisibility(8);
            lHolder.radioButton = (RadioButton) convertView.findViewById(ResourceIds5.custom_icon_radiobutton);
            convertView.setTag(lHolder);
        } else {
            lHolder = (BkSettingsActivity$ViewHolder) convertView.getTag();
        }
        // Icon comes from mListIconTypeLock at the same position as the label below.
        lHolder.imageView.setBackgroundResource(this.activity.mListIconTypeLock.get(position).intValue());
        String[] lockType = this.activity.getResources().getStringArray(ResArrayIds.lock_type_array);
        // Only positions 0 to 2 get a label; lock_type_array needs at least three entries.
        switch (position) {
            case 0:
                lHolder.textView.setText(lockType[0]);
                break;
            case 1:
                lHolder.textView.setText(lockType[1]);
                break;
            case 2:
                lHolder.textView.setText(lockType[2]);
                break;
            default:
                break;
        }
        return convertView;
    }
}
