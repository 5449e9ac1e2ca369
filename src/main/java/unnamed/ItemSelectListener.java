/*
 * Saves the zero-based position of the clicked list item in a static field of BackupManager2.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class ItemSelectListener implements AdapterView.OnItemClickListener {

	@Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		BackupManager2.attemptCount = position;
	}

}
