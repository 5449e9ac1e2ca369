package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.braverex.mobile.bms.batman.base.BackgroundService;

/**
 * Runs the callback step of a {@link BackgroundService} on its callback thread: the service sets
 * up its callback with a finisher, and the finisher releases the worker thread, which waits on the
 * worker lock. A setup that returns false has nothing to wait for and releases the worker at once.
 * Each message gets its own finisher, which releases the worker once only.
 */
public final class CallbackHandler extends Handler {
    final BackgroundService service;

    public CallbackHandler(BackgroundService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public final void handleMessage(Message message) {
        WorkerFinisher finisher = new WorkerFinisher(service);
        if (!service.onSetupCallback((Intent) message.obj, finisher)) {
            finisher.onInvoked(true);
        }
    }

    private static final class WorkerFinisher implements BackgroundService.CallbackFinisher {
        final BackgroundService service;
        private boolean invoked;

        WorkerFinisher(BackgroundService service) {
            this.service = service;
        }

        @Override
        public void onInvoked(boolean finished) {
            Object lock = BackgroundService.getWorkerLock(service);
            synchronized (lock) {
                if (invoked) {
                    return;
                }
                invoked = true;
                lock.notify();
            }
        }
    }
}
