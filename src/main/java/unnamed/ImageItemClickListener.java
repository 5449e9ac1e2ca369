/*
 * Handles taps in the image picker grid at both levels. In mode 2 a tap toggles selection of one
 * image in the current album and stores its mask visibility. It then recounts the selection to set
 * the import button's label and enabled state. In mode 1 a tap opens the chosen album.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.braverex.safebox.image.BkavImageImportActivity;

public final class ImageItemClickListener implements AdapterView.OnItemClickListener {
    private final BkavImageImportActivity activity;
    private final Button importButton;

    public ImageItemClickListener(BkavImageImportActivity activity, Button importButton) {
        this.activity = activity;
        this.importButton = importButton;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.viewMode == 2) {
        	ImageView imageViewMask = (ImageView) view.findViewById(ResourceIds5.gallery_image_mask);
        	CheckedTextView checkView = (CheckedTextView) view.findViewById(ResourceIds5.gallery_image_checkbox);
            // The read flag marks an image as selected for import, and ImportButtonClickListener2
            // reads the same flag.
            if (activity.items.get(activity.albumIndex).items.get(position).read) {
                activity.items.get(activity.albumIndex).items.get(position).read = false;
                checkView.setChecked(false);
                // status is stored so a rebind shows the same mask.
                activity.items.get(activity.albumIndex).items.get(position).status = View.GONE;
                imageViewMask.setVisibility(View.GONE);
            } else {
                activity.items.get(activity.albumIndex).items.get(position).read = true;
                checkView.setChecked(true);
                activity.items.get(activity.albumIndex).items.get(position).status = View.VISIBLE;
                imageViewMask.setVisibility(View.VISIBLE);
            }
            // The whole album is recounted on each tap. With 2 of 5 images selected, the button
            // reads the import text followed by " (2)".
            int checkedCount = 0;
            for (int i = 0; i < activity.items.get(activity.albumIndex).items.size(); i++) {
                if (activity.items.get(activity.albumIndex).items.get(i).read) {
                    checkedCount++;
                }
            }
            // With nothing selected, the button is disabled and shows the plain import text.
            if (checkedCount > 0) {
                importButton.setEnabled(true);
                importButton.setText(activity.getResources().getString(StringIds.button_import) 
                		+ " (" + checkedCount + ")");
            } else {
                importButton.setEnabled(false);
                importButton.setText(activity.getResources().getString(StringIds.button_import));
            }
        }
        // In mode 1 a tap picks an album. Its index goes into albumIndex, and ImageFindTask loads
        // that album.
        if (activity.viewMode == 1) {
            activity.albumIndex = position;
            new ImageFindTask(activity, (byte) 0).execute();
        }
    }
}
