/*
 * Reacts to messages posted for the private contacts screen. If arg1 is 1991, it opens a modal
 * info dialog: OK runs the delete-selected task and Cancel closes it. Any other message refreshes
 * the buttons, the empty-state layout and the grid, based on the adapter's contents and the edit
 * mode. If arg1 is 1993, it takes that refresh path and then clears the loaded items and reloads
 * from offset zero.
 */
package unnamed;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.safebox.contact.ContactPrivateActivity;

public final class ContactPrivateHandler extends Handler
{
    final ContactPrivateActivity activity;
 
    public ContactPrivateHandler(ContactPrivateActivity paramSafeBoxPrivateContactsActivity) {
        this.activity = paramSafeBoxPrivateContactsActivity;
    }
 
    @Override
    public final void handleMessage(Message paramMessage) 
    {
        if (paramMessage.arg1 == 1991) 
        {
        	View view = View.inflate(ContactPrivateActivity.getAppContext(), LayoutIds5.dialog_info, null);
            TextView title = (TextView) view.findViewById(ResourceIds5.dialog_info_title);
            TextView info = (TextView) view.findViewById(ResourceIds5.dialog_info_message);
            Button btnOK = (Button) view.findViewById(ResourceIds5.dialog_info_btnok);
            Button btnCancel = (Button) view.findViewById(ResourceIds5.dialog_info_btn_cancle);
            title.setText(ContactPrivateActivity.getResources2().getString(StringIds.contact_dialog_contact_added));
            info.setText(ContactPrivateActivity.getResources2().getString(StringIds.contact_dialog_contact_added_delete));
        	
            // The dialog is stored in the static field before its buttons are wired. Both
            // DeleteSelectedClickListener and CancelDialogClickListener close it through that
            // field and keep no reference of their own.
            ContactPrivateActivity.dialog = new Dialog(ContactPrivateActivity.getAppContext());
            ContactPrivateActivity.dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            ContactPrivateActivity.dialog.setContentView(view);
 
            int width = this.activity.getResources().getDisplayMetrics().widthPixels;
            ContactPrivateActivity.dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
            // The width is 13/14 of the screen width in integer pixels: 1080 px gives 1080*13/14 =
            // 1002. The height follows the content.
            ContactPrivateActivity.dialog.getWindow().setLayout(width * 13 / 14, LayoutParams.WRAP_CONTENT);
            // Not cancelable, so the back key and outside taps do not close it. Only its two
            // buttons do.
            ContactPrivateActivity.dialog.setCancelable(false);
 
            ContactPrivateActivity.dialog.show();
 
            btnOK.setOnClickListener(new DeleteSelectedClickListener(this));
            btnCancel.setOnClickListener(new CancelDialogClickListener(this));

        }
        else
        {
            // Each refresh disables both action buttons and resets the restore label, so they
            // always start from the same state.
            ContactPrivateActivity.getRestoreButton(this.activity).setEnabled(false);
            ContactPrivateActivity.getDeleteButton(this.activity).setEnabled(false);
            ContactPrivateActivity.getRestoreButton(this.activity).setText(this.activity.getResources().getString(StringIds.button_restore));
            
            // With no items left, the description replaces the grid. Edit mode 1 is switched off
            // and its bottom bar hidden.
            if (ContactPrivateActivity.getAdapter(this.activity).isEmpty())
            {
                ContactPrivateActivity.getDescriptionLayout(this.activity).setVisibility(View.VISIBLE);
                ContactPrivateActivity.getGridView(this.activity).setVisibility(View.GONE);
                
                if (ContactPrivateActivity.getEditMode(this.activity) == 1)
                {
                    ContactPrivateActivity.setEditMode(this.activity, 0);
                    ContactPrivateActivity.getBottomButtonBar(this.activity).setVisibility(View.GONE);
                }
                
                ContactPrivateActivity.getButtonBarAddEdit(this.activity).setVisibility(View.VISIBLE);
            }
            else 
            {
                // With items present, the edit mode picks the bar. Mode 1 shows the bottom bar and
                // hides the add/edit bar, and any other mode does the reverse, the same rule
                // ToggleEditClickListener uses.
                if (ContactPrivateActivity.getEditMode(this.activity) == 1)
                {
                    ContactPrivateActivity.getBottomButtonBar(this.activity).setVisibility(View.VISIBLE);
                    ContactPrivateActivity.getButtonBarAddEdit(this.activity).setVisibility(View.GONE);
                }
                else
                {
                    ContactPrivateActivity.getBottomButtonBar(this.activity).setVisibility(View.GONE);
                    ContactPrivateActivity.getButtonBarAddEdit(this.activity).setVisibility(View.VISIBLE);
                }
                
                ContactPrivateActivity.getDescriptionLayout(this.activity).setVisibility(View.GONE);
                ContactPrivateActivity.getGridView(this.activity).setVisibility(View.VISIBLE);
            }
            
            ContactPrivateActivity.getAdapter(this.activity).notifyDataSetChanged();
        }
        
        // This check is separate from the one above, so a 1993 message runs the refresh branch
        // first and then reloads.
        if (paramMessage.arg1 == 1993)
        {
            // The item list, offset and count are reset before the new task is made, so loading
            // starts again at offset 0 instead of appending to the old rows.
            ContactPrivateActivity.getItems(this.activity).clear();
            ContactPrivateActivity.setLoadOffset(this.activity, 0);
            ContactPrivateActivity.setLoadCount(this.activity, 0);
            // A new task object is created each time because an AsyncTask instance can be executed
            // only once.
            ContactPrivateActivity.setLoadTask(this.activity, new LoadContactsTask(this.activity, this.activity, (byte) 0));
            ContactPrivateActivity.getLoadTask(this.activity).execute(new Void[] { null, null, null });
        }
    }
}
