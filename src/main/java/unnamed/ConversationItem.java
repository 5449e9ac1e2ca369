package unnamed;

/**
 * One SMS thread of the phone (content://sms/conversations) shown for import or for picking a
 * contact: its thread id, message count, last text, address and the phone-book name of the address.
 */
public final class ConversationItem {
    public int threadId;
    public int messageCount;
    public String snippet;
    public String address;
    public String displayName;
    public boolean selected;

    public ConversationItem() {
    }

    public ConversationItem(int threadId, int messageCount, String snippet, String address,
            String displayName) {
        this.threadId = threadId;
        this.messageCount = messageCount;
        this.snippet = snippet;
        this.address = address;
        this.displayName = displayName;
    }
}
