/*
 * Immutable option with an enabled flag and a label; flagged is always false because the only
 * constructor sets it so.
 */
package unnamed;

final class RestoreOption {
    final boolean enabled;
    final boolean flagged;
    final String label;

    public RestoreOption(boolean enabled, String label) {
        this.enabled = enabled;
        this.flagged = false;
        this.label = label;
    }
    
}
