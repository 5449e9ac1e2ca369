/*
 * Asks for confirmation before a private folder is deleted. onClick inflates the info dialog
 * layout and fills the title with the app name and the message with the delete prompt. It then
 * shows the dialog and wires OK to ConfirmDeleteListener3 and cancel to CancelDialogListener. Both
 * handlers receive this listener so the OK path can reach the activity.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.safebox.file.FolderPrivateActivity;

public final class DeleteFolderClickListener implements View.OnClickListener {
    final FolderPrivateActivity activity;

    public DeleteFolderClickListener(FolderPrivateActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this just delegates to the one-argument constructor.
     */
    public DeleteFolderClickListener(FolderPrivateActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        View customView = View.inflate(activity.context, LayoutIds5.dialog_info, null);
        TextView titleTextView = (TextView) customView.findViewById(ResourceIds5.dialog_info_title);
        TextView messageTextView = (TextView) customView
                .findViewById(ResourceIds5.dialog_info_message);
        Button okButton = (Button) customView.findViewById(ResourceIds5.dialog_info_btnok);
        Button cancelButton = (Button) customView.findViewById(ResourceIds5.dialog_info_btn_cancle);
        titleTextView.setText(activity.getString(StringIds.app_name));
        messageTextView.setText(activity.getString(StringIds.confirm_delete_private_folder));
        Dialog dialog = new Dialog(activity.context);
        // Clears the window's default background so only the inflated layout's own look shows
        // around the content.
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        dialog.setContentView(customView);
        dialog.show();
        okButton.setOnClickListener(new ConfirmDeleteListener3(this, dialog));
        cancelButton.setOnClickListener(new CancelDialogListener(this,
                dialog));
    }
}
