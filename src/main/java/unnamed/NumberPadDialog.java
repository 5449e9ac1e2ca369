package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog that asks for one value: a title, an input field of the given input type (for example
 * InputType.TYPE_CLASS_PHONE) and two buttons (OK, Cancel: {@link #numberPadCallback}) or three
 * (OK, Skip, Cancel: {@link #inputDialogCallback}).
 */
public class NumberPadDialog extends Dialog implements View.OnClickListener {

    public NumberPadCallback numberPadCallback;
    public InputDialogCallback inputDialogCallback;

    private final EditText input;
    private final Button okButton;
    private final Button skipButton;
    private final Button cancelButton;

    public NumberPadDialog(Context context, String title, int inputType, int buttonCount) {
        super(context);
        setTitle(title);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        content.addView(titleView);

        input = new EditText(context);
        input.setInputType(inputType);
        input.setSingleLine(true);
        content.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = addButton(context, buttons, StringIds.cancel);
        skipButton = buttonCount >= 3 ? addButton(context, buttons, StringIds.skip) : null;
        okButton = addButton(context, buttons, StringIds.ok);
        content.addView(buttons);

        setContentView(content);
        setCancelable(false);
    }

    private Button addButton(Context context, LinearLayout parent, int textId) {
        Button button = new Button(context);
        button.setText(textId);
        button.setOnClickListener(this);
        parent.addView(button, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    @Override
    public void onClick(View view) {
        if (view == okButton) {
            if (inputDialogCallback != null && !inputDialogCallback.onSubmit(input)) {
                return;
            }
            if (numberPadCallback != null) {
                numberPadCallback.onSubmit(input);
            }
        } else if (view == skipButton) {
            if (inputDialogCallback != null) {
                inputDialogCallback.onSkip(input);
            }
        } else if (view == cancelButton) {
            if (inputDialogCallback != null) {
                inputDialogCallback.onCancel(input);
            }
            if (numberPadCallback != null) {
                numberPadCallback.onCancel(input);
            }
        }
        dismiss();
    }
}
