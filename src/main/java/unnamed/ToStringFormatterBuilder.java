package unnamed;

/**
 * Builds the JsonMapper that AppGroup and AppRecord print themselves with.
 */
public final class ToStringFormatterBuilder {
    /** When set, values JSON has no form for (NaN, infinities) are written as they are. */
    public boolean lenient = false;

    public JsonMapper build() {
        return new JsonMapper(lenient);
    }
}
