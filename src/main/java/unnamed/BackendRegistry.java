/*
 * Hands out Backend instances by name. Each one is built on first request from the factory that
 * BackendFactoryLoader finds for that name, then cached in a map for later calls.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class BackendRegistry {
    public final HashMap backends;
    public final BackendFactoryLoader factoryLoader;
    public final BackendEnvironment environment;

    public BackendRegistry(Context context, BackendEnvironment backendEnvironment) {
        BackendFactoryLoader loader = new BackendFactoryLoader(context);
        this.backends = new HashMap();
        this.factoryLoader = loader;
        this.environment = backendEnvironment;
    }

    // Creates backends by name on first request and caches them.
    public final synchronized Backend getBackend(String str) {
        if (this.backends.containsKey(str)) {
            return (Backend) this.backends.get(str);
        }
        // A name with no factory returns null and is not cached, so every later call for it
        // repeats the factory lookup.
        CctBackendFactory factory = this.factoryLoader.getFactory(str);
        if (factory == null) {
            return null;
        }
        BackendEnvironment env = this.environment;
        // Each backend receives the environment's context and both clocks, plus its own name.
        Backend backend = factory.create(new BackendContext(env.context, env.wallClock, env.monotonicClock, str));
        this.backends.put(str, backend);
        return backend;
    }
}
