/*
 * Declares the app list layout's three views and its two variables, which the Impl binds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.lock.viewmodel.LoadingViewModel;

/**
 * Base for the app list screen binding. Its variables are the list adapter and the loading model;
 * subclasses rebind when either is set.
 */
public abstract class ActivityAppListBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final RecyclerView appList;
    public final ProgressBar loadingView;
    /**
     * The Impl reads both fields on each pass; assigning them directly instead of through the
     * setters marks nothing dirty, so the views change only on a later pass.
     */
    public RecyclerView.Adapter adapter;
    public LoadingViewModel viewModel;

    public ActivityAppListBinding(final Object bindingComponent, final View root,
            final int localFieldCount,
            final ImageView backButton,
            final RecyclerView appList,
            final ProgressBar loadingView) {
        // localFieldCount is the number of observables the binding may track; the views are stored
        // as given.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.appList = appList;
        this.loadingView = loadingView;
    }

    public abstract void setAdapter(final RecyclerView.Adapter adapter);

    public abstract void setViewModel(final LoadingViewModel viewModel);
}
