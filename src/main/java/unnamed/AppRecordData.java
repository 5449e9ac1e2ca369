package unnamed;

/**
 * Rule identification data.
 */
public final class AppRecordData {
    // Rule ID.
    public int ruleId;

    // Rule name.
    public String name;

    // Rule kind.
    public int kind;

    // Parent group ID.
    public int groupId;

    // Rule pattern.
    public String pattern;

    // Rule path.
    public String path;

    // Rule label.
    public String label;
}
