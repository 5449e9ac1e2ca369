/*
 * Home-screen widget provider. onUpdate builds one RemoteViews from the widget layout, sets a tap
 * to open BMSActivity with the ConfigureWidget action, fills the status text from
 * WidgetHelper.statusText and pushes the result to every id passed in. onReceive turns a
 * widget-deleted broadcast carrying a valid id into an onDeleted call and passes every other
 * broadcast to the default dispatch.
 */
package com.braverex.util;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import unnamed.ViewIds;
import unnamed.WidgetHelper;
import unnamed.LayoutIds5;

public class Widget extends AppWidgetProvider {
    public static String configureAction = "ConfigureWidget";
    public static String actionReceiverAction = "ActionReceiverWidget";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
            int[] appWidgetIds) {

        RemoteViews updateViews = new RemoteViews(context.getPackageName(),
                LayoutIds5.widgetlayout);

        Intent configIntent = new Intent();
        configIntent.setComponent(new ComponentName(context,
                "com.braverex.ui.activity.BMSActivity"));
        configIntent.setAction(configureAction);
        // Request code 0 and no flags mean that on later updates a matching existing PendingIntent
        // is reused rather than a new one being made.
        PendingIntent configPendingIntent = PendingIntent.getActivity(context,
                0, configIntent, 0);
        updateViews.setOnClickPendingIntent(ViewIds.widget_layout, configPendingIntent);

        updateViews.setTextViewText(ViewIds.status_widget,
                WidgetHelper.statusText);

        // One call applies the same views to every id in the array; an empty array updates
        // nothing.
        appWidgetManager.updateAppWidget(appWidgetIds, updateViews);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(intent.getAction())) {
            int appWidgetId = intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
            // An id missing from the extras reads as INVALID_APPWIDGET_ID, and the broadcast is
            // then ignored.
            if(appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                this.onDeleted(context, new int[]{appWidgetId});
            }
        } else {
            super.onReceive(context, intent);
        }
    }
}
