package unnamed;

import android.content.Intent;
import android.view.View;
import com.braverex.antispam.CallLogSmsActivity;

/**
 * Picks a number from the call log (type_add 1); onResume puts it in the blacklist box.
 */
final class AddFromCallLogListener implements View.OnClickListener {

    final SpamFragment fragment;

    AddFromCallLogListener(SpamFragment fragment) {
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
        intent.putExtra("type_add", 1);
        fragment.startActivity(intent);
    }
}
