/*
 * Turns progress messages from a backup job into screen updates, and opens a summary screen when
 * the job reports it has finished. The constructor stores the views, and handleMessage reads a
 * Bundle from each message. A finished message hides the progress area and passes totals read from
 * static counters on BackupRunnable3 and SmsBackup. Any other message shows progress chosen by the
 * type code. The view fields are static, so every instance draws into the views passed to the most
 * recent constructor.
 */
package unnamed;

import android.view.View;

public final class BackupProgressHandler extends android.os.Handler
{
    private android.content.Context         context;
    /**
     * May be null; handleMessage checks for this before enabling it.
     */
    android.widget.Button actionButton;
    /**
     * Static and volatile, so each new handler replaces the views that all instances update.
     */
    public static volatile android.widget.ProgressBar progressBar;
    public static volatile android.widget.RelativeLayout     progressLayout;
    public static volatile android.widget.TextView   countText;
    public static volatile android.widget.TextView  statusText;

    public BackupProgressHandler(android.content.Context context, android.widget.ProgressBar progressBar, android.widget.TextView statusText, android.widget.TextView countText, android.widget.RelativeLayout progressLayout, android.widget.Button actionButton){
        this.context = context;
        BackupProgressHandler.progressBar = progressBar;
        BackupProgressHandler.statusText = statusText;
        BackupProgressHandler.countText = countText;
        BackupProgressHandler.progressLayout = progressLayout;
        this.actionButton = actionButton;
        return;
    }

    @Override
    public final void handleMessage(android.os.Message message){
        super.handleMessage(message);
        // A missing key reads as 0 or false, so a message without "backup_complete" counts as a
        // progress update.
        android.os.Bundle inputData = message.getData();
        int backupedCount = inputData.getInt("number_backuped");
        int typeBackup = inputData.getInt("type_backup");
        boolean isComplete = inputData.getBoolean("backup_complete");
        boolean uploadSucc = inputData.getBoolean("upload_success");
        // On completion the progress views are left as they are, and the summary screen shows the
        // counts.
        if (isComplete) {
            progressLayout.setVisibility(View.GONE);
            if (this.actionButton != null) {
                this.actionButton.setEnabled(true);
            }
            android.content.Intent intent = new android.content.Intent(this.context.getApplicationContext(), com.braverex.backup.BackupRestoreCompleteNotifyActivity.class);
            intent.setFlags(0x10000004);
            intent.putExtra("backup_or_restore", 1);
            intent.putExtra("number_sms", String.valueOf(BackupRunnable3.smsCount));
            intent.putExtra("number_call", String.valueOf(BackupRunnable3.callLogCount));
            intent.putExtra("number_contact", String.valueOf(SmsBackup.contactCount));
            intent.putExtra("upload_ok", uploadSucc);
            // The activity is started from the application context rather than the stored context.
            this.context.getApplicationContext().startActivity(intent);
        }
        else {
            progressLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            // Codes 1 to 3 show an item count and a percentage. Codes 4 and 5 show only a status
            // text and clear the count. Any other code, including a missing one read as 0, only
            // makes the progress views visible.
            switch (typeBackup) {
                case 1:
                    statusText.setText(this.context.getString(StringResourceIds.backup_contact) + "...");
                    // A zero total would divide by zero, so the bar is set to full instead.
                    if (BackupRunnable3.contactCount != 0) {
                        // Integer division truncates, so 25 of 200 gives 2500 / 200, which is 12
                        // percent.
                        progressBar.setProgress((backupedCount * 100) / BackupRunnable3.contactCount);
                    } else {
                        progressBar.setProgress(100);
                    }
                    countText.setText(String.valueOf(backupedCount) + "/" + BackupRunnable3.contactCount);
                    break;
                case 2:
                    statusText.setText(this.context.getString(StringResourceIds.sms) + "...");
                    if (BackupRunnable3.smsCount != 0) {
                        progressBar.setProgress((backupedCount * 100) / BackupRunnable3.smsCount);
                    } else {
                        progressBar.setProgress(100);
                    }
                    countText.setText(String.valueOf(backupedCount) + "/" + BackupRunnable3.smsCount);
                    break;
                case 3:
                    statusText.setText(this.context.getString(StringResourceIds.backup_call_log) + "...");
                    if (BackupRunnable3.callLogCount != 0) {
                        progressBar.setProgress((backupedCount * 100) / BackupRunnable3.callLogCount);
                    } else {
                        progressBar.setProgress(100);
                    }
                    countText.setText(String.valueOf(backupedCount) + "/" + BackupRunnable3.callLogCount);
                    break;
                case 4:
                    statusText.setText(this.context.getString(StringResourceIds.BackupSaveIntroServer));
                    countText.setText("");
                    break;
                case 5:
                    statusText.setText(this.context.getString(StringResourceIds.is_compress_data));
                    countText.setText("");
                    break;
                default:
                    break;
            }
        }
        return;
    }
}
