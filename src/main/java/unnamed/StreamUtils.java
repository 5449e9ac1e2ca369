package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Reads a stream to its end. The scanner keeps files by their MD5 hex (its first three chars are
 * the md5short of the scan diary, the whole is sent as "MD5" to the cloud lookup).
 */
public final class StreamUtils {

	private StreamUtils() {
	}

	/** The MD5 of everything the stream holds, as 32 lower-case hex digits. */
	public static String readAll(InputStream in) throws IOException {
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) > 0) {
			md.update(buffer, 0, count);
		}
		StringBuilder hex = new StringBuilder();
		for (byte b : md.digest()) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
