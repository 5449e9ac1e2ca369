package unnamed;

/**
 * One row of the private conversation list, built from a conversation and its newest message.
 */
public final class SmsRecord {
    // the address of the newest message
    public String address;
    // the contact name of the address, or the address
    public String name;
    // the newest message's text, shortened
    public String snippet;
    // the conversation's message count
    public int messageCount;
    // the newest message's date as text
    public String dateText;
    // the read flag of the newest message
    public int read;
    // the type of the newest message (1 incoming, 2 outgoing, 3 missed call)
    public int type;
    // the private thread id
    public int threadId;
    // the newest message's date
    public long timestamp;
    // data_type of the newest message: 0 = SMS, otherwise a call event
    public int dataType;
    public boolean selected;

    public SmsRecord(String address, String name, String snippet, int messageCount, String dateText,
            int read, int type, int threadId, long date, int dataType) {
        this.address = address;
        this.name = name;
        this.snippet = snippet;
        this.messageCount = messageCount;
        this.dateText = dateText;
        this.read = read;
        this.type = type;
        this.threadId = threadId;
        this.timestamp = date;
        this.dataType = dataType;
    }
}
