/*
 * Shows the result screen after a clean. An icon cross-fades between two views, the size just
 * cleaned comes from the launching intent, and the running total comes from the stored
 * "total_cleaned" value. When started with the "FROM_AUTO_CLEAN" extra, it also stamps the current
 * time onto three finish-scan keys in AppPrefs3. All setup happens in onCreate, which expects the
 * intent to carry extras.
 */
package com.braverex.cleaner;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import unnamed.AppPrefs3;
import unnamed.CrossFadeAnimation;
import unnamed.IdRes2;
import unnamed.LayoutIds3;
import unnamed.SizeFormatter;

public class CleanFinishActivity extends Activity {

    TextView cleanedText, totalText, mbText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds3.activity_bcleaner_finish);
        cleanedText = (TextView) findViewById(IdRes2.tv_activity_bcleaner_finish_cleaned);
        totalText = (TextView) findViewById(IdRes2.tv_activity_bcleaner_finish_total);
        mbText = (TextView) findViewById(IdRes2.tv_activity_bcleaner_finish_mb);
        View icon, icon1, icon2;
        icon = findViewById(IdRes2.tv_activity_bcleaner_finish_icon);
        icon1 = findViewById(IdRes2.tv_activity_bcleaner_finish_icon1);
        icon2 = findViewById(IdRes2.tv_activity_bcleaner_finish_icon2);
        CrossFadeAnimation fadeAnimation = new CrossFadeAnimation(icon1, icon2);
        // When the first icon is hidden, run the animation the other way round
        if (icon1.getVisibility() == View.GONE) {
            fadeAnimation.isForward = false;
            View t = fadeAnimation.toView;
            fadeAnimation.toView = fadeAnimation.fromView;
            fadeAnimation.fromView = t;
        }
        icon.startAnimation(fadeAnimation);
        Bundle b = getIntent().getExtras();

        String fromAuto = b.getString("FROM_AUTO_CLEAN");
        // Any non-null value counts, and each of the three keys gets the time of this finish.
        if (fromAuto != null) {
            AppPrefs3.getInstance(this).putLong("time_finish_scan_cache_app_process", System.currentTimeMillis());
            AppPrefs3.getInstance(this).putLong("time_finish_scan_cache_app_cache", System.currentTimeMillis());
            AppPrefs3.getInstance(this).putLong("time_finish_scan_cache_empty_folder", System.currentTimeMillis());
        }

        String result = b.getString("finish_clean_total");
        cleanedText.setText(result);
        double total = AppPrefs3.getInstance(getApplicationContext()).getLong("total_cleaned");
        String totalStr = SizeFormatter.formatSize(total);
        // Splits the formatted size into a number and a unit. For "12.5 MB" (length 7), total1 is
        // "12.5", the character at index 4 (the space) is dropped, and total2 is the last two
        // characters, "MB". The formatted string must be at least three characters long, or
        // substring throws.
        String total1 = totalStr.substring(0, totalStr.length() - 3);
        String total2 = totalStr.substring(totalStr.length() - 2, totalStr.length());
        totalText.setText(total1);
        mbText.setText(total2);
    }

    public void onClickBack(View view) {
        finish();
    }

}
