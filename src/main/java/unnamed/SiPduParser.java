package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Reads a WAP push Service Indication (WBXML, "application/vnd.wap.sic"): the link (href of the
 * indication element) and its text. WapPushParser reads the WBXML header (version, public id,
 * charset, string table length) from pdu and hands the body after it to parse.
 */
public final class SiPduParser {
	// WBXML global tokens
	static final int SWITCH_PAGE = 0x00, END = 0x01, ENTITY = 0x02, STR_I = 0x03, OPAQUE = 0xC3;
	// SI 1.0 tags
	static final int TAG_SI = 0x05, TAG_INDICATION = 0x06;
	// SI 1.0 attribute start tokens that begin the href, and their prefixes
	static final String[] HREF_PREFIXES = { "", "http://", "http://www.", "https://", "https://www." };
	static final int ATTR_HREF = 0x0B;
	// SI 1.0 attribute value tokens from 0x85 on
	static final String[] VALUE_TOKENS = { ".com/", ".edu/", ".net/", ".org/" };

	byte[] pdu;
	int charset;
	String href;
	String text;

	public SiPduParser(byte[] data) {
		this.pdu = data;
	}

	/**
	 * Parses the WBXML body. Returns 0 when a complete si element was read, 1 when the body is
	 * not a well-formed SI.
	 */
	public int parse(byte[] body) {
		ArrayList<Integer> open = new ArrayList<Integer>();
		boolean seenSi = false;
		int i = 0;
		try {
			while (i < body.length) {
				int token = body[i++] & 0xff;
				if (token == END) {
					if (open.isEmpty()) {
						return 1;
					}
					open.remove(open.size() - 1);
					if (open.isEmpty()) {
						return seenSi ? 0 : 1;
					}
				} else if (token == SWITCH_PAGE) {
					i++;
				} else if (token == STR_I) {
					int end = i;
					while (body[end] != 0) {
						end++;
					}
					appendText(open, decode(body, i, end));
					i = end + 1;
				} else if (token == ENTITY) {
					int[] value = readMultiByte(body, i);
					i = value[1];
					appendText(open, String.valueOf((char) value[0]));
				} else if (token == OPAQUE) {
					int[] length = readMultiByte(body, i);
					i = length[1] + length[0];
				} else {
					int tag = token & 0x3f;
					if (tag == TAG_SI) {
						seenSi = true;
					}
					if ((token & 0x80) != 0) {
						i = parseAttributes(body, i, tag);
					}
					if ((token & 0x40) != 0) {
						open.add(tag);
					}
				}
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			return 1;
		}
		return 1;
	}

	/** Reads the attributes of an element up to their END; returns the index after it. */
	private int parseAttributes(byte[] body, int i, int tag) {
		int attribute = -1;
		StringBuilder value = new StringBuilder();
		while (true) {
			int token = body[i++] & 0xff;
			if (token == END || (token < 0x80 && token != STR_I && token != ENTITY)) {
				if (tag == TAG_INDICATION && attribute >= ATTR_HREF
						&& attribute < ATTR_HREF + HREF_PREFIXES.length) {
					href = HREF_PREFIXES[attribute - ATTR_HREF] + value;
				}
				if (token == END) {
					return i;
				}
				attribute = token;
				value.setLength(0);
			} else if (token == STR_I) {
				int end = i;
				while (body[end] != 0) {
					end++;
				}
				value.append(decode(body, i, end));
				i = end + 1;
			} else if (token == ENTITY) {
				int[] entity = readMultiByte(body, i);
				i = entity[1];
				value.append((char) entity[0]);
			} else if (token == OPAQUE) {
				int[] length = readMultiByte(body, i);
				i = length[1] + length[0];
			} else if (token >= 0x85 && token < 0x85 + VALUE_TOKENS.length) {
				value.append(VALUE_TOKENS[token - 0x85]);
			}
		}
	}

	private void appendText(ArrayList<Integer> open, String s) {
		if (!open.isEmpty() && open.get(open.size() - 1) == TAG_INDICATION) {
			text = text == null ? s : text + s;
		}
	}

	/** A WBXML mb_u_int32 at index i: {value, index after it}. */
	private static int[] readMultiByte(byte[] body, int i) {
		int value = 0;
		int b;
		do {
			b = body[i++] & 0xff;
			value = (value << 7) | (b & 0x7f);
		} while ((b & 0x80) != 0);
		return new int[] { value, i };
	}

	/** Inline strings in the document's charset: UTF-8 (MIBenum 106) or else Latin-1. */
	private String decode(byte[] body, int start, int end) {
		try {
			return new String(body, start, end - start, charset == 106 ? "UTF-8" : "ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			return new String(body, start, end - start);
		}
	}
}
