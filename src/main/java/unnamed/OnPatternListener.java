/*
 * Callback that receives a drawn pattern as an ordered list of cells.
 */
package unnamed;

import java.util.List;

public interface OnPatternListener {
    void onPatternDetected(List<PatternCell> pattern);
}
