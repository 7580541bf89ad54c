package app.lock.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

// ViewModel for scan progress
public final class ScanViewModel extends ViewModel {
    // Observable status text
    public final ObservableField<String> status = new ObservableField<>("Start Scanning");
    // Counter: scanned
    public int scanned;
    // Counter: total
    public int total;
}
