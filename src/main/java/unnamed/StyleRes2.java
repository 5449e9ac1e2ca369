package unnamed;

import com.braverex.mobile.bms.batman.R;

/**
 * Style ids of the permission screens.
 */
public final class StyleRes2 {
    public static final int Theme_Transparent = R.style.Theme_Transparent;

    private StyleRes2() {
    }
}
