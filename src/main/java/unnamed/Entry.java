/*
 * Holds one record of five optional fields (name, count, value, timestamp, note) and writes the
 * set ones to a cct. EntryBuilder fills these package-private fields and bits in buildPartial and
 * reads them back in mergeEntry. Each text field holds either a String or a cco. The getXBytes
 * helpers swap a String for its cco in place, so each string is converted once. g() caches the
 * byte size and a() calls it before writing, while f() caches a validity flag that is always true.
 */
package unnamed;

import java.io.IOException;

public final class Entry extends chk implements EntryOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Shared empty instance, made with the constructor that passes nothing to chk. Its bits are 0,
     * so a() writes only f_() output for it, and mergeEntry skips it by identity.
     */
    private static final Entry defaultInstance = new Entry((byte) 0);
    /**
     * Presence mask: 1 name, 2 count, 4 value, 8 timestamp, 0x10 note. a() and g() skip any field
     * whose bit is clear, whatever value the field holds.
     */
    int bits;
    Object name;
    int count;
    Object value;
    long timestamp;
    Object note;
    private byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until g() first runs and is never recomputed, so a field changed after that would
     * leave a stale size.
     */
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance.name = "";
        defaultInstance.count = 0;
        defaultInstance.value = "";
        defaultInstance.timestamp = 0L;
        defaultInstance.note = "";
    }

    Entry(char c) {
        this();
    }

    private Entry() {
        super((byte) 0);
    }

    private Entry(byte b) {
    }

    @Override
    protected final ciq a(chn builderParent) {
        return new EntryBuilder(builderParent, (byte) 0);
    }

    @Override
    public final ciq h() {
        return new EntryBuilder();
    }

    @Override
    public final cis i() {
        return new EntryBuilder().mergeEntry(this);
    }

    @Override
    public final cip j() {
        return defaultInstance;
    }

    public static Entry getDefaultInstance() {
        return defaultInstance;
    }

    public static final cgj getDescriptor() {
        return ThemeRegistry.descriptor17;
    }

    public static EntryBuilder newBuilder() {
        return new EntryBuilder();
    }

    @Override
    protected final chs d() {
        return ThemeRegistry.table17;
    }

    /**
     * Returns name as a cco and stores the converted form back into name, so later calls from g()
     * and a() reuse it. The value and note helpers work the same way.
     */
    private cco getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            cco b
                    = cco.a((String) ref);
            name = b;
            return b;
        } else {
            return (cco) ref;
        }
    }

    private cco getValueBytes() {
        Object ref = value;
        if (ref instanceof String) {
            cco b
                    = cco.a((String) ref);
            value = b;
            return b;
        } else {
            return (cco) ref;
        }
    }

    private cco getNoteBytes() {
        Object ref = note;
        if (ref instanceof String) {
            cco b
                    = cco.a((String) ref);
            note = b;
            return b;
        } else {
            return (cco) ref;
        }
    }

    @Override
    public final boolean f() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void a(cct output) throws IOException {
        // Fills the size cache, and turns every set text field into its cco, before anything is
        // written.
        g();
        if (((bits & 1) == 1)) {
            output.a(1, getNameBytes());
        }
        if (((bits & 2) == 2)) {
            output.a(2, count);
        }
        if (((bits & 4) == 4)) {
            output.a(3, getValueBytes());
        }
        if (((bits & 8) == 8)) {
            output.a(4, timestamp);
        }
        if (((bits & 0x10) == 16)) {
            output.a(5, getNoteBytes());
        }
        f_().a(output);
    }

    @Override
    public final int g() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (((bits & 1) == 1)) {
            size += cct.c(1, getNameBytes());
        }
        if (((bits & 2) == 2)) {
            size += cct.c(2, count);
        }
        if (((bits & 4) == 4)) {
            size += cct.c(3, getValueBytes());
        }
        if (((bits & 8) == 8)) {
            size += cct.b(4, timestamp);
        }
        if (((bits & 0x10) == 16)) {
            size += cct.c(5, getNoteBytes());
        }
        size += f_().g();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() {
        return super.writeReplace();
    }
}
