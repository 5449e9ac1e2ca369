/*
 * Shared by Section and SectionBuilder, and used as the third type argument of cje.
 */
package unnamed;

public interface SectionOrBuilder extends ciu
{
}
