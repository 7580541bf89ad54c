/*
 * Holds process-wide proxy server state: server and country lists loaded from JSON, per-country
 * groups, the servers chosen for display, connection mode and state, and cached load results per
 * page. applyServerConfig fills servers and countries and then calls updateServers, which groups
 * servers by country and rebuilds chosenServers as a placeholder followed by one pick per group.
 * loadPageLists fills each PageState list and the show and click limits, which
 * findConnectionByState checks before returning a cached result. All state is static, so every
 * caller shares it.
 */
package app.adloader;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.text.StringsKt;
import app.model.LoadBean;
import app.model.LoadResultBean;
import app.model.SmartBean;

public final class ServerManager {
    public static final ServerManager instance = new ServerManager();

    /* ---- runtime state ---- */
    public static final List<LoadResultBean> connections = new ArrayList<>();
    public static final List<SmartBean> servers = new ArrayList<>();
    public static final List<String> countries = new ArrayList<>();

    public static String lastCountry = "";
    /**
     * Index into chosenServers; 0 points at the placeholder entry, and nextServer resets an
     * out-of-range value to 0.
     */
    public static int currentIndex;
    public static int refreshCount;
    public static int defaultMode = 1;   // 1=Process 2=Service
    public static int forcedMode;    // 0 = follow default, else forced
    public static com.github.shadowsocks.bg.BaseService.State serviceState = com.github.shadowsocks.bg.BaseService.State.Idle;
    public static String processState = "NOPROCESS";

    public static String selectedCountry = "";
    public static List<SmartBean> filteredServers = new ArrayList<>();

    /* groups = Java List<List<SmartBean>> */
    public static final List<List<SmartBean>> serverGroups = new ArrayList<>();

    /* chosen list = Java List<SmartBean> */
    public static final List<SmartBean> chosenServers = new ArrayList<>();

    /**
     * A non-zero forcedMode wins, otherwise defaultMode; forcedMode 2 with defaultMode 1 yields 2.
     */
    public static int resolveMode() {
        return forcedMode != 0 ? forcedMode : defaultMode;
    }

    /**
     * Mode 1 compares the processState string, mode 2 the service state; any other mode counts as
     * disconnected.
     */
    public static boolean isConnected() {
        switch (resolveMode()) {
            case 1: {  // Process mode
                return Intrinsics.areEqual(ServerManager.processState, "CONNECTED");
            }
            case 2: {  // Service mode
                return serviceState == com.github.shadowsocks.bg.BaseService.State.Connected;
            }
        }
        return false;
    }

    /**
     * Returns the first cached result for the page that survives the one-hour expiry, or null when
     * none does or the limit gate below applies, for example show 5 against a showLimit of 5.
     */
    public static LoadResultBean findConnectionByState(PageState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // no cached result once the stored show or click count has reached its limit
        if (Prefs.getShowState() != -1 && Prefs.getClick() != -1
                && (Prefs.getShowState() >= AdLimits.showLimit || Prefs.getClick() >= AdLimits.clickLimit)) {
            return null;
        }
        // drop results older than one hour
        List<LoadResultBean> allStates = new ArrayList<>(connections);
        // Iterating a copy lets removeConnection shrink the list without a
        // ConcurrentModificationException; age is cut to whole seconds, so a result from 61
        // minutes ago gives 3660 and is dropped, and exactly 3600 also counts as expired.
        for (LoadResultBean c : allStates) {
            if ((System.currentTimeMillis() - c.time) / 1000 >= 3600L) {
                instance.removeConnection(c);
            }
        }
        // Results are checked in insertion order, so the oldest surviving one for the page wins.
        for (LoadResultBean c : new ArrayList<>(connections)) {
            if (c.state == state) return c;
        }
        return null;
    }

    public static void updateServers(ServerManager manager, boolean rebuildGroups,
                                     Function1 block, int mask) {
        // Mask bits stand in for default arguments: bit 1 forces rebuildGroups to false and bit 2
        // replaces block with the no-op consumer.
        if ((mask & 1) != 0) rebuildGroups = false;
        if ((mask & 2) != 0) block = NoOpListConsumer.INSTANCE;

        /* 1) country selection */
        selectedCountry = CollectionsKt.random(countries, Random.Default);

        // selectedCountry has just been drawn at random from countries, and that draw throws if
        // countries is empty; this keeps only servers from that country, in a new list.
        filteredServers = CollectionsKt.toMutableList(
                servers.stream()
                        .filter(s -> Intrinsics.areEqual(s.smartCountry, selectedCountry))
                        .collect(Collectors.toList())
        );

        /* 2) build groups */
        if (rebuildGroups) {
            // Groups are only rebuilt when rebuildGroups is true; otherwise the previous groups are
            // reused below.
            serverGroups.clear();
            // Groups come from a snapshot of servers; key collects each country already seen plus
            // a comma, so each country yields one group in first-appearance order, and servers
            // from A, B, A give groups [A, A] and [B].
            List<SmartBean> cache = new ArrayList<>(servers);
            String key = "";
            for (SmartBean s : cache) {
                String tag = Intrinsics.stringPlus(s.smartCountry, ",");
                if (!StringsKt.contains(key, tag, false)) {
                    key = Intrinsics.stringPlus(key, tag);
                    List<SmartBean> grp = cache.stream()
                            .filter(x -> Intrinsics.areEqual(x.smartCountry, s.smartCountry))
                            .collect(Collectors.toList());
                    grp = CollectionsKt.toMutableList(grp);
                    if (!grp.isEmpty()) serverGroups.add(grp);
                }
            }
        }

        /* 3) pick one server per group, keeping the current one while connected */
        SmartBean cur = (!chosenServers.isEmpty() && currentIndex != 0)
                ? manager.nextServer()
                : null;

        // cur was read before this clear and only for a non-zero currentIndex; if that index was
        // out of range, nextServer reset it and cur is the old placeholder.
        chosenServers.clear();
        // Index 0 always holds a placeholder entry, so chosenServers ends up one element longer
        // than serverGroups.
        chosenServers.add(new SmartBean(null, null, null, null, 0, null, null, 127));

        for (List<SmartBean> grp : serverGroups) {
            boolean same = false;
            // A group keeps cur only while connected and when its country matches cur's; others
            // get a random member, so groups US and DE with a connected cur in DE give
            // [placeholder, random US, cur].
            if (cur != null && instance.isConnected()) {
                for (SmartBean b : grp) {
                    if (Intrinsics.areEqual(b.smartCountry, cur.smartCountry)) {
                        same = true;
                        break;
                    }
                }
            }
            if (same) {
                chosenServers.add(cur);
            } else {
                SmartBean pick = CollectionsKt.random(grp, Random.Default);
                chosenServers.add(pick);
            }
        }

        /* 4) callback with chosen list */
        block.invoke(chosenServers);
    }

    /**
     * An empty string changes nothing. The limits change only when loadS is present, and a missing
     * loadC then sets clickLimit to 0; a missing page array gives that page an empty list.
     */
    public void loadPageLists(String rawJson) {
        if (rawJson.isEmpty()) return;
        try {
            JSONObject json = new JSONObject(rawJson);

            if (json.has("loadS")) {
                AdLimits.showLimit = json.optInt("loadS");
                AdLimits.clickLimit = json.optInt("loadC");
            }
            PageState.OPEN.loadList =
                    parseLoadItems(json.optJSONArray("loadOpenList") == null ? new JSONArray() : json.optJSONArray("loadOpenList"));
            PageState.HOME.loadList =
                    parseLoadItems(json.optJSONArray("loadHomeList") == null ? new JSONArray() : json.optJSONArray("loadHomeList"));
            PageState.TEST.loadList =
                    parseLoadItems(json.optJSONArray("loadTestList") == null ? new JSONArray() : json.optJSONArray("loadTestList"));
            PageState.BACK.loadList =
                    parseLoadItems(json.optJSONArray("loadBackList") == null ? new JSONArray() : json.optJSONArray("loadBackList"));
            PageState.CONNECT.loadList =
                    parseLoadItems(json.optJSONArray("loadConnectList") == null ? new JSONArray() : json.optJSONArray("loadConnectList"));
            PageState.CONNECT_HOME.loadList =
                    parseLoadItems(json.optJSONArray("loadConnectHomeList") == null ? new JSONArray() : json.optJSONArray("loadConnectHomeList"));
            PageState.CONNECT_RESULT.loadList =
                    parseLoadItems(json.optJSONArray("loadConnectResultList") == null ? new JSONArray() : json.optJSONArray("loadConnectResultList"));
            PageState.CONNECT_LIST.loadList =
                    parseLoadItems(json.optJSONArray("SWA_ser_n") == null ? new JSONArray() : json.optJSONArray("SWA_ser_n"));
        } catch (Throwable e) {
            // Malformed JSON is swallowed here; lists assigned before the failing step keep their
            // new values.
            ResultKt.createFailure(e);
        }
    }

    /**
     * An out-of-range index wraps back to 0 before the read; an empty chosenServers makes get(0)
     * throw IndexOutOfBoundsException.
     */
    public static SmartBean nextServer() {
        if (currentIndex >= chosenServers.size()) currentIndex = 0;
        return chosenServers.get(currentIndex);
    }

    public static boolean removeConnection(LoadResultBean st) {
        // Locking the list serializes removals through this method; the result tells whether the
        // entry was present.
        synchronized (connections) {
            return connections.remove(st);
        }
    }

    /**
     * Each list is replaced only when its string is non-empty and parses to at least one element,
     * so an empty array keeps the previous servers or countries.
     */
    public void applyServerConfig(String serversJson, String countriesJson) {
        try {
            /* first JSON */
            if (!serversJson.isEmpty()) {
                JSONArray srvArr = new JSONArray(serversJson);
                List<SmartBean> loaded = new ArrayList<>();
                for (int i = 0, n = srvArr.length(); i < n; i++) {
                    JSONObject o = srvArr.optJSONObject(i);
                    // Missing fields become empty strings or 0, and the display name joins country
                    // and city with " - ", so "A" and "B" give "A - B".
                    String country = o.optString("smartCoun"), city = o.optString("smartCity");
                    loaded.add(new SmartBean(
                            country + " - " + city, country, city,
                            o.optString("smartIp"), o.optInt("smartPort"),
                            o.optString("smartPassword"), o.optString("smartMethod")
                    ));
                }
                if (!loaded.isEmpty()) {
                    servers.clear();
                    servers.addAll(loaded);
                }
            }

            /* second JSON */
            if (!countriesJson.isEmpty()) {
                List<String> src = new ArrayList<>();
                JSONArray arr = new JSONArray(countriesJson);
                for (int i = 0, n = arr.length(); i < n; i++) src.add(arr.getString(i));
                if (!src.isEmpty()) {
                    countries.clear();
                    countries.addAll(src);
                }
            }

            // Mask 2 swaps in the no-op consumer while rebuildGroups stays true, so groups and
            // chosen servers are rebuilt with no follow-up action.
            updateServers(this, true, null, 2);
        } catch (Throwable e) {
            // Any failure, including a JSONException or the empty-countries draw in updateServers,
            // propagates unchanged as an undeclared throw.
            throw sneakyThrow(e);
        }
    }

    /* ---------------- helpers ---------------- */

    public final List<LoadBean> parseLoadItems(JSONArray arr) {
        int n = arr.length();
        List<LoadBean> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Each element is read as an object; missing loadSource, loadSourceType and
            // loadSourceId become empty strings and a missing loadQueue becomes 0.
            JSONObject o = arr.optJSONObject(i);
            out.add(new LoadBean(
                    o.optString("loadSource"),
                    o.optString("loadSourceType"),
                    o.optInt("loadQueue"),
                    o.optString("loadSourceId")
            ));
        }

        // Sorting puts the highest loadQueue first; sortWith is stable, so entries with equal
        // queues keep their JSON order.
        if (out.size() > 1) CollectionsKt.sortWith(out, new QueueComparator<>());
        return out;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
