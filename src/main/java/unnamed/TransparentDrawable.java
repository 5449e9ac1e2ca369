/*
 * Drawable that paints nothing and ignores alpha and colour filters. MenuPopup uses it as the
 * background of its popup window.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
* Empty, transparent background for the popup menu.
*/
final class TransparentDrawable extends Drawable {
	
    final MenuPopup menu;
    
    TransparentDrawable(MenuPopup menu) {
    	
        this.menu = menu;
    }
	
    @Override
    public final void draw (Canvas canvas) {
        
    }
    
    
    @Override
    public final void setAlpha (int alpha) {
    }
    
    @Override
    public final void setColorFilter (ColorFilter cf) {
    }
    
    @Override
    public final int getOpacity () {
        // TRANSPARENT tells the framework that nothing beneath this drawable is covered.
        return PixelFormat.TRANSPARENT;
    }
}
