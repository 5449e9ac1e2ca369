package unnamed;

import com.braverex.mobile.bms.batman.ui.AntiTheftFragment.AntiTheftFragmentHandler;

/**
 * Updates the trusted number on the server, off the main thread; the handler shows the result.
 */
public final class TrustedNumberUpdateTask implements Runnable {
    final AntiTheftFragmentHandler handler;
    final String phoneNumber;

    public TrustedNumberUpdateTask(AntiTheftFragmentHandler handler, String phoneNumber) {
        this.handler = handler;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void run() {
        AntiTheftFragmentHandler.invokeUpdateTrustedNumber(handler, phoneNumber);
    }
}
