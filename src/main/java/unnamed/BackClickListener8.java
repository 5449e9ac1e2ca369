package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Back in the spam panel: hides the newest panel and shows the one it was opened from; at
 * the spam menu itself it does nothing.
 */
final class BackClickListener8 implements View.OnClickListener {

    final SpamFragment fragment;

    BackClickListener8(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.backStackMain.isEmpty()) {
            return;
        }
        ViewGroup layout = fragment.backStackMain.remove(0);
        ViewGroup parent = fragment.backStackLayouts.remove(0);
        layout.setVisibility(View.GONE);
        parent.setVisibility(View.VISIBLE);
        fragment.enterNumberLayout.setVisibility(View.GONE);
        fragment.enterNumberContactLayout.setVisibility(View.GONE);
        if (fragment.backStackMain.isEmpty()) {
            fragment.titleText.setText(fragment.getString(StringIds.spam_title));
            fragment.backButton.setVisibility(View.GONE);
        }
    }
}
