package com.braverex.mobile.bms.batman.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * Base service with a name and a configurable intent redelivery behavior.
 */
public abstract class SampleService extends Service {

    protected String name;
    /**
     * Determine behavior of Service when be killed.
     * false == START_NOT_STICKY; otherwise START_REDELIVER_INTENT
     */
    protected boolean redelivery;

    public SampleService(String name) {
        this.name = name;
    }

    /**
     * Sets intent redelivery preferences.
     * If enabled is true, onStartCommand() returns START_REDELIVER_INTENT,
     * otherwise START_NOT_STICKY.
     */
    public void setIntentRedelivery(boolean enabled) {
        // This only affects start commands that come after the change, because the flag is read in
        // onStartCommand.
        redelivery = enabled;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is not processed here; subclasses override this method to do the work.
        return redelivery ? START_REDELIVER_INTENT : START_NOT_STICKY;
    }

    public String getName() {
        return name;
    }
}
