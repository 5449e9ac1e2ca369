package unnamed;

/**
 * One row of the scan diary: when, which kind of scan (1 manual, 2 storage roots, 3 install
 * check) and how many threats it found. priority
 * starts as the kind; the diary rewrites it once the record's details were checked.
 */
public final class DiaryRecord {

    public int id;
    public long time;
    public int type;
    public int number;
    public int priority;

    public DiaryRecord(int id, long time, int type, int number) {
        this(time, type, number);
        this.id = id;
    }

    public DiaryRecord(long time, int type, int number) {
        this.time = time;
        this.type = type;
        this.number = number;
        this.priority = type;
    }
}
