/*
 * Mutable group of AppRecord rules that can be built empty, copied from another group, or filled
 * from an AppGroupData. Each constructor that fills the rule list goes through setRules, which
 * takes a fresh list and stamps this group's id onto each rule, so the id must already be set when
 * it runs. Equality is by id alone, and toString renders the object through a lenient JSON
 * formatter.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Group identification structure.
 */
public final class AppGroup implements Cloneable {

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

    public int id;
    public String name;
    private int kind;
    public String description;

    public List<AppRecord> rules = new ArrayList<>();

    public AppGroup() {
    }

    public AppGroup(@NonNull final AppGroup group) {
        id = group.id;
        name = group.name;
        kind = group.kind;
        description = group.description;

        setRules(group.rules);
    }

    public AppGroup(@NonNull final AppGroupData groupData) {
        id = groupData.id;
        name = groupData.name;
        kind = groupData.kind;
        description = groupData.description;

        setRules(groupData.rules);
    }

    /**
     * A null value gives an empty list. The list is copied, but the AppRecord objects are shared
     * with the caller, so their groupId changes there too. Changing id afterwards does not update
     * the rules.
     */
    public final void setRules(@Nullable final List<AppRecord> value) {
        final List<AppRecord> rules = value == null ? new ArrayList<AppRecord>() : value;
        this.rules = new ArrayList<>(rules);
        for (final AppRecord rule : this.rules) {
            rule.groupId = id;
        }
    }

    @Override
    public String toString() {
        return TO_STRING_FORMATTER.toJson(this);
    }

    @Override
    public boolean equals(final Object object) {
        return (object instanceof AppGroup) && id == ((AppGroup) object).id;
    }

    @NonNull
    private AppGroup copy() {
        try {
            super.clone();
        } catch (CloneNotSupportedException ignored) {
        }
        // The returned copy comes from the copy constructor: a new rule list holding the same
        // AppRecord objects.
        return new AppGroup(this);
    }
}
