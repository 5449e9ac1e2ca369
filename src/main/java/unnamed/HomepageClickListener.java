package unnamed;

import android.app.Activity;
import android.view.View;

/** The home page button (WidgetHelper.bindHomepageButton): opens the home page in the browser. */
final class HomepageClickListener implements View.OnClickListener {
    final Activity activity;

    HomepageClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WidgetHelper.openHomepage(activity);
    }
}
