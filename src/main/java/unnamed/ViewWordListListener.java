package unnamed;

import android.content.Intent;
import android.view.View;
import com.braverex.antispam.ListRuleSpamActivity;

/**
 * Opens the word list (view_list_rule 3) to view and remove entries.
 */
final class ViewWordListListener implements View.OnClickListener {

    final SpamFragment fragment;

    ViewWordListListener(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.activity, ListRuleSpamActivity.class);
        intent.putExtra("view_list_rule", 3);
        fragment.startActivity(intent);
    }
}
