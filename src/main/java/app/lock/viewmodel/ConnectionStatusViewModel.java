package app.lock.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import app.adloader.ServerManager;

// ViewModel for connection status
public final class ConnectionStatusViewModel extends ViewModel {
    // Observable connected state
    public final ObservableBoolean connected = new ObservableBoolean(ServerManager.isConnected());
    // Observable status text
    public final ObservableField<String> statusText = new ObservableField<>(ServerManager.lastCountry);
    // Observable success text
    public final ObservableField<String> successText = new ObservableField<>(connected.get() ? "Connected succeeded" : "Disconnected succeeded");
}
