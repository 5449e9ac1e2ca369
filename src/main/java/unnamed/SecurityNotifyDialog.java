/*
 * Dialog that shows a stored security notice. The constructor sets the theme, a title-less window,
 * non-cancelable behaviour, the layout and full-width sizing, and cancels notification 20121.
 * onCreate fills the icon, status, title and content from AppPrefs. dismiss clears the
 * "showSecurityNotify" flag, so the notice is marked as seen however the dialog closes.
 */
package unnamed;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class SecurityNotifyDialog extends Dialog
{
	AppPrefs prefs;
	ImageView iconView;
	TextView statusView;
	TextView titleView;
	TextView contentView;
	Button actionButton;
	Context context;

	public SecurityNotifyDialog(Context context1)
	{
		super(context1, 0x7f0d00be);
		context = context1;
		// Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView, which
		// is why it comes first here.
		requestWindowFeature(1);
		// Back and outside touches cannot close the dialog, so only the action button's listener
		// dismisses it.
		setCancelable(false);
		setContentView(0x7f040071);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width, height fitted to
		// content.
		getWindow().setLayout(-1, -2);
		prefs = AppPrefs.getInstance(context);
		((NotificationManager)context1.getSystemService("notification")).cancel(20121);
	}

	@Override
	protected final void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		iconView = (ImageView)findViewById(0x7f0f024c);
		statusView = (TextView)findViewById(0x7f0f024d);
		titleView = (TextView)findViewById(0x7f0f024e);
		titleView.setText(prefs.getString("showSecurityNotifyTitle", ""));
		contentView = (TextView)findViewById(0x7f0f024f);
		contentView.setText(prefs.getString("showSecurityNotifyContent", ""));
		// The type picks the icon and status text; 3 and any unknown value share the same pair,
		// and a missing key defaults to 1.
		switch (prefs.getInt("showSecurityNotifyType", 1))
		{
		default:
			iconView.setImageDrawable(context.getDrawable(0x7f0201c6));
			statusView.setText(context.getString(0x7f08025e));
			break;

		case 3:
			iconView.setImageDrawable(context.getDrawable(0x7f0201c6));
			statusView.setText(context.getString(0x7f08025e));
			break;

		case 2:
			iconView.setImageDrawable(context.getDrawable(0x7f0201cb));
			statusView.setText(context.getString(0x7f08025f));
			break;

		case 1:
			iconView.setImageDrawable(context.getDrawable(0x7f0201cf));
			statusView.setText(context.getString(0x7f08026c));
			break;
		}
		actionButton = (Button)findViewById(0x7f0f0251);
		actionButton.setOnClickListener(new SecurityNotifyCloseListener(this));
	}

	@Override
	public final void dismiss()
	{
		// The flag is cleared before the dialog closes, so every dismiss path, including the
		// button's listener, marks the notice as handled.
		prefs.putBoolean("showSecurityNotify", false);
		super.dismiss();
	}
}
