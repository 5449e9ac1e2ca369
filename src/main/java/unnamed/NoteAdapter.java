/*
 * List adapter over the note activity's notes list, with one row per note showing two text fields
 * and a check box. Rows are recycled through a holder kept in the view tag, and that holder is
 * also written to the activity's noteSource field. The check box is shown, and reflects each
 * note's selected flag, only while the activity's editMode equals 1. Otherwise it is hidden and
 * unchecked.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.braverex.safebox.note.BkavPrivateNoteActivity;

public final class NoteAdapter extends BaseAdapter {
    final BkavPrivateNoteActivity activity;

    public NoteAdapter(BkavPrivateNoteActivity bkavPrivateNoteActivity) {
        activity = bkavPrivateNoteActivity;
    }

    public final int getCount() {
        return activity.notes.size();
    }

    public final Object getItem(int i) {
        return Integer.valueOf(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        if (view == null) {
            // The row is inflated with no parent, so root layout params from the XML are not
            // applied.
            view = View.inflate(activity, LayoutIds5.note_private_item, null);
            activity.noteSource = new NoteViewHolder((byte) 0);
            activity.noteSource.titleView = (TextView) view.findViewById(ResourceIds5.tvNoteTitle);
            activity.noteSource.timeView = (TextView) view.findViewById(ResourceIds5.tvNoteTime);
            activity.noteSource.checkBox = (CheckedTextView) view.findViewById(ResourceIds5.noteCheck);
            view.setTag(activity.noteSource);
        } else {
            activity.noteSource = (NoteViewHolder) view.getTag();
        }
        // If setting either text throws, the exception is swallowed and a recycled row keeps the
        // text it showed before.
        try {
            activity.noteSource.titleView.setText(activity.notes.get(i).body);
            activity.noteSource.timeView.setText(activity.notes.get(i).title);
        } catch (Exception exception) {
        }
        if (activity.editMode == 1) {
            activity.noteSource.checkBox.setVisibility(View.VISIBLE);
            activity.noteSource.checkBox.setChecked(activity.notes.get(i).selected);
        } else {
            activity.noteSource.checkBox.setVisibility(View.GONE);
            // Unchecking here clears a check left on a recycled row from edit mode.
            activity.noteSource.checkBox.setChecked(false);
        }
        return view;
    }
}
