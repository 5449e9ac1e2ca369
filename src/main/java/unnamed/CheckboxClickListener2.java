/*
 * Flips one row's checked flag and redraws the list. The position is fixed when
 * ZipEntryAdapter.getView creates the listener, so it must still match the index in checkedStates
 * when the click arrives.
 */
package unnamed;

import android.view.View;

final class CheckboxClickListener2 implements View.OnClickListener {
    private final ZipEntryAdapter adapter;
    private final int position;
    
    CheckboxClickListener2(ZipEntryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.zipActivity.checkedStates.set(position,
                !adapter.zipActivity.checkedStates.get(position).booleanValue());
        adapter.zipActivity.adapter.notifyDataSetChanged();
    }
}
