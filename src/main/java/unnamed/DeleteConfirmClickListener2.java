/*
 * Shows a confirmation dialog before the selected private threads are deleted. The dialog is built
 * from an inflated layout with a title, a message, and OK and cancel buttons, and is shown before
 * its listeners are attached. Each button listener holds this listener and the dialog, so it can
 * reach the activity and close the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.safebox.message.BkavThreadActivity;

public final class DeleteConfirmClickListener2 implements View.OnClickListener {
    final BkavThreadActivity activity;

    public DeleteConfirmClickListener2(final BkavThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final View inflate = View.inflate(BkavThreadActivity.getContext(this.activity), LayoutIds5.dialog_info, null);
        final TextView textView = (TextView)inflate.findViewById(ResourceIds5.dialog_info_title);
        final TextView textView2 = (TextView)inflate.findViewById(ResourceIds5.dialog_info_message);
        final Button button = (Button)inflate.findViewById(ResourceIds5.dialog_info_btnok);
        final Button button2 = (Button)inflate.findViewById(ResourceIds5.dialog_info_btn_cancle);
        textView.setText(this.activity.getString(StringIds.app_name));
        textView2.setText(this.activity.getString(StringIds.confirm_delete_private_sms));
        final Dialog dialog = new Dialog(BkavThreadActivity.getContext(this.activity));
        // A transparent decor background lets the inflated layout's own look show instead of the
        // default dialog frame.
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        dialog.setContentView(inflate);
        dialog.show();
        button.setOnClickListener(new DeleteConfirmOkListener2(this, dialog));
        button2.setOnClickListener(new DeleteConfirmCancelListener2(this, dialog));
    }
}
