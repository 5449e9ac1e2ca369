/*
 * Single rule with id, name, kind, owning group id, pattern, path and label. It can be built
 * empty, copied from another rule, or filled from an AppRecordData. Equality compares only ruleId,
 * and toString renders the fields through a lenient JSON formatter.
 */
package unnamed;

import android.support.annotation.NonNull;

/**
 * Rule idemntification structure.
 */
public final class AppRecord implements Cloneable {

    private static final JsonMapper TO_STRING_FORMATTER;

    static {
        ToStringFormatterBuilder builder = new ToStringFormatterBuilder();
        builder.lenient = true;
        TO_STRING_FORMATTER = builder.build();
    }

    @Override
    public Object clone() {
        return copy();
    }

    private int ruleId;
    public String name;
    private int kind;
    /**
     * Package-private so AppGroup.setRules can overwrite it with the owning group's id.
     */
    int groupId;

    public String pattern;
    public String path;
    public String label;

    public AppRecord() {
    }

    public AppRecord(@NonNull final AppRecord appRecord) {
        ruleId = appRecord.ruleId;
        name = appRecord.name;
        kind = appRecord.kind;
        groupId = appRecord.groupId;
        pattern = appRecord.pattern;
        path = appRecord.path;
        label = appRecord.label;
    }

    public AppRecord(@NonNull final AppRecordData appRecordData) {
        ruleId = appRecordData.ruleId;
        name = appRecordData.name;
        kind = appRecordData.kind;
        groupId = appRecordData.groupId;
        pattern = appRecordData.pattern;
        path = appRecordData.path;
        label = appRecordData.label;
    }

    @Override
    public String toString() {
        return TO_STRING_FORMATTER.toJson(this);
    }

    @Override
    public boolean equals(final Object object) {
        return (object instanceof AppRecord) && ruleId == ((AppRecord) object).ruleId;
    }

    @NonNull
    private AppRecord copy() {
        try {
            super.clone();
        } catch (CloneNotSupportedException ignored) {
        }
        // clone and copy both return a field-by-field copy made by the copy constructor. Every
        // field is an int or a String, so the copy shares nothing that can change.
        return new AppRecord(this);
    }
}
