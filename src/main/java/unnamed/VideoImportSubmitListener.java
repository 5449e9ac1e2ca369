/*
 * Import button handler. It collects every video whose read flag is set in the folder at the
 * activity's lastIndex and, if any are marked, starts a VideoImportTask with that list. The read
 * flag is the selection mark that VideoItemClickListener toggles.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.video.BkVideoImportActivity;

import java.util.ArrayList;

public final class VideoImportSubmitListener implements View.OnClickListener {
    final BkVideoImportActivity activity;

    public VideoImportSubmitListener(BkVideoImportActivity bkVideoImportActivity) {
        activity = bkVideoImportActivity;
    }

    public final void onClick(View view) {
        int videoCount = activity.selectedVideos.get(activity.lastIndex).videos.size();
        if (videoCount > 0) {
            ArrayList<MessageItem> list = new ArrayList<MessageItem>();
            for (int i = 0; i < videoCount; i++) {
                if (activity.selectedVideos.get(activity.lastIndex).videos.get(i).read) {
                    try {

                        list.add(activity.selectedVideos.get(activity.lastIndex).videos.get(i));
                    } catch (Exception exception) {

                        if (DebugFlags.ENABLED) exception.getMessage().toString();
                    }
                }
            }

            if (list.size() > 0) {
                VideoImportTask ImportTask = new VideoImportTask(activity, activity, list);
                // The list is passed both to the constructor and as the first execute argument;
                // the other two slots are null.
                ImportTask.execute(new ArrayList[]{list, null, null});
            }
        }
    }
}
