/*
 * Holds a numbered section with optional title, summary and link, plus a list of child sections of
 * the same type, so sections nest into a tree. Bits track the presence of the single fields. The
 * children list has no bit and is written element by element. SectionBuilder fills these
 * package-private fields in buildPartial and reads them in mergeSection. g() converts text fields
 * from String to cco on its first run and caches the total size, including every child.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class Section extends chk implements SectionOrBuilder {
    private static final long serialVersionUID = 0L;
    private static final Section defaultInstance = new Section((byte) 0);
    /**
     * Set to an empty list for the default instance. a() and g() walk it with no null check, so it
     * must not be null.
     */
    List<Section> children;
    /**
     * Bit 1 is number, 2 title, 4 summary and 8 link. This bit order differs from the field
     * numbers 2, 4, 3 and 5 used on output.
     */
    int bits;
    int number;
    Object title;
    Object summary;
    Object link;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance.number = 0;
        defaultInstance.title = "";
        defaultInstance.summary = "";
        defaultInstance.link = "";
        defaultInstance.children = Collections.emptyList();
    }

    Section(char c) {
        this();
    }

    private Section() {
        super((byte) 0);
    }

    private Section(byte b) {
    }

    @Override
    protected final ciq a(chn builderParent) {
        return new SectionBuilder(builderParent, (byte) 0);
    }

    @Override
    public final ciq h() {
        return new SectionBuilder();
    }

    @Override
    public final cis i() {
        return new SectionBuilder().mergeSection(this);
    }

    @Override
    public final cip j() {
        return defaultInstance;
    }

    public static Section getDefaultInstance() {
        return defaultInstance;
    }

    public static final cgj getDescriptor() {
        return ThemeRegistry.descriptor12;
    }

    public static SectionBuilder newBuilder() {
        return new SectionBuilder();
    }

    @Override
    protected final chs d() {
        return ThemeRegistry.table12;
    }

    /**
     * Same String-to-cco swap as in Entry; the cco is stored back into title, and the summary and
     * link helpers follow suit.
     */
    private cco getTitleBytes() {
        Object ref = title;
        if (ref instanceof String) {
            cco b
                    = cco.a((String) ref);
            title = b;
            return b;
        } else {
            return (cco) ref;
        }
    }

    private cco getSummaryBytes() {
        Object ref = summary;
        if (ref instanceof String) {
            cco b
                    = cco.a((String) ref);
            summary = b;
            return b;
        } else {
            return (cco) ref;
        }
    }

    private cco getLinkBytes() {
        Object ref = link;
        if (ref instanceof String) {
            cco b
                    = cco.a((String) ref);
            link = b;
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
        g();
        // Fields go out in field-number order, so summary (bit 4, field 3) is written before title
        // (bit 2, field 4).
        if (((bits & 1) == 1)) {
            output.a(2, number);
        }
        if (((bits & 4) == 4)) {
            output.a(3, getSummaryBytes());
        }
        if (((bits & 2) == 2)) {
            output.a(4, getTitleBytes());
        }
        if (((bits & 8) == 8)) {
            output.a(5, getLinkBytes());
        }
        // Children follow the single fields, each under field 8 in list order. An empty list
        // writes nothing.
        for (int i = 0; i < children.size(); i++) {
            output.b(8, children.get(i));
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
            size += cct.c(2, number);
        }
        if (((bits & 4) == 4)) {
            size += cct.c(3, getSummaryBytes());
        }
        if (((bits & 2) == 2)) {
            size += cct.c(4, getTitleBytes());
        }
        if (((bits & 8) == 8)) {
            size += cct.c(5, getLinkBytes());
        }
        for (int i = 0; i < children.size(); i++) {
            size += cct.e(8, children.get(i));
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
