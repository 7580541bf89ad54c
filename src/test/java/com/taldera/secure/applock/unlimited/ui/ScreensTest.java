/*
 * Walks the main user flows under Robolectric. The splash resets daily counters and opens the main
 * screen. The scan builds a risk report from counts of installed and locked apps. The Wi-Fi check
 * opens a result with the network's name and a security verdict. The agreement screen opens from
 * the drawer. Preferences, ServerManager.processState and the static activity stack are reset
 * around each test because they last for the whole run, and network() sets up connectivity,
 * location and Wi-Fi scan results so every screen sees one network.
 */
package com.taldera.secure.applock.unlimited.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import org.json.JSONArray;

import java.net.InetAddress;
import java.time.Duration;
import java.util.Collections;

import app.adloader.ActivityStack;
import app.adloader.PageState;
import app.adloader.Prefs;
import app.adloader.ServerManager;
import de.blinkt.openvpn.api.ExternalOpenVPNService;
import app.databinding.MainBinding;
import com.google.android.gms.ads.nativead.NativeAdView;
import app.databinding.SettingBindingBase;
import app.databinding.WifiResultBinding;

/** Splash, main screen and scan, risk report, Wi-Fi check, agreement. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The application whose shadows each test configures.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Prefs.editor.clear().commit();
        // Every test starts from NOPROCESS; the connected report test sets CONNECTED itself.
        ServerManager.processState = "NOPROCESS";
        // Activities of earlier tests are never destroyed, so the static stack would still hold them.
        ActivityStack.activities.clear();
        // Robolectric connects a bound service with a null name unless told the component.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ExternalOpenVPNService.class), null);
    }

    @After
    public void tearDown() {
        ActivityStack.activities.clear();
        ServerManager.processState = "NOPROCESS";
    }

    /**
     * Advances main-looper time so posts delayed by up to millis run.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Connects the device to the network "Home" (Wi-Fi when caps is not null) with GPS on. */
    private void network(String caps) throws Exception {
        // The active network gets a cellular transport when caps is null and a Wi-Fi transport
        // otherwise. GPS and fine location are turned on in every case. The Wi-Fi info and the
        // single scan result both carry SSID "Home", and the scan result's capabilities string,
        // "[ESS]" for null caps, is what the security verdict is read from.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities nc = ShadowNetworkCapabilities.newInstance();
        shadowOf(nc).addTransportType(caps == null ? NetworkCapabilities.TRANSPORT_CELLULAR : NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), nc);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager wm = app.getSystemService(WifiManager.class);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.0.1"));
        shadowOf(wm).setConnectionInfo(info);
        ScanResult result = new ScanResult();
        result.SSID = "Home";
        result.capabilities = caps == null ? "[ESS]" : caps;
        shadowOf(wm).setScanResults(Collections.singletonList(result));
    }

    /**
     * Installs a bare package with no flags, so it counts as a user app.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    // Splash
    @Test
    public void splashResetsTheDailyCountersAndOpensMainOnceWhichPlacesTheHomeAd() {
        // A click count of 7 and a stale loadLimitTime must both be reset when the splash starts;
        // the count already reads 0 right after setup.
        Prefs.setClick(7);
        Prefs.editor.putString("loadLimitTime", "2000-01-01").commit();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(0, Prefs.getClick());
        // After 11 seconds exactly one activity, the main screen, has been started, and the splash
        // has finished.
        idle(11_000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        // The main screen places the HOME native ad that the splash loaded on its first open.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(1_000);
        assertTrue(((MainBinding) main.getBinding()).frameLayout.getChildAt(0) instanceof NativeAdView);
    }

    @Test
    public void splashWithOnlyANativeOpenAdStillOpensMain() throws Exception {
        // With connections cleared and OPEN's load list replaced by a single native-format item,
        // the splash has only that ad and must still move on to the main screen within 11 seconds.
        ServerManager.connections.clear();
        PageState.OPEN.loadList = ServerManager.instance.parseLoadItems(new JSONArray("[{\"loadSource\":\"admob\","
                + "\"loadSourceType\":\"nMark\",\"loadQueue\":1,\"loadSourceId\":\"ca-app-pub-0000000000000000/1000000003\"}]"));
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle(11_000);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // Main screen and risk report
    @Test
    public void scanCountsUserAndLockedAppsAndTheReportShowsTheRiskSummary() throws Exception {
        // Three user apps with one locked, on a WPA2 Wi-Fi network.
        network("[WPA2-PSK-CCMP][ESS]");
        install("com.example.one");
        install("com.example.two");
        install("com.example.three");
        Prefs.setOpenLock("com.example.two,");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((MainBinding) main.getBinding()).headerLayout.performClick();
        // Three seconds cover the scan before the report starts; it receives all=3 and current=1
        // from the counts.
        idle(3_000);
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(RiskReportsActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(3, report.getIntExtra("all", -1));
        assertEquals(1, report.getIntExtra("current", -1));

        // A second tap without a VPN goes to the connect screen instead of scanning again.
        ((MainBinding) main.getBinding()).headerLayout.performClick();
        assertEquals(ConnectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Back on the main screen without a VPN, the bound status asks to connect.
        controller.pause().resume();
        // Data binding applies changes lazily, so pending bindings are run before the text is
        // read.
        main.getBinding().executePendingBindings();
        assertEquals("Connect VPN", ((MainBinding) main.getBinding()).mboundView1.getText().toString());

        RiskReportsActivity risk = Robolectric.buildActivity(RiskReportsActivity.class, report).setup().get();
        SettingBindingBase binding = (SettingBindingBase) risk.getBinding();
        // The report's bound texts are likewise evaluated before they are read.
        binding.executePendingBindings();
        assertEquals("Your are in a risk environment!", binding.hintText.getText().toString());
        assertEquals("3 of 1 application scans", binding.footerText.getText().toString());
        // The icon view closes the report once posted work has run.
        binding.iconView.performClick();
        idle(1_000);
        assertTrue(risk.isFinishing());
    }

    @Test
    public void reportWhileConnectedOnASecuredNetworkIsSecure() throws Exception {
        network("[WPA2-PSK-CCMP][ESS]");
        // A CONNECTED state on a secured network gives the secure hint, and the footer shows only
        // the total count.
        ServerManager.processState = "CONNECTED";
        Intent intent = new Intent(app, RiskReportsActivity.class).putExtra("all", 3).putExtra("current", 1);
        SettingBindingBase binding = (SettingBindingBase) Robolectric.buildActivity(RiskReportsActivity.class, intent).setup().get().getBinding();
        binding.executePendingBindings();
        assertEquals("Your application is secure!", binding.hintText.getText().toString());
        assertEquals("3 application scans", binding.footerText.getText().toString());
    }

    // Wi-Fi check
    @Test
    public void wifiCheckOnWpa2OpensTheResultWithSsidAddressAndSecureVerdict() throws Exception {
        // The privacy text opens the Wi-Fi check, which after 5 seconds opens the result screen
        // and finishes itself.
        network("[WPA2-PSK-CCMP][ESS]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MainBinding) main.getBinding()).privacyText.performClick();
        Intent check = shadowOf(main).getNextStartedActivity();
        assertEquals(SecurityActivity.class.getName(), check.getComponent().getClassName());

        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class, check).setup().get();
        idle(5_000);
        Intent result = shadowOf(security).getNextStartedActivity();
        assertEquals(WiFiResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(security.isFinishing());

        // The result shows the SSID and address that network() set in the Wi-Fi info.
        WiFiResultActivity wifi = Robolectric.buildActivity(WiFiResultActivity.class, result).setup().get();
        WifiResultBinding binding = (WifiResultBinding) wifi.getBinding();
        binding.executePendingBindings();
        assertEquals("Home", binding.firstInfoText.getText().toString());
        assertEquals("192.168.0.1", binding.fourthInfoText.getText().toString());
        // The WPA2 capabilities make the adapter report a secured network and choose the safe
        // title.
        assertTrue(wifi.adapter.getSecured());
        assertEquals("Private data may be safe", wifi.adapter.getItems().get(0).title);
    }

    @Test
    public void wifiCheckOnAnOpenNetworkGivesTheUnsafeVerdict() throws Exception {
        // With "[ESS]" alone the network has no security type, so the verdict is unsafe. The
        // result screen works here without the check screen's intent.
        network("[ESS]");
        WiFiResultActivity wifi = Robolectric.buildActivity(WiFiResultActivity.class).setup().get();
        assertFalse(wifi.adapter.getSecured());
        assertEquals("Private data may be subject to scrutiny", wifi.adapter.getItems().get(0).title);
    }

    @Test
    public void wifiCheckWithoutWifiAsksToConnectAndOpensNothing() throws Exception {
        // On a cellular network the check shows a toast asking for Wi-Fi and starts nothing.
        network(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MainBinding) main.getBinding()).privacyText.performClick();
        assertEquals("Please connect to WIFI", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void wifiCheckWithGpsOffAsksToTurnOnLocationAndOpensNothing() throws Exception {
        network("[WPA2-PSK-CCMP][ESS]");
        // With Wi-Fi but GPS off, a dialog asks to turn location on and nothing starts.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MainBinding) main.getBinding()).privacyText.performClick();
        assertEquals("Check WIFI security requires location permission, go to open",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // Agreement
    @Test
    public void agreementOpensFromTheDrawerAndAgreeClosesIt() {
        // The drawer's securityText opens the agreement, and its agree button finishes that
        // screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MainBinding) main.getBinding()).securityText.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), intent.getComponent().getClassName());
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        ((app.databinding.ActivityAgreementBinding) agreement.getBinding()).agreeButton.performClick();
        assertTrue(agreement.isFinishing());
    }
}
