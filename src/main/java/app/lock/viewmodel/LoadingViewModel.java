package app.lock.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;

// ViewModel for loading state
public final class LoadingViewModel extends ViewModel {
    // Model: observable loading flag, initially true
    public final ObservableBoolean loading = new ObservableBoolean(true);
}
