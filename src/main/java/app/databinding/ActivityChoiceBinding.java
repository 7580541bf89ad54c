/*
 * Declares the server list screen's binding, which holds four views and one adapter variable. The
 * views are found once, passed in through the constructor and never change. The adapter is the
 * only state that changes, and a subclass's setAdapter both stores it and schedules the pass that
 * gives it to choiceList.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.safewifi.applock.connection.easy.protect.R;

/**
 * Base for the server list binding. Its only variable is the list adapter; a subclass rebinds
 * when it is set.
 */
public abstract class ActivityChoiceBinding extends ViewDataBinding {
    public final ImageView actionButton;
    public final SwipeRefreshLayout refreshLayout;
    public final FrameLayout frameLayout;
    public final RecyclerView choiceList;
    /**
     * Assigning this field directly stores the adapter without marking the binding dirty, so
     * choiceList keeps its old adapter until something else triggers a pass. setAdapter is the
     * path that does both.
     */
    public RecyclerView.Adapter adapter;

    public ActivityChoiceBinding(final Object bindingComponent, final View root,
            final int localFieldCount,
            final ImageView actionButton,
            final SwipeRefreshLayout refreshLayout,
            final FrameLayout frameLayout,
            final RecyclerView choiceList) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.refreshLayout = refreshLayout;
        this.frameLayout = frameLayout;
        this.choiceList = choiceList;
    }

    public abstract void setAdapter(final RecyclerView.Adapter adapter);

    /**
     * Inflates with no parent and unattached, so no parent layout params are applied and the
     * returned root is not yet in any view tree.
     */
    public static ActivityChoiceBinding inflate(final LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_choice, null, false, null);
    }
}
