/*
 * Common type of Entry and EntryBuilder, adding nothing to ciu.
 */
package unnamed;

public interface EntryOrBuilder extends ciu
{
}
