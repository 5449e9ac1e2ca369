package com.braverex.safebox.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import unnamed.GalleryCloseListener;
import unnamed.LayoutIds5;
import unnamed.PrivateImageOpener;
import unnamed.PrivateVideoOpener;
import unnamed.ResourceIds5;
import unnamed.WidgetHelper;

/****************************************************
 * The chooser of the private pictures and videos: one button opens the private images, the other
 * the private videos.
 ***************************************************/
public class GalleryActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds5.layout_gallery);

		View pictureLayout = findViewById(ResourceIds5.picture_layout);
		pictureLayout.setOnClickListener(new PrivateImageOpener(this));
		View videoLayout = findViewById(ResourceIds5.video_layout);
		videoLayout.setOnClickListener(new PrivateVideoOpener(this));
		View back = findViewById(ResourceIds5.back_multi_log);
		back.setOnClickListener(new GalleryCloseListener(this));
		WidgetHelper.bindHomepageButton(this);
	}
}
