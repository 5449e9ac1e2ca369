/*
 * Runnable that calls PatternView.animateCell for one cell. It passes half the activated dot size
 * and half the normal dot size, the value 192, and the cell's state.
 */
package unnamed;

import com.braverex.safebox.applock.patternview.PatternView;

public final class PatternCellAnimRunnable implements Runnable {
    final PatternView view;
    final PatternCellState state;

    public PatternCellAnimRunnable(PatternView patternView, PatternCellState cellState) {
        view = patternView;
        state = cellState;
    }

    public final void run() {
        PatternView.animateCell(view, PatternView.getActivatedDotSize(view) / 2f, PatternView.getDotSize(view) / 2f, 192, state);
    }
}
