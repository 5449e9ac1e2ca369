/*
 * Orders TaggedValue entries by their AppItem2 labels using String.compareTo, so the order is
 * case-sensitive; a null label on either side throws NullPointerException.
 */
package unnamed;

import java.util.Comparator;

final class AppNameComparator implements Comparator {
    final AppLoadTask task;

    AppNameComparator(AppLoadTask task) {
        this.task = task;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        TaggedValue pair1 = (TaggedValue) obj;
        TaggedValue pair2 = (TaggedValue) obj1;
        AppItem2 appitem1 = (AppItem2) pair1.value;
        AppItem2 appitem2 = (AppItem2) pair2.value;

        return appitem1.label.compareTo(appitem2.label);
    }
}
