// Stand-in for the ad campaign loader, an outside service that is not rebuilt here. It fetches
// nothing and writes no ad settings: the ad_banner_*, ad_nofify_*/ad_notify_* and ad_popup_*
// settings stay unset unless a test writes them, so no ad is shown.
package unnamed;

import android.content.Context;

public final class AdBannerLoader {
    public final Context context;

    public AdBannerLoader(Context context) {
        this.context = context;
    }
}
