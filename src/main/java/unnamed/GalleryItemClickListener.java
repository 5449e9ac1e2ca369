/*
 * Toggles selection of a tapped grid image and keeps the import button in step with the number of
 * selected items. The item's read flag and status change along with the visible check mark and
 * mask, so the adapter redraws the same state when the cell is recycled.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.braverex.safebox.image.SendActionImageImportActivity;
import com.braverex.mobile.bms.batman.R;

public final class GalleryItemClickListener implements AdapterView.OnItemClickListener
{
	final SendActionImageImportActivity activity;

	public GalleryItemClickListener(SendActionImageImportActivity act)
	{
		this.activity = act;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long rowId)
	{
		ImageView mask = (ImageView) view
				.findViewById(R.id.gallery_image_mask);
		CheckedTextView checkBox = (CheckedTextView) view
				.findViewById(R.id.gallery_image_checkbox);

		if (this.activity.items.get(position).read)
		{
			this.activity.items.get(position).read = false;
			checkBox.setChecked(false);
			this.activity.items.get(position).status = View.GONE;
			mask.setVisibility(View.GONE);
		}
		else
		{
			this.activity.items.get(position).read = true;
			checkBox.setChecked(true);
			this.activity.items.get(position).status = View.VISIBLE;
			mask.setVisibility(View.VISIBLE);
		}
		// Selection is recounted over the whole list on every tap rather than kept as a running
		// total. With 3 selected, the button shows the import string followed by (3).
		int countSelected = 0;

		for (MessageItem item : this.activity.items)
		{
			if (item.read)
				countSelected++;
		}

		// With nothing selected the button is disabled and shows the plain import string.
		if (countSelected > 0)
		{
			this.activity.importButton.setEnabled(true);
			this.activity.importButton.setText(this.activity.getResources()
					.getString(R.string.button_import) + " ("
					+ countSelected + ")");
		}
		else
		{
			this.activity.importButton.setEnabled(false);
			this.activity.importButton.setText(this.activity
					.getResources().getString(R.string.button_import));
		}
	}
}
