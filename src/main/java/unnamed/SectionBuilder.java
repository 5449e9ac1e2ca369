/*
 * Collects Section fields and the child list, then copies them into a new Section in buildPartial.
 * Children live in one of two places. One is a plain List whose ownership bit 0x10 tracks. The
 * other is a cje that getChildrenFieldBuilder creates; it takes the list over and leaves children
 * null, so every child path checks childrenBuilder first. mergeSection copies set fields from
 * another Section and appends its children. mergeStream parses a ccr and builds each nested child
 * with its own SectionBuilder.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SectionBuilder extends chl
        implements SectionOrBuilder {

    /**
     * Bits 1, 2, 4 and 8 mark number, title, summary and link as in Section. Bit 0x10 means
     * children is this builder's own ArrayList and may be changed in place.
     */
    private int bits;
    private int number;
    private Object title = "";
    private Object summary = "";
    private Object link = "";
    private List<Section> children = Collections.emptyList();
    private cje<Section, SectionBuilder, SectionOrBuilder> childrenBuilder;

    SectionBuilder(chn parent, byte b) {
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
        return Section.getDefaultInstance();
    }

    @Override
    public final cir k() {
        return buildChecked();
    }

    @Override
    public final cck l() {
        return cloneBuilder();
    }

    SectionBuilder() {
        maybeForceBuilderInitialization();
    }

    private SectionBuilder(chn parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    @Override
    protected final chs e_() {
        return ThemeRegistry.table12;
    }

    /**
     * When Section.q is true, the cje is created right away, so children is null from construction
     * on.
     */
    private void maybeForceBuilderInitialization() {
        if (Section.q) {
            getChildrenFieldBuilder();
        }
    }

    /**
     * Copies through a partial build merged into a builder with no parent. Only set fields and the
     * children carry over.
     */
    private SectionBuilder cloneBuilder() {
        return new SectionBuilder()
                .mergeSection(buildPartial());
    }

    @Override
    public final cgj d_() {
        return Section.getDescriptor();
    }

    private Section buildChecked() {
        Section result = buildPartial();
        if (!result.f()) {
            throw c(result);
        }
        return result;
    }

    /**
     * Copies all four single fields even when unset. result.bits keeps only bits 1 to 8, since
     * 0x10 describes the builder's list, not the Section.
     */
    public final Section buildPartial() {
        Section result = new Section('\0');
        int from_bitField0_ = bits;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ |= 1;
        }
        result.number = number;
        if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
        }
        result.title = title;
        if ((from_bitField0_ & 4) == 4) {
            to_bitField0_ |= 4;
        }
        result.summary = summary;
        if ((from_bitField0_ & 8) == 8) {
            to_bitField0_ |= 8;
        }
        result.link = link;
        // The list is wrapped read-only and the ownership bit cleared, so the Section and the
        // builder share it and the next add copies it first. For example, after building with
        // three children, adding a fourth gives the builder a new four-item list and leaves the
        // Section with three.
        if (childrenBuilder == null) {
            if (((bits & 0x10) == 16)) {
                children = Collections.unmodifiableList(children);
                bits = (bits & ~0x10);
            }
            result.children = children;
        } else {
            result.children = childrenBuilder.d();
        }
        result.bits = to_bitField0_;
        p();
        return result;
    }

    private SectionBuilder mergeMessage(cip other) {
        if (other instanceof Section) {
            return mergeSection((Section) other);
        } else {
            super.a(other);
            return this;
        }
    }

    public final SectionBuilder mergeSection(Section other) {
        // Only the shared default instance is skipped. Other empty Sections still merge their f_()
        // contents.
        if (other == Section.getDefaultInstance()) {
            return this;
        }
        if ((other.bits & 1) == 1) {
            int otherNumber = other.number;
            bits |= 1;
            number = otherNumber;
            s();
        }
        if ((other.bits & 2) == 2) {
            Object ref = other.title;
            String text;
            if (ref instanceof String) {
                text = (String) ref;
            } else {
                // Decode once and cache the string when the bytes are valid UTF-8.
                cco bytes = (cco) ref;
                text = bytes.e();
                if (cid.a(bytes)) {
                    other.title = text;
                }
            }
            // A null text ends the merge here, and fields merged earlier in this call stay
            // applied.
            if (text == null) {
                throw new NullPointerException();
            }
            bits |= 2;
            title = text;
            s();
        }
        if ((other.bits & 4) == 4) {
            Object ref = other.summary;
            String text;
            if (ref instanceof String) {
                text = (String) ref;
            } else {
                cco bytes = (cco) ref;
                text = bytes.e();
                if (cid.a(bytes)) {
                    other.summary = text;
                }
            }
            if (text == null) {
                throw new NullPointerException();
            }
            bits |= 4;
            summary = text;
            s();
        }
        if ((other.bits & 8) == 8) {
            Object ref = other.link;
            String text;
            if (ref instanceof String) {
                text = (String) ref;
            } else {
                cco bytes = (cco) ref;
                text = bytes.e();
                if (cid.a(bytes)) {
                    other.link = text;
                }
            }
            if (text == null) {
                throw new NullPointerException();
            }
            bits |= 8;
            link = text;
            s();
        }
        // With no cje, an empty own list adopts the source's list without copying and clears 0x10.
        // A non-empty list is made private and then extended; for example, 2 own children plus 3
        // merged gives 5, in order.
        if (childrenBuilder == null) {
            if (!other.children.isEmpty()) {
                if (children.isEmpty()) {
                    children = other.children;
                    bits = (bits & ~0x10);
                } else {
                    ensureChildrenMutable();
                    children.addAll(other.children);
                }
                s();
            }
        } else {
            if (!other.children.isEmpty()) {
                // When c() is true, the cje is detached (its a field cleared), dropped and
                // replaced by the source's list as in the plain path. It is re-created only if
                // Section.q is true.
                if (childrenBuilder.c()) {
                    childrenBuilder.a = null;
                    childrenBuilder = null;
                    children = other.children;
                    bits = (bits & ~0x10);
                    childrenBuilder = Section.q
                            ? getChildrenFieldBuilder() : null;
                } else {
                    childrenBuilder.a(other.children);
                }
            }
        }
        d(other.f_());
        return this;
    }

    @Override
    public final boolean f() {
        return true;
    }

    private SectionBuilder mergeStream(ccr input,
            chg extensionRegistry) {
        // Reads tags until tag 0, or until a() refuses one. Both exits store the unknown fields
        // with c() and call s() once.
        cki unknownFields = ckh.a(h);
        while (true) {
            int tag = input.a();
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
                // Tags 16, 26, 34 and 42 carry what Section.a() writes as fields 2, 3, 4 and 5. A
                // repeated tag overwrites the earlier value.
                case 16: {
                    bits |= 1;
                    number = input.f();
                    break;
                }
                case 26: {
                    bits |= 4;
                    summary = input.d();
                    break;
                }
                case 34: {
                    bits |= 2;
                    title = input.d();
                    break;
                }
                case 42: {
                    bits |= 8;
                    link = input.d();
                    break;
                }
                // Tag 66 carries one child, written as field 8 by a(). It is parsed into a fresh
                // SectionBuilder, built without the f() check, and appended to the list or the
                // cje, so repeats accumulate.
                case 66: {
                    SectionBuilder subBuilder = Section.newBuilder();
                    input.a(subBuilder, extensionRegistry);
                    Section result = subBuilder.buildPartial();
                    if (childrenBuilder == null) {
                        ensureChildrenMutable();
                        children.add(result);
                        s();
                    } else {
                        childrenBuilder.a(result);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Copies the list into a new ArrayList only when the builder does not own it yet, so adds
     * never touch a shared or read-only list.
     */
    private void ensureChildrenMutable() {
        if ((bits & 0x10) != 16) {
            children = new ArrayList<Section>(children);
            bits |= 0x10;
        }
    }

    /**
     * The first call hands the list and its ownership bit to a new cje, then nulls children so the
     * cje is the only holder. Later calls return the same cje.
     */
    private cje<Section, SectionBuilder, SectionOrBuilder> getChildrenFieldBuilder() {
        if (childrenBuilder == null) {
            childrenBuilder = new cje<Section, SectionBuilder, SectionOrBuilder>(
                    children, ((bits & 0x10) == 16), r(), g);
            children = null;
        }
        return childrenBuilder;
    }
}
