/*
 * Two text directions, each flagged with whether it runs right-to-left.
 */
package unnamed;

public enum TextDirection {
    LEFT_TO_RIGHT(false), RIGHT_TO_LEFT(true);

    public boolean rightToLeft;

    private TextDirection(boolean rightToLeft) {
        this.rightToLeft = rightToLeft;
    }
}
