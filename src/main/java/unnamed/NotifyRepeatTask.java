/*
 * Follows a block notification posted by SmsReceiver2.showBlockNotify2. After five minutes it
 * cancels that notification (id 1991). If any SMS or call has been blocked, it puts up a lasting
 * summary. On builds where getBuildBphone is true, that summary goes through
 * WidgetHelper.setStatusHeader. Otherwise it posts an ongoing custom-layout notification under id
 * 1411. The task reads the static SmsReceiver2.notificationManager and later overwrites it, so it
 * depends on showBlockNotify2 having set that field before starting this thread.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.braverex.antispam.SpamDiaryActivity;

final class NotifyRepeatTask implements Runnable
{
	NotifyRepeatTask(Context context, String content)
	{
		this.context = context;
		this.content = content;
	}

	final Context context;
	final String content;

	@Override
	public void run()
	{
		// If the sleep is interrupted, control jumps to the catch block, so the block notification
		// is neither cancelled nor replaced.
		try
		{
			// After five minutes replace the block notification with the summary notification
			Thread.sleep(5 * 60 * 1000);
			SmsReceiver2.notificationManager.cancel(1991);
			// The counters are read five minutes after posting, so the summary shows the totals at
			// that moment, including blocks that arrived during the wait.
			if (CallLogDedup.blockedSmsCount > 0 || CallLogDedup.blockedCallCount > 0)
			{
				AppPrefs settings = AppPrefs.getInstance(context);
				if (settings.getBuildLog(false) && settings.getBuildSmsLog(false))
					WidgetHelper.appendBmsLog("LOG::SmsReceiver::updateNotify()");

				Intent notificationIntent = new Intent(context, SpamDiaryActivity.class);

				notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				if (settings.getBuildBphone(false))
					WidgetHelper.setStatusHeader(context, notificationIntent, context.getString(StringIds.have_spam_message), context.getString(StringIds.has_been_blocked), content);
				else
				{

					PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					Notification notification = new NotificationCompat.Builder(context).setContentTitle("").setSmallIcon(DrawableIds2.favicon)
							.setContentIntent(contentIntent).build();

					RemoteViews rv;

					if (settings.getBuildBphone(false))
						rv = new RemoteViews(context.getPackageName(), LayoutIds5.notify_bphone);
					else
					{
						// API 14 and later use the newer layout, and older releases fall back to
						// the legacy one.
						if (Build.VERSION.SDK_INT > 13)
							rv = new RemoteViews(context.getPackageName(), LayoutIds5.notify);
						else
							rv = new RemoteViews(context.getPackageName(), LayoutIds5.notify_old_version);
					}
					rv.setImageViewResource(ViewIds.imagenotify, DrawableIds2.bkavb);
					rv.setTextViewText(ViewIds.texttitnotify, context.getString(StringIds.title));
					rv.setTextViewText(ViewIds.textnotify, content);
					notification.contentView = rv;
					// This assignment replaces all existing flags with the ongoing flag only, so
					// the summary stays until it is cancelled in code.
					notification.flags = Notification.FLAG_ONGOING_EVENT;

					// Make this notification appear in the 'Low priority' section, i.e. it is a non-essential notification.
					if (Build.VERSION.SDK_INT >= 16) {
						notification.priority = Notification.PRIORITY_MIN;
					}

					// The shared field is fetched again and stored, so later cancel calls use this
					// manager.
					SmsReceiver2.notificationManager =
							(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					// Send the notification.
					SmsReceiver2.notificationManager.notify(1411, notification);
				}
			}

		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}

	}
};
