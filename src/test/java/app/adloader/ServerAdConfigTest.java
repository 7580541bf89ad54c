/*
 * Works against the static state of ServerManager, PageState, AdLimits and Prefs, which the
 * application start under Robolectric has already filled from the shipped asset. setUp only clears
 * the kept results and the show and click counters. Page lists and limits set by one test
 * therefore remain for the next. Ad loads run on the main looper, whose clock moves only when a
 * test calls idleFor.
 */
package app.adloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import app.model.LoadBean;
import app.model.LoadResultBean;
import app.model.SmartBean;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.safewifi.applock.connection.easy.protect.R;
import com.taldera.secure.applock.unlimited.ui.ChoiceActivity;
import com.taldera.secure.applock.unlimited.ui.ConnectResultActivity;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** Server and ad configuration, ad loading, results and limits. */
@RunWith(RobolectricTestRunner.class)
public class ServerAdConfigTest {
    private static final String UNIT = "ca-app-pub-0000000000000000/1000000001";

    @Before
    public void setUp() {
        ServerManager.connections.clear();
        Prefs.setShow(0);
        Prefs.setClick(0);
    }

    /**
     * entry("oMark", 1, UNIT) gives one page-list element with source "admob", type "oMark", queue
     * 1 and UNIT as its id.
     */
    private static String entry(String type, int queue, String id) {
        return "{\"loadSource\":\"admob\",\"loadSourceType\":\"" + type + "\",\"loadQueue\":" + queue
                + ",\"loadSourceId\":\"" + id + "\"}";
    }

    /**
     * Every server shares the same address, port, password and method; only country and city vary.
     */
    private static String server(String country, String city) {
        return "{\"smartCoun\":\"" + country + "\",\"smartCity\":\"" + city
                + "\",\"smartIp\":\"127.0.0.1\",\"smartPort\":8388,\"smartPassword\":\"p\",\"smartMethod\":\"m\"}";
    }

    @Test
    public void shippedConfigurationIsReadAtStart() {
        // This test applies nothing itself, so the values can only come from the shipped
        // app_config.json. Editing its first server, its first OPEN entry or its show limit breaks
        // the test.
        assertFalse(ServerManager.servers.isEmpty());
        assertEquals("127.0.0.1", ServerManager.servers.get(0).smartIp);
        assertEquals("oMark", PageState.OPEN.loadList.get(0).loadSourceType);
        assertEquals(30, AdLimits.showLimit);
    }

    @Test
    public void twoCountriesGivePlaceholderAndOneServerPerCountry() {
        ServerManager.instance.applyServerConfig("[" + server("DE", "Berlin") + "," + server("DE", "Munich")
                + "," + server("FR", "Paris") + "]", "[\"DE\",\"FR\"]");
        List<SmartBean> chosen = Robolectric.buildActivity(ChoiceActivity.class).setup().get().items;
        // Three servers in two countries give three items: the "Faster server" placeholder first,
        // then one server each for DE and FR. Which DE city is picked is left open, so only the
        // set of countries is compared.
        assertEquals(3, chosen.size());
        assertEquals("Faster server", chosen.get(0).smartName);
        Set<String> countries = new HashSet<>();
        for (SmartBean s : chosen.subList(1, 3)) countries.add(s.smartCountry);
        assertEquals(Set.of("DE", "FR"), countries);
        // an empty server array keeps the list
        ServerManager.instance.applyServerConfig("[]", "");
        assertEquals(3, ServerManager.servers.size());
    }

    @Test
    public void pageListsAreSortedByQueueAndMissingOnesEmptied() {
        ServerManager.instance.loadPageLists("{\"loadS\":4,\"loadOpenList\":[" + entry("oMark", 1, UNIT) + ","
                + entry("iMark", 3, UNIT) + "," + entry("nMark", 2, UNIT) + "]}");
        List<LoadBean> open = PageState.OPEN.loadList;
        // Queues 1, 3, 2 come back as 3, 2, 1, highest first. HOME isn't in this config, so its
        // list is emptied. loadS 4 sets the show limit, and the absent click limit reads 0.
        assertEquals(3, open.get(0).loadQueue);
        assertEquals(1, open.get(2).loadQueue);
        assertTrue(PageState.HOME.loadList.isEmpty());
        assertEquals(4, AdLimits.showLimit);
        assertEquals(0, AdLimits.clickLimit);
        // A config without loadS leaves the show limit as it was.
        ServerManager.instance.loadPageLists("{}");
        assertEquals(4, AdLimits.showLimit);
    }

    @Test
    public void loadKeepsFirstEntryThatLoadsInQueueOrderAndCallsBack() throws Exception {
        PageState.TEST.loadList = ServerManager.instance.parseLoadItems(new JSONArray(
                "[" + entry("oMark", 1, UNIT) + "," + entry("iMark", 2, "unknown-unit") + "]"));
        boolean[] called = {false};
        // The timeout is two seconds, but only 200 ms of looper time pass, so the load and the
        // callback must finish well before the timeout fires.
        LoadBuild.loadWithTimeout(PageState.TEST, 2000L, () -> called[0] = true);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(called[0]);
        LoadResultBean result = ServerManager.findConnectionByState(PageState.TEST);
        assertTrue(result.loadAd instanceof AppOpenAd);
        // Of the queue-1 entry with UNIT and the queue-2 entry with "unknown-unit", the kept
        // result is the queue-1 entry, loaded as an AppOpenAd.
        assertEquals(1, result.loadData.loadQueue);
        // a kept fresh result is not loaded again
        LoadBuild.startLoad(PageState.TEST);
        assertEquals(1, ServerManager.connections.size());
    }

    @Test
    public void resultOverAnHourOldIsDropped() {
        // Stored 3,600,000 ms, one hour, before now: the lookup returns null and also removes the
        // entry from the list.
        LoadResultBean old = new LoadResultBean(null, PageState.HOME, new LoadBean(),
                System.currentTimeMillis() - 3_600_000L, 1);
        ServerManager.connections.add(old);
        assertNull(ServerManager.findConnectionByState(PageState.HOME));
        assertTrue(ServerManager.connections.isEmpty());
        // A stored time of 0 passes the age check and the same object comes back, though read as
        // epoch time it would be far older than an hour.
        LoadResultBean fresh = new LoadResultBean(null, PageState.HOME, new LoadBean(), 0L, 9);
        ServerManager.connections.add(fresh);
        assertSame(fresh, ServerManager.findConnectionByState(PageState.HOME));
    }

    @Test
    public void nativeAdIsPlacedInTheScreenFrameAndCountsTowardsTheShowLimit() {
        // With the limit at 1, placing one native ad brings the show count to the limit.
        AdLimits.showLimit = 1;
        ConnectResultActivity screen = Robolectric.buildActivity(ConnectResultActivity.class).setup().get();
        // 300 ms of looper time covers loading the ad and placing it in the frame.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        FrameLayout frame = screen.findViewById(R.id.frame_layout);
        assertTrue(frame.getChildAt(0) instanceof NativeAdView);
        assertEquals(1, Prefs.getShowState());
        // the limit is reached: the next load does not start and a kept result is not given
        assertTrue(ServerManager.connections.isEmpty());
        ServerManager.connections.add(new LoadResultBean(null, PageState.HOME, new LoadBean(), 0L, 9));
        assertNull(ServerManager.findConnectionByState(PageState.HOME));
        // never-stored counters skip the check
        Prefs.setShow(-1);
        assertTrue(ServerManager.findConnectionByState(PageState.HOME) != null);
    }
}
