package app.ui.async;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.taldera.secure.applock.unlimited.ui.AgreementActivity;
import com.taldera.secure.applock.unlimited.ui.ConnectActivity;
import com.taldera.secure.applock.unlimited.ui.MainActivity;

import app.adloader.SecurityHelper;
import app.databinding.MainBindingBase;
import app.provider.Checks;

/**
 * One class serves several menu views, and action is fixed at construction. 0 requests usage
 * access, 1 opens the drawer, 2 starts the agreement screen, and any other value opens the connect
 * screen.
 */
public final class MainMenuClickListener implements View.OnClickListener {

    public MainMenuClickListener(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MainActivity usageHost = this.activity;
                MainActivity usageCompanion = MainActivity.Companion;
                Checks.checkNotNullParameter(usageHost, "this$0");
                SecurityHelper.ensureUsageAccess(usageHost);
                return;
            case 1:
                MainActivity drawerHost = this.activity;
                MainActivity drawerCompanion = MainActivity.Companion;
                Checks.checkNotNullParameter(drawerHost, "this$0");
                DrawerLayout drawerLayout = ((MainBindingBase) drawerHost.getBinding()).drawerLayout;
                // 3 is Gravity.LEFT: open the start drawer
                View drawerView = drawerLayout.e(3);
                if (drawerView != null) {
                    drawerLayout.p(drawerView, true);
                    return;
                }
                // If the layout has no drawer at gravity 3, the click throws instead of silently
                // doing nothing.
                throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.j(3));
            case 2:
                MainActivity agreementHost = this.activity;
                MainActivity agreementCompanion = MainActivity.Companion;
                Checks.checkNotNullParameter(agreementHost, "this$0");
                SecurityHelper.startActivity(agreementHost, AgreementActivity.class);
                ((MainBindingBase) agreementHost.getBinding()).drawerLayout.b(3);
                return;
            // Every action other than 0, 1 and 2 lands here, so an unexpected index opens the
            // connect screen rather than failing.
            default:
                MainActivity connectHost = this.activity;
                MainActivity connectCompanion = MainActivity.Companion;
                Checks.checkNotNullParameter(connectHost, "this$0");
                SecurityHelper.startActivity(connectHost, ConnectActivity.class);
                return;
        }
    }

    public final int action;

    public final MainActivity activity;
}
