/*
 * Handler that records a send result for one message in the shared list. It reads session_id from
 * the message data as a list index, stores arg1 in that entry's protocol field and refreshes the
 * adapter.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.braverex.safebox.message.BkavMessageActivity;

public final class SessionHandler extends Handler {

   @Override
   public final void handleMessage(Message message) {
      try {
         // arg1 holds the result reported for the message at session_id
         int result = message.arg1;
         Bundle data = message.getData();
         if(data != null) {
            data.getLong("row_id");
            int sessionId = data.getInt("session_id");
            // A negative session_id is skipped. An index past the end of the list throws; the
            // catch then ends the call without refreshing the adapter.
            if(BkavMessageActivity.getMessages() != null && sessionId >= 0) {
               BkavMessageActivity.getMessages().get(sessionId).protocol = result;
            }

            if(BkavMessageActivity.getAdapter() != null) {
               BkavMessageActivity.getAdapter().notifyDataSetChanged();
            }
         }
      } catch (Exception e) {
      }
   }
}
