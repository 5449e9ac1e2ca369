package unnamed;

import android.content.Intent;
import android.view.View;
import com.braverex.antispam.SpamDiaryActivity;

/**
 * Opens the spam diary (blocked calls and messages).
 */
final class ViewBlockListener implements View.OnClickListener {

    final SpamFragment fragment;

    ViewBlockListener(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.activity, SpamDiaryActivity.class);
        fragment.startActivity(intent);
    }
}
