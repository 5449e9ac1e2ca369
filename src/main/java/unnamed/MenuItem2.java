package unnamed;

import android.graphics.drawable.Drawable;

/**
* An entry of the popup menu.
*/
public final class MenuItem2 {
	
	/**
	 * Whether the menu stays open after this item is clicked.
	 */
	public boolean stayOpen;
	
	/**
	 * Id passed to the listener when the item is clicked.
	 */
	
	int id = -1;
	
	/**
	 * Title shown for the item.
	 */
	String title;
	
	/**
	 * Icon shown for the item.
	 */
	Drawable icon;
	
	/**
	 * Creates a menu item.
	 * 
	 * @param id id of the item.
	 * @param title title shown for the item.
	 * @param icon icon shown for the item.
	 */
	public MenuItem2(int id, String title, Drawable icon) {
		
		this.title = title;
		this.icon = icon;
		this.id = id;
	}
	
	/**
	 * Creates an empty menu item.
	 */
	public MenuItem2() {
		
		this(-1, null, null);
	}
	
}
