/*
 * Plain mutable holder for one message or conversation row: thread id, address, body, timestamps,
 * contact name, read and status flags, and parallel lists of bodies, types, subjects and statuses.
 * It has no behaviour. Callers fill it through one of the four constructors or by writing the
 * fields directly.
 */
package unnamed;

import java.util.ArrayList;

public final class MessageItem {

   private long rowId;
   public int threadId;
   private int errorCode;
   public String address;
   public String body;
   public long date;
   public long dateSent;
   public String contactName;
   String contactNumber = "";
   String displayName = "";
   ArrayList<String> bodies = new ArrayList<>();
   ArrayList<Integer> types = new ArrayList<>();
   ArrayList<String> subjects = new ArrayList<>();
   ArrayList<Integer> statuses = new ArrayList<>();
   private String subject;
   private String snippet;
   public boolean read;
   public int status;
   public int type;


   /**
    * Gives empty strings rather than null for address, body, subject and snippet; contactName
    * stays null.
    */
   public MessageItem() {
      this.threadId = 0;
      this.rowId = 0L;
      this.address = "";
      this.body = "";
      this.subject = "";
      this.snippet = "";
      this.read = false;
   }

   /**
    * The other constructors set only their own arguments. String fields they skip, such as subject
    * or snippet, stay null, while contactNumber and displayName keep their empty initial values
    * and the lists start empty.
    */
   public MessageItem(int threadId, String address, String body, int type) {
      this.threadId = threadId;
      this.address = address;
      this.body = body;
      this.type = type;
   }

   public MessageItem(int threadId, String address, String body, String contactName, boolean read, int status, long date, long dateSent) {
      this.threadId = threadId;
      this.address = address;
      this.body = body;
      this.contactName = contactName;
      this.read = read;
      this.status = status;
      this.date = date;
      this.dateSent = dateSent;
   }

   public MessageItem(int threadId, String address, String body, String subject, boolean read, int status, int type, int errorCode) {
      this.threadId = threadId;
      this.address = address;
      this.body = body;
      this.subject = subject;
      this.read = read;
      this.status = status;
      this.type = type;
      this.errorCode = errorCode;
   }
}
