/*
 * ScrollView subclass that stores a ScrollViewListener passed to setScrollViewListener. Its three
 * constructors forward to ScrollView for creation from code, from XML, and from XML with a default
 * style, and onScrollChanged keeps the default behavior.
 */
package com.braverex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import unnamed.ScrollViewListener;

public class ObservableScrollView extends ScrollView {
	private ScrollViewListener scrollListener = null;
 
	public ObservableScrollView(Context context) {
		super(context);
	}
 
	public ObservableScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
 
	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
 
	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollListener = scrollViewListener;
	}
 
	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
	}
}
