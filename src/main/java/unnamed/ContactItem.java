/*
 * Holds one contact row: its name and number, and the selected flag that the delete and restore
 * listeners read. New items start unselected.
 */
package unnamed;

public final class ContactItem {
	private int type;
	private long endTime;
	private long startTime;
	String name;
	String number;
	boolean selected;

	public ContactItem(String name, String number) {
		this.name = name;
		this.number = number;
		this.startTime = 0;
		this.endTime = 0;
		this.selected = false;
		this.type = 4;
	}
}
