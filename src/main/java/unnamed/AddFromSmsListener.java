package unnamed;

import android.content.Intent;
import android.view.View;
import com.braverex.antispam.CallLogSmsActivity;

/**
 * Picks a number from the SMS senders (type_add 2); onResume puts it in the blacklist box.
 */
final class AddFromSmsListener implements View.OnClickListener {

    final SpamFragment fragment;

    AddFromSmsListener(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.prefs.putString("selected_number", "");
        fragment.prefs.putString("selected_name", "");
        fragment.fillBlacklistNumber = true;
        fragment.enterNumberLayout.setVisibility(View.VISIBLE);
        fragment.enterNumberContactLayout.setVisibility(View.GONE);
        Intent intent = new Intent(fragment.activity, CallLogSmsActivity.class);
        intent.putExtra("type_add", 2);
        fragment.startActivity(intent);
    }
}
