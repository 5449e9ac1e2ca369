package unnamed;

import android.content.Context;

import com.braverex.mobile.bms.batman.common.AntiTheftCommon;
import com.braverex.mobile.bms.batman.database.model.AntiTheftOperation;
import com.braverex.mobile.bms.batman.ui.AntiTheftFragment.AntiTheftFragmentHandler;

/**
 * Cancels the waiting anti-theft operation with the given id (message 5 of the panel's handler).
 */
public final class HandlerNotifyJob implements Runnable {
    final AntiTheftFragmentHandler handler;
    final String operationId;

    public HandlerNotifyJob(AntiTheftFragmentHandler handler, String operationId) {
        this.handler = handler;
        this.operationId = operationId;
    }

    @Override
    public final void run() {
        Context context = AntiTheftFragmentHandler.getContext(handler);
        for (AntiTheftOperation operation : AntiTheftCommon.getUndoneOperations(context)) {
            if (String.valueOf(operation.getId()).equals(operationId.trim())) {
                operation.setStatus(AntiTheftCommon.OP_STATUS_CANCELLED);
                AntiTheftCommon.updateResultToDatabase(context, operation);
            }
        }
    }
}
