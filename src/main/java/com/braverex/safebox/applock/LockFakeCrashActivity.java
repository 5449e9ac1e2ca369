package com.braverex.safebox.applock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import unnamed.AppLockHelper;
import unnamed.FakeCrashOkClickListener;
import unnamed.FakeCrashLongClickListener;
import unnamed.PrefStore;
import unnamed.WidgetHelper;
import unnamed.AppPrefs;
import unnamed.StringIds;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

// Hiển thị màn hình FakeCrash
public class LockFakeCrashActivity extends Activity {

    TextView messageView;
    Button okButton;
    String appName;
    public String packageName;
    String className;
    public Context context;
    public PrefStore preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds5.fake_dialog_crash);
        Intent intent = getIntent();
        this.context = this;

        // Ghi log
        if (AppPrefs.getInstance(this.context).getBuildLog(false))
            WidgetHelper.appendBmsLog("SafeBox::FakeCrashActivity:OnCreate");

        preferences = PrefStore.getInstance(this);

        // lấy tên ứng dụng bị khóa
        this.appName = intent.getStringExtra("app_name");
        // lấy packagename của package bị khóa
        this.packageName = intent.getStringExtra("package_name");

        // Missing extras become empty strings, so neither the message nor closeApp receives null.
        if (this.appName == null)
            this.appName = "";
        if (this.packageName == null)
            this.packageName = "";
        if (this.className == null)
            this.className = "";
        //lấy các view thành phần để hiển thị

        this.okButton = (Button) findViewById(ResourceIds5.fake_btn_ok);
        this.messageView = (TextView) findViewById(ResourceIds5.fake_crash_message);

        //Tạo câu thông báo để hiển thị trên dialog crash
        String message = getString(StringIds.lock_fake_message1) + " "
                + appName + " " + getString(StringIds.lock_fake_message2);
        // The message is part1 + " " + appName + " " + part2. An empty name leaves two spaces
        // between the parts.
        this.messageView.setText(message);

        //gán sự kiện click nút OK
        okButton.setOnClickListener(new FakeCrashOkClickListener(this));
        okButton.setOnLongClickListener(new FakeCrashLongClickListener(this));
    }

    // Đặt lại trạng thái khóa
    @Override
    protected void onPause() {
        // Leaving the screen clears the remembered package and class and re-arms the lock flags.
        // The next opening of a locked package is then checked again.
        ProtectService.lockedPackage = "";
        ProtectService.lockActive = true;
        preferences.putString("package_name", "");
        preferences.putString("class_name", "");
        preferences.putBoolean("isLock", true);

        // Ghi log
        if (AppPrefs.getInstance(this.context).getBuildLog(false))
            WidgetHelper.appendBmsLog("SafeBox::FakeCrashActivity:OnPause");

        super.onPause();
    }

    //xu ly phim back
    @Override
    public void onBackPressed() {
        // Back closes the locked package instead of returning to it.
        AppLockHelper.closeLockedApp(this, packageName);
        finish();
    }
}
