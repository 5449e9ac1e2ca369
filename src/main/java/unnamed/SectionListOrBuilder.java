/*
 * Implemented by SectionListBuilder; declares nothing of its own beyond ciu.
 */
package unnamed;

public interface SectionListOrBuilder extends ciu
{
}
