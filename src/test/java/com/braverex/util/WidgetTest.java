package com.braverex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.braverex.core.AutoProtect;
import com.braverex.mobile.bms.batman.R;
import com.braverex.ui.activity.BMSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The home-screen widget: the manifest offers it to launchers with its provider info; placed, it shows
 * the protection status that the protection service sets, follows later updates, and a tap opens the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.ProviderUpdates.class)
public class WidgetTest {

    /** Android's widget service applies an update for the provider to each of its widgets; Robolectric's does not. */
    @Implements(AppWidgetManager.class)
    public static class ProviderUpdates extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @Test
    public void launcherPlacesTheWidgetWhichShowsTheProtectionStatusAndOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName());
        ActivityInfo receiver = app.getPackageManager().queryBroadcastReceivers(update, PackageManager.GET_META_DATA).get(0).activityInfo;
        assertEquals(Widget.class.getName(), receiver.name);
        XmlResourceParser info = receiver.loadXmlMetaData(app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        assertNotNull(info);
        while (info.getEventType() != XmlResourceParser.START_TAG) {
            info.next();
        }
        assertEquals("appwidget-provider", info.getName());
        assertEquals(R.layout.widgetlayout, info.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0));

        Robolectric.buildService(AutoProtect.class).create();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widget = widgets.createWidget(Widget.class, R.layout.widgetlayout);
        assertEquals(app.getString(R.string.version), status(widgets, widget));

        AutoProtect.showAlertNotification(app, "Licence ends in 3 days", "Renew it");
        assertEquals("Licence ends in 3 days", status(widgets, widget));

        widgets.getViewFor(widget).performClick();
        assertEquals(BMSActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static String status(ShadowAppWidgetManager widgets, int widget) {
        return ((TextView) widgets.getViewFor(widget).findViewById(R.id.status_widget)).getText().toString();
    }
}
