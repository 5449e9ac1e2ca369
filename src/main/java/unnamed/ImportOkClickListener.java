/*
 * Starts an import of the images ticked on the import screen. When clicked, it logs how many items
 * the screen holds and copies each item whose read flag is set into a new MessageItem. It skips
 * any item whose copy throws. If at least one copy results, it runs ImportTask2 with that list as
 * the first of three arguments, the other two null. With nothing ticked, nothing happens.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.image.SendActionImageImportActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class ImportOkClickListener implements View.OnClickListener {
    final SendActionImageImportActivity activity;

    public ImportOkClickListener(SendActionImageImportActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.appendLog(new StringBuilder().append("SafeBox::ImageImport::btOK::onClick::imageCount :").append(activity.items.size()).toString());
        ArrayList<MessageItem> result = new ArrayList<MessageItem>();
        Iterator<MessageItem> item = activity.items.iterator();
        while (item.hasNext()) {
            MessageItem selectedItem = item.next();
            // The read flag marks an item as chosen on this screen.
            if (selectedItem.read) {
                try {
                    result.add(new MessageItem(selectedItem.threadId, selectedItem.address, selectedItem.body, selectedItem.type));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (result.size() > 0) {
            SendActionImageImportActivity origin = activity;
            SendActionImageImportActivity oringin2 = activity;
            ImportTask2 importimages = new ImportTask2(origin, oringin2, result);
            ArrayList[] arrayOfArrayList = new ArrayList[3];
            arrayOfArrayList[0] = result ;
            arrayOfArrayList[1] = null;
            arrayOfArrayList[2] = null;
            importimages.execute(arrayOfArrayList);
        }
    }

}
