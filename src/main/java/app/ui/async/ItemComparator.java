/*
 * Comparator over AppListBean that passes the second argument's isOpen first to compareValues.
 * Items with the larger isOpen therefore come first. Any other element type fails the cast.
 */
package app.ui.async;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.model.AppListBean;

// Orders items by isOpen, descending.
public final class ItemComparator<T> implements Comparator {
    @Override
    public final int compare(Object o, Object o1) {
        return ComparisonsKt.compareValues(((AppListBean) o1).isOpen, ((AppListBean) o).isOpen);
    }
}
