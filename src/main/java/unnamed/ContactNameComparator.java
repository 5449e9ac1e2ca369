/*
 * Orders contact items by name with String.compareTo, which is case-sensitive, so uppercase names
 * sort before lowercase ones.
 */
package unnamed;

import java.util.Comparator;

final class ContactNameComparator implements Comparator<Object> {
	final LoadContactsTask task;

	ContactNameComparator(LoadContactsTask loadContactsTask) {
		this.task = loadContactsTask;
	}

	@Override
	public final int compare(Object first, Object second) {
		ContactItem firstItem = (ContactItem) first;
		ContactItem secondItem = (ContactItem) second;
		return firstItem.name.compareTo(secondItem.name);
	}
}
