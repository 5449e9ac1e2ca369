/*
 * Plain holder for five text values, each null until assigned.
 */
package unnamed;

public final class TextHolder {
    public String firstText;
    public String secondText;
    public String thirdText;
    public String fourthText;
    public String fifthText;
}
