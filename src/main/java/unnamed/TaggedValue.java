/*
 * Pairs any object with a tag; only the value is readable outside.
 */
package unnamed;

public final class TaggedValue {
	public Object value;
	private String tag;

	public TaggedValue(Object value, String tag) {
		this.value = value;
		this.tag = tag;
	}
}
