package com.braverex.core;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.braverex.safebox.setting.BkavNotificationService;

/**
 * The notification listener that the chat-spam guide (OTTRequestActivity) asks the user to turn on;
 * AppUtils.isNotificationListenerEnabled looks for it by name. Each posted notification goes to
 * BkavNotificationService.handleNotify.
 */
public class NotificationListenner extends NotificationListenerService {

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		BkavNotificationService.handleNotify(this, this, sbn);
	}
}
