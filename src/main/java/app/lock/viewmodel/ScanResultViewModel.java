/*
 * Holds data-bound scan result fields; setSecure sets the secure flag and rewrites message and
 * summary from the current risk and total counts, so set those counts before calling it.
 */
package app.lock.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModel;

// ViewModel for scan result
public final class ScanResultViewModel extends ViewModel {
    // Observable secure state
    public final ObservableBoolean secure = new ObservableBoolean(false);
    // Observable message text
    public final ObservableField<String> message = new ObservableField<>("");
    // Observable risk count
    public final ObservableInt riskScans = new ObservableInt(0);
    // Observable total count
    public final ObservableInt totalScans = new ObservableInt(0);
    // Observable summary text
    public final ObservableField<String> summary = new ObservableField<>("");

    /*
     * Set the secure state and update message/summary texts accordingly.
     */
    public final void setSecure(boolean isSecure) {
        if (isSecure != this.secure.get()) {
            this.secure.set(isSecure);
        }
        if (isSecure) {
            String secureMessage = "Your application is secure!";
            // The != compares references, not text, so an equal string held as a different object
            // is set again.
            if (secureMessage != this.message.get()) {
                this.message.set(secureMessage);
            }
            // Example: riskScans 0 gives "0 application scans"; totalScans is not read in this
            // branch.
            this.summary.set(this.riskScans.get() + " application scans");
        } else {
            String riskMessage = "Your are in a risk environment!";
            if (riskMessage != this.message.get()) {
                this.message.set(riskMessage);
            }
            // Example: riskScans 3 and totalScans 10 give "3 of 10 application scans".
            StringBuilder summaryText = new StringBuilder().append(this.riskScans.get()).append(" of ").append(this.totalScans.get()).append(" application scans");
            this.summary.set(summaryText.toString());
        }
    }
}
