package unnamed;

import android.content.Intent;
import android.view.View;
import com.braverex.antispam.ListRuleSpamActivity;

/**
 * Opens the blacklist (view_list_rule 1) to view and remove entries.
 */
final class ViewBlacklistListener implements View.OnClickListener {

    final SpamFragment fragment;

    ViewBlacklistListener(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.activity, ListRuleSpamActivity.class);
        intent.putExtra("view_list_rule", 1);
        fragment.startActivity(intent);
    }
}
