/*
 * Shows the full-screen popup ad that AdPopupService starts from its alarm. The activity wakes the
 * screen, dismisses the keyguard and displays the image stored at the ad_popup_image_path
 * preference. Taps on the image go to AdPopupClickListener and taps on the close button go to
 * AdPopupCloseListener; each listener receives this activity.
 */
package com.braverex.ads;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import unnamed.AdPopupClickListener;
import unnamed.AdPopupCloseListener;
import unnamed.LayoutIdsAlt;
import unnamed.ResourceIds4;

public class AdPopupActivity extends Activity {

    /**
     * These are public fields available to the listeners that are handed this activity. Both are
     * set in onCreate before those listeners are attached.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor edit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the popup appear over the lock screen, turn the display on and keep it
        // on while the popup is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(LayoutIdsAlt.ad_popup_layout);

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        edit = prefs.edit();
        // If the file is absent or cannot be decoded, decodeFile returns null and the ImageView
        // shows nothing.
        Bitmap bitmap = BitmapFactory.decodeFile(prefs.getString("ad_popup_image_path", "")); // get image of ads

        ImageView imageView = (ImageView) findViewById(ResourceIds4.ad_image);
        imageView.setImageBitmap(bitmap);

        imageView.setOnClickListener(new AdPopupClickListener(this));

        Button button = (Button) findViewById(ResourceIds4.close_button);
        button.setOnClickListener(new AdPopupCloseListener(this));

    }

}
