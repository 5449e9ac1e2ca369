/*
 * Two int constants, 2131165184 and 2131165185, above every other class's values.
 */
package unnamed;

public final class RawResources {
    public static final int bkavbeep = 2131165184;
    public static final int bmbsvrdb = 2131165185;
}
