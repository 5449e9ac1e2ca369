/*
 * Confirm handler for the content selection screen. It records the checked boxes as a bitmask in
 * SelectContentBackupActivity, then runs the selected action and finishes the activity. When SMS
 * is checked on API 21 and above and this app is not the default SMS app, it instead saves the
 * current default package and shows a dialog whose OK button asks the system to switch the
 * default. The action button is disabled before either path is taken.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Build;
import android.provider.Telephony;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braverex.backup.SelectContentBackupActivity;
import com.braverex.mobile.bms.batman.R;

public final class ContentSelectClickListener implements View.OnClickListener {
    final SelectContentBackupActivity activity;
    final CheckBox smsCheckBox;
    final CheckBox callLogCheckBox;
    final CheckBox contactCheckBox;

    public ContentSelectClickListener(SelectContentBackupActivity activity, CheckBox smsCheckBox, CheckBox callLogCheckBox, CheckBox contactCheckBox) {
        this.activity = activity;
        this.smsCheckBox = smsCheckBox;
        this.callLogCheckBox = callLogCheckBox;
        this.contactCheckBox = contactCheckBox;
    }

    /**
     * Bit 1 is SMS, 2 is call log and 4 is contacts. Each unchecked box is cleared by masking with
     * the other two bits, which also drops any bit above 4. Example: mask 7 with only call log
     * unchecked becomes 7 & 5 = 5.
     */
    @SuppressLint("NewApi")
	@Override
    public final void onClick(View view) {
        //Neu co chon chuc nang SMS
        if (this.smsCheckBox.isChecked()) {
            //thi bat co chon SMS
            SelectContentBackupActivity.setSelectedContent(SelectContentBackupActivity.getSelectedContent() | 1);
        } else {
            //neu khong thi bo co cho SMS
            SelectContentBackupActivity.setSelectedContent(SelectContentBackupActivity.getSelectedContent() & 6);
        }
        //Neu co chon chuc nang Call Log
        if (this.callLogCheckBox.isChecked()) {
            //thi bat co chon Call Log
            SelectContentBackupActivity.setSelectedContent(SelectContentBackupActivity.getSelectedContent() | 2);
        } else {
            //neu khong thi bo co cho Call Log
            SelectContentBackupActivity.setSelectedContent(SelectContentBackupActivity.getSelectedContent() & 5);
        }
        //Neu co chon chuc nang Contact
        if (this.contactCheckBox.isChecked()) {
            //thi bat co chon Contact
            SelectContentBackupActivity.setSelectedContent(SelectContentBackupActivity.getSelectedContent() | 4);
        } else {
            //neu khong thi bo co chon cho Contact
            SelectContentBackupActivity.setSelectedContent(SelectContentBackupActivity.getSelectedContent() & 3);
        }
        SelectContentBackupActivity.actionButton.setEnabled(false);
        // When this AppPrefs build flag is true, the default SMS app check is skipped and the
        // action runs at once.
        if(AppPrefs.getInstance(activity.getApplicationContext()).getBuildBphone(false)){
        	activity.runSelectedAction();
            activity.finish();
        }
        else if (this.smsCheckBox.isChecked()) {
            // The default SMS app check applies only on API level 21 and above; lower levels run
            // the action directly.
            if(Build.VERSION.SDK_INT>20){
            	// Any exception in this block is caught and ignored, which leaves the activity
            	// open with the action button disabled.
            	try {
            		// Lay goi ung dung mac dinh hien tai
                	String defaultSmsApp = Telephony.Sms.getDefaultSmsPackage(activity.getApplicationContext());
                	// The default package is also kept in SmsBackup.emptyText, and it is logged
                	// when backup logging is on.
                	SmsBackup.emptyText = defaultSmsApp;
                	if(AppPrefs.getInstance(activity.getApplicationContext()).getBuildBackupLog(false)){
                		WidgetHelper.appendBmsLog("defaultSmsApp: " +defaultSmsApp);
                	}
                	// When this app already is the default SMS app, the action can run at once.
                	if (activity.getApplicationContext().getPackageName().equals(defaultSmsApp)) {
                		// Neu ung dung mac dinh la ung dung nay
                		activity.runSelectedAction();
                        activity.finish();
                	}else{
                		// Keeps the current default SMS package under old_default_sms_package
                		// before asking to replace it.
                		AppPrefs2.getInstance(
        						activity.getApplicationContext())
        						.putString(
        								"old_default_sms_package",
        								defaultSmsApp);
                		
                		final Dialog dialog = new Dialog(activity, R.style.ThemeDialogCustom);
                		dialog.setContentView(R.layout.alert_message_layout);
                		// Dinh ngho view va su kien
                		Button btn_dialogButtonOK = (Button) dialog
                				.findViewById(R.id.dialogButtonOK);
                		TextView tv_info = (TextView) dialog
                				.findViewById(R.id.text);
                		tv_info.setText(activity.getString(R.string.change_default_sms_app));
                		btn_dialogButtonOK.setText("OK");
                		// The action is not run on this path. The OK button only launches the
                		// change-default request, and this click returns with the dialog showing.
                		btn_dialogButtonOK.setOnClickListener(new DefaultSmsDialogClickListener(this, dialog));
                		dialog.show();

                	}
            	} catch (Exception e) {
        		}
            }else{
            	activity.runSelectedAction();
                activity.finish();
            }
        } else {
        	activity.runSelectedAction();
        	activity.finish();
        }
    }

}
