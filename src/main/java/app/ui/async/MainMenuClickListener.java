/*
 * Click listener for main-screen controls that branches on an action code set at construction.
 * Code 0 asks SecurityHelper to ensure usage access, 1 opens the left drawer with animation, and 2
 * opens the agreement screen and closes the drawer. Any other value opens the connect screen and
 * leaves the drawer alone.
 */
package app.ui.async;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.taldera.secure.applock.unlimited.ui.AgreementActivity;
import com.taldera.secure.applock.unlimited.ui.ConnectActivity;
import com.taldera.secure.applock.unlimited.ui.MainActivity;

import app.adloader.SecurityHelper;
import kotlin.jvm.internal.Intrinsics;

public final class MainMenuClickListener implements View.OnClickListener {

    /**
     * Values beyond 0, 1 and 2, including negatives, all fall to the connect-screen branch.
     */
    public MainMenuClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MainActivity usageHost = this.activity;
                // This throws NullPointerException on a null activity; each branch repeats the
                // check.
                Intrinsics.checkNotNullParameter(usageHost, "this$0");
                SecurityHelper.ensureUsageAccess(usageHost);
                return;
            case 1:
                MainActivity drawerHost = this.activity;
                Intrinsics.checkNotNullParameter(drawerHost, "this$0");
                DrawerLayout drawerLayout = drawerHost.getBinding().drawerLayout;
                // Opens the start drawer
                // If the layout has no drawer at Gravity.LEFT, openDrawer throws instead of silently
                // doing nothing.
                drawerLayout.openDrawer(Gravity.LEFT, true);
                return;
            case 2:
                MainActivity agreementHost = this.activity;
                Intrinsics.checkNotNullParameter(agreementHost, "this$0");
                SecurityHelper.startActivity(agreementHost, AgreementActivity.class);
                // The drawer is closed after the agreement screen is started; openDrawer and
                // closeDrawer throw if no drawer sits at Gravity.LEFT.
                agreementHost.getBinding().drawerLayout.closeDrawer(Gravity.LEFT);
                return;
            default:
                MainActivity connectHost = this.activity;
                Intrinsics.checkNotNullParameter(connectHost, "this$0");
                // Unlike the agreement branch, this one does not close the drawer.
                SecurityHelper.startActivity(connectHost, ConnectActivity.class);
                return;
        }
    }

    public final int action;

    public final MainActivity activity;
}
