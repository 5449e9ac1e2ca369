/*
 * Text of one child row drawn by AppListAdapter2.
 */
package unnamed;

public final class CountryItem {
    public String text;
}
