/*
 * On a long press of a list row, records the row's position on the activity and fills a ListView
 * with the lock_context_menu strings under a fixed title. It then shows a new dialog held in
 * activity.dialog and passes option taps to an AppLockerItemClickListener built around this
 * listener.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braverex.safebox.applock.AppLockerActivity;

public final class AppItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final AppLockerActivity activity;

    public AppItemLongClickListener(AppLockerActivity activity) {
        this.activity = activity;
    }

    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is stored on the activity, so it outlives this call while the dialog stays
        // open.
        activity.position = position;
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(AppLockerActivity.getContext(activity), LayoutIds5.dialog_listview_item);
        View titleBar = View.inflate(AppLockerActivity.getContext(activity), LayoutIds5.dialog_listview_title, null);
        TextView title = (TextView) titleBar.findViewById(ResourceIds5.title);
        ListView listview = (ListView) titleBar.findViewById(ResourceIds5.dialog_listview_content); // Item list
        String[] options = activity.getResources().getStringArray(ResArrayIds.lock_context_menu);
        for (int i = 0; i < options.length; i++) {
            adapter.add(options[i]);
        }
        title.setText("Secure Vault ");
        listview.setAdapter(adapter);
        // Each long press builds a new Dialog and overwrites activity.dialog with it.
        activity.dialog = new Dialog(AppLockerActivity.getContext(activity));
        // The window background is made transparent, so only the inflated layout's own background
        // shows.
        activity.dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        activity.dialog.setContentView(titleBar);
        activity.dialog.show();
        listview.setOnItemClickListener(new AppLockerItemClickListener(AppItemLongClickListener.this));
        // Returning true consumes the long press, so the list does not also deliver a normal item
        // click for it.
        return true;
    }
}
