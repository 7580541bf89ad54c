package app.lock.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

// ViewModel for generic messaging
public final class MessageViewModel extends ViewModel {
    // Observable loading flag
    public final ObservableBoolean loading = new ObservableBoolean(false);
    // Observable title
    public final ObservableField<String> title = new ObservableField<>("");
    // Observable subtitle
    public final ObservableField<String> subtitle = new ObservableField<>("");
    // Observable message
    public final ObservableField<String> message = new ObservableField<>("");
    // Observable button text
    public final ObservableField<String> buttonText = new ObservableField<>("");
    // Observable hint text
    public final ObservableField<String> hint = new ObservableField<>("");
}
