/*
 * Holds one identifier, a blank final assigned in its static initializer.
 */
package unnamed;

public final class MenuRes {
    public static final int action_menu;

    static {
        action_menu = 2131755008;
    }
}
