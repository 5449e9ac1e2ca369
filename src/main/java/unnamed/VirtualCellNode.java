/*
 * Holds the cached spoken description of one pattern cell and its owning accessibility helper.
 */
package unnamed;

final class VirtualCellNode {
    final PatternExploreHelper owner;
    CharSequence description;

    public VirtualCellNode(PatternExploreHelper patternExploreHelper, CharSequence description) {
        owner = patternExploreHelper;
        this.description = description;
    }
}
