/*
 * Toggles an app's selection when its row is tapped, and keeps the lock button in step with the
 * number of selected apps.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.braverex.safebox.applock.SelectAppActivity;

import java.util.Iterator;

public final class SelectAppItemClickListener implements AdapterView.OnItemClickListener {
    final SelectAppActivity activity;

    public SelectAppItemClickListener(SelectAppActivity selectAppActivity) {
        activity = selectAppActivity;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Any exception, such as a position outside the list, is swallowed and the tap is ignored.
        try {
            TaggedValue obj = (TaggedValue) SelectAppActivity.getAppList(activity).get(position);
            if (obj != null) {
                AppItem2 app = (AppItem2) obj.value;
                // The tapped row's checkbox is updated directly, so the change shows without the
                // adapter rebinding the row.
                CheckedTextView checkBox = (CheckedTextView) view.findViewById(ResourceIds5.lock_app_item_checkbox);
                if (app.selected) {
                    app.selected = false;
                    checkBox.setChecked(false);
                } else {
                    app.selected = true;
                    checkBox.setChecked(true);
                }

                // The count is rebuilt from the whole list on every tap rather than adjusted by
                // one, so it always matches the selected flags.
                int selectedCount = 0;
                Iterator<TaggedValue> iterator = SelectAppActivity.getAppList(activity).iterator();
                while (iterator.hasNext()) {
                    if (((AppItem2) iterator.next().value).selected) {
                        selectedCount++;
                    }
                }

                // With three apps selected, the button is enabled and reads the lock label
                // followed by " (3)"; with none, it is disabled and shows the label alone.
                if (selectedCount > 0) {
                    SelectAppActivity.getLockButton(activity).setEnabled(true);
                    SelectAppActivity.getLockButton(activity).setText(activity.getResources().getString(StringIds.lock_lock) + " (" + selectedCount + ")");
                } else {
                    SelectAppActivity.getLockButton(activity).setEnabled(false);
                    SelectAppActivity.getLockButton(activity).setText(activity.getResources().getString(StringIds.lock_lock));
                }
            }
        } catch (Exception e) {
        }
    }

}
