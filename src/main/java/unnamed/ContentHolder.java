/*
 * Mutable holder of three public strings, created through the byte-argument constructor.
 */
package unnamed;

public final class ContentHolder {
	public String firstText;
	public String secondText;
	public String thirdText;

	private ContentHolder() {

	}

	public ContentHolder(byte unused) {
		this();
	}
}
