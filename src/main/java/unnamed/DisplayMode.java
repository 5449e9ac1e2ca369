/*
 * Enumerates three display states: correct, animating and wrong.
 */
package unnamed;

public enum DisplayMode {
    Correct, Animate, Wrong
}
