package unnamed;

/**
 * One conversation row of a restored message database (SmsDao.conversationColumns 0..3): id,
 * message count, snippet and user id. The restore tasks collect them before copying the messages.
 */
public final class BackupRecord {
    int id;
    int msgCount;
    String snippet;
    int userId;

    public BackupRecord(int id, int msgCount, String snippet, int userId) {
        this.id = id;
        this.msgCount = msgCount;
        this.snippet = snippet;
        this.userId = userId;
    }
}
