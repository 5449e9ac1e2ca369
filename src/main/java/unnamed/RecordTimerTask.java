/*
 * Timer task that sends an empty message to the activity's timer handler on each run, so the clock
 * text changes on the handler's thread.
 */
package unnamed;

import com.braverex.safebox.note.BkavPrivateNoteVoiceImportActivity;

import java.util.TimerTask;

public final class RecordTimerTask extends TimerTask {
    final BkavPrivateNoteVoiceImportActivity activity;

    public RecordTimerTask(BkavPrivateNoteVoiceImportActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.timerHandler.sendEmptyMessage(0);
    }
}
