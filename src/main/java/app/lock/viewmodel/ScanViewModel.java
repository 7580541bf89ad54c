package app.lock.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

// ViewModel for scan progress
public final class ScanViewModel extends ViewModel {
    // Observable status text
    public final ObservableField<String> status = new ObservableField<>("Start Scanning");
    // Count of user apps found by the last scan
    public int userApps;
    // Count of those apps that are locked
    public int lockedApps;
}
