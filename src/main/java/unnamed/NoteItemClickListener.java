package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.braverex.safebox.note.BkavPrivateNoteActivity;
import com.braverex.safebox.note.BkavPrivateNoteOpenActivity;

/**
 * A tap on a note: in edit mode it checks or unchecks the note, otherwise it opens the note.
 */
public final class NoteItemClickListener implements AdapterView.OnItemClickListener {
    final BkavPrivateNoteActivity activity;

    public NoteItemClickListener(BkavPrivateNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PrivateNote note = activity.notes.get(position);
        if (activity.editMode == 1) {
            note.selected = !note.selected;
            activity.adapter.notifyDataSetChanged();
        } else {
            Intent intent = new Intent(activity, BkavPrivateNoteOpenActivity.class);
            intent.putExtra("title", note.title);
            intent.putExtra("body", note.body);
            intent.putExtra("_id", note.id);
            activity.startActivity(intent);
        }
    }
}
