/*
 * Starts a restore by showing a version-check progress dialog and keeping the context and progress
 * views in static fields for RestoreVersionHandler to read. A worker such as VersionCheckRunnable2
 * reports the server's answer through notifyResult. notifyResult posts the answer as a
 * message_code to the handler, so the reply is handled on the handler's thread.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.braverex.mobile.bms.batman.R;

final public class RestoreVersionChecker {
    RestoreVersionHandler handler = null;
    /**
     * These fields are static so RestoreVersionHandler can reach them; a new checker overwrites
     * those of any earlier one.
     */
    static Context context=null;
    static TextView statusText=null, countText=null;
    static ProgressBar progressBar=null;
    static Button button = null;
    static RelativeLayout progressLayout = null;
    static ProgressDialog progressDialog = null;
    public RestoreVersionChecker(Context context,TextView statusText,ProgressBar progressBar,
    		TextView countText,Button button,RelativeLayout progressLayout){
    	RestoreVersionChecker.context=context;
    	RestoreVersionChecker.statusText=statusText;
    	RestoreVersionChecker.progressBar=progressBar;
    	RestoreVersionChecker.countText=countText;
    	RestoreVersionChecker.button=button;
    	RestoreVersionChecker.progressLayout = progressLayout;
    	// The handler binds to the constructing thread's Looper, so this constructor must run on a
    	// Looper thread such as the UI thread, where the results are handled.
    	handler = new RestoreVersionHandler();
    	progressDialog = new ProgressDialog(context);
    	progressDialog.setMessage(context.getString(R.string.check_backup_version));
    	progressDialog.show();
    	if(AppPrefs.getInstance(context).getBuildBackupLog(false)){
    		WidgetHelper.appendBmsLog("Restore from server: " +
        			"Acount: " +AppPrefs.getInstance(context).getString("HavePhoneNumber", ""));
    	}
	}

	/**
	 * Can be called from a worker thread; the code ends up in handleMessage on the handler's
	 * thread. Example: notifyResult(1) sends message_code 1.
	 */
	public final void notifyResult(int type) {
		Message msg = handler.obtainMessage();
		Bundle data = new Bundle();
		data.putInt("message_code", type);
		msg.setData(data);
		handler.sendMessage(msg);
	}
}
