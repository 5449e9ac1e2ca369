package unnamed;

import android.content.pm.Signature;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Reads the signing certificates of an APK file from its JAR signature (META-INF), in the form
 * PackageManager gives them (Signature.toChars: the certificate's bytes as hex).
 */
public final class JarCertificates {

	private JarCertificates() {
	}

	/**
	 * The certificates that sign every entry of the archive. An archive with an unsigned entry, or
	 * signed only by the v2 scheme, gives an empty array.
	 */
	public static String[] getApkSignatures(String apkFilePath) throws IOException {
		JarFile jarFile = new JarFile(apkFilePath, true);
		try {
			Certificate[] certs = null;
			byte[] buffer = new byte[8192];
			Enumeration<JarEntry> entries = jarFile.entries();
			while (entries.hasMoreElements()) {
				JarEntry entry = entries.nextElement();
				if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
					continue;
				}
				// The certificates are known only once the entry has been read to its end.
				InputStream in = jarFile.getInputStream(entry);
				try {
					while (in.read(buffer) != -1) {
					}
				} finally {
					in.close();
				}
				Certificate[] entryCerts = entry.getCertificates();
				if (entryCerts == null || entryCerts.length == 0) {
					return new String[0];
				}
				if (certs == null) {
					certs = entryCerts;
				} else if (!new HashSet<Certificate>(Arrays.asList(certs)).equals(new HashSet<Certificate>(Arrays.asList(entryCerts)))) {
					// Entries signed by different signers: no signer signs every entry.
					return new String[0];
				}
			}
			if (certs == null) {
				return new String[0];
			}
			List<String> keys = new ArrayList<String>();
			for (Certificate cert : certs) {
				keys.add(new Signature(cert.getEncoded()).toCharsString());
			}
			return keys.toArray(new String[keys.size()]);
		} catch (java.security.cert.CertificateEncodingException e) {
			throw new IOException(e);
		} finally {
			jarFile.close();
		}
	}
}
