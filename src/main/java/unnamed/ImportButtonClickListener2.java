/*
 * Collects the selected images of the current album (those with read set) into MessageItem objects
 * and starts an ImportTask with them. Nothing starts when the album is empty or no image is
 * selected.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.image.BkavImageImportActivity;

import java.util.ArrayList;

public final class ImportButtonClickListener2 implements View.OnClickListener {
    private final BkavImageImportActivity activity;
    
    public ImportButtonClickListener2(BkavImageImportActivity activity) {
    	this.activity = activity;
    }
    
	@Override
	public final void onClick(View v) {
		int imageCount = activity.items.get(activity.albumIndex).items.size();
		AppUtils.appendLog("SafeBox::ImageImport::btOK::onClick::" + "imageCount :" + imageCount);
        if (imageCount > 0) {
        	ArrayList<MessageItem> mediaItems = new ArrayList<MessageItem>();
            for (int i = 0; i < imageCount; i++) {
                if (activity.items.get(activity.albumIndex).items.get(i).read) {
                    try {
                    	// If building one item throws, only that image is left out.
                    	mediaItems.add(new MessageItem(
                    			activity.items.get(activity.albumIndex).items.get(i).threadId, 
                    			activity.items.get(activity.albumIndex).items.get(i).address, 
                    			activity.items.get(activity.albumIndex).items.get(i).body,
                    			activity.items.get(activity.albumIndex).items.get(i).type));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (mediaItems.size() > 0) {
                // The same list goes to the constructor and into the first slot of the params
                // array; the other two slots are null.
                new ImportTask(activity, activity, mediaItems).execute(new ArrayList[] {mediaItems, null, null});
            }
        }
	}
}
