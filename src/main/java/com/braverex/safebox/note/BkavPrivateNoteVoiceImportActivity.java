/*
 * Voice note recorder. startRecording writes microphone audio to a 3GP file in a dot-named folder
 * on external storage. It also starts a Timer that runs a RecordTimerTask every second.
 * stopRecording or onDestroy releases the recorder and cancels the timer. Both static methods take
 * the activity and work on its recorder and timer fields. A VoiceRecordToggleListener on the
 * record image and a RecordTimerHandler are created in onCreate and given the activity.
 * formatDuration turns milliseconds into an hh:mm:ss string.
 */
package com.braverex.safebox.note;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import unnamed.VoiceRecordToggleListener;
import unnamed.RecordTimerHandler;
import unnamed.RecordTimerTask;
import unnamed.ResourceIds5;
import unnamed.LayoutIds5;

public class BkavPrivateNoteVoiceImportActivity extends Activity {
    /*
     * Widget
     */
    EditText titleEdit;
    ImageView recordImage;

    TextView titleLabel;
    public TextView timeText;

    /*
     * Variable
     */

    private MediaRecorder recorder = null;
    Timer timer;
    public int elapsedSeconds = 0;

    public Handler timerHandler;
    public int recordState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds5.note_voicerecord_import);

        recordImage = (ImageView) findViewById(ResourceIds5.note_record_image);
        titleEdit = (EditText) findViewById(ResourceIds5.et_note_record_title);
        titleLabel = (TextView) findViewById(ResourceIds5.note_record_title);
        timeText = (TextView) findViewById(ResourceIds5.note_record_time);

        recordImage.setOnClickListener(new VoiceRecordToggleListener(this));

        timerHandler = new RecordTimerHandler(this);

        super.onCreate(savedInstanceState);
    }
    /**
     * Minutes and seconds are what remains after the whole hours and minutes are removed:
     * 3,725,000 ms gives 1 h, 62 - 60 = 2 min, 3725 - 3720 = 5 s, so "01:02:05". %02d only pads,
     * so 100 hours prints as "100".
     */
    public static String formatDuration(long millis) {
        return String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }

    public static void startRecording(BkavPrivateNoteVoiceImportActivity activity) {
        activity.recordState = 0;

        // The file is always overwritten at the same path, and the folder must already exist for
        // prepare to open it.
        String outputFileLocation = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/.bsbtempfile/voicetemp.3gp";

        activity.recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, then output format, then file and encoder, then
        // prepare and start.
        activity.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        activity.recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        activity.recorder.setOutputFile(outputFileLocation);
        activity.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        try {
            activity.recorder.prepare();
        } catch (IOException e) {
            // On failure the recorder is released and nulled and no timer starts, so stopRecording
            // returns at once.
            activity.recorder.release();
            activity.recorder = null;
            return;
        }

        activity.recorder.start();

        activity.timer = new Timer();
        // First tick runs immediately, then every 1000 ms on the Timer's own thread, not the UI
        // thread.
        activity.timer.scheduleAtFixedRate(new RecordTimerTask(activity), 0, 1000);
    }

    /**
     * Does nothing when no recording runs, for example after prepare failed. Stop comes before
     * release. Cancelling the timer ends further ticks.
     */
    public static void stopRecording(BkavPrivateNoteVoiceImportActivity activity) {
        if (activity.recorder == null) {
            return;
        }
        activity.recorder.stop();
        activity.recorder.release();
        activity.recorder = null;
        activity.timer.cancel();
    }

    @Override
    protected void onDestroy() {
        // Releases without stop; timer is null if recording never started.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}
