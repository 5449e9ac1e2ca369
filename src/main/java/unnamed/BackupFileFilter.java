package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts file names containing the ".bpb" backup extension
 */
final class BackupFileFilter implements FilenameFilter {

	@Override
	public final boolean accept(File dir, String fileName) {
		return fileName.contains(".bpb");
	}
}
