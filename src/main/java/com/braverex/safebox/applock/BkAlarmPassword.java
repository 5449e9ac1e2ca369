package com.braverex.safebox.applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.PrefKeys;
import unnamed.PrefStore;

public class BkAlarmPassword extends BroadcastReceiver {
    private PrefStore prefStore;
    @Override
    public void onReceive(Context context, Intent intent) {
        prefStore = PrefStore.getInstance(context);
        prefStore.putInt(PrefKeys.alarmPasswordKey, 0);
    }
}
