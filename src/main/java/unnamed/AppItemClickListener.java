package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;

import com.braverex.privacy.PrivacyActivity;

/**
 * A row of the privacy list: opens the system details screen of that app.
 */
public final class AppItemClickListener implements AdapterView.OnItemClickListener {
    final PrivacyActivity activity;

    public AppItemClickListener(PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SmsListItem item = (SmsListItem) PrivacyActivity.getItems(activity).get(position);
        if (item == null || item.packageName == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + item.packageName));
        activity.startActivity(intent);
    }
}
