/*
 * Sorts conversation records newest first by comparing their timestamps in reverse.
 */
package unnamed;

import java.util.Comparator;

final class DateDescComparator implements Comparator {

	final LoadConversationsTask task;

	DateDescComparator(LoadConversationsTask loadconversationstask) {
		task = loadconversationstask;
	}

	@Override
	public final int compare(Object o1, Object o2) {
		SmsRecord smsrecord = (SmsRecord) o1;
		// o2 is compared against o1, so a record stamped 200 sorts before one stamped 100.
		return Long.valueOf(((SmsRecord) o2).timestamp).compareTo(
				Long.valueOf(smsrecord.timestamp));
	}
}
