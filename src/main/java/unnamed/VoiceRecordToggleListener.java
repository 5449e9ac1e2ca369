/*
 * Record button handler that uses the activity's elapsedSeconds as an on/off flag. At zero it
 * starts recording and sets the flag to 1; otherwise it stops recording and sets it back to 0.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.note.BkavPrivateNoteVoiceImportActivity;

public final class VoiceRecordToggleListener implements View.OnClickListener {
    final BkavPrivateNoteVoiceImportActivity activity;

    public VoiceRecordToggleListener(BkavPrivateNoteVoiceImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.elapsedSeconds == 0) {
            BkavPrivateNoteVoiceImportActivity.startRecording(activity);
            activity.elapsedSeconds = 1;
        } else {
            BkavPrivateNoteVoiceImportActivity.stopRecording(activity);
            activity.elapsedSeconds = 0;
        }
    }
}
