package com.braverex.safebox.image;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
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
import unnamed.HashCodeKeyGenerator;
import unnamed.WeakMemoryCache;
import unnamed.LruMemoryCache;
import unnamed.ImageDownloaderFactory;
import unnamed.DisplayOptions;
import unnamed.ImageOptionsBuilder;
import unnamed.AppSettings;
import unnamed.LoaderConfigHolder;
import unnamed.LoaderConfigBuilder;
import unnamed.ImageScaleType;
import unnamed.BitmapDecoder;
import unnamed.SimpleBitmapDisplayer;
import unnamed.DiskCacheProvider;
import unnamed.FileAgeLimiter;
import unnamed.Drawables;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

/**
 * Full-screen pager over the paths in "extra_images". It starts at "extra_image_position", or at
 * the saved "STATE_POSITION" after a restart.
 */
public class BkavImagePagerActivity extends BaseActivity{
	public DisplayOptions imageLoader;
	ViewPager pager;
	int screenWidth;
	int screenHeight;
	public String label = "";
	public String secretKey = "";

	// Static accessor used by the helper classes of this screen.
	public static AppSettings getSettings(BkavImagePagerActivity activity) {
		return activity.settings;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		this.getWindowManager(). getDefaultDisplay().getMetrics(displaymetrics);
		screenHeight = displaymetrics.heightPixels;
		screenWidth = displaymetrics.widthPixels;
		
		// requestWindowFeature must come before setContentView further down; Android throws if the
		// content is already set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Bundle bundle = getIntent().getExtras();
		// The intent must carry extras with a non-null "extra_images" array whose entries are all
		// non-null. The loop below dereferences each one.
		String[] imageUrls = bundle.getStringArray("extra_images");
		int pagerPosition = bundle.getInt("extra_image_position", 0);
		for (int i = 0; i < imageUrls.length; i++) {
			AppUtils.appendLog("" + imageUrls[i].toString());
		}
		if (savedInstanceState != null) {
			// A restored position overrides the one from the intent. A missing key yields 0.
			pagerPosition = savedInstanceState.getInt("STATE_POSITION");
		}
		setContentView(LayoutIds5.gallery_image_pager);
		secretKey = new String(AppIdReader.readAppId(BkavImagePagerActivity.this));
		
		ImageOptionsBuilder optionsBuilder = new ImageOptionsBuilder();
		optionsBuilder.loadingImageRes = Drawables.media_default;
		optionsBuilder.emptyUriImageRes = Drawables.ics_error;
		optionsBuilder.cacheInMemory = true;
		optionsBuilder.cacheOnDisk = false;
		optionsBuilder.considerExifParams = true;
		optionsBuilder.imageScaleType = ImageScaleType.SAMPLED;
		// RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888. A 1000x1000 image takes 2
		// MB rather than 4 MB.
		Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
		if (bitmapConfig == null) {
			throw new IllegalArgumentException("bitmapConfig can't be null");
		}
		optionsBuilder.decodingOptions.inPreferredConfig = bitmapConfig;
		optionsBuilder.displayer = new SimpleBitmapDisplayer();
		imageLoader = optionsBuilder.build();
		
		// Fill in the defaults of the loader configuration before it is built.
		Context baseContext = getBaseContext();
		LoaderConfigBuilder configBuilder = new LoaderConfigBuilder(baseContext);
		// Executors created here come from two separate createExecutor calls. The custom flags
		// record only that the builder already had one.
		if (configBuilder.executor == null) {
			configBuilder.executor = ImageDownloaderFactory.createExecutor(configBuilder.poolSize,
					configBuilder.threadPriority, configBuilder.processingType);
		} else {
			configBuilder.customExecutor = true;
		}
		if (configBuilder.cachedExecutor == null) {
			configBuilder.cachedExecutor = ImageDownloaderFactory.createExecutor(configBuilder.poolSize,
					configBuilder.threadPriority, configBuilder.processingType);
		} else {
			configBuilder.customCachedExecutor = true;
		}
		if (configBuilder.diskCache == null) {
			// The key generator is needed only when the disk cache is built here.
			if (configBuilder.keyGenerator == null) {
				configBuilder.keyGenerator = new HashCodeKeyGenerator();
			}
			configBuilder.diskCache = ImageDownloaderFactory.createDiskCache(configBuilder.context,
					configBuilder.keyGenerator, configBuilder.diskCacheSize, configBuilder.diskCacheFileCount);
		}
		if (configBuilder.memoryCache == null) {
			Context context = configBuilder.context;
			int memoryCacheSize = configBuilder.memoryCacheSize;
			if (memoryCacheSize == 0) {
				ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
				int memoryClass = activityManager.getMemoryClass();
				// 0x100000 is the large heap flag of the application
				if (Build.VERSION.SDK_INT >= 11
						&& (context.getApplicationInfo().flags & 0x100000) != 0) {
					memoryClass = activityManager.getLargeMemoryClass();
				}
				// an eighth of the available memory in bytes
				memoryCacheSize = memoryClass * 1048576 / 8;
			}
			configBuilder.memoryCache = new LruMemoryCache(memoryCacheSize);
		}
		// The wrap applies to whichever memory cache is set, supplied or default.
		if (configBuilder.wrapMemoryCache) {
			configBuilder.memoryCache = new WeakMemoryCache(configBuilder.memoryCache, new FileAgeLimiter());
		}
		if (configBuilder.diskCacheProvider == null) {
			configBuilder.diskCacheProvider = new DiskCacheProvider(configBuilder.context);
		}
		if (configBuilder.decoder == null) {
			configBuilder.decoder = new BitmapDecoder(configBuilder.writeLogs);
		}
		if (configBuilder.defaultOptions == null) {
			configBuilder.defaultOptions = new ImageOptionsBuilder().build();
		}
		// Initialized before the pager adapter is attached. onDestroy shuts down this same
		// instance.
		settings.init(new LoaderConfigHolder(configBuilder, (byte) 0));

		pager = (ViewPager) findViewById(ResourceIds5.pager);
		pager.setAdapter(new ImagePagerAdapter(this, imageUrls, BkavImagePagerActivity.this));
		pager.setCurrentItem(pagerPosition);
	}
	
	@Override
	public void onDestroy() {
		// Shuts down the loader before clearing its memory cache and temporary files.
		settings.shutdown();
		settings.loaderConfig.memoryCache.clear();
		
		MediaVault.clearTempFiles();
		super.onDestroy();
	}
	
	@Override
	public void finish() {
		super.finish();
		
		// Called after super.finish so the closing transition has no animation.
		overridePendingTransition(0, 0);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Read back in onCreate so a recreated screen reopens the same page.
		outState.putInt("STATE_POSITION", pager.getCurrentItem());
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
