/*
 * Plain mutable record for one parsed backup entry; every field stays null until the parser fills
 * it.
 */
package unnamed;

final class BackupEntry {
    String	name		= null;
    Long	position	= null;
    String	body		= null;
    Long	size		= null;
    Integer kind        = null;

    public BackupEntry() {
    }
}
