/*
 * Turns a backend name into a cached Backend in three steps: it maps the name to a factory class
 * from manifest meta-data, builds that factory reflectively, and calls create with a library
 * CreationContext made from this object's CreationContext plus the name. getBackend is the cached,
 * synchronized entry point. createByName builds a fresh instance every time and rereads the
 * meta-data on each call. Any lookup or construction failure ends as null rather than an
 * exception.
 */
package app.transport.backend;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Finds a Backend by name. Backends are registered in the manifest meta-data of the
 * TransportBackendDiscovery service: a key "backend:" + the class name of a BackendFactory, whose
 * value lists the backend names it serves, comma separated. Each backend is built once, with a
 * creation context carrying its name, and kept.
 */
public final class ContextualBackend implements NamedBackendFactory {
    private static final Logger LOGGER = Logger.getLogger(ContextualBackend.class.getName());
    private static final String KEY_PREFIX = "backend:";

    public final Context context;
    public final CreationContext creationContext;
    /**
     * Guarded by getBackend's lock. Only non-null backends are stored, so an unregistered name is
     * looked up in the manifest again on every request.
     */
    private final Map<String, Backend> backends = new HashMap<>();

    public ContextualBackend(Context context, CreationContext creationContext) {
        this.context = context;
        this.creationContext = creationContext;
    }

    /** The backend registered under name, or null when none is. */
    public synchronized Backend getBackend(String name) {
        Backend backend = backends.get(name);
        if (backend == null) {
            backend = createByName(name);
            if (backend != null) {
                backends.put(name, backend);
            }
        }
        return backend;
    }

    @Override
    public Backend createByName(String name) {
        String factoryClass = factoryClasses().get(name);
        if (factoryClass == null) {
            return null;
        }
        try {
            // The factory needs a no-argument constructor. A class that isn't a BackendFactory
            // fails the cast with ClassCastException, which is logged like a missing class and
            // gives null.
            BackendFactory factory = (BackendFactory) Class.forName(factoryClass)
                    .getDeclaredConstructor().newInstance();
            return factory.create(com.google.android.datatransport.runtime.backends.CreationContext.create(
                    creationContext.context, creationContext.wallClock, creationContext.monotonicClock, name));
        } catch (ReflectiveOperationException | ClassCastException e) {
            LOGGER.log(Level.WARNING, "Cannot build backend factory " + factoryClass, e);
            return null;
        }
    }

    private Map<String, String> factoryClasses() {
        Map<String, String> classes = new HashMap<>();
        Bundle metaData = null;
        try {
            ServiceInfo info = context.getPackageManager().getServiceInfo(
                    new ComponentName(context, TransportBackendDiscovery.class), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            LOGGER.warning("TransportBackendDiscovery is not declared in the manifest");
        }
        if (metaData == null) {
            return classes;
        }
        for (String key : metaData.keySet()) {
            // Keys without the prefix are ignored. The class name is whatever follows the prefix,
            // so "backend:a.B" names factory a.B.
            String value = key.startsWith(KEY_PREFIX) ? metaData.getString(key) : null;
            if (value != null) {
                // The -1 limit keeps trailing empty pieces, which the trim check then drops: "cct,
                // ,x," yields cct and x. A name listed under two keys ends up with whichever key
                // the loop reaches last.
                for (String backendName : value.split(",", -1)) {
                    if (!backendName.trim().isEmpty()) {
                        classes.put(backendName.trim(), key.substring(KEY_PREFIX.length()));
                    }
                }
            }
        }
        return classes;
    }
}
