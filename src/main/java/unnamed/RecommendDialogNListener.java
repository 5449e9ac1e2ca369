/*
 * Reacts to any change of this option by showing the recommendation dialog and then forcing the
 * second recommend checkbox back on.
 */
package unnamed;

import android.widget.CompoundButton;

final class RecommendDialogNListener implements CompoundButton.OnCheckedChangeListener {
    final ScanFragment fragment;

    RecommendDialogNListener(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires for ticking and unticking alike, so the dialog appears on every change.
        new AlertDialogCustom(fragment.getActivity(),
                fragment.getString(StringResources.recommendation),
                fragment.getString(StringResources.recommend_when_disable_fuction)).show();
        fragment.recommendCheckBox2.setChecked(true);
    }
}
