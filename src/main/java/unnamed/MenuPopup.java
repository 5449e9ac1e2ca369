/*
 * Builds a focusable popup window from an inflated menu layout and adds one row to it per addItem
 * call. Each row shows the item's icon and title, and hides whichever of the two is null. Each row
 * also gets a MenuItemClickListener holding the item's index in items and its id. The listener
 * uses these to notify listener and to decide whether to dismiss the menu. showAnchoredTo places
 * the window's top-left corner at the anchor's centre on screen.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.braverex.mobile.bms.batman.R;

import java.util.ArrayList;
import java.util.List;

/**
* Popup menu built from a list of {@link MenuItem2} entries.
*/
public final class MenuPopup extends PopupWindow implements OnDismissListener {
	
	/**
	 * Set to true by the item click listener right before it dismisses the menu.
	 */
	boolean itemSelected;
	
	public MenuListener listener;
	
	/**
	 * Kept in insertion order. Each click listener reads stayOpen through the index it was given,
	 * so entries must stay at their positions.
	 */
	List<MenuItem2> items = new ArrayList<MenuItem2>();
	
	private LayoutInflater inflater;
	
	private ViewGroup rootView;
	
	/**
	 * Container holding the item views.
	 */
	private ViewGroup contentContainer;
	
	/**
	 * Position at which the next item view is inserted into the container.
	 */
	private int itemCount;
	
	/**
	 * Index in {@link #items} of the next item added.
	 */
	private int nextItemIndex;
	
	public MenuPopup (Context context) {
		super(context);
		
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		rootView = (ViewGroup)inflater.inflate(LayoutIds5.popup_windows_menu, null);
		contentContainer = (ViewGroup)rootView.findViewById(ViewIds.ll_popup_windows_content);
		
		rootView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		// The transparent drawable gives the window a background without painting anything.
		setBackgroundDrawable(new TransparentDrawable(this));
		setContentView(rootView);
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setTouchable(true);
		setFocusable(true);
		nextItemIndex = 0;
	}
	
	/**
	 * Thêm menu item.
	 */
	public final void addItem (MenuItem2 item) {
		items.add(item);
		
        String title = item.title;
        Drawable icon = item.icon;
        
		View v = inflater.inflate(LayoutIds5.popup_windows_menu_item, null);
		ImageView img = (ImageView)v.findViewById(ViewIds.iv_popup_windows_icon);
		TextView tv = (TextView)v.findViewById(ViewIds.tv_popup_windows_title);
		
		if (icon != null) {
			img.setImageDrawable(icon);
		} else {
			img.setVisibility(View.GONE);
		}
		if (title != null) {
			tv.setText(title);	
		} else {
			tv.setVisibility(View.GONE);
		}
		
		// Captured before the counters advance, so the first item gets index 0, which matches its
		// position in items.
		final int index = nextItemIndex;
		final int actionId = item.id;
		
        v.setOnClickListener(new MenuItemClickListener(this, index, actionId));
		v.setFocusable(true);
		v.setClickable(true);
		// Inserting at itemCount puts each row after the earlier rows but before any child the
		// layout already had in the container.
		contentContainer.addView(v, itemCount);
		nextItemIndex++;
		itemCount++;
	}
	
	/**
	 * Shows the menu at the centre of the given anchor view.
	 */
	public final void showAnchoredTo (View anchor) {
		int location[] = new int[2];
		anchor.getLocationOnScreen(location);
		
		int x = location[0];
		int y = location[1];
		
		setAnimationStyle(R.style.animations_pop_down_menu_right);
		// Example: an anchor at screen position (100, 300) sized 80 by 40 shows the popup's
		// top-left at (140, 320).
		showAtLocation(anchor, Gravity.NO_GRAVITY, x + anchor.getWidth()/2, y + anchor.getHeight()/2);	
	}
	
	@Override
	public final void onDismiss () {
		
	}
}
