/*
 * Asks the user to confirm deleting the checked private videos. Each click inflates a fresh
 * dialog_info layout, fills in the app name and the confirm message, and shows it in a new Dialog.
 * It then hands that dialog to ConfirmOkClickListener, which runs the deletion, and
 * ConfirmCancelClickListener, which only closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.safebox.video.BkVideoPrivateActivity;
import com.braverex.mobile.bms.batman.R;

public final class ConfirmDeleteClickListener implements OnClickListener {
	final BkVideoPrivateActivity activity;
	
	

	public ConfirmDeleteClickListener(final BkVideoPrivateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View arg) {
		// The layout is inflated with the activity's context and no parent, so it becomes the
		// dialog's whole content view.
		View view = View.inflate(BkVideoPrivateActivity
				.getActivityContext(activity), R.layout.dialog_info, null);

		TextView title = (TextView) view
				.findViewById(R.id.dialog_info_title);
		TextView message = (TextView) view
				.findViewById(R.id.dialog_info_message);
		Button ok = (Button) view
				.findViewById(R.id.dialog_info_btnok);
		Button cancel = (Button) view
				.findViewById(R.id.dialog_info_btn_cancle);

		title.setText(activity
				.getString(R.string.app_name));
		message.setText(activity
				.getString(R.string.confirm_delete_private_video));
		final Dialog dialog = new Dialog(
				BkVideoPrivateActivity
						.getActivityContext(activity));
		// The decor view's background is made transparent so only the inflated layout is drawn,
		// without the window's default background.
		dialog.getWindow().getDecorView()
				.setBackgroundResource(android.R.color.transparent);
		dialog.setContentView(view);
		dialog.show();
		// The buttons are wired after show(). Both listeners get this listener, whose activity the
		// ok path reads, and the dialog so they can close it.
		ok.setOnClickListener(new ConfirmOkClickListener( this, dialog));
		cancel.setOnClickListener(new ConfirmCancelClickListener(this, dialog));		
	}
}
