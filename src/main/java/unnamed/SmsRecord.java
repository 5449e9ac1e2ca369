package unnamed;

/**
 * One row of the private conversation list, built from a conversation and its newest message.
 */
public final class SmsRecord {
    // the address of the newest message
    public String address;
    // the contact name of the address, or the address
    public String body;
    // the newest message's text, shortened
    public String contactName;
    // the conversation's message count
    public int type;
    // the newest message's date as text
    public String subject;
    // the read flag of the newest message
    public int status;
    // the type of the newest message (1 incoming, 2 outgoing, 3 missed call)
    public int locked;
    // the private thread id
    public int readFlag;
    // the newest message's date
    public long timestamp;
    // data_type of the newest message: 0 = SMS, otherwise a call event
    public int threadId;
    public boolean selected;

    public SmsRecord(String address, String name, String snippet, int messageCount, String dateText,
            int read, int type, int threadId, long date, int dataType) {
        this.address = address;
        this.body = name;
        this.contactName = snippet;
        this.type = messageCount;
        this.subject = dateText;
        this.status = read;
        this.locked = type;
        this.readFlag = threadId;
        this.timestamp = date;
        this.threadId = dataType;
    }
}
