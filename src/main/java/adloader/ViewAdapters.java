/*
 * Static helpers that map screen state, server names and flags onto views; the private constructor
 * means there is no instance.
 */
package adloader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.safewifi.applock.connection.easy.protect.R;

import java.util.Locale;

import app.adloader.DrawerState;

/**
 * Binding adapters of the connect and result screens.
 */
public final class ViewAdapters {

    private ViewAdapters() {
    }

    /**
     * A view takes taps only in a settled state (OPEN or CLOSE), so nothing restarts a connect or
     * disconnect in progress; it shows as selected while connected.
     */
    public static void setState(View view, DrawerState state) {
        view.setEnabled(state == DrawerState.OPEN || state == DrawerState.CLOSE);
        view.setSelected(state == DrawerState.OPEN);
    }

    /**
     * Shows the mipmap named after the country, the part of a server name ("Germany - Frankfurt")
     * before " - " (lower case, other characters as '_'); a name without art shows the app icon.
     */
    public static void setIcon(ImageView view, String name) {
        Context context = view.getContext();
        int id = 0;
        if (name != null && !name.isEmpty()) {
            // Only the part before the first " - " counts: "United States - New York" becomes
            // "united states", then "united_states"; a name with no separator is used whole.
            String resName = name.split(" - ", 2)[0].toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_");
            // getIdentifier returns 0 for a name with no matching mipmap, and a null or empty name
            // never looks one up, so both cases fall back below.
            id = context.getResources().getIdentifier(resName, "mipmap", context.getPackageName());
        }
        view.setImageResource(id != 0 ? id : R.mipmap.ic_launcher_foreground);
    }

    public static void setVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
