/*
 * Item click handler for the spam-rule list. It builds a confirmation message with the tapped
 * rule's text in bold tags and passes it to WidgetHelper's dialog, along with a
 * SpamRuleActionCallback for that rule.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.braverex.antispam.ListRuleSpamActivity;
import com.braverex.mobile.bms.batman.R;

public final class RuleItemClickListener implements AdapterView.OnItemClickListener {
    final ListRuleSpamActivity activity;

    public RuleItemClickListener(ListRuleSpamActivity listRuleSpamActivity) {
        this.activity = listRuleSpamActivity;
    }

    /**
     * This only asks for confirmation. SpamRuleActionCallback performs the removal.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Any failure here is caught below and only printed, so no dialog appears. That
            // includes a position past the end of the rule list or an item that is not a
            // ContentHolder.
            final ContentHolder item = (ContentHolder) ListRuleSpamActivity.getRuleList(activity).get(position);
            String message;
            // 1: black list, 2: white list, otherwise keyword list
            if (activity.listType == 1) {
                message = activity.getString(R.string.remove) + " <b>" + item.firstText + "</b> " + activity.getString(R.string
                        .click_to_remove_black);
            } else if (activity.listType == 2) {
                message = activity.getString(R.string.remove) + " <b>" + item.firstText + "</b> " + activity.getString(R.string.click_to_remove_white);
            } else {
                // Keyword rules show thirdText instead of firstText.
                message = activity.getString(R.string.remove) + " <b>" + item.thirdText + "</b> " + activity.getString(R.string.click_to_remove_words);
            }
            WidgetHelper.showDialogWithCallback(activity, message, new SpamRuleActionCallback(this, item));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
