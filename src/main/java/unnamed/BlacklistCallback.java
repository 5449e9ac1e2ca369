/*
 * Turns the two choices from the blacklist-type dialog into the fragment's block-type bits, then
 * adds one typed number to the blacklist database unless it is already whitelisted. When the add
 * returns 99, it recounts the blacklist table, stores that count and starts a BlacklistRefreshTask
 * thread. In both cases it relabels the view-blacklist button and shows a result dialog. A
 * whitelist conflict only shows a dialog and closes the adapter.
 */
package unnamed;

import java.util.Locale;

final class BlacklistCallback implements BlockTypeListener
{
	final SpamFragment fragment;
	final String number;
	
	BlacklistCallback(SpamFragment fragment, String number)
	{
		this.fragment = fragment;
		this.number = number;
	}
	
	@Override
	public final void onTypesChanged(boolean[] types)
	{
		// types[0] is the SMS choice and types[1] the call choice, matching the order
		// addPhoneBlacklist gives the dialog. The else branch clears only its own bit, e.g.
		// blockType 3 with SMS unchecked gives 3 & 2 = 2.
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
		
		if (!dbAdapter.isWhitelisted(number))
		{
			String name = fragment.prefs.getSelectedName();
			// The selected name is read, then cleared, so a later add does not reuse this contact
			// name.
			fragment.prefs.putString("selected_name", "");
			
			// The stored number is lower-cased and stripped of dots, spaces, hyphens and
			// underscores, e.g. "555-12 34" becomes "5551234".
			long ret = dbAdapter.addBlacklistEntry(
					number.toLowerCase(Locale.getDefault()).replace(".", "").replace(" ", "").replace("-", "").replace("_", ""),
					name,
					fragment.blockType);
			dbAdapter.close();
			fragment.blacklistEditBox.setText("");
			
			int blackListNumCount = fragment.prefs.getInt("number_blacklist", 0);
			
			// Only a return of 99 recounts rows from nhcBlacklist and saves the count; any other
			// result labels the button with the count already stored.
			if (ret == 99L)
			{
				dbAdapter.open2();
				blackListNumCount = dbAdapter.countRows("nhcBlacklist");
				dbAdapter.close();
				fragment.prefs.putInt("number_blacklist", blackListNumCount);
				new Thread(new BlacklistRefreshTask(this)).start();
			}
			
			fragment.viewBlacklistButton.setText(fragment.getString(StringIds.view_blacklist) + " (" + Integer.toString(blackListNumCount) + ")");
			WidgetHelper.showMessageDialog(fragment.getActivity(), fragment.getString(StringIds.addedblacklist));
		}
		else
		{
			WidgetHelper.showMessageDialog(fragment.getActivity(), fragment.getString(StringIds.conflictWhiteList));
			dbAdapter.close();
		}
		
	}
	
}
