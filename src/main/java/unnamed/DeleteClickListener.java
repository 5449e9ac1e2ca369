package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.safebox.file.BkavPrivateFileActivity;

/**
 * Asks for confirmation, then deletes the checked private files with DeleteFilesTask.
 */
public final class DeleteClickListener implements View.OnClickListener {
    final BkavPrivateFileActivity activity;

    public DeleteClickListener(BkavPrivateFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        View content = View.inflate(activity.context, LayoutIds5.dialog_info, null);
        ((TextView) content.findViewById(ResourceIds5.dialog_info_title)).setText(activity.getString(StringIds.app_name));
        ((TextView) content.findViewById(ResourceIds5.dialog_info_message))
                .setText(activity.getString(StringIds.confirm_delete_private_file));
        final Dialog dialog = new Dialog(activity.context);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        dialog.setContentView(content);
        dialog.show();
        ((Button) content.findViewById(ResourceIds5.dialog_info_btnok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                new DeleteFilesTask(activity, activity.context, activity.selectedFiles).execute();
            }
        });
        ((Button) content.findViewById(ResourceIds5.dialog_info_btn_cancle)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }
}
