package unnamed;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Classifies an app by its package name and signers, or an APK file by the folder it lies in,
 * with the heuristics rules (see HeuristicsScanner for the tables). The answers: -1 no rule
 * matches, 1 trusted, 0 a malware folder, 100 + group id an app of that malware group (named by
 * ScanUtils.threatNameWithContext).
 */
public final class PathClassifier {
	private static final int KIND_APP = 1;
	private static final int KIND_FOLDER = 2;
	private static final int GROUP_TRUSTED = 1;

	private static final class Rule {
		int kind;
		int groupId;
		int groupKind;
		String pattern;
		String path;
		String label;
	}

	private static final List<Rule> rules = new ArrayList<Rule>();

	private PathClassifier() {
	}

	/** Loads the rules from the heuristics database; none when there is no database. */
	public static synchronized void initialize(Context context) {
		rules.clear();
		HeuristicsDatabase database = HeuristicsDatabase.getInstance(context);
		database.open(context);
		try {
			if (database.database == null) {
				return;
			}
			Cursor cursor = database.database.rawQuery("SELECT r.kind, r.group_id, g.kind, r.pattern, r.path, r.label"
					+ " FROM rules r JOIN groups g ON g.id = r.group_id", null);
			try {
				while (cursor.moveToNext()) {
					Rule rule = new Rule();
					rule.kind = cursor.getInt(0);
					rule.groupId = cursor.getInt(1);
					rule.groupKind = cursor.getInt(2);
					rule.pattern = cursor.getString(3);
					rule.path = cursor.getString(4);
					rule.label = cursor.getString(5);
					rules.add(rule);
				}
			} finally {
				cursor.close();
			}
		} catch (Exception e) {
			new ErrorLogger("PathClassifier").logError("[initialize(Context)]", e);
		} finally {
			database.close();
		}
	}

	/** A folder relative to the storage root: 1 trusted, 0 malware, -1 unknown. */
	public static synchronized int classify(String dir) {
		for (Rule rule : rules) {
			if (rule.kind == KIND_FOLDER && rule.path != null
					&& (dir.equalsIgnoreCase(rule.path) || dir.toLowerCase().startsWith(rule.path.toLowerCase() + "/"))) {
				return rule.groupKind == GROUP_TRUSTED ? 1 : 0;
			}
		}
		return -1;
	}

	/**
	 * An app by its package name and the SHA-1 hex of its signers: 1 trusted, 100 + group id
	 * malware, -1 unknown.
	 */
	public static synchronized int classify(String packageName, String[] signatureHashes) {
		for (Rule rule : rules) {
			if (rule.kind != KIND_APP || rule.pattern == null || !matches(rule.pattern, packageName)) {
				continue;
			}
			if (rule.label != null && rule.label.length() > 0 && !contains(signatureHashes, rule.label)) {
				continue;
			}
			return rule.groupKind == GROUP_TRUSTED ? 1 : 100 + rule.groupId;
		}
		return -1;
	}

	private static boolean matches(String pattern, String text) {
		try {
			return Pattern.matches(pattern, text);
		} catch (Exception e) {
			return pattern.equals(text);
		}
	}

	private static boolean contains(String[] values, String value) {
		if (values != null) {
			for (String v : values) {
				if (value.equalsIgnoreCase(v)) {
					return true;
				}
			}
		}
		return false;
	}
}
