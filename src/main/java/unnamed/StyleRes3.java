package unnamed;

import com.braverex.mobile.bms.batman.R;

/**
 * Style ids of the safebox lock screens.
 */
public final class StyleRes3 {
    public static final int Theme_Dialog_Transparent = R.style.Theme_Dialog_Transparent;

    private StyleRes3() {
    }
}
