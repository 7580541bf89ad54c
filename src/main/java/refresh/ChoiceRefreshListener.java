/*
 * Refills the server list through ChoiceListResetUpdater for this activity and clears the pull
 * spinner in the same call.
 */
package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldera.secure.applock.unlimited.ui.ChoiceActivity;

import app.adloader.ServerManager;
import app.databinding.ActivityChoiceBinding;
import app.ui.async.ChoiceListResetUpdater;

/**
 * Pull-to-refresh on the server list: picks the servers again and refills the list.
 */
public final class ChoiceRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ChoiceActivity activity;

    public ChoiceRefreshListener(ChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // setRefreshing(false) runs right after updateServers returns, so the spinner does not
        // wait for any refill the updater performs later.
        ServerManager.updateServers(ServerManager.instance, false, new ChoiceListResetUpdater(activity), 1);
        ((ActivityChoiceBinding) activity.getBinding()).refreshLayout.setRefreshing(false);
    }
}
