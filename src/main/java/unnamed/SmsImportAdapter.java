/*
 * List adapter for the import screen. Each row shows a message's body, an outbox or inbox icon
 * chosen by type, its pending mark as the checkbox, and a date header. Rows are recycled through a
 * SmsImportViewHolder kept in the view tag. The date header appears only when a message's
 * formatted date differs from that of the message above it, which is read from the activity's
 * list.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.safebox.message.BkavMessageImportActivity;

import java.util.ArrayList;
import java.util.Date;
import com.braverex.mobile.bms.batman.R;

public final class SmsImportAdapter extends ArrayAdapter<SmsMessage2> {

    public SmsImportAdapter(BkavMessageImportActivity bkavMessageImportActivity2, Context context2, int i, ArrayList arraylist) {
        super(context2, i, arraylist);
        activity = bkavMessageImportActivity2;
        items = arraylist;
        context = context2;
    }

    /**
     * The count comes from items, the same list that was passed to the superclass.
     */
    public final int getCount() {
        return items.size();
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        View view1;
        SmsImportViewHolder smsImportViewHolder;
        // A row is inflated only when no recycled view is offered; its views are looked up once
        // and kept in the tag, so recycled rows skip findViewById.
        if (view == null) {
            view1 = View.inflate(context, R.layout.row_sms_detail, null);
            smsImportViewHolder = new SmsImportViewHolder((byte)0);
            smsImportViewHolder.dateView = (TextView) view1.findViewById(R.id.message_chat_header_date_time);
            smsImportViewHolder.bodyView = (TextView) view1.findViewById(R.id.bottomtext);
            smsImportViewHolder.checkBox = (CheckedTextView) view1.findViewById(R.id.message_item_checkbox);
            smsImportViewHolder.separatorView = (TextView) view1.findViewById(R.id.row_sms_separator);
            smsImportViewHolder.iconView = (ImageView) view1.findViewById(R.id.icon);
            view1.setTag(smsImportViewHolder);
        } else {
            smsImportViewHolder = (SmsImportViewHolder)view.getTag();
            view1 = view;
        }
        SmsMessage2 smsmessage2 = items.get(i);
        // A null entry leaves a recycled row showing its previous contents.
        if (smsmessage2 != null) {
            smsImportViewHolder.bodyView.setText(smsmessage2.body);
            Drawable drawable;
            Bitmap bitmap;
            // Type 1 gets the outbox icon; every other type gets the inbox icon.
            if (smsmessage2.type == 1) {
                drawable = context.getResources().getDrawable(R.drawable.sms_outbox);
            } else {
                drawable = context.getResources().getDrawable(R.drawable.sms_inbox);
            }
            bitmap = BitmapHelper.drawableToBitmap(drawable);
            smsImportViewHolder.iconView.setImageBitmap(bitmap);
            // The checkbox is set on every bind, so a recycled row never keeps the previous row's
            // mark.
            smsImportViewHolder.checkBox.setChecked(smsmessage2.isPending);
            String currentDate = CommonUtils.formatDate(new Date(smsmessage2.date));
            if (i > 0) {
                // The previous message is taken from the activity's list, not from items, so both
                // must be the same list in the same order.
                SmsMessage2 smsmessage3 = BkavMessageImportActivity.getList(activity).get(i - 1);
                if (smsmessage3 != null) {
                    long l1 = smsmessage3.date;
                    String previousDate = CommonUtils.formatDate(new Date(l1));
                    // Two messages that format to the same date share one header: the lower row
                    // hides its date and shows the separator instead. If the previous entry is
                    // null, the header keeps whatever state the recycled row had.
                    if (currentDate.equals(previousDate)) {
                        smsImportViewHolder.dateView.setText("");
                        smsImportViewHolder.dateView.setVisibility(View.GONE);
                        smsImportViewHolder.separatorView.setVisibility(View.VISIBLE);
                    } else {
                        smsImportViewHolder.dateView.setText(currentDate);
                        smsImportViewHolder.dateView.setVisibility(View.VISIBLE);
                        smsImportViewHolder.separatorView.setVisibility(View.GONE);
                    }
                }
            } else {
                // The first row always shows its date and never the separator.
                smsImportViewHolder.dateView.setText(currentDate);
                smsImportViewHolder.dateView.setVisibility(View.VISIBLE);
                smsImportViewHolder.separatorView.setVisibility(View.GONE);
            }
        }
        return view1;
    }

    private ArrayList<SmsMessage2> items;
    private Context context;
    final BkavMessageImportActivity activity;
}
