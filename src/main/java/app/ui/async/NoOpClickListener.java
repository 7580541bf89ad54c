/*
 * Stateless click listener whose onClick ignores the view and does nothing; the single shared
 * INSTANCE can serve any number of views.
 */
package app.ui.async;

import android.view.View;

import com.taldera.secure.applock.unlimited.ui.MainActivity;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
