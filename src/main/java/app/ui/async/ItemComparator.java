package app.ui.async;

import java.util.Comparator;

import app.compare.Comparisons;
import app.model.AppListBean;

// Orders items by isOpen, descending.
public final class ItemComparator<T> implements Comparator {
    @Override
    public final int compare(Object o, Object o1) {
        // The arguments are swapped, so items with larger isOpen values sort first.
        return Comparisons.compareValues(((AppListBean) o1).isOpen, ((AppListBean) o).isOpen);
    }
}
