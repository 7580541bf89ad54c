/*
 * Starts or stops one of three proxy services through startService intents. The class comes from
 * the "serviceMode" string in Settings, which is read again on every call. If the mode changes
 * between start and stop, the close action goes to a different class than the running one.
 */
package app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.bg.ProxyService;
import com.github.shadowsocks.bg.TransproxyService;
import com.github.shadowsocks.bg.VpnService;
import com.taldera.secure.applock.unlimited.App;

import app.preference.Settings;

/**
 * Starts the proxy service of the settings' service mode for the profile Settings names, and stops
 * it again.
 */
public final class ServiceController {

    public static void start() {
        Context context = App.getInstance();
        context.startService(new Intent(context, serviceClass()));
    }

    public static void stop() {
        Context context = App.getInstance();
        context.startService(new Intent(context, serviceClass()).setAction(BaseService.ACTION_CLOSE));
    }

    /**
     * "proxy" and "transproxy" pick their own services. Any other value falls back to VpnService,
     * including null, because equals is called on the literal.
     */
    private static Class<? extends Service> serviceClass() {
        String mode = Settings.store.getString("serviceMode");
        if ("proxy".equals(mode)) {
            return ProxyService.class;
        }
        if ("transproxy".equals(mode)) {
            return TransproxyService.class;
        }
        return VpnService.class;
    }
}
