/*
 * Holds one int constant, assigned at class load, which callers read at run time.
 */
package unnamed;

public final class DrawableIds5 {
  
  public static final int empty_trash;

  static {
    empty_trash = 2131165188;
  }
}
