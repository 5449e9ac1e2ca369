/*
 * Toggles the selection of a video in the import list when a row is tapped, then updates the
 * import button. The read flag of each MessageItem in the activity's videoList serves as the
 * selection mark, mirrored by the row's CheckedTextView. After each toggle the whole list is
 * recounted. The button is enabled and labelled with the count when at least one item is selected,
 * and disabled with the plain label when none is.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;

import com.braverex.safebox.video.SendActionVideoImportActivity;

import java.util.Iterator;

public final class ImportItemClickListener2 implements AdapterView.OnItemClickListener {
    final SendActionVideoImportActivity activity;
    
    public ImportItemClickListener2(SendActionVideoImportActivity importActivity){
        this.activity = importActivity;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id){
        // position indexes videoList directly, so the list shown must be in the same order as
        // videoList.
        MessageItem clickedItem = activity.videoList.get(position);
        CheckedTextView checkBox = (CheckedTextView)itemView.findViewById(ResourceIds5.gallery_video_item_checkbox);
        // Flips the flag and the check box together, so the model and the visible row agree after
        // the tap.
        if(clickedItem.read==true){
            clickedItem.read =false;
            checkBox.setChecked(false);
        }else{
          clickedItem.read =true;
          checkBox.setChecked(true);
        }
        // Tells the adapter the data changed so other rows are redrawn from the current flags.
        activity.imageAdapter.notifyDataSetChanged();
        int i = 0;
        Iterator iterator = activity.videoList.iterator();
        // Counts selected items by a full pass. The loop ends only through the return, once the
        // iterator is exhausted.
        while(true)
        {
          if(!iterator.hasNext()){
            if(i>0){
              activity.importButton.setEnabled(true);
              // With three selected items the text is the import label followed by " (3)".
              String str2 = activity.getResources().getString(StringIds.button_import) + " (" + i + ")";
              activity.importButton.setText(str2);
            } else {
              activity.importButton.setEnabled(false);
              Button importButton = activity.importButton;
              String str1 = activity.getResources().getString(StringIds.button_import);
              importButton.setText(str1);
            }
            return;
          }
          MessageItem item = (MessageItem)iterator.next();
          if(item.read== true){
            ++i;
          }
        }
    }
}
