/*
 * Switches the add-word button between enabled with the add drawable and disabled with the add_0
 * drawable, depending on whether the new-word box is empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

final class NewWordInputWatcher implements TextWatcher
{
	final SpamFragment fragment;
	
	NewWordInputWatcher(SpamFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void afterTextChanged(Editable editable)
	{
		// Runs after every edit, so deleting the last character disables the button at once.
		if (editable.toString().length() > 0)
		{
			fragment.addNewWordButton.setBackgroundResource(DrawableIds2.add);
			fragment.addNewWordButton.setEnabled(true);
		}
		else
		{
			fragment.addNewWordButton.setBackgroundResource(DrawableIds2.add_0);
			fragment.addNewWordButton.setEnabled(false);
		}
	}
	
	@Override
	public final void beforeTextChanged(CharSequence string, int start,
			int count, int after)
	{
	}

	
	@Override
	public final void onTextChanged(CharSequence string, int start,
			int before, int count)
	{
	}
	
}
