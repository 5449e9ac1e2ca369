/*
 * Orders PrivateVideo objects ascending by their date field, comparing boxed Long values. The task
 * passed to the constructor is not kept.
 */
package unnamed;

import java.util.Comparator;

final class TimestampComparator implements Comparator {
    TimestampComparator(PrivateVideoLoadTask task) {}
    
    @Override
    public final int compare(Object first, Object second){
    Long firstDate = Long.valueOf(((PrivateVideo)first).date);
    Long secondDate = Long.valueOf(((PrivateVideo)second).date);
    return firstDate.compareTo(secondDate);
  }
}
