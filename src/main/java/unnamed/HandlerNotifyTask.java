package unnamed;

import com.braverex.mobile.bms.batman.common.AntiTheftCommon;
import com.braverex.mobile.bms.batman.database.model.AntiTheftOperation;
import com.braverex.mobile.bms.batman.ui.AntiTheftFragment.AntiTheftFragmentHandler;

/**
 * Deletes the anti-theft operation with the given id (message 2 of the panel's handler).
 */
public final class HandlerNotifyTask implements Runnable {
    final AntiTheftFragmentHandler handler;
    final String operationId;

    public HandlerNotifyTask(AntiTheftFragmentHandler handler, String operationId) {
        this.handler = handler;
        this.operationId = operationId;
    }

    @Override
    public final void run() {
        AntiTheftOperation operation = new AntiTheftOperation();
        try {
            operation.setId(Long.parseLong(operationId.trim()));
        } catch (NumberFormatException e) {
            AntiTheftCommon.getLogger().warn("Not an operation id: " + operationId);
            return;
        }
        AntiTheftCommon.removeOperation(AntiTheftFragmentHandler.getContext(handler), operation);
    }
}
