package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

/**
* Handles a click on a menu item.
*/
final class MenuItemClickListener implements OnClickListener {
	
	final MenuPopup menu;
	
	/**
	 * Index of the item in the menu's item list.
	 */
	final int itemIndex;
	
	/**
	 * Id of the item passed to the listener.
	 */
	final int itemId;
	
	MenuItemClickListener(MenuPopup menu, int itemIndex, int itemId) {
		
		this.menu = menu;
		this.itemIndex = itemIndex;
		this.itemId = itemId;
	}
	
	@Override
	public final void onClick(View v) {
		
		if (menu.listener != null) {
			menu.listener.onItemClick(itemId);
		}
		
		if (!menu.items.get(itemIndex).stayOpen) {
			// Close the menu.
			menu.itemSelected = true;
			menu.dismiss();
		}
	}
}
