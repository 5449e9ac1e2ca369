/*
 * Starts importing the selected videos when the import button is pressed. It logs the list size,
 * collects every MessageItem whose read flag is set, and, if at least one is selected, runs
 * VideoImportTask2 with that list.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.video.SendActionVideoImportActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class ImportOkClickListener2 implements View.OnClickListener {
    final SendActionVideoImportActivity activity;
    
    public ImportOkClickListener2(SendActionVideoImportActivity importActivity){
      activity = importActivity;
    }
    
    @Override
    public final void onClick(View view){
        int j = activity.videoList.size();
        AppUtils.appendLog("SafeBox::VideoImportTask::btOK::onClick::videoCount :" + j);
        ArrayList selectedItems = new ArrayList();
        Iterator iterator = activity.videoList.iterator();
        while(iterator.hasNext()){
          MessageItem item = (MessageItem)iterator.next();
          if(item.read == true){
            selectedItems.add(item);
          }
        }
        // With nothing selected the click does nothing. The selection list goes both to the task's
        // constructor and as the first execute parameter.
        if(selectedItems.size()>0){
          new VideoImportTask2(activity, activity,selectedItems).execute(new ArrayList[] { selectedItems, null, null });
        }
    }
}
