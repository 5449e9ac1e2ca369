package unnamed;

import android.widget.CompoundButton;

/**
 * Blocks WAP push messages (wap_push).
 */
final class WapPushCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SpamFragment fragment;

    WapPushCheckListener(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.prefs.putBoolean("wap_push", isChecked);
    }
}
