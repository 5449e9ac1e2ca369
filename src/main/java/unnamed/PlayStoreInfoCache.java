/*
 * Caches listing facts per package in AppPrefs: minimum download count, last update time and a
 * paid flag. It refreshes them by scraping the package's Google Play details page with Jsoup. The
 * constructor loads the cached record and calls refreshFromPlay when the record is missing, short,
 * stale or flagged. refreshFromPlay resets the fields, may fetch and parse the page, then always
 * writes a new record stamped with the current time. The package-visible fields hold the result
 * once construction returns, and construction can block on the network fetch.
 */
package unnamed;

import android.content.Context;

import java.util.Date;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class PlayStoreInfoCache {
    private Context context;
    private String packageName = "";

    /**
     * The preference key is this prefix plus the package name, giving one record per package.
     */
    private final String cachePrefix = "CACHE_PLAY_INFO_";
    /**
     * Milliseconds at which the record was written; 0 means no record.
     */
    private long cachedTime = 0;

    long lastUpdate = 0;
    long downloads  = 0;
    boolean paid    = false;
    /**
     * True after a refresh that did not end in a parse exception, including one where no fetch
     * happened.
     */
    boolean needsRefresh = false;

    public PlayStoreInfoCache(Context context, String packageName) {
        this.packageName = packageName;
        this.context = context;
        String preferenceKey = this.cachePrefix + this.packageName;
        String value = AppPrefs.getInstance(
                this.context).getString(preferenceKey, "");
        // Record layout is cachedTime@@lastUpdate@@downloads@@needsRefresh@@paid, as written by
        // refreshFromPlay.
        if (value.length() > 0) {
            try {
                String[] bits = value.split("@@");
                // A record with fewer than five fields is replaced by a fresh one.
                if (bits.length < 5) {
                    refreshFromPlay();
                } else {
                    this.cachedTime     = Long.parseLong(bits[0]);
                    this.lastUpdate     = Long.parseLong(bits[1]);
                    this.downloads      = Long.parseLong(bits[2]);
                    this.needsRefresh   = Boolean.parseBoolean(bits[3]);
                    this.paid           = Boolean.parseBoolean(bits[4]);
                    // Refreshes when an earlier refresh left the flag set but found no downloads,
                    // e.g. while offline, or when the record is older than 10 days (864,000,000
                    // ms, which still fits in an int).
                    if ((needsRefresh && downloads == 0) ||
                            (System.currentTimeMillis() - this.cachedTime) > (1000 * 60 * 60 * 24 * 10)) { // 10 days
                        refreshFromPlay();
                    }
                }
            } catch (Exception e) {
                // A field that fails to parse resets everything to zero; no fetch is tried and the
                // stored record stays as it was.
                this.cachedTime = 0;
                this.lastUpdate = 0;
                this.downloads = 0;
                this.needsRefresh = false;
                this.paid = false;
            }
        } else {
            this.cachedTime = 0;
            this.lastUpdate = 0;
            this.downloads = 0;
            this.needsRefresh = false;
            this.paid = false;
            refreshFromPlay();
        }
    }

    /**
     * Starts from zeros with needsRefresh set, so a record saved after a skipped fetch, or one
     * that found no download count, holds downloads 0 and triggers another refresh at the next
     * construction.
     */
    private void refreshFromPlay() {
        AppPrefs appPrefs = AppPrefs.getInstance(this.context);
        // The flag only gates the extra log lines sent through WidgetHelper.appendBmsLog.
        boolean buildVirusLog = appPrefs.getBuildVirusLog(false);
        this.cachedTime = 0;
        this.lastUpdate = 0;
        this.downloads = 0;
        this.needsRefresh = true;
        this.paid = false;
        Document doc = null;
        try {
            // Fetches only with a network connection and while ScanResult2.noneLevel does not
            // exceed ScanResult2.maxRetries.
            if (ScanUtils.isNetworkConnected(this.context) &&
                    ScanResult2.noneLevel <= ScanResult2.maxRetries) {
                try {
                    String urlStr = "https://play.google.com/store/apps/details?id=" +
                            this.packageName +
                            "&hl=en";
                    // Uses a three-second timeout; a failed connection or parse lands in the inner
                    // catch.
                    doc = Jsoup.connect(urlStr)
                            .userAgent("Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.0; .NET CLR 1.1.4322; .NET CLR 2.0.50215;)")
                            .timeout(3000).get();
                    if (doc != null) {
                        // Each element with an itemprop attribute is checked against three names;
                        // a later match overwrites an earlier one.
                        Elements elements = doc.select("[itemprop]");
                        for (Element el : elements) {
                            if (el.attr("itemprop").equals("numDownloads")) {
                                // Example: text "1,000 - 5,000" loses its commas and splits on " -
                                // ", keeping the lower bound 1000.
                                String min_down_load = el.text().replace(",", "");
                                String[] download = min_down_load.split(" - ");
                                this.downloads = Long.parseLong(download[0]);
                                if (buildVirusLog) {
                                    WidgetHelper.appendBmsLog(
                                            "ScanGooglePlay:: MinDownload: " + this.downloads);
                                }
                            }
                            if (el.attr("itemprop").equals("datePublished")) {
                                // The text splits on spaces into the month name, the day with a
                                // trailing comma, and the year; the day's last character is then
                                // cut off.
                                String dateString = el.text();// "Month day, year"
                                String month = dateString.split(" ")[0];
                                String day   = dateString.split(" ")[1];
                                day = day.substring(0, day.length() - 1);
                                String year  = dateString.split(" ")[2];
                                // Zero-based month, as the Date constructor expects; an unmatched
                                // name stays 0.
                                int    monthInt = 0;
                                if (month.equals("January")) {
                                    monthInt = 0;
                                } else  if (month.equals("February")) {
                                    monthInt = 1;
                                } else  if (month.equals("March")) {
                                    monthInt = 2;
                                } else  if (month.equals("April")) {
                                    monthInt = 3;
                                } else  if (month.equals("May")) {
                                    monthInt = 4;
                                } else  if (month.equals("June")) {
                                    monthInt = 5;
                                } else  if (month.equals("July")) {
                                    monthInt = 6;
                                } else  if (month.equals("August")) {
                                    monthInt = 7;
                                } else  if (month.equals("September")) {
                                    monthInt = 8;
                                } else  if (month.equals("October")) {
                                    monthInt = 9;
                                } else  if (month.equals("November")) {
                                    monthInt = 10;
                                } else  if (month.equals("December")) {
                                    monthInt = 11;
                                }
                                // The deprecated constructor takes years since 1900 and builds
                                // local midnight of that day.
                                Date date = new Date(Integer.parseInt(year)- 1900,
                                        monthInt, Integer.parseInt(day));
                                this.lastUpdate = date.getTime();
                                if (buildVirusLog) {
                                    WidgetHelper.appendBmsLog(
                                            "ScanGooglePlay:: LastUpdateTime: " + el.text());
                                }
                            }
                            if (el.attr("itemprop").equals("price")) {
                                String valuePrice = el.attr("content");
                                // Only the exact content value "0" counts as free; any other
                                // value, including an empty one, counts as paid.
                                if (valuePrice.equals("0")) {
                                    this.paid = false;
                                } else {
                                    this.paid = true;
                                }
                                if (buildVirusLog) {
                                    WidgetHelper.appendBmsLog(
                                            "ScanGooglePlay:: price: " + valuePrice);
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.toString();
                    // A failure mid-parse keeps the values already parsed but clears needsRefresh,
                    // so the record is fetched again only once it is older than 10 days.
                    this.needsRefresh = false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // record this entry in the cache
        this.cachedTime = System.currentTimeMillis();
        // Written even when nothing was fetched, which restarts the 10-day age check.
        String value =  String.valueOf(this.cachedTime)         + "@@" +
                        String.valueOf(this.lastUpdate)        + "@@" +
                        String.valueOf(this.downloads)         + "@@" +
                        String.valueOf(this.needsRefresh)      + "@@" +
                        String.valueOf(this.paid);
        String preferenceKey = this.cachePrefix + this.packageName;
        appPrefs.putString(preferenceKey, value);
    }

}
