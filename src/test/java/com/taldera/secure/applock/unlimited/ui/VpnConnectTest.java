/*
 * Drives the connect screen under Robolectric through the OpenVPN and Shadowsocks paths, and
 * checks the state left behind in the screen's drawer state, in the static ServerManager fields
 * and on the result screen. ServerManager's fields are static and shared by every test, so
 * resetConnection restores them after each test, and setUp calls it first before choosing server 1
 * and binding one VpnService instance through the shadow application. Each test taps the close
 * button through tap and moves the main looper on with idle. Robolectric only records a service
 * start, so runStartedServices hands those recorded starts to that instance.
 */
package com.taldera.secure.applock.unlimited.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.bg.VpnService;
import com.github.shadowsocks.database.PrivateDatabase;
import com.github.shadowsocks.database.Profile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.adloader.DrawerState;
import app.adloader.ServerManager;
import app.databinding.ActivityChoiceBinding;
import app.databinding.ConnectBindingBase;
import app.databinding.CountryItemBinding;
import app.model.SmartBean;
import app.preference.Settings;
import de.blinkt.openvpn.api.ExternalOpenVPNService;
import de.blinkt.openvpn.api.IOpenVPNAPIService;
import de.blinkt.openvpn.api.IOpenVPNStatusCallback;

/** VPN connect and disconnect, the server list and the connect result. */
@RunWith(RobolectricTestRunner.class)
public class VpnConnectTest {
    private Application app;
    /**
     * The one VpnService used by every test: setUp registers its binder for ACTION_SERVICE binds,
     * and runStartedServices and one test call its onStartCommand directly.
     */
    private BaseService.Impl proxy;

    /**
     * These fields are static and outlive a test, so without this the next test would start with
     * the previous test's mode, server index and connection state; it also sets the companion's
     * OpenVPN service back to null.
     */
    @After
    public void resetConnection() {
        ServerManager.processState = "NOPROCESS";
        ServerManager.serviceState = BaseService.State.Idle;
        ServerManager.forcedMode = 0;
        ServerManager.defaultMode = 1;
        ServerManager.currentIndex = 0;
        MainActivity.Companion.setVpnService(null);
    }

    @Before
    public void setUp() {
        resetConnection();
        app = RuntimeEnvironment.getApplication();
        // A null prepare result makes the VPN permission look already granted, so a connect needs
        // no consent screen; the permission test sets an intent here instead.
        ShadowVpnService.setPrepareResult(null);
        // Server 1 is the default pick, which the Shadowsocks tests read back as
        // chosenServers.get(1).
        ServerManager.currentIndex = 1;
        proxy = Robolectric.buildService(VpnService.class).create().get();
        // From here on, a bind with an ACTION_SERVICE intent gets proxy's binder, so the screens
        // talk to this instance and not to a new service.
        bind(new Intent(app, VpnService.class).setAction(BaseService.ACTION_SERVICE), VpnService.class,
                proxy.onBind(new Intent(BaseService.ACTION_SERVICE)));
    }

    // OpenVPN mode, and the connect result
    @Test
    public void openVpnConnectsToTheChosenServerShowsTheResultAndDisconnectsOnASecondTap() {
        // Gives the OpenVPN API bind a real service binder, so that once MainActivity is set up
        // and the looper idles, the companion's getVpnService can be called.
        bind(new Intent(app, ExternalOpenVPNService.class), ExternalOpenVPNService.class,
                Robolectric.buildService(ExternalOpenVPNService.class).create().get().onBind(null));
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(0);
        // Each status is stored as state, a space, then the uuid argument; the assertion below
        // expects that argument to carry the server's address and port.
        List<String> remotes = new ArrayList<>();
        MainActivity.Companion.getVpnService().registerStatusCallback(new IOpenVPNStatusCallback.Stub() {
            @Override
            public void newStatus(String uuid, String state, String message, String level) {
                remotes.add(state + " " + uuid);
            }
        });
        // The index is set before the connect screen is built, so the screen and the expected
        // server both use entry 2.
        ServerManager.currentIndex = 2;
        SmartBean chosen = ServerManager.chosenServers.get(2);
        ConnectActivity activity = Robolectric.buildActivity(ConnectActivity.class).setup().get();

        // The first tap connects: the OpenVPN status, the OPEN drawer state and a started
        // ConnectResultActivity are all checked against server 2.
        tap(activity);
        assertTrue(remotes.contains("CONNECTED " + chosen.smartIp + ":1194"));
        assertEquals(DrawerState.OPEN, activity.getVm().closeState.get());
        // getNextStartedActivity removes the start it returns, so the later call sees only the
        // disconnect result.
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConnectResultActivity.class.getName(), result.getComponent().getClassName());
        // Builds the result screen from the recorded intent, so it shows what the connect screen
        // sent it.
        ConnectResultActivity resultActivity = Robolectric.buildActivity(ConnectResultActivity.class, result).setup().get();
        CountryItemBinding resultBinding = (CountryItemBinding) resultActivity.getBinding();
        assertEquals("Connected succeeded", resultBinding.mboundView4.getText().toString());
        assertEquals(chosen.smartCountry, resultBinding.model.statusText.get());

        // The second tap disconnects: processState returns to NOPROCESS and the drawer closes.
        tap(activity);
        assertEquals("NOPROCESS", ServerManager.processState);
        assertEquals(DrawerState.CLOSE, activity.getVm().closeState.get());
        result = shadowOf(activity).getNextStartedActivity();
        resultActivity = Robolectric.buildActivity(ConnectResultActivity.class, result).setup().get();
        assertEquals("Disconnected succeeded", ((CountryItemBinding) resultActivity.getBinding()).mboundView4.getText().toString());
    }

    @Test
    public void aClosedMainScreenUnbindsAndNoLongerTakesTheOpenVpnStatus() {
        bind(new Intent(app, ExternalOpenVPNService.class), ExternalOpenVPNService.class,
                Robolectric.buildService(ExternalOpenVPNService.class).create().get().onBind(null));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(0);
        IOpenVPNAPIService api = MainActivity.Companion.getVpnService();
        // After the main screen is destroyed, no service connection may remain bound.
        main.destroy();
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        // The API can still be driven after the unbind; processState staying NOPROCESS shows that
        // its status no longer reaches ServerManager.
        api.startVPN("remote 127.0.0.1 1194");
        assertEquals("NOPROCESS", ServerManager.processState);
    }

    // Shadowsocks mode
    @Test
    public void shadowsocksStoresOneProfilePerCountryAndStopsOnASecondTap() {
        // Mode 2 is the Shadowsocks path here, and it must be set before the connect screen is
        // built.
        ServerManager.forcedMode = 2;
        SmartBean chosen = ServerManager.chosenServers.get(1);
        ConnectActivity activity = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        idle(0);

        tapAndRunService(activity);
        assertEquals(BaseService.State.Connected, ServerManager.serviceState);
        assertEquals(DrawerState.OPEN, activity.getVm().closeState.get());
        // A connect stores exactly one profile, filled from the chosen server's country, host and
        // port.
        List<Profile> profiles = PrivateDatabase.getProfileDao().listAll();
        assertEquals(1, profiles.size());
        assertEquals(chosen.smartCountry, profiles.get(0).country);
        assertEquals(chosen.smartIp, profiles.get(0).host);
        assertEquals(chosen.smartPort, profiles.get(0).remotePort);

        tapAndRunService(activity);
        assertEquals(BaseService.State.Stopped, ServerManager.serviceState);
        assertEquals(DrawerState.CLOSE, activity.getVm().closeState.get());

        // Connecting again to the same country reuses the stored profile, so the count stays at
        // one.
        tapAndRunService(activity);
        assertEquals(BaseService.State.Connected, ServerManager.serviceState);
        assertEquals(1, PrivateDatabase.getProfileDao().listAll().size());
    }

    @Test
    public void aServerWithoutAPortFailsAndTheScreenGoesBackToDisconnected() {
        ServerManager.forcedMode = 2;
        // With port 0 the start fails: the test expects Stopped, a closed drawer and a "Connected
        // Failed" toast.
        ServerManager.chosenServers.get(1).smartPort = 0;
        ConnectActivity activity = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        idle(0);
        tapAndRunService(activity);
        assertEquals(BaseService.State.Stopped, ServerManager.serviceState);
        assertEquals(DrawerState.CLOSE, activity.getVm().closeState.get());
        assertEquals("Connected Failed", ShadowToast.getTextOfLatestToast());
        // Unlike a successful connect, a failure starts no result screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theVpnPermissionIsAskedForAndOnlyAGrantConnects() {
        ServerManager.forcedMode = 2;
        // A non-null prepare result makes the permission look not yet granted, so each tap starts
        // this consent intent for a result.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        ConnectActivity activity = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        idle(0);
        ((ConnectBindingBase) activity.getBinding()).closeButton.performClick();
        // Cancelling the consent must leave the drawer closed, even after the looper runs and the
        // recorded starts are delivered.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle(15);
        runStartedServices();
        assertEquals(DrawerState.CLOSE, activity.getVm().closeState.get());

        ((ConnectBindingBase) activity.getBinding()).closeButton.performClick();
        // The prepare result is still set, so the tap asks again; this time the grant lets the
        // connect go through.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        idle(15);
        runStartedServices();
        assertEquals(BaseService.State.Connected, ServerManager.serviceState);
    }

    @Test
    public void aRunningServiceFoundOnBindingShowsTheScreenConnected() {
        ServerManager.forcedMode = 2;
        // The stored profile is made current, and a direct onStartCommand puts proxy into a
        // running state before any screen exists; the screen must find that state when it binds.
        Profile profile = new Profile(0L, "Japan", "127.0.0.1", 8391, "pw", "aes-256-gcm");
        Settings.setProfileId(PrivateDatabase.getProfileDao().create(profile));
        proxy.onStartCommand(new Intent(app, VpnService.class), 0, 1);
        ConnectActivity activity = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        idle(0);
        assertEquals(DrawerState.OPEN, activity.getVm().closeState.get());
    }

    @Test
    public void aModePickedWhileConnectedIsAskedForAndAppliedOnceDisconnected() {
        ConnectActivity activity = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        idle(0);
        // While disconnected, a mode pick takes effect at once: count and forcedMode both become 2
        // and no dialog appears.
        activity.onModeClick(2);
        assertEquals(2, activity.getVm().count.get());
        assertEquals(2, ServerManager.forcedMode);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        tapAndRunService(activity);

        // While connected, a different pick leaves count at 2 until the dialog is confirmed.
        activity.onModeClick(0);
        assertEquals(2, activity.getVm().count.get());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // Confirming first disconnects, so CLOSE_LOADING shows right away; mode 0 is applied only
        // after the stop has run and the drawer is CLOSE.
        assertEquals(DrawerState.CLOSE_LOADING, activity.getVm().closeState.get());
        idle(15);
        runStartedServices();
        assertEquals(DrawerState.CLOSE, activity.getVm().closeState.get());
        assertEquals(0, activity.getVm().count.get());
        assertEquals(0, ServerManager.forcedMode);
    }

    // The server list
    @Test
    public void theServerListRefreshesAndAPickComesBackToTheConnectScreen() {
        ServerManager.forcedMode = 2;
        ConnectActivity connect = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        // The connect screen is built first, so a pick made in the list has a screen to return to
        // and connect.
        ChoiceActivity choice = Robolectric.buildActivity(ChoiceActivity.class).setup().get();
        ActivityChoiceBinding binding = (ActivityChoiceBinding) choice.getBinding();
        assertEquals(ServerManager.chosenServers.size(), binding.choiceList.getAdapter().getItemCount());

        // The items are emptied first, which shows that onRefresh fills them again from
        // chosenServers.
        choice.items.clear();
        // The refresh must set this count back to 0 and stop the spinner.
        ServerManager.refreshCount = 3;
        binding.refreshLayout.setRefreshing(true);
        new refresh.ChoiceRefreshListener(choice).onRefresh();
        assertEquals(ServerManager.chosenServers, choice.items);
        assertEquals(0, ServerManager.refreshCount);
        assertFalse(binding.refreshLayout.isRefreshing());

        // Runs pending main-thread work before a row is looked up;
        // findViewHolderForAdapterPosition gives null for a position with no laid-out holder, and
        // row would then throw a NullPointerException.
        idle(0);
        // A pick closes the list, and the connect screen built earlier connects to server 3 and
        // stores its country.
        row(binding.choiceList, 3).performClick();
        assertTrue(choice.isFinishing());
        idle(15);
        runStartedServices();
        assertEquals(DrawerState.OPEN, connect.getVm().closeState.get());
        assertEquals(ServerManager.chosenServers.get(3).smartCountry, PrivateDatabase.getProfileDao().listAll().get(0).country);
    }

    @Test
    public void pickingAServerWhileConnectedAsksFirst() {
        ConnectActivity connect = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        ChoiceActivity choice = Robolectric.buildActivity(ChoiceActivity.class).setup().get();
        // Marking the connection as live makes a pick ask before it switches servers.
        ServerManager.processState = "CONNECTED";
        idle(0);
        row(((ActivityChoiceBinding) choice.getBinding()).choiceList, 2).performClick();
        // The list stays open until the dialog is confirmed.
        assertFalse(choice.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(choice.isFinishing());
        assertEquals(2, ServerManager.currentIndex);
        // Confirming stores the new index and starts a disconnect on the connect screen.
        assertEquals(DrawerState.CLOSE_LOADING, connect.getVm().closeState.get());
    }

    /**
     * Tells the shadow application which component and binder a bindService call with an equal
     * intent receives.
     */
    private void bind(Intent intent, Class<?> service, android.os.IBinder binder) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, service), binder);
    }

    /**
     * The close button is the connect and disconnect control; after the click the main looper is
     * moved on 15 seconds, so work delayed by up to that long runs.
     */
    private static void tap(ConnectActivity activity) {
        ((ConnectBindingBase) activity.getBinding()).closeButton.performClick();
        idle(15);
    }

    /** Taps connect, then hands the service the starts Android would deliver (a bind is no start). */
    private void tapAndRunService(ConnectActivity activity) {
        tap(activity);
        runStartedServices();
    }

    /**
     * Takes recorded starts in order until none are left and passes each one to proxy, skipping
     * the ACTION_SERVICE intent, which is used for binding; it then drains the main looper so that
     * the service's results reach the screen.
     */
    private void runStartedServices() {
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            if (!BaseService.ACTION_SERVICE.equals(start.getAction())) {
                proxy.onStartCommand(start, 0, 1);
            }
        }
        idle(0);
    }

    private static android.view.View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Advances the shadow main looper by the given number of seconds; with 0 it runs only the work
     * that is already due.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
