/*
 * A character span that only carries a TextDirection and leaves the paint unchanged when drawn.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class DirectionCharacterStyle extends CharacterStyle {

    public TextDirection direction;

    @Override
    public void updateDrawState(TextPaint p) {
    }
}
