/*
 * ViewAdapters.setState treats CLOSE and OPEN as settled and the two loading states as a change in
 * progress.
 */
package app.adloader;

/**
 * The connect screen's states; label is the text the screen shows for each.
 */
public enum DrawerState {
    CLOSE("Disconnected"),
    OPEN_LOADING("Connecting..."),
    OPEN("Connected"),
    CLOSE_LOADING("Disconnecting...");

    public final String label;

    DrawerState(String label) {
        this.label = label;
    }
}
