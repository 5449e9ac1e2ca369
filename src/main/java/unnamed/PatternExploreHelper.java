/*
 * Exposes the nine cells of the 3×3 pattern grid as accessibility virtual views, with ids 1 to 9
 * computed as row*3+column+1. While PatternView reports accessibility as active, it lists all nine
 * ids. It builds a VirtualCellNode for each id the first time and reuses that node's description
 * for events. Node population converts an id back to row and column to place the bounds.
 * describeCell chooses the wording from the speak-password setting and the headset state.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.widget.ExploreByTouchHelper;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.braverex.safebox.applock.patternview.PatternView;

import java.util.HashMap;
import java.util.List;

public final class PatternExploreHelper extends ExploreByTouchHelper {
    final PatternView view;

    private Rect bounds;

    /**
     * Cached nodes keyed by virtual id; each description is computed once per id and reused
     * afterwards.
     */
    private HashMap<Integer, VirtualCellNode> cellNodes;

    public PatternExploreHelper(PatternView patternView, View host) {
        super(host);
        bounds = new Rect();
        cellNodes = new HashMap<Integer, VirtualCellNode>();
        view = patternView;
    }

    protected final int getVirtualViewAt(float x, float y) {
        // Starts at Integer.MIN_VALUE, ExploreByTouchHelper's value for no virtual view, and stays
        // there when the point misses the grid.
        int i = -2147483648;
        int j = PatternView.getRowForY(view, y);
        if (j >= 0) {
            int k = PatternView.getColumnForX(view, x);
            if (k >= 0) {
                boolean selected = PatternView.getCellSelectedGrid(view)[j][k];
                // For example, row 2 and column 1 give id 8; the id is returned only if that cell
                // is already set in the selected grid.
                int currentVirtualView = j * 3 + k + 1;
                if (selected) {
                    i = currentVirtualView;
                }
            }
        }
        return i;
    }

    protected final void getVisibleVirtualViews(List<Integer> virtualViewIds) {
        if (PatternView.isAccessibilityActive(view)) {
            for (int i = 1; i < 10; i++) {
                if (!cellNodes.containsKey(i)) {
                    VirtualCellNode node = new VirtualCellNode(this, describeCell(i));
                    cellNodes.put(i, node);
                }
                virtualViewIds.add(i);
            }
        }
    }

    protected final void onPopulateEventForVirtualView(int virtualViewId, AccessibilityEvent event) {
        if (cellNodes.containsKey(virtualViewId)) {
            CharSequence description = cellNodes.get(virtualViewId).description;
            event.getText().add(description);
        }
    }

    public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(host, event);
        if (!PatternView.isAccessibilityActive(view)) {
            // When accessibility is off, the whole view is described as the pattern area instead
            // of cell by cell.
            event.setContentDescription(view.getContext().getText(StringIds.pl_access_pattern_area));
        }
    }

    protected final void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
        node.setText(describeCell(virtualViewId));
        node.setContentDescription(describeCell(virtualViewId));
        if (PatternView.isAccessibilityActive(view)) {
            node.setFocusable(true);
            // Only cells not yet selected get action 16 and are marked clickable.
            if (isCellSelectable(virtualViewId)) {
                node.addAction(16);
                node.setClickable(isCellSelectable(virtualViewId));
            }
        }
        // Ids are 1-based, so one is subtracted before splitting: id 6 gives index 5, row 1,
        // column 2.
        int i = virtualViewId - 1;
        Rect bounds = this.bounds;
        int j = i / 3;
        int k = i % 3;
        float centerX = PatternView.getCellCenterX(view, k);
        float centerY = PatternView.getCellCenterY(view, j);
        // The bounds are the cell size times the view's scale factor, centred on the cell centre.
        float halfHeight = 0.5F * (PatternView.getCellHeight(view) * PatternView.getScale(view));
        float halfWidth = 0.5F * (PatternView.getCellWidth(view) * PatternView.getScale(view));
        bounds.left = ((int) (centerX - halfWidth));
        bounds.right = ((int) (centerX + halfWidth));
        bounds.top = ((int) (centerY - halfHeight));
        bounds.bottom = ((int) (centerY + halfHeight));
        node.setBoundsInParent(bounds);
    }

    private boolean isCellSelectable(int virtualViewId) {
        int i = 0;
        // The invalid id is never selectable; any other cell is selectable only while its grid
        // entry is false.
        if (virtualViewId != -2147483648) {
            int j = (virtualViewId - 1) / 3;
            int k = (virtualViewId - 1) % 3;
            if (!PatternView.getCellSelectedGrid(view)[j][k]) {
                i = 1;
            }
        }
        return i != 0;
    }

    protected final boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
        boolean i = true;
        switch (action) {
            // Action 16 invalidates the node and sends event type 1 for it; any other action is
            // reported as not handled.
            case 16:
                invalidateVirtualView(virtualViewId);
                sendEventForVirtualView(virtualViewId, 1);
                break;
            default:
                i = false;
                break;
        }
        return i;
    }

    private CharSequence describeCell(int cellId) {
        Resources resources = view.getResources();
        boolean speakPassword = Settings.Secure.getInt(view.getContext().getContentResolver(), "speak_password", 0) != 0;
        boolean headsetConnected = (PatternView.getAudioManager(view) != null) && ((PatternView.getAudioManager(view).isWiredHeadsetOn()) || (PatternView.getAudioManager(view).isBluetoothA2dpOn()));
        // Verbose wording, which includes the cell number, is used when the secure speak_password
        // setting is non-zero or a wired headset or Bluetooth A2DP output is on; otherwise a
        // generic message is used.
        boolean verbose = speakPassword || headsetConnected;
        CharSequence description;
        if (verbose) {
            description = resources.getString(StringIds.pl_access_pattern_cell_added_verbose, new Object[]{Integer.valueOf(cellId)});
        } else {
            description = resources.getString(StringIds.pl_access_pattern_cell_added);
        }
        return description;
    }

}
