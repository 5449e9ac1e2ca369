/*
 * Integer IDs for sound resources. notify, set in the static block, is not a compile-time
 * constant.
 */
package unnamed;

public final class SoundIds {
    public static final int notify;

    public static final int pull_event = 2131165190;

    public static final int refreshing_sound = 2131165191;

    public static final int reset_sound = 2131165192;

    static {
        notify = 2131165189;
    }
}
