/*
 * Processes replies for the task named UPDATE_MAC_ADRRESS. A "data" string of "1" marks the update
 * completed at once, while "-1" or "0" counts a preference down from 3 and marks completion when
 * it reaches zero.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.braverex.core.CustomTaskService;

import java.lang.ref.WeakReference;

public final class MacAddressUpdateHandler extends Handler {
    /**
     * Weak so a queued message does not keep the service alive; once the service is collected,
     * get() returns null and the message is ignored.
     */
    private final WeakReference<CustomTaskService> serviceRef;

    public MacAddressUpdateHandler(CustomTaskService service) {
        this.serviceRef = new WeakReference<>(service);
    }

    @Override
    public final void handleMessage(Message message) {
        CustomTaskService service = this.serviceRef.get();
        if (service != null) {
            String responseCode = message.getData().getString("data");
            if ("-1".equals(responseCode) && service.taskName.equals("UPDATE_MAC_ADRRESS")) {
                // Example with no stored counter: the default 3 becomes 2, then 1, then 0, and the
                // fourth such reply sets UPDATE_MAC_ADDRESS_COMPLETED.
                int counter = service.preferences.getInt("UPDATE_MAC_ADDRESS_COMPLETED_COUNTER", 3);
                if (counter == 0) {
                    service.preferences.putBoolean("UPDATE_MAC_ADDRESS_COMPLETED", true);
                } else {
                    service.preferences.putInt("UPDATE_MAC_ADDRESS_COMPLETED_COUNTER", counter - 1);
                }
            }
            if ("0".equals(responseCode) && service.taskName.equals("UPDATE_MAC_ADRRESS")) {
                int counter = service.preferences.getInt("UPDATE_MAC_ADDRESS_COMPLETED_COUNTER", 3);
                if (counter == 0) {
                    service.preferences.putBoolean("UPDATE_MAC_ADDRESS_COMPLETED", true);
                    // Only the "0" path calls commit on the service's prefsEditor after setting
                    // the flag.
                    service.prefsEditor.commit();
                } else {
                    service.preferences.putInt("UPDATE_MAC_ADDRESS_COMPLETED_COUNTER", counter - 1);
                }
            }
            if ("1".equals(responseCode) && service.taskName.equals("UPDATE_MAC_ADRRESS")) {
                service.preferences.putBoolean("UPDATE_MAC_ADDRESS_COMPLETED", true);
            }
        }
    }
}
