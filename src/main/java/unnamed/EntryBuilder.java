/*
 * Collects Entry fields and their presence bits, then copies them into a new Entry in
 * buildPartial. Data enters in one of two ways. mergeEntry copies only the fields whose bits are
 * set in another Entry and turns cco text into a String. mergeStream stores each tagged value from
 * a ccr as read. The single-letter overrides only route to these methods, to cloneBuilder, or to
 * buildChecked.
 */
package unnamed;

public final class EntryBuilder extends chl
        implements EntryOrBuilder {

    /**
     * Same bit layout as Entry.bits. Merges and parsing set bits here, and nothing in this class
     * clears them.
     */
    private int bits;
    private Object name = "";
    private int count;
    private Object value = "";
    private long timestamp;
    private Object note = "";

    EntryBuilder(chn parent, byte b) {
        this(parent);
    }

    @Override
    public final cci a(ccr input, chg extensionRegistry) {
        return mergeStream(input, extensionRegistry);
    }

    @Override
    public final cci a(cip other) {
        return mergeMessage(other);
    }

    @Override
    public final ciq b(cip other) {
        return mergeMessage(other);
    }

    @Override
    public final cis b(ccr input, chg extensionRegistry) {
        return mergeStream(input, extensionRegistry);
    }

    @Override
    public final cck c(ccr input, chg extensionRegistry) {
        return mergeStream(input, extensionRegistry);
    }

    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    public final chl d() {
        return cloneBuilder();
    }

    @Override
    public final cci e() {
        return cloneBuilder();
    }

    @Override
    public final cip g() {
        return buildPartial();
    }

    @Override
    public final cip h() {
        return buildChecked();
    }

    @Override
    public final cir i() {
        return buildPartial();
    }

    @Override
    public final cip j() {
        return Entry.getDefaultInstance();
    }

    @Override
    public final cir k() {
        return buildChecked();
    }

    @Override
    public final cck l() {
        return cloneBuilder();
    }

    // Reads the field-builder flag; this message has no nested fields to prepare.
    EntryBuilder() {
        boolean b = Entry.q;
    }

    private EntryBuilder(chn parent) {
        super(parent);
        boolean b = Entry.q;
    }

    @Override
    protected final chs e_() {
        return ThemeRegistry.table17;
    }

    /**
     * Copies by building a partial Entry and merging it into a fresh builder with no parent, so
     * only fields whose bits are set carry over.
     */
    private EntryBuilder cloneBuilder() {
        return new EntryBuilder()
                .mergeEntry(buildPartial());
    }

    @Override
    public final cgj d_() {
        return Entry.getDescriptor();
    }

    /**
     * Same as buildPartial, but throws what c(result) returns when the built Entry's f() is false.
     */
    private Entry buildChecked() {
        Entry result = buildPartial();
        if (!result.f()) {
            throw c(result);
        }
        return result;
    }

    /**
     * Builds a fresh Entry on every call and copies every value even when its bit is clear, but
     * only set bits reach result.bits. For example, bits 5 gives a result where name and value are
     * present and count, timestamp and note are skipped on output.
     */
    public final Entry buildPartial() {
        Entry result = new Entry('\0');
        int from_bitField0_ = bits;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ |= 1;
        }
        result.name = name;
        if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
        }
        result.count = count;
        if ((from_bitField0_ & 4) == 4) {
            to_bitField0_ |= 4;
        }
        result.value = value;
        if ((from_bitField0_ & 8) == 8) {
            to_bitField0_ |= 8;
        }
        result.timestamp = timestamp;
        if ((from_bitField0_ & 0x10) == 16) {
            to_bitField0_ |= 0x10;
        }
        result.note = note;
        result.bits = to_bitField0_;
        p();
        return result;
    }

    /**
     * A cip that is an Entry takes the field-by-field path; any other cip goes to chl's a(cip).
     */
    private EntryBuilder mergeMessage(cip other) {
        if (other instanceof Entry) {
            return mergeEntry((Entry) other);
        } else {
            super.a(other);
            return this;
        }
    }

    public final EntryBuilder mergeEntry(Entry other) {
        // Only the shared default instance itself is skipped. An equal but separate empty Entry
        // still reaches the end and merges its f_() contents.
        if (other == Entry.getDefaultInstance()) {
            return this;
        }
        if ((other.bits & 1) == 1) {
            Object ref = other.name;
            String text;
            if (ref instanceof String) {
                text = (String) ref;
            } else {
                // Decode once and cache the string when the bytes are valid UTF-8.
                cco bytes = (cco) ref;
                text = bytes.e();
                if (cid.a(bytes)) {
                    other.name = text;
                }
            }
            // A null text stops the merge here, and the fields merged earlier in this call stay
            // applied.
            if (text == null) {
                throw new NullPointerException();
            }
            bits |= 1;
            name = text;
            s();
        }
        // Scalars overwrite the builder's value whenever the source bit is set, even when the
        // value is 0.
        if ((other.bits & 2) == 2) {
            int otherCount = other.count;
            bits |= 2;
            count = otherCount;
            s();
        }
        if ((other.bits & 4) == 4) {
            Object ref = other.value;
            String text;
            if (ref instanceof String) {
                text = (String) ref;
            } else {
                cco bytes = (cco) ref;
                text = bytes.e();
                if (cid.a(bytes)) {
                    other.value = text;
                }
            }
            if (text == null) {
                throw new NullPointerException();
            }
            bits |= 4;
            value = text;
            s();
        }
        if ((other.bits & 8) == 8) {
            long otherTimestamp = other.timestamp;
            bits |= 8;
            timestamp = otherTimestamp;
            s();
        }
        if ((other.bits & 0x10) == 16) {
            Object ref = other.note;
            String text;
            if (ref instanceof String) {
                text = (String) ref;
            } else {
                cco bytes = (cco) ref;
                text = bytes.e();
                if (cid.a(bytes)) {
                    other.note = text;
                }
            }
            if (text == null) {
                throw new NullPointerException();
            }
            bits |= 0x10;
            note = text;
            s();
        }
        // Merges the source's f_() contents only after all declared fields.
        d(other.f_());
        return this;
    }

    @Override
    public final boolean f() {
        return true;
    }

    /**
     * Reads tags until tag 0, or until a() refuses an unknown tag. Both exits store the collected
     * unknown fields with c() and call s() once. A repeated tag overwrites the earlier value.
     */
    private EntryBuilder mergeStream(ccr input,
            chg extensionRegistry) {
        cki unknownFields = ckh.a(h);
        while (true) {
            int tag = input.a();
            // default is listed first, but Java matches the numbered cases by value, so only tags
            // without their own case reach it.
            switch (tag) {
                // Tag 0 marks the end of the input.
                case 0:
                    c(unknownFields.a());
                    s();
                    return this;
                default: {
                    if (!a(input, unknownFields, extensionRegistry, tag)) {
                        c(unknownFields.a());
                        s();
                        return this;
                    }
                    break;
                }
                // Tag 10 carries what Entry.a() writes as field 1, and tags 16, 26, 32 and 42
                // carry fields 2 to 5. Text stays in the form input.d() returns until mergeEntry
                // turns it into a String.
                case 10: {
                    bits |= 1;
                    name = input.d();
                    break;
                }
                case 16: {
                    bits |= 2;
                    count = input.f();
                    break;
                }
                case 26: {
                    bits |= 4;
                    value = input.d();
                    break;
                }
                case 32: {
                    bits |= 8;
                    timestamp = input.g();
                    break;
                }
                case 42: {
                    bits |= 0x10;
                    note = input.d();
                    break;
                }
            }
        }
    }
}
