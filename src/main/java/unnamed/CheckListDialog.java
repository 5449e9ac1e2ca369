package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A dialog with a title, an optional header message, one check box per item (items may hold simple
 * HTML) and OK / Cancel. OK hands the ticked boxes to {@link #choiceCallback} (which may keep the
 * dialog open by returning false) or to {@link #blockTypeListener}.
 */
public class CheckListDialog extends Dialog implements View.OnClickListener {

    public ChoiceCallback choiceCallback;
    public BlockTypeListener blockTypeListener;

    private final CheckBox[] checkBoxes;
    private final Button okButton;

    public CheckListDialog(Context context, String title, ArrayList<String> items, boolean[] checked) {
        this(context, title, items, checked, null);
    }

    public CheckListDialog(Context context, String title, ArrayList<String> items, boolean[] checked,
                           String headerMessage) {
        super(context);
        setTitle(title);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        content.addView(titleView);
        if (headerMessage != null && !headerMessage.isEmpty()) {
            TextView header = new TextView(context);
            header.setText(Html.fromHtml(headerMessage));
            content.addView(header);
        }

        checkBoxes = new CheckBox[items.size()];
        for (int i = 0; i < items.size(); i++) {
            CheckBox box = new CheckBox(context);
            box.setText(Html.fromHtml(items.get(i)));
            box.setChecked(checked != null && i < checked.length && checked[i]);
            content.addView(box);
            checkBoxes[i] = box;
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancelButton = new Button(context);
        cancelButton.setText(StringIds.cancel);
        cancelButton.setOnClickListener(this);
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        okButton = new Button(context);
        okButton.setText(StringIds.ok);
        okButton.setOnClickListener(this);
        buttons.addView(okButton, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        content.addView(buttons);

        setContentView(content);
    }

    @Override
    public void onClick(View view) {
        if (view == okButton) {
            boolean[] result = new boolean[checkBoxes.length];
            for (int i = 0; i < checkBoxes.length; i++) {
                result[i] = checkBoxes[i].isChecked();
            }
            if (choiceCallback != null && !choiceCallback.onChoice(result)) {
                return;
            }
            if (blockTypeListener != null) {
                blockTypeListener.onTypesChanged(result);
            }
        }
        dismiss();
    }
}
