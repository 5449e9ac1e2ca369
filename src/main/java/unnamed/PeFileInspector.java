/*
 * Decides whether a file is a Windows PE executable. It first checks the MZ signature in a byte
 * buffer supplied by the caller, then reopens the file by path to verify the PE signature and
 * compare where the raw section data ends with the file length. Each field is read through a new
 * RandomAccessFile opened for that one read, at offsets derived from the PE header offset stored
 * in the DOS header. Little-endian fields are turned into uppercase hex text, reordered pair by
 * pair and summed digit by digit. Read failures mostly print a stack trace and yield -1 or false
 * rather than propagating.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class PeFileInspector {
    /**
     * Compared only with the first two bytes of the buffer passed to isExecutable.
     */
    public static final byte[] mzSignature = {'M', 'Z'};

    /**
     * A buffer that is null or shorter than two bytes throws inside the try and is reported as not
     * MZ.
     */
    private static boolean checkMzHeader(byte[] bytes) {
        boolean isMz = true;
        try {
            if (bytes[0] != mzSignature[0] || bytes[1] != mzSignature[1]) {
                isMz = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isMz = false;
        }
        return isMz;
    }

    /**
     * The && short-circuits, so the file at path is opened only when bytes already starts with MZ;
     * the two checks read different sources, bytes for MZ and path for everything else.
     */
    public static boolean isExecutable(String path, byte[] bytes) {
        return checkMzHeader(bytes) && hasPeSignature(path);
    }

    /**
     * Checks the 'PE\0\0' signature and that the file has neither a certificate table
     * nor data after its last section.
     */
    private static boolean hasPeSignature(String path) {
        try {
            RandomAccessFile fileAccessor = null;
            boolean valid = false;
            try {
                fileAccessor = new RandomAccessFile(path, "r");
                // When the offset cannot be read, readPeHeaderOffset returns -1, seek(-1) throws,
                // and the inner catch leaves valid false.
                fileAccessor.seek(readPeHeaderOffset(path));
                // readInt is big-endian, so 0x50450000 matches the bytes P, E, 0, 0 in file order.
                if (fileAccessor.readInt() == 0x50450000) {
                    valid = !hasExtraData(path);
                }
            } catch (Exception e) {
                // not a readable PE file
            }
            finally {
                if (fileAccessor != null) {
                    fileAccessor.close();
                }
            }
            return valid;
        } catch (IOException e) {
            // Reached only by an IOException from close, which then propagates to the caller
            // unchecked.
            throw sneakyThrow(e);
        }
    }

    /**
     * Two uppercase hex characters per byte, in input order; the & 0xff stops sign extension, so
     * byte -1 becomes FF rather than FFFFFFFF.
     */
    private static char[] toHexChars(byte[] bytes) {
        StringBuilder buffer = new StringBuilder();
        for(byte b : bytes) {
            buffer.append(
                    String.format("%02X", b & 0xff));
        }
        return buffer.toString().toCharArray();
    }

    /**
     * Reads exactly bytes[0] and bytes[1], e.g. 0x0B, 0x01 gives "0B01"; a shorter array throws.
     */
    private static String toHexPrefix(byte[] bytes) {
        StringBuilder buffer = new StringBuilder();
        for(int i = 0; i < 2; i++) {
            buffer.append(
                    String.format("%02X", bytes[i] & 0xff));
        }
        return buffer.toString();
    }

    /**
     * Returns the position of digit in the uppercase table; lowercase or non-hex characters fall
     * through to 0, which cannot happen for output of toHexChars.
     */
    private static int hexDigitValue(char digit) {
        char[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

        int value = 0;
        for (int i = 0; i < 16; ++i) {
            if (digit == digits[i]) {
                value = i;
            }
        }
        return value;
    }

    /**
     * Treats the four characters as two little-endian bytes: swapping the pairs puts the high byte
     * first, then digit i is weighted by 16^(3-i). Example: bytes 0x03, 0x00 give "0300",
     * reordered to "0003", value 3.
     */
    private static int hexWordToInt(char[] digits) {
        char[] hexDigits = { digits[2], digits[3], digits[0], digits[1] };

        int value = 0;
        for (int i = 0; i < 4; ++i) {
            // Math.pow yields a double; the compound assignment narrows the sum back to int.
            value += hexDigitValue(hexDigits[i]) * Math.pow(16, Math.abs(i - 3));
        }
        return value;
    }

    /**
     * Four-byte version of hexWordToInt: the pairs are fully reversed and digit i weighs 16^(7-i).
     * Example: bytes 0x80, 0x00, 0x00, 0x00 give "80000000", reordered to "00000080", value 128.
     */
    private static int hexDwordToInt(char[] digits) {
        char[] hexDigits = { digits[6], digits[7], digits[4], digits[5], digits[2], digits[3], digits[0], digits[1]} ;

        int value = 0;
        for (int i = 0; i < 8; ++i) {
            value += hexDigitValue(hexDigits[i]) * Math.pow(16, Math.abs(i - 7));
        }
        return value;
    }

    /**
     * Opens the file anew on every call and reads the four bytes at offset as a little-endian
     * dword; a read failure, such as reading past the end, prints the trace and returns -1.
     */
    private static int readDwordAt(String path, int offset) throws IOException {
        RandomAccessFile fileAccessor = null;
        int value = -1;
        try {
            fileAccessor = new RandomAccessFile(path, "r");
            byte[] dwordBytes = new byte[4];
            for (int i = 0; i < 4; ++i) {
                fileAccessor.seek(offset + i);
                dwordBytes[i] = fileAccessor.readByte();
            }
            value = hexDwordToInt(toHexChars(dwordBytes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (fileAccessor != null) {
                fileAccessor.close();
            }
        }
        return value;
    }

    /**
     * Same read as readDwordAt(path, 60): the DOS header field at 0x3C holds the file offset of
     * the PE signature.
     */
    private static int readPeHeaderOffset(String path) throws IOException {
        RandomAccessFile fileAccessor = null;
        int value = -1;  // returned when the offset cannot be read
        try {
            fileAccessor = new RandomAccessFile(path, "r");
            byte[] dwordBytes = new byte[4];
            for (int i = 0; i < 4; ++i) {
                fileAccessor.seek(60 + i);
                dwordBytes[i] = fileAccessor.readByte();
            }
            value = hexDwordToInt(toHexChars(dwordBytes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (fileAccessor != null) {
                fileAccessor.close();
            }
        }
        return value;
    }

    /**
     * Returns false when the file ends with its last section and has no certificate table.
     */
    private static boolean hasExtraData(String path) {
        // Starts true, so a file with fewer than five data directories still counts as having
        // extra data, since its certificate slots stay -1. An early return from parsePeInfo, which
        // leaves slot 0 at -1, counts the same way.
        boolean result = true;
        try {
          int[] sizes = parsePeInfo(path, readPeHeaderOffset(path));
          // Example: sections ending at 24576 in a 24576-byte file, with certificate address and
          // size both 0, give false.
          if (sizes[4] == sizes[0] && sizes[2] == 0 && sizes[3] == 0) {
              result = false;
          }
        } catch (Exception e) {
          e.printStackTrace();
          // Any exception, including an empty section table reaching indexOfMax, is reported as no
          // extra data.
          result = false;
        }
        return result;
    }

    /**
     * Two-byte version of readDwordAt, decoded by hexWordToInt; returns -1 on a read failure.
     */
    private static int readWordAt(String path, int offset) throws IOException {
        RandomAccessFile fileAccessor = null;
        int value = -1;
        try {
            fileAccessor = new RandomAccessFile(path, "r");
            byte[] dwordBytes = new byte[2];
            for (int i = 0; i < 2; ++i) {
                fileAccessor.seek(offset + i);
                dwordBytes[i] = fileAccessor.readByte();
            }
            value = hexWordToInt(toHexChars(dwordBytes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (fileAccessor != null) {
                fileAccessor.close();
            }
        }
        return value;
    }

    /**
     * Fills five slots, leaving -1 where a value was not found: 0 is the end of raw data of the
     * section with the highest raw pointer, 1 the distance from that end to the certificate table,
     * 2 and 3 the certificate table address and size, 4 the file length. Fields are located from
     * headerOffset by the PE layout: 4-byte signature, 20-byte file header, optional header, then
     * 40-byte section headers.
     */
    private static int[] parsePeInfo(String path, int headerOffset) {
        int size_of_headers = 0,
            overlay_start   = 1,
            size_of_cetf_st = 2,
            size_of_cetf_en = 3,
            file_size       = 4;

        int[] sizes = new int[] { -1, -1, -1, -1, -1 };

        final int COFH_BYTE_SIZE = 20; // the size in bytes of the 'Common Object File Header'
        final int ASSF_BYTE_SIZE = 40; // the size in bytes of a 'Section Header'

        // File length in bytes, cast to int.
        sizes[file_size] = (int) (new File(path)).length();

        int machine = -1;
        final int NT_sig_o = headerOffset + 4; // nt signature offset
        // The section count sits after the 4-byte signature and the 2-byte machine field of the
        // file header.
        final int COFH_o = NT_sig_o + 2; // COFH offset
        // The optional-header size lies 16 bytes into the file header, i.e. signature offset plus
        // 20.
        final int sz_ops = headerOffset + COFH_BYTE_SIZE; // 'size of optional header'  offset
        try {
            int sections_count = readWordAt(path, COFH_o);
            // The section table begins after the signature (4), the file header (20) and an
            // optional header of the size just read.
            int at_sections = headerOffset + COFH_BYTE_SIZE + 4 + readWordAt(path, sz_ops);
            int[] rawPointers = new int[sections_count];
            int[] rawSizes = new int[sections_count];
            for (int i = 0; i < sections_count; ++i) {
                // Within each 40-byte section header, the raw-data pointer is at +20 and the
                // raw-data size at +16.
                rawPointers[i] = readDwordAt(path, at_sections + 20 + i * ASSF_BYTE_SIZE);
            }
            for (int i = 0; i < sections_count; ++i) {
                rawSizes[i] = readDwordAt(path, at_sections + 16 + i * ASSF_BYTE_SIZE);
            }
            // The section placed last in the file decides where section data ends.
            int index = indexOfMax(rawPointers);
            RandomAccessFile fileAccessor = null;
            try {
                byte[] twoBytes = new byte[2];

                int at = headerOffset + 24;
                fileAccessor = new RandomAccessFile(path, "r");
                for (int i = 0; i < 2; ++i) {
                    fileAccessor.seek(at + i);
                    twoBytes[i] = fileAccessor.readByte();
                }
                String magic = toHexPrefix(twoBytes);
                // The optional-header magic is compared as hex text in file byte order: 0x10B
                // reads as "0B01" and 0x20B as "0B02"; any other value returns with slots 0 to 3
                // still -1.
                if (magic.equals("0B01")) {
                    // 116 is 24 bytes of signature and file header plus 92 into a PE32 optional
                    // header, where the data-directory count lies; 132 is 24 plus 108 for the
                    // PE32+ layout.
                    at = headerOffset + 116;
                }
                else if (magic.equals("0B02")) {
                    at = headerOffset + 132;
                } else {
                    return sizes;
                }

                machine = readDwordAt(path, at);
                // More than 16 data directories, or -1 from a failed read, ends parsing early.
                if (!(machine >= 0 && machine <= 16)) {
                    return sizes;
                }

                at += 4; // jump to number of data directories (even if it is not needed)

                // if number of data directories is at least 5
                if(machine >= 5) {
                    // Directory entries are 8 bytes each, so entry index 4, the certificate table,
                    // starts 32 bytes past the end of the count.
                    at += 32; // move to certificate table entry
                    sizes[size_of_cetf_st] = readDwordAt(path, at);
                    at += 4; // jump to size
                    sizes[size_of_cetf_en] = readDwordAt(path, at);
                }

                // Example: a highest raw pointer of 0x400 with raw size 0x1000 gives 0x1400, which
                // equals the file length when nothing follows the sections.
                int tmp_ov = rawPointers[index] + rawSizes[index];
                sizes[size_of_headers] = tmp_ov;

                // Slot 1 is set only when data follows the sections and the certificate address
                // lies at or past their end; it is 0 when the sections reach or pass the end of
                // the file.
                if (tmp_ov < sizes[file_size]) {
                    if (sizes[size_of_cetf_st] >= tmp_ov) {
                        sizes[overlay_start] = sizes[size_of_cetf_st] - tmp_ov;
                    }
                } else {
                    sizes[overlay_start] = 0;
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            finally {
                if (fileAccessor != null) {
                    fileAccessor.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sizes;
    }

    /**
     * Returns the first index holding the largest value; an empty array throws
     * ArrayIndexOutOfBoundsException at arr[0].
     */
    private static int indexOfMax(int[] arr) {
        int max_val = arr[0];
        int index = 0;
        for (int i = 0; i < arr.length; ++i) {
            if (arr[i] > max_val) {
                max_val = arr[i];
                index = i;
            }
        }
        return index;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased at run time, so the cast does nothing and the original IOException
        // propagates unchanged; the RuntimeException return type only lets callers write throw, so
        // the compiler sees no fall-through.
        throw (T) thrown;
    }
}
