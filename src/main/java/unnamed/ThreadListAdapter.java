/*
 * List adapter that draws each conversation as a row with a rotating avatar, a preview line, the
 * contact name and a checkbox. getCount and getView read the list given to the constructor. Each
 * checkbox gets an ItemCheckClickListener2 that toggles selection on those same items and recounts
 * them.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.safebox.message.BkavThreadImportActivity;

import java.util.ArrayList;

public final class ThreadListAdapter
extends ArrayAdapter<ConversationItem> {
    private Context context;
    final BkavThreadImportActivity activity;
    /**
     * ItemCheckClickListener2 reads this list to count the selected rows.
     */
    ArrayList<ConversationItem> items;

    public ThreadListAdapter(BkavThreadImportActivity bkavThreadImportActivity, Context context, int n, ArrayList<ConversationItem> arrayList) {

        super(context, n, arrayList);
        this.activity = bkavThreadImportActivity;
        this.items = arrayList;
        this.context = context;
    }

    @Override
    public final int getCount() {

        // Counts this field's list, the one getView indexes, so every reported position is valid
        // for it.
        return this.items.size();
    }

    @Override
    public final View getView(int n, View view, ViewGroup viewGroup) {

        ThreadItemViewHolder viewHolder;

        // A new row is inflated and its views are cached in a holder tag. A recycled row reuses
        // its tag, so every view below is set again for the new position.
        if (view == null) {
            viewHolder = new ThreadItemViewHolder((byte)0);
            view = View.inflate(this.context, LayoutIds5.row_sms_list, null);

            viewHolder.topText = (TextView)view.findViewById(ResourceIds5.toptext);
            viewHolder.bottomText = (TextView)view.findViewById(ResourceIds5.bottomtext);
            viewHolder.checkBox = (CheckedTextView)view.findViewById(ResourceIds5.contact_item_checkbox);
            viewHolder.icon = (ImageView)view.findViewById(ResourceIds5.icon);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ThreadItemViewHolder) view.getTag();
        }

        // Cycle through the avatar drawables by position
        switch (n % 7) {
            case 0: {
                viewHolder.icon.setBackgroundResource(Drawables.person7);
                break;
            }
            case 1: {
                viewHolder.icon.setBackgroundResource(Drawables.person1);
                break;
            }
            case 2: {
                viewHolder.icon.setBackgroundResource(Drawables.person2);
                break;
            }
            case 3: {
                viewHolder.icon.setBackgroundResource(Drawables.person3);
                break;
            }
            case 4: {
                viewHolder.icon.setBackgroundResource(Drawables.person4);
                break;
            }
            case 5: {
                viewHolder.icon.setBackgroundResource(Drawables.person5);
                break;
            }
            case 6: {
                viewHolder.icon.setBackgroundResource(Drawables.person6);
            }
        }
        ConversationItem conversationItem = this.items.get(n);

        if (conversationItem != null) {
            // Shows the message preview when there is one, and the address when the preview is
            // empty.
            if (conversationItem.snippet.length() <= 0) {
                viewHolder.topText.setText(conversationItem.address);
            } else {
                viewHolder.topText.setText(conversationItem.snippet);
            }

            viewHolder.bottomText.setText(conversationItem.displayName);
        }

        // Set from the item on every bind, because a recycled checkbox can still show the previous
        // row's state.
        if (viewHolder.checkBox != null) {
            viewHolder.checkBox.setChecked(conversationItem.selected);
        }

        if (viewHolder.checkBox != null) {
            // A new listener on each bind ties the checkbox to this position's item and replaces
            // the listener from the row's earlier use.
            viewHolder.checkBox.setOnClickListener(new ItemCheckClickListener2(this, conversationItem));

        }

        return view;
    }
}
