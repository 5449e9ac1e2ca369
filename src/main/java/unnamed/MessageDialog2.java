package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * A message with a single OK button that closes it (layout dialog_info_nocancle, as
 * AppUtils.showNoCancelDialog uses). The contact picker shows it when a checked number is already on
 * the other spam list.
 */
public class MessageDialog2 extends Dialog implements View.OnClickListener {

    public MessageDialog2(Context context, String message) {
        super(context);
        View view = View.inflate(context, LayoutIds5.dialog_info_nocancle, null);
        TextView messageView = (TextView) view.findViewById(ResourceIds5.dialog_info_no_cancle_message);
        messageView.setText(message);
        Button okButton = (Button) view.findViewById(ResourceIds5.dialog_info_no_cancle_btnok);
        okButton.setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
