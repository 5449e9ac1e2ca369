package com.braverex.safebox.video;

import android.app.Activity;

import unnamed.ImageFadeListener;
import unnamed.AppSettings;
import unnamed.DataSource;

/**
 * Gives each screen the shared settings instance and its own data source.
 */
public abstract class BaseActivity extends Activity
{
    public AppSettings settings = AppSettings.getInstance();
    protected DataSource dataSource = new ImageFadeListener();
}
