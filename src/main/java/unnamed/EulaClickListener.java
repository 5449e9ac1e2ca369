package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.braverex.ui.activity.WelcomeSony;

/** The licence agreement link of the Sony welcome screen: opens the agreement (eulaUrl). */
public final class EulaClickListener implements View.OnClickListener {
    final WelcomeSony activity;

    public EulaClickListener(WelcomeSony activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.eulaUrl)));
        } catch (android.content.ActivityNotFoundException e) {
            activity.showMessageDialog(activity.eulaUrl);
        }
    }
}
