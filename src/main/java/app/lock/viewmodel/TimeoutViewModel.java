package app.lock.viewmodel;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModel;

// ViewModel for timeout window state
public final class TimeoutViewModel extends ViewModel {
    // Model: timeout length in milliseconds
    public final long timeoutMillis;
    /**
     * Starts at 0 and has no unit set here, while the timeout is fixed at 10 seconds.
     */
    public final ObservableInt elapsed;

    public TimeoutViewModel() {
        // Set timeoutMillis to 10_000
        timeoutMillis = 10_000L;
        // Initialize elapsed observable
        elapsed = new ObservableInt(0);
    }
}
