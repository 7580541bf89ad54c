package app.lock.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

// ViewModel for pattern entry
public final class PatternViewModel extends ViewModel {
    // Mode: password entry enabled
    public ObservableBoolean passwordMode = new ObservableBoolean(false);
    // Observable current title text
    public ObservableField<String> title = new ObservableField<>("");
    // Observable current hint text
    public ObservableField<String> hint = new ObservableField<>("");
    // Observable current hint visibility
    public ObservableBoolean hintVisible = new ObservableBoolean(false);
    // Mode: old pattern entry enabled
    public ObservableBoolean oldPatternMode = new ObservableBoolean(false);
    // Model: current pattern string
    public String pattern = "";

    /*
     * Switches password entry on or off; updates title, hint and hint visibility.
     */
    public final void setPasswordMode(boolean enabled) {
        // set() is called only when the mode really changes; the title and hint below use the
        // same guard.
        if (passwordMode.get() != enabled) {
            passwordMode.set(enabled);
        }
        // Old-pattern mode wins over enabled: the title always asks for the old pattern, and the
        // hint is cleared and hidden.
        if (!oldPatternMode.get()) {
            String titleText;
            if (enabled) {
                titleText = "Enter Your Password";
            } else {
                titleText = "Draw your unlock pattern";
            }
            // This compares references, but equal string literals are interned, so repeating a
            // mode skips the update.
            if (titleText != this.title.get()) {
                this.title.set(titleText);
            }
            String hintText = enabled ? "Connect least 4 dots" : "";
            if (hintText != this.hint.get()) {
                this.hint.set(hintText);
            }
            // Visibility is always the inverse of enabled and goes through set() rather than the
            // guarded write.
            this.hintVisible.set(!enabled);
            return;
        }
        String oldTitle = "Draw your old unlock pattern";
        if (oldTitle != this.title.get()) {
            this.title.set(oldTitle);
        }
        String noHint = "";
        if (noHint != this.hint.get()) {
            this.hint.set(noHint);
        }
        this.hintVisible.set(false);
    }
}
