package app.lock.viewmodel;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.adloader.DrawerState;
import app.adloader.ServerManager;
import app.model.SmartBean;
import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

// Holds drawer state, count, selected server and progress
public final class MainViewModel extends ViewModel {
    // Observable drawer state
    public final ObservableField<DrawerState> closeState;
    // Observable count
    public final ObservableInt count;
    // Observable selected server
    public final ObservableField<SmartBean> scanState;
    // Observable progress
    public final MutableLiveData<Integer> progress;

    /**
     * Starting values are read once from the static ServerManager state, so later changes there do
     * not show here until the fields are set again.
     */
    public MainViewModel() {
        // Initialize closeState with CLOSE
        closeState = new ObservableField<>(DrawerState.CLOSE);
        // Initialize count with forcedMode
        count = new ObservableInt(ServerManager.forcedMode);
        // Initialize scanState with the next server
        scanState = new ObservableField<>(ServerManager.nextServer());
        // Initialize progress
        progress = new MutableLiveData<>();
    }

    // Picks from the filtered servers when the current index is 0, otherwise takes the next server
    public final SmartBean computeScanState() {
        // At index 0 the server is picked from the filtered candidates with the default strategy;
        // any other index takes nextServer from the shared instance.
        if (ServerManager.currentIndex == 0) {
            return CollectionsKt.random(ServerManager.filteredServers, Random.Default);
        }
        return ServerManager.nextServer();
    }

    // Publishes a new progress value
    public final void postProgress(int value) {
        progress.postValue(value);
    }

}
