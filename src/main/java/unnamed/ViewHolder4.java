package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageView;

/**
 * ViewHolder which container imageview , mask view and check box
 * 
 */
public final class ViewHolder4 {
   ImageView imageView;
   CheckedTextView checkBox;
   ImageView maskView;

   /**
    * Keeps the three child views of one grid cell, so getView skips repeated lookups.
    */
   private ViewHolder4() {}

   /**
    * The byte argument only selects this constructor, and its value is ignored.
    */
   ViewHolder4(byte unused) {
       this();
   }
}
