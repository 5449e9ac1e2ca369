/*
 * Passes a click on the content area to PrivateContentFragment.onPrivateContentLayoutClick, which
 * decides whether the login or menu panel appears.
 */
package unnamed;

import android.view.View;

final class ContentLayoutClickListener implements View.OnClickListener {
    final PrivateContentFragment fragment;

    ContentLayoutClickListener(PrivateContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onPrivateContentLayoutClick(view);
    }
}
