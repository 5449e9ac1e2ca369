package unnamed;

/**
 * Gets the ticked boxes of a {@link CheckListDialog}; returns true when the dialog may close.
 */
public interface ChoiceCallback {
    boolean onChoice(boolean[] checked);
}
