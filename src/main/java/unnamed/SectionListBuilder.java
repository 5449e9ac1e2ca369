/*
 * Collects a list of Section messages and copies it into a new SectionList in buildPartial. As in
 * SectionBuilder, the list lives in one of two places. It is either in sections, which the builder
 * owns when bit 1 is set, or in a cje created by getSectionsFieldBuilder, after which sections is
 * null. mergeSectionList appends another SectionList's sections, and mergeStream parses each
 * tag-10 entry as a nested Section.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SectionListBuilder extends chl implements SectionListOrBuilder {

    /**
     * Only bit 1 is used. It is set when sections is this builder's own ArrayList and may be
     * changed in place.
     */
    private int bits;
    private List<Section> sections = Collections.emptyList();
    private cje<Section, SectionBuilder, SectionOrBuilder> sectionsBuilder;

    SectionListBuilder(chn parent, byte b) {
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
        return SectionList.getDefaultInstance();
    }

    @Override
    public final cir k() {
        return buildChecked();
    }

    @Override
    public final cck l() {
        return cloneBuilder();
    }

    SectionListBuilder() {
        maybeForceBuilderInitialization();
    }

    private SectionListBuilder(chn parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    @Override
    protected final chs e_() {
        return ThemeRegistry.table19;
    }

    /**
     * With SectionList.q true, the cje is made at construction, and sections is null from then on.
     */
    private void maybeForceBuilderInitialization() {
        if (SectionList.q) {
            getSectionsFieldBuilder();
        }
    }

    /**
     * Copies through a partial build merged into a builder without a parent. The resulting list is
     * shared read-only by both builders until an add copies it.
     */
    private SectionListBuilder cloneBuilder() {
        return new SectionListBuilder()
                .mergeSectionList(buildPartial());
    }

    @Override
    public final cgj d_() {
        return SectionList.getDescriptor();
    }

    private SectionList buildChecked() {
        SectionList result = buildPartial();
        if (!result.f()) {
            throw c(result);
        }
        return result;
    }

    /**
     * No bits reach the result. The list is wrapped read-only and bit 1 is cleared, so the built
     * list and the builder share it until the next add copies it.
     */
    public final SectionList buildPartial() {
        SectionList result = new SectionList('\0');
        if (sectionsBuilder == null) {
            if (((bits & 1) == 1)) {
                sections = Collections.unmodifiableList(sections);
                bits = (bits & ~1);
            }
            result.sections = sections;
        } else {
            result.sections = sectionsBuilder.d();
        }
        p();
        return result;
    }

    private SectionListBuilder mergeMessage(cip other) {
        if (other instanceof SectionList) {
            return mergeSectionList((SectionList) other);
        } else {
            super.a(other);
            return this;
        }
    }

    public final SectionListBuilder mergeSectionList(SectionList other) {
        if (other == SectionList.getDefaultInstance()) {
            return this;
        }
        // Without a cje, an empty own list adopts the source list as is, with bit 1 cleared so a
        // later add copies it. A non-empty list is made private and then extended; for example, 1
        // section plus 2 merged gives 3.
        if (sectionsBuilder == null) {
            if (!other.sections.isEmpty()) {
                if (sections.isEmpty()) {
                    sections = other.sections;
                    bits = (bits & ~1);
                } else {
                    ensureSectionsMutable();
                    sections.addAll(other.sections);
                }
                s();
            }
        } else {
            if (!other.sections.isEmpty()) {
                // If c() is true, the cje is detached, dropped and replaced by the source list,
                // and rebuilt only when SectionList.q is true. Otherwise the sections are handed
                // to the cje.
                if (sectionsBuilder.c()) {
                    sectionsBuilder.a = null;
                    sectionsBuilder = null;
                    sections = other.sections;
                    bits = (bits & ~1);
                    sectionsBuilder = SectionList.q
                            ? getSectionsFieldBuilder() : null;
                } else {
                    sectionsBuilder.a(other.sections);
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

    private SectionListBuilder mergeStream(ccr input,
            chg extensionRegistry) {
        // Loops until tag 0 or a refused unknown tag, then stores the unknown fields with c() and
        // calls s() once.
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
                // Each tag-10 entry is one Section, parsed by a fresh SectionBuilder and built
                // without the f() check. Repeated entries accumulate in order.
                case 10: {
                    SectionBuilder subBuilder = Section.newBuilder();
                    input.a(subBuilder, extensionRegistry);
                    Section result = subBuilder.buildPartial();
                    if (sectionsBuilder == null) {
                        ensureSectionsMutable();
                        sections.add(result);
                        s();
                    } else {
                        sectionsBuilder.a(result);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Makes a private ArrayList copy before the first change to a shared or read-only list.
     */
    private void ensureSectionsMutable() {
        if ((bits & 1) != 1) {
            sections = new ArrayList<Section>(sections);
            bits |= 1;
        }
    }

    /**
     * The first call moves the list and its ownership bit into a new cje and nulls sections. Later
     * calls return the same cje.
     */
    private cje<Section, SectionBuilder, SectionOrBuilder> getSectionsFieldBuilder() {
        if (sectionsBuilder == null) {
            sectionsBuilder = new cje<Section, SectionBuilder, SectionOrBuilder>(
                    sections, ((bits & 1) == 1), r(), g);
            sections = null;
        }
        return sectionsBuilder;
    }
}
