/*
 * Base for alignment spans whose subclasses supply Android's Layout.Alignment to apply.
 */
package unnamed;

import android.text.Layout.Alignment;
import android.text.style.AlignmentSpan;

public abstract class AlignmentBaseSpan implements AlignmentSpan
{
	public abstract Alignment getAlignment();
}
