package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/** A dialog listing items; tapping one passes its index to listCallback and closes the dialog. */
public class ListDialog extends Dialog {

    public ListCallback listCallback;

    public ListDialog(Context context, String title, ArrayList<String> items) {
        super(context);
        setTitle(title);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        content.addView(titleView);

        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setText(Html.fromHtml(items.get(i)));
            item.setPadding(0, padding / 2, 0, padding / 2);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listCallback != null) {
                        listCallback.onOptionSelected(index);
                    }
                    dismiss();
                }
            });
            content.addView(item);
        }

        setContentView(content);
    }
}
