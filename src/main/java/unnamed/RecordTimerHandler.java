/*
 * Handler that advances the recording clock by 1000 ms for each message and shows the formatted
 * total; for example, three messages add 3000 to recordState.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.braverex.safebox.note.BkavPrivateNoteVoiceImportActivity;

public final class RecordTimerHandler extends Handler {
    final BkavPrivateNoteVoiceImportActivity activity;

    public RecordTimerHandler(BkavPrivateNoteVoiceImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        activity.recordState = activity.recordState + 1000;
        activity.timeText.setText(BkavPrivateNoteVoiceImportActivity.formatDuration(activity.recordState));
        super.handleMessage(message);
    }
}
