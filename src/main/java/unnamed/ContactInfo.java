package unnamed;

/**
 * One private contact (table contact of safebox_contact.db): the name is kept plain here and
 * encrypted only in the database.
 */
public final class ContactInfo {
    public long id;
    public String name;
    public String number;
    public long type1;
    public long type2;
    // user_id of the row
    public int contactType;
    // the row's unique key: its phone number
    public String key;

    public ContactInfo(String name, String number) {
        this.name = name;
        this.number = number;
        this.key = number;
        this.contactType = 1;
    }

    public ContactInfo(long id, String name, String number, long type1, long type2, int userId) {
        this.id = id;
        this.name = name;
        this.number = number;
        this.key = number;
        this.type1 = type1;
        this.type2 = type2;
        this.contactType = userId;
    }
}
