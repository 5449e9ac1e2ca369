package com.braverex.safebox.applock;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.view.accessibility.AccessibilityEvent;

import unnamed.AppLockHelper;
import unnamed.AppLockManager;
import unnamed.PrefStore;

/**
 * Khởi tạo và đăng ký sự kiện cho dịch vụ kiểm tra sự kiện hệ thống
 */
public class SafeBoxAccessibilityService extends AccessibilityService {

    static final String[] deviceAdminClasses = new String[]{"com.android.settAdminAddings.Device",
            "com.android.settings.DeviceAdminAdd", "com.android.settings.DeviceAdminSettings"};

    /**
     * Package và class của sự kiện gần nhất
     */
    public static String lastPackage = "";
    public static String lastClass = "";
    public static boolean lockEnabled = true;
    PrefStore preferences;
    AppLockManager lockManager;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Both are fetched again on every event.
        lockManager = AppLockManager.getInstance(this);
        preferences = PrefStore.getInstance(this);
        //Khởi tạo tên của ứng dụng bị khóa
        if (lastPackage == null)
            lastPackage = preferences.getString("package_name", "");

        if (lastClass == null)
            preferences.putString("class_name", "");

        // A stored "isLock" value overrides the static flag. The current flag is used only when
        // nothing is stored.
        lockEnabled = preferences.getBoolean("isLock", lockEnabled);

        // Package của sự kiện
        String eventPackage = event.getPackageName().toString();


        // Class của sự kiện
        String eventClass = event.getClassName().toString();
        (eventPackage + " ---" + eventClass).toString();

        // Kiểm tra event có xảy ra trên ứng dụng khác ứng đang mở gần nhất là bị khóa hay không
        if (!lastPackage.equals(eventPackage) && lockEnabled) {
            if (AppLockManager.findLockedApp(this, eventPackage) != null)
                AppLockHelper.applyLock(this, eventPackage, AppLockManager.getFakeLockState(eventPackage) == 1);
        }

        // Lưu class mới
        if (!lastClass.equals(eventClass) && !eventClass.equals(BkavLockActivity.class.getName())) {
            lastClass = eventClass;
            preferences.putString("class_name", eventClass);
            lockEnabled = true;
            preferences.putBoolean("isLock", lockEnabled);
        }

        // Lưu package mới
        if (!lastPackage.equals(eventPackage) && !eventPackage.equals(getPackageName())) {
            lastPackage = eventPackage;
            preferences.putString("package_name", eventPackage);
            lockEnabled = true;
            preferences.putBoolean("isLock", lockEnabled);
        }
    }

    /**
     * Đăng ký sự kiện cho dịch vụ Accessibility: sự kiện hệ thống
     */
    @Override
    protected void onServiceConnected() {
        //Cấu hình dịch vụ
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();

        // Only window state changes are delivered, such as an activity or dialog opening.
        info.eventTypes = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED; //Phản ánh sự kiện xảy ra đối với dữ liệu của cửa sổ.
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_SPOKEN; //phản hồi bằng giọng nói
        // khoảng thời gian bắt buộc giữa hai sự kiện đầu tiên
        // từ cùng một ứng dụng cho các sự kiện cùng loại
        info.notificationTimeout = 100;
        this.setServiceInfo(info);

        super.onServiceConnected();

    }

    @Override
    public void onInterrupt() {
    }


}
