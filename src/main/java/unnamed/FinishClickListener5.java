/*
 * Click listener that closes the RecomendFixActivity given at construction whenever the attached
 * view is clicked.
 */
package unnamed;

import android.view.View;

import com.braverex.security.RecomendFixActivity;

public final class FinishClickListener5
    implements android.view.View.OnClickListener
{

    final RecomendFixActivity activity;

    public FinishClickListener5(RecomendFixActivity recomendfixactivity)
    {
        activity = recomendfixactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
