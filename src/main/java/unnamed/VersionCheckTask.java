/*
 * Background job that sends the user, the stored MAXRULEUPDATED value, user type 2 and the
 * language index to the version-check endpoint over HTTP. It then passes each "heudb_version:"
 * segment of the reply to HeuristicsDatabase. It reloads the fragment's prefs from its activity
 * before reading them.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class VersionCheckTask implements Runnable {
    final TrustedPhoneFragment fragment;

    VersionCheckTask(final TrustedPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Stays empty if encoding fails, and the request is still posted.
        String input = "";
        try {
            fragment.prefs = AppPrefs.getInstance(fragment.getActivity());
            String username = URLEncoder.encode(fragment.prefs.getString("HavePhoneNumber", ""), "utf-8");
            String versionFormat = URLEncoder.encode(Integer.toString(fragment.prefs.getInt("MAXRULEUPDATED", 0)), "utf-8");
            String typeUser = URLEncoder.encode("2", "utf-8");
            String languagePost = URLEncoder.encode(
                    Integer.toString(fragment.prefs.getInt("language", 0)),
                    "utf-8");
            input = "username=" + username +
                    "&id_spamlaw=" + versionFormat +
                    "&usertype=" + typeUser +
                    "&language_id=" + languagePost;
        } catch (final UnsupportedEncodingException e) {
            WidgetHelper.appendBmsLog(e.getLocalizedMessage());
        }
        if (ServerConfig.versionCheckUrl == null) {
            ServerConfig.versionCheckUrl = UrlDecoder.decryptString("");
        }
        final String result = WidgetHelper.postHttpForm(ServerConfig.versionCheckUrl, input);
        if (result != null && result.length() != 0) {
            // Segments are split on "@@". Example: "a@@heudb_version:5@@b" passes only
            // "heudb_version:5" to processUpdate, whole and with its prefix. A null or empty reply
            // is ignored.
            final String[] tmp = result.split("@@");
            for (final String aTmp : tmp) {
                if (aTmp.startsWith("heudb_version:")) {
                    final HeuristicsDatabase helper = HeuristicsDatabase.getInstance(fragment.getActivity());
                    if (helper != null) {
                        helper.processUpdate(fragment.getActivity(), aTmp);
                    }
                }
            }
        }
    }
}
