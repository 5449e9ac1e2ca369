package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Date;

/**
 * A tap on the main screen's ad banner: marks the banner clicked, reports the click and opens the
 * banner's link.
 */
public final class AdClickListener implements View.OnClickListener {
    final AdBannerLoader loader;
    final AppPrefs preferences;

    public AdClickListener(AdBannerLoader loader, AppPrefs preferences) {
        this.loader = loader;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(View v) {
        preferences.putBoolean("ad_banner_is_clicked", true);
        v.setVisibility(View.GONE);

        DatabaseAdapter databaseAdapter = new DatabaseAdapter(loader.context);
        databaseAdapter.open3();
        databaseAdapter.addReport(8, 1, new Date().getTime(),
                preferences.getInt("ad_banner_id", 0) + "-" + preferences.getString("ad_banner_url", ""));
        databaseAdapter.close();

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(preferences.getString("ad_banner_url", "https://vendor.example/")));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            loader.context.startActivity(intent);
        } catch (Exception ex) {
        }
    }
}
