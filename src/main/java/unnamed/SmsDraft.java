package unnamed;

/**
 * An SMS just received, rebuilt from the parts of the update broadcast.
 */
public final class SmsDraft {
    public String address;
    public String body;
    public long date;
}
