package unnamed;

/**
 * One time-block rule as stored in nhcTimesBlock: the rule name, the day mask (Monday = 1 ...
 * Sunday = 64), the start and end minute of the day and the rule type (1 or 3 within one day,
 * 2 or 4 running past midnight; 3 and 4 do not notify).
 */
public final class FilterRule {

    public final String name;
    public final int weekDays;
    public final int startMinute;
    public final int endMinute;
    public final int ruleType;

    public FilterRule(String name, int weekDays, int startMinute, int endMinute, int ruleType) {
        this.name = name;
        this.weekDays = weekDays;
        this.startMinute = startMinute;
        this.endMinute = endMinute;
        this.ruleType = ruleType;
    }
}
