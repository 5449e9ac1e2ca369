package com.braverex.mobile.bms.batman.base;

import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import unnamed.SampleIntentServiceHandler;

/**
 * Strict IntentService.
 */
public abstract class SampleIntentService extends SampleService {

    private volatile Looper serviceLooper;
    private volatile SampleIntentServiceHandler serviceHandler;

    /**
     * Creates an IntentService.
     * Invoked by your subclass's constructor.
     *
     * @param name Used to name the worker thread.
     */
    public SampleIntentService(String name) {
        super(name);

        // Redelivery is off by default, so a killed service is not restarted with its pending
        // intents.
        setIntentRedelivery(false);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Start up the thread running the service. Note that we create a
        // separate thread because the service normally runs in the process's
        // main thread, which we don't want to block.
        HandlerThread thread = new HandlerThread("SampleIntentService[" + name + "]");
        thread.start();

        serviceLooper = thread.getLooper();
        // getLooper blocks until the thread's looper is ready, so serviceHandler exists before the
        // first start command arrives.
        serviceHandler = new SampleIntentServiceHandler(this, serviceLooper);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Intents are queued on a single thread and handled one at a time in the order they
        // arrive.
        Message msg = serviceHandler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        serviceHandler.sendMessage(msg);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This replaces SampleService's version, which only returns the flag, so the intent
        // actually gets queued here.
        onStart(intent, startId);
        return redelivery ? START_REDELIVER_INTENT : START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // quit discards intents still waiting in the queue.
        serviceLooper.quit();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Handles each Intent delivered to onStartCommand().
     *
     * @param intent The intent passed to Context#startService(Intent).
     */
    public abstract void onHandleIntent(Intent intent);
}
