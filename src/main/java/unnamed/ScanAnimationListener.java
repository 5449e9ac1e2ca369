/*
 * Reacts when the shared spin is cancelled and picks the next screen state from the scan label's
 * text and visibility. After a clean with a positive junkSize, it records the amount, resets the
 * label to scan and shows a result dialog. After a scan, it shows either a no-trash toast or the
 * clean_junk label. Start and repeat events are ignored.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;
import com.braverex.mobile.bms.batman.R;

final class ScanAnimationListener implements Animation.AnimationListener
{
    final CleanerFragment fragment;

    //CONSTRUCTOR

    ScanAnimationListener(final CleanerFragment fragment)
    { this.fragment = fragment; }

    //PUBLIC METHODS

    public final void onAnimationStart(final Animation animation){}

    public final void onAnimationRepeat(final Animation animation){}

    public final void onAnimationEnd(final Animation animation)
    {
        this.fragment.scanIcon.clearAnimation();
        // The repeat count is set back to infinite so the same animation object can drive the next
        // scan or clean.
        this.fragment.rotateAnimation.setRepeatCount(Animation.INFINITE);
        final Animation fadeInAnimation = AnimationUtils.loadAnimation(this.fragment.activity, android.R.anim.fade_in);
        // Clean branch: the label reads clean_junk, or reads scan and is visible, and junkSize is
        // above 0. After a clean that freed data, the label is clean_junk and hidden, so this
        // branch runs.
        if(((this.fragment.scanText.getText().toString().equals(this.fragment.getStringSafe(R.string.clean_junk))) || ((this.fragment.scanText.getText().toString().equals(this.fragment.getStringSafe(R.string.scan))) && (this.fragment.scanText.getVisibility() == View.VISIBLE))) && (this.fragment.junkSize > 0D))
        {
            CleanerFragment.recordCleaned(this.fragment.getActivity(), this.fragment.junkSize);
            this.fragment.refreshCleanedTotals();
            this.fragment.scanText.setVisibility(View.VISIBLE);
            this.fragment.scanText.setText(this.fragment.getStringSafe(R.string.scan));
            this.fragment.scanTotalLayout.setVisibility(View.GONE);
            final String junkCleaned = this.fragment.getString(R.string.cleaned) + ": " + SizeFormatter.formatSize(this.fragment.junkSize);
            final double totalCleaned = AppPrefs3.getInstance(this.fragment.getActivity()).getLong("total_cleaned");
            final String  finishStringMessage = this.fragment.getString(R.string.finish_content) + ": " + SizeFormatter.formatSize(totalCleaned);
            // Cleared before the dialog, so a later end event cannot record the same amount twice.
            this.fragment.junkSize = 0.0D;
            new AlertDialogCustom(this.fragment.getActivity(), junkCleaned, finishStringMessage).show();
        } else if((this.fragment.scanText.getText().toString().equals(this.fragment.getStringSafe(R.string.scan))) && (this.fragment.scanText.getVisibility() == View.GONE) && (this.fragment.scanTotalLayout.getVisibility() == View.VISIBLE))
        {
            // Scan branch: the label reads scan and is hidden while the total panel shows, which
            // is the state startScan leaves. A found count of 0 hides the panel and shows a custom
            // toast. Otherwise the label becomes clean_junk, so the next click cleans.
            if(this.fragment.memoryScanner.getFoundCount() == 0)
            {
                this.fragment.scanText.setText(this.fragment.getStringSafe( R.string.scan ));
                this.fragment.scanTotalLayout.setVisibility(View.GONE);
                final Activity activity = this.fragment.activity;
                final String NoTrashDeviceText = this.fragment.getStringSafe(R.string.no_trash_device);
                final View layout = LayoutInflater.from(activity).inflate(R.layout.toast_view, null);
                final TextView NoTrashAlert = (TextView) layout.findViewById(R.id.tv_toast_text);
                NoTrashAlert.setText(NoTrashDeviceText);
                final Toast NoTrashToast = new Toast(activity);
                NoTrashToast.setGravity(Gravity.BOTTOM, 0, 50);
                NoTrashToast.setDuration(Toast.LENGTH_SHORT);
                NoTrashToast.setView(layout);
                NoTrashToast.show();
            }
            else
                this.fragment.scanText.setText(this.fragment.getStringSafe(R.string.clean_junk));
            // Both outcomes reveal the label again with a fade-in.
            this.fragment.scanText.setVisibility(View.VISIBLE);
            this.fragment.scanText.setAnimation(fadeInAnimation);
        }
    }
}
