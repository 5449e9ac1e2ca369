package unnamed;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the heuristics rules (files/VRdat/<code>, see HeuristicsDatabase): the malware groups
 * with their rules. The database has two tables:
 * groups(id, name, kind, description) and rules(id, name, kind, group_id, pattern, path, label).
 * A group's kind is 0 for a malware family, whose name (ending in '.') heads the threat name,
 * and 1 for trusted apps. A rule of kind 1 matches an app by its package name (pattern, a
 * regular expression) and, when label is set, by the SHA-1 hex of a signing certificate; a rule
 * of kind 2 matches a folder (path, relative to the storage root, e.g. "Download").
 */
public final class HeuristicsScanner {

	public final RuleSource source;
	public List<AppGroup> results = new ArrayList<AppGroup>();
	public final ErrorLogger logger = new ErrorLogger("HeuristicsScanner");

	public HeuristicsScanner(Context context) {
		source = new RuleSource(context);
	}

	/** The heuristics database, opened while the scanner reads it. */
	public static final class RuleSource {
		private final Context context;
		private final HeuristicsDatabase database;
		private boolean opened = false;

		RuleSource(Context context) {
			this.context = context;
			this.database = HeuristicsDatabase.getInstance(context);
		}

		/** Opens the database; false when there is none. */
		public boolean isReady() {
			if (!opened) {
				database.open(context);
				opened = true;
			}
			return database.database != null;
		}

		/** All groups, each with its rules. */
		public List<AppGroup> fetchRules() {
			Map<Integer, AppGroupData> groups = new LinkedHashMap<Integer, AppGroupData>();
			Cursor cursor = database.database.rawQuery("SELECT id, name, kind, description FROM groups ORDER BY id", null);
			try {
				while (cursor.moveToNext()) {
					AppGroupData group = new AppGroupData();
					group.id = cursor.getInt(0);
					group.name = cursor.getString(1);
					group.kind = cursor.getInt(2);
					group.description = cursor.getString(3);
					groups.put(group.id, group);
				}
			} finally {
				cursor.close();
			}
			cursor = database.database.rawQuery("SELECT id, name, kind, group_id, pattern, path, label FROM rules ORDER BY id", null);
			try {
				while (cursor.moveToNext()) {
					AppRecordData rule = new AppRecordData();
					rule.ruleId = cursor.getInt(0);
					rule.name = cursor.getString(1);
					rule.kind = cursor.getInt(2);
					rule.groupId = cursor.getInt(3);
					rule.pattern = cursor.getString(4);
					rule.path = cursor.getString(5);
					rule.label = cursor.getString(6);
					AppGroupData group = groups.get(rule.groupId);
					if (group != null) {
						group.rules.add(new AppRecord(rule));
					}
				}
			} finally {
				cursor.close();
			}
			List<AppGroup> list = new ArrayList<AppGroup>();
			for (AppGroupData group : groups.values()) {
				list.add(new AppGroup(group));
			}
			return list;
		}

		public void release() {
			if (opened) {
				opened = false;
				database.close();
			}
		}
	}
}
