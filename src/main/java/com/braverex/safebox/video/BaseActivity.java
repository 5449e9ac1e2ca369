/*
 * Abstract Activity base that gives each video screen the shared ImageLoader instance and one
 * ImageFadeListener to use as an image loading listener.
 */
package com.braverex.safebox.video;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import unnamed.ImageFadeListener;

public abstract class BaseActivity extends Activity
{
    public ImageLoader settings = ImageLoader.getInstance();
    protected ImageLoadingListener dataSource = new ImageFadeListener((byte) 0);
}
