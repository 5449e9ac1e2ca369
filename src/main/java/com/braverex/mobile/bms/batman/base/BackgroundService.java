package com.braverex.mobile.bms.batman.base;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.WorkerThread;

import unnamed.BackgroundServiceHandler;
import unnamed.BackgroundServiceReleaseHandler;
import unnamed.CallbackHandler;

/**
 * Base service that hands each start command to a coordinator thread,
 * with separate worker and callback threads.
 * Subclasses implement the handling steps.
 */
public abstract class BackgroundService extends Service {
    /**
     * Value returned from onStartCommand().
     */
    protected int startedState = Service.START_NOT_STICKY;
    protected String name;

    private final Object coordinatorLock = new Object();
    private final Object workerLock = new Object();
    private volatile CallbackHandler callbackHandler;
    private volatile Looper callbackLooper;
    private volatile BackgroundServiceReleaseHandler coordinatorHandler;
    private volatile Looper coordinatorLooper;
    public int startId;
    private volatile BackgroundServiceHandler workHandler;
    private volatile Looper workLooper;

    /**
     * These static accessors give the handler classes, which sit in another package, access to the
     * private fields.
     */
    public static BackgroundServiceHandler getWorkHandler(BackgroundService service) {
        return service.workHandler;
    }

    public static Object getCoordinatorLock(BackgroundService service) {
        return service.coordinatorLock;
    }

    public static CallbackHandler getCallbackHandler(BackgroundService service) {
        return service.callbackHandler;
    }

    public static Object getWorkerLock(BackgroundService service) {
        return service.workerLock;
    }

    public BackgroundService(String name) {
        this.name = name;
    }

    /**
     * Starts the coordinator, worker and callback threads and their handlers.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // getLooper blocks until each thread has started its looper. Every handler therefore
        // exists before onCreate returns and before any onStartCommand call.
        HandlerThread thread = new HandlerThread("CoordinatorThread[" + name + "]");
        thread.start();

        coordinatorLooper = thread.getLooper();
        coordinatorHandler = new BackgroundServiceReleaseHandler(this, coordinatorLooper);

        thread = new HandlerThread("WorkerThread[" + name + "]");
        thread.start();

        workLooper = thread.getLooper();
        workHandler = new BackgroundServiceHandler(this, workLooper);

        thread = new HandlerThread("CallbackThread[" + name + "]");
        thread.start();

        callbackLooper = thread.getLooper();
        callbackHandler = new CallbackHandler(this, callbackLooper);
    }

    /**
     * Posts the intent to the coordinator handler.
     */
    @Override
    public int onStartCommand(Intent ventBus, int flag, int startId) {
        // This relies on onCreate having created coordinatorHandler; Android calls onCreate before
        // the first onStartCommand.
        Message message = coordinatorHandler.obtainMessage();

        // Both what and arg1 carry startId; arg2 carries the start flags and obj the intent.
        message.what = startId;
        message.arg1 = startId;
        message.arg2 = flag;
        message.obj = ventBus;

        coordinatorHandler.sendMessage(message);

        // This is returned immediately, before the intent is handled on another thread.
        return startedState;
    }

    /**
     * Stops the coordinator, worker and callback threads.
     */
    @Override
    public void onDestroy() {
        // quit drops messages still queued, so intents not yet handled are lost on destroy.
        coordinatorLooper.quit();
        workLooper.quit();
        callbackLooper.quit();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    /**
     * Handles the intent.
     *
     * @see #onRelease(Intent intent)
     */
    @WorkerThread
    public abstract void onHandleIntent(Intent ventBus);

    /**
     * Releases the work for the intent.
     */
    @WorkerThread
    public abstract void onRelease(Intent ventBus);

    /**
     * Set up a callback finisher.
     */
    @WorkerThread
    public abstract boolean onSetupCallback(Intent ventBus, CallbackFinisher finisher);

    /**
     * Told by the subclass when the work set up in onSetupCallback has ended.
     */
    public interface CallbackFinisher {
        void onInvoked(boolean finished);
    }
}
