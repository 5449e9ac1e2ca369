/*
 * Shows images full screen in a ViewPager. onCreate reads the image URL array and the start
 * position from the intent and builds display options for the Universal Image Loader. It
 * initialises the inherited loader, settings, and hands the URLs to an ImagePagerAdapter. The
 * current page is saved under STATE_POSITION and restored when the screen is recreated. onDestroy
 * stops the loader, empties its memory cache and has MediaVault clear its temp files.
 */
package com.braverex.safebox.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.braverex.safebox.video.BaseActivity;

import unnamed.MediaVault;
import unnamed.ImagePagerAdapter;
import unnamed.AppUtils;
import unnamed.AppIdReader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import unnamed.Drawables;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

public class BkavImagePagerActivity extends BaseActivity{
	public DisplayImageOptions imageLoader;
	ViewPager pager;
	int screenWidth;
	int screenHeight;
	public String label = "";
	public String secretKey = "";

	// Static accessor used by the helper classes of this screen.
	public static ImageLoader getSettings(BkavImagePagerActivity activity) {
		return activity.settings;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		this.getWindowManager(). getDefaultDisplay().getMetrics(displaymetrics);
		screenHeight = displaymetrics.heightPixels;
		screenWidth = displaymetrics.widthPixels;
		
		// Android requires requestWindowFeature before setContentView, which is called further
		// down; otherwise it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Bundle bundle = getIntent().getExtras();
		String[] imageUrls = bundle.getStringArray("extra_images");
		// Defaults to page 0 when the extra is absent, and is replaced by the saved STATE_POSITION
		// when the activity is recreated.
		int pagerPosition = bundle.getInt("extra_image_position", 0);
		for (int i = 0; i < imageUrls.length; i++) {
			AppUtils.appendLog("" + imageUrls[i].toString());
		}
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt("STATE_POSITION");
		}
		setContentView(LayoutIds5.gallery_image_pager);
		secretKey = new String(AppIdReader.readAppId(BkavImagePagerActivity.this));
		
		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
		optionsBuilder.showImageOnLoading(Drawables.media_default);
		optionsBuilder.showImageForEmptyUri(Drawables.ics_error);
		// Decoded images are cached in memory only. RGB_565 uses 2 bytes per pixel instead of 4,
		// and power-of-two sampling decodes large files at 1/2, 1/4 and so on of their size.
		optionsBuilder.cacheInMemory(true);
		optionsBuilder.cacheOnDisk(false);
		optionsBuilder.considerExifParams(true);
		optionsBuilder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
		Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
		if (bitmapConfig == null) {
			throw new IllegalArgumentException("bitmapConfig can't be null");
		}
		optionsBuilder.bitmapConfig(bitmapConfig);
		optionsBuilder.displayer(new SimpleBitmapDisplayer());
		imageLoader = optionsBuilder.build();
		
		// The library's builder fills in the defaults of the loader configuration when it is built:
		// executors, a disk cache named by hash code, an LRU memory cache of an eighth of the
		// available memory, the file downloader and the decoder.
		Context baseContext = getBaseContext();
		ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(baseContext);
		// init gives the inherited ImageLoader its configuration before the pager gets its
		// adapter; onDestroy stops the loader and clears its memory cache.
		settings.init(configBuilder.build());

		pager = (ViewPager) findViewById(ResourceIds5.pager);
		pager.setAdapter(new ImagePagerAdapter(this, imageUrls, BkavImagePagerActivity.this));
		pager.setCurrentItem(pagerPosition);
	}
	
	@Override
	public void onDestroy() {
		settings.stop();
		settings.clearMemoryCache();
		
		MediaVault.clearTempFiles();
		super.onDestroy();
	}
	
	@Override
	public void finish() {
		super.finish();
		
		// Passing 0 for both animations closes the screen with no transition.
		overridePendingTransition(0, 0);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores the current page so onCreate can reopen the pager on the same image.
		outState.putInt("STATE_POSITION", pager.getCurrentItem());
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The home key opens the launcher and finishes, and the event is still passed on to super.
		if(keyCode==KeyEvent.KEYCODE_HOME)
        {
        	Intent intent = new Intent(Intent.ACTION_MAIN);
	        intent.addCategory(Intent.CATEGORY_HOME);		        				
	        startActivity(intent);
	        finish();
        }
		
		return super.onKeyDown(keyCode, event);
	}
}
