/*
 * List adapter for the spam rules shown by ListRuleSpamActivity. Each row reuses the recycled view
 * or inflates a new row layout. It then fills the title, content and icon from the ContentHolder
 * at that position, with the arrangement chosen by the activity's listType. Each data refresh
 * through this adapter also asks the activity to update its empty view.
 */
package unnamed;

import com.braverex.mobile.bms.batman.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.antispam.ListRuleSpamActivity;

import java.util.ArrayList;

public final class RuleSpamAdapter extends ArrayAdapter<ContentHolder> {
    final ListRuleSpamActivity activity;
    /**
     * The same list object passed to the superclass; getView reads entries from it by position.
     */
    private ArrayList<ContentHolder> items;

    public RuleSpamAdapter(final ListRuleSpamActivity activity, final Context context, final int n, final ArrayList<ContentHolder> items) {
        super(context, n, items);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final View getView(final int position, View inflate, final ViewGroup viewGroup) {
        if (inflate == null) {
            inflate = ((LayoutInflater)this.activity.getSystemService("layout_inflater")).inflate(R.layout.row_rule_spam_info, viewGroup, false);
        }
        // A null entry skips all filling, so the returned view keeps whatever it showed before.
        final ContentHolder contentHolder = this.items.get(position);
        if (contentHolder != null) {
            final TextView textView = (TextView)inflate.findViewById(ViewIds.tv_row_rule_info_title);
            final TextView textView2 = (TextView)inflate.findViewById(ViewIds.tv_row_rule_info_content);
            final ImageView imageView = (ImageView)inflate.findViewById(ViewIds.iv_row_rule_info_icon);
            final Drawable drawable = this.activity.getApplicationContext().getResources().getDrawable(DrawableIds2.person);
            // List type 3 shows content-only rules with the spam icon
            if (this.activity.listType != 3) {
                imageView.setImageDrawable(drawable);
                if (textView != null) {
                    // An empty second text shows only the first text. Otherwise the title reads
                    // second, a colon, then first; for example, a second text of Home and a first
                    // text of 555 gives "Home: 555".
                    if (contentHolder.secondText.length() == 0) {
                        textView.setText(contentHolder.firstText);
                    }
                    else {
                        textView.setText(contentHolder.secondText + ": " + contentHolder.firstText);
                    }
                }
                if (textView2 != null) {
                    textView2.setText(contentHolder.thirdText);
                }
            }
            else {
                imageView.setImageDrawable(this.activity.getApplicationContext().getResources().getDrawable(DrawableIds2.spam));
                if (textView != null) {
                    // In type 3, the third text moves up to the title line.
                    textView.setText(contentHolder.thirdText);
                }
                if (textView2 != null) {
                    // The content line takes no space.
                    textView2.setVisibility(View.GONE);
                }
            }
        }
        return inflate;
    }

    @Override
    public final void notifyDataSetChanged() {
        // The base class notifies its observers first, then the activity's updateEmptyView is
        // called with the activity.
        super.notifyDataSetChanged();
        ListRuleSpamActivity.updateEmptyView(this.activity);
    }
}
