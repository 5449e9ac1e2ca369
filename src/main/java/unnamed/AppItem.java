/*
 * Mutable holder for a list entry's id, title, icon and selection flag; id stays -1 unless given.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class AppItem 
{
	public String title;
	public Drawable icon;
	public boolean selected;
	
	public int id = -1;
	
	public AppItem(int id, String title, Drawable icon){
		this.title = title;
		this.icon = icon;
		this.id = id;
	}
	
	public AppItem(){
		this(-1, null, null);
	}
}
