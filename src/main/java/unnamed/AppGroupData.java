package unnamed;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Group identification data.
 */
public final class AppGroupData {
    // Group ID.
    public int id;

    // Group name.
    public String name;

    // Group kind.
    public int kind;

    // Group description.
    public String description;

    // List of the rules,
    // which belong to this group.
    @NonNull public List<AppRecord> rules = new ArrayList<>();
}
