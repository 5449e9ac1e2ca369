package unnamed;

/**
 * One message of the private box (table sms of safebox_message.db), or one message of a phone
 * thread picked for import. The data_type column goes into status (0 = SMS, otherwise a call
 * event) and the sending state column into protocol (1 sending, 2 failed, 3 sent, 4 delivered).
 */
public final class SmsMessage2 {
    public long id;
    public int threadId;
    public String address;
    public String contact;
    public long date;
    public int read;
    public int type;
    public String body;
    public long encrypt;
    // data_type: 0 = SMS
    public int status;
    // sending state: 1 sending, 2 failed, 3 sent, 4 delivered
    public int protocol;
    // user_id of the row
    public int errorCode;
    // checked for an action in selection mode
    public boolean isPending;

    public SmsMessage2(long id, int threadId, String address, long date, int read, int type,
            String body, long encrypt, int dataType, int status) {
        this(id, threadId, address, null, date, read, type, body, encrypt, dataType, status);
    }

    public SmsMessage2(long id, int threadId, String address, String contact, long date, int read,
            int type, String body, long encrypt, int dataType, int status) {
        this.id = id;
        this.threadId = threadId;
        this.address = address;
        this.contact = contact;
        this.date = date;
        this.read = read;
        this.type = type;
        this.body = body;
        this.encrypt = encrypt;
        this.status = dataType;
        this.protocol = status;
    }

    /**
     * A message just stored for sending: an outgoing (type 2) SMS, read, in the sending state.
     */
    public SmsMessage2(long rowId, int threadId, String address, long date, String body) {
        this(rowId, threadId, address, null, date, 1, 2, body, 1, 0, 1);
    }
}
