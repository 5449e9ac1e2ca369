package unnamed;

import android.content.Intent;
import android.view.View;
import com.braverex.antispam.ListRuleSpamActivity;

/**
 * Opens the whitelist (view_list_rule 2) to view and remove entries.
 */
final class ViewWhitelistListener implements View.OnClickListener {

    final SpamFragment fragment;

    ViewWhitelistListener(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.activity, ListRuleSpamActivity.class);
        intent.putExtra("view_list_rule", 2);
        fragment.startActivity(intent);
    }
}
