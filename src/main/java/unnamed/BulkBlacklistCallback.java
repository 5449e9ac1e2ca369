/*
 * Handles the block-type dialog for a bulk add. The selected-name preference holds comma-separated
 * "number^name" entries, and each one whose number is not whitelisted is added with the chosen
 * block-type bits. A whitelisted number shows its own conflict dialog, and the loop goes on.
 * Afterwards it clears the contact box, hides the contact entry layout, starts a RefreshTask
 * thread, relabels the view-blacklist button and shows a result dialog.
 */
package unnamed;

import android.view.View;

import java.util.StringTokenizer;

final class BulkBlacklistCallback implements BlockTypeListener
{
	final SpamFragment fragment;
	
	BulkBlacklistCallback(SpamFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onTypesChanged(boolean[] types)
	{
		// Same bit handling as the single add: types[0] sets or clears bit 1 (SMS) and types[1]
		// sets or clears bit 2 (call).
		if (types[0] == true)
			fragment.blockType |= 1;
		else
			fragment.blockType &= 2;
		
		if (types[1] == true)
			fragment.blockType |= 2;
		else
			fragment.blockType &= 1;
		
		BlockDatabaseAdapter dbAdapter = new BlockDatabaseAdapter(fragment.activity);
		dbAdapter.open2();
		// entries are stored as "number^name" separated by commas
		String bulkBlackList = fragment.prefs.getSelectedName();
		fragment.prefs.putString("selected_name", "");
		// For example "123^A,456^B" yields the two entries "123^A" and "456^B"; StringTokenizer
		// skips empty pieces between adjacent commas.
		StringTokenizer strTkPhoneBlackList = new StringTokenizer(bulkBlackList, ",");
		
		while (strTkPhoneBlackList.hasMoreElements())
		{
			String number;
			String bulkBlackListTokenizer = strTkPhoneBlackList.nextToken();
			StringTokenizer strTokenizer = new StringTokenizer(
					bulkBlackListTokenizer, "^");
			// An entry with no "^name" part is skipped, because both tokens are needed before any
			// database call.
			if (strTokenizer.hasMoreTokens())
			{
				// Separators are stripped as in the single add, but the number is not lower-cased
				// here.
				number = strTokenizer.nextToken().replace(".", "").replace(" ", "").replace("-", "").replace("_", "");
				if (strTokenizer.hasMoreTokens())
				{
					String name = strTokenizer.nextToken();
					if (!dbAdapter.isWhitelisted(number))
					{
						long ret = dbAdapter.addBlacklistEntry(number, name, fragment.blockType);
						
						int blackListNumCount = fragment.prefs.getInt("number_blacklist", 0);
						// The stored count goes up by one for each add that returns 99, rather
						// than being recounted from the table.
						if (ret == 99L)
						{
							blackListNumCount++;
							fragment.prefs.putInt("number_blacklist", blackListNumCount);
						}
					}
					else
					{
						WidgetHelper.showMessageDialog(fragment.getActivity(), number + " - " + fragment.getString(StringIds.conflictWhiteList));
					}
				}
			}
			
		}
		// The adapter opened before the loop is closed once, after every entry has been handled.
		dbAdapter.close();
		fragment.blacklistContactEditBox.setText("");
		fragment.enterNumberContactLayout.setVisibility(View.GONE);
		new Thread(new RefreshTask(this)).start();
		int blackListNumCount = fragment.prefs.getInt("number_blacklist", 0);
		fragment.viewBlacklistButton.setText(fragment.getString(StringIds.view_blacklist) + " (" + Integer.toString(blackListNumCount) + ")");
		WidgetHelper.showMessageDialog(fragment.getActivity(), fragment.getString(StringIds.addedblacklist));
	}
	
}
