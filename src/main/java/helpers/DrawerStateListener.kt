/*
 * Changes the lock mode only on open and close, so the initial lock has to be set where the
 * listener is attached. The one-argument setDrawerLockMode applies to every drawer in the layout.
 */
package helpers

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/**
 * The main drawer stays locked closed for swipes; while it is open it is unlocked so a swipe can
 * close it, and closing locks it again.
 */
class DrawerStateListener(private val drawerLayout: DrawerLayout) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerOpened(drawerView: View) {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    override fun onDrawerClosed(drawerView: View) {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }
}
