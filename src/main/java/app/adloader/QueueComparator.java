/*
 * Orders LoadBean entries by loadQueue from highest to lowest because b is compared to a; queues
 * 1, 3, 2 sort as 3, 2, 1.
 */
package app.adloader;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import app.model.LoadBean;

public final class QueueComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((LoadBean) b).loadQueue,
                ((LoadBean) a).loadQueue);
    }
}
