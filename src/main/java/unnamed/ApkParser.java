package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the package name from the binary AndroidManifest.xml of an APK file (the "package"
 * attribute of its manifest element), without the package manager.
 */
public final class ApkParser {
	private static final int CHUNK_STRING_POOL = 0x0001;
	private static final int CHUNK_START_ELEMENT = 0x0102;
	private static final int UTF8_FLAG = 0x100;

	public String packageName;

	public ApkParser(File apkFile) throws IOException {
		ZipFile zip = new ZipFile(apkFile);
		try {
			ZipEntry entry = zip.getEntry("AndroidManifest.xml");
			if (entry == null) {
				throw new IOException("No AndroidManifest.xml in " + apkFile);
			}
			InputStream in = zip.getInputStream(entry);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) > 0) {
					out.write(buffer, 0, count);
				}
			} finally {
				in.close();
			}
			packageName = readPackageName(ByteBuffer.wrap(out.toByteArray()).order(ByteOrder.LITTLE_ENDIAN));
		} finally {
			zip.close();
		}
	}

	private static String readPackageName(ByteBuffer buf) throws IOException {
		String[] strings = null;
		int pos = buf.getShort(2) & 0xffff; // after the XML file header
		while (pos + 8 <= buf.limit()) {
			int type = buf.getShort(pos) & 0xffff;
			int headerSize = buf.getShort(pos + 2) & 0xffff;
			int size = buf.getInt(pos + 4);
			if (size <= 0) {
				break;
			}
			if (type == CHUNK_STRING_POOL) {
				strings = readStringPool(buf, pos, headerSize);
			} else if (type == CHUNK_START_ELEMENT && strings != null) {
				int ext = pos + headerSize;
				String name = stringAt(strings, buf.getInt(ext + 4));
				if ("manifest".equals(name)) {
					int attrStart = buf.getShort(ext + 8) & 0xffff;
					int attrSize = buf.getShort(ext + 10) & 0xffff;
					int attrCount = buf.getShort(ext + 12) & 0xffff;
					for (int i = 0; i < attrCount; i++) {
						int attr = ext + attrStart + i * attrSize;
						if ("package".equals(stringAt(strings, buf.getInt(attr + 4)))) {
							return stringAt(strings, buf.getInt(attr + 8));
						}
					}
					return null;
				}
			}
			pos += size;
		}
		throw new IOException("No manifest element");
	}

	private static String stringAt(String[] strings, int index) {
		return index >= 0 && index < strings.length ? strings[index] : null;
	}

	private static String[] readStringPool(ByteBuffer buf, int chunk, int headerSize) {
		int count = buf.getInt(chunk + 8);
		boolean utf8 = (buf.getInt(chunk + 16) & UTF8_FLAG) != 0;
		int stringsStart = chunk + buf.getInt(chunk + 20);
		String[] strings = new String[count];
		for (int i = 0; i < count; i++) {
			int p = stringsStart + buf.getInt(chunk + headerSize + i * 4);
			if (utf8) {
				p += (buf.get(p) & 0x80) != 0 ? 2 : 1; // length in chars
				int len = buf.get(p) & 0xff;
				if ((len & 0x80) != 0) {
					len = ((len & 0x7f) << 8) | (buf.get(p + 1) & 0xff);
					p += 2;
				} else {
					p += 1;
				}
				byte[] bytes = new byte[len];
				for (int j = 0; j < len; j++) {
					bytes[j] = buf.get(p + j);
				}
				strings[i] = new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
			} else {
				int len = buf.getShort(p) & 0xffff;
				if ((len & 0x8000) != 0) {
					len = ((len & 0x7fff) << 16) | (buf.getShort(p + 2) & 0xffff);
					p += 4;
				} else {
					p += 2;
				}
				char[] chars = new char[len];
				for (int j = 0; j < len; j++) {
					chars[j] = buf.getChar(p + j * 2);
				}
				strings[i] = new String(chars);
			}
		}
		return strings;
	}
}
