package unnamed;

/**
 * One call of the private call log (table calllog of safebox_call.db), or one call of the phone's
 * log shown for import. For a row of the grouped list, count is the number of calls of the number
 * and name the private contact's name (or the number).
 */
public final class CallLogEntry {
    public long id;
    public String number;
    public String name;
    public long date;
    public long duration;
    // CallLog.Calls type: 1 incoming, 2 outgoing, 3 missed
    public long type;
    // 1 while the call has not been seen
    public long callNew;
    public int userId;
    public int count;
    public boolean checked;

    public CallLogEntry(long id, String number, long date, long duration, long type, long callNew) {
        this.id = id;
        this.number = number;
        this.date = date;
        this.duration = duration;
        this.type = type;
        this.callNew = callNew;
    }

    public CallLogEntry(String name, String number, long date, int type) {
        this.name = name;
        this.number = number;
        this.date = date;
        this.type = type;
    }

    /**
     * A call taken from the phone's log: it is new until the call-log screen has shown it.
     */
    public CallLogEntry(String number, long date, long duration, int type) {
        this.number = number;
        this.date = date;
        this.duration = duration;
        this.type = type;
        this.callNew = 1;
    }

    public CallLogEntry(String number, long date, long duration, long type, long callNew, int userId) {
        this.number = number;
        this.date = date;
        this.duration = duration;
        this.type = type;
        this.callNew = callNew;
        this.userId = userId;
    }
}
