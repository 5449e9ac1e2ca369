/*
 * Handles taps on the video screen according to the activity's mode. In mode 2, a tap toggles the
 * read flag of the tapped video in the current folder and mirrors it on the row's check box. It
 * then recounts the marked videos to set the import button's label and enabled state. In mode 1, a
 * tap opens a folder: it records the position as lastIndex and starts a VideoSearchTask.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;

import com.braverex.safebox.video.BkVideoImportActivity;

public final class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final BkVideoImportActivity activity;
    final Button importButton;

    public VideoItemClickListener(BkVideoImportActivity activity, Button button) {
        this.activity = activity;
        importButton = button;
    }

    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        if (activity.mode == 2) {
            // Position i indexes the videos list of the folder at lastIndex, the same list the
            // video list adapter reads.
            MessageItem videoItem = activity.selectedVideos.get(activity.lastIndex).videos.get(i);
            CheckedTextView selectionIndicator = (CheckedTextView) view.findViewById(ResourceIds5.gallery_video_item_checkbox);
            int count;
            int j;
            if (videoItem.read) {
                videoItem.read = false;
                selectionIndicator.setChecked(false);
            } else {
                videoItem.read = true;
                selectionIndicator.setChecked(true);
            }
            count = 0;
            for (j = 0; j < activity.selectedVideos.get(activity.lastIndex).videos.size(); j++)
                if (activity.selectedVideos.get(activity.lastIndex).videos.get(j).read)
                    count++;
            if (count > 0) {
                importButton.setEnabled(true);
                // The count is rebuilt by scanning the whole folder; for example, three marked
                // videos give the import label followed by " (3)".
                importButton.setText((new StringBuilder())
                        .append(activity.getResources().getString(StringIds.button_import))
                        .append(" (").append(count).append(")").toString());
            } else {
                importButton.setEnabled(false);
                importButton.setText(activity.getResources().getString(StringIds.button_import));
            }
        }
        if (activity.mode == 1) {
            activity.lastIndex = i;
            VideoSearchTask videoSearchTask = new VideoSearchTask(activity, (byte) 0);
            videoSearchTask.execute();
        }
    }
}
