package g.c.b.t;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for Firebase's RemoteConfigComponent (obfuscated q): b(namespace) gives the one remote
 * config of that namespace.
 */
public class q {
    private final Context context;
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Map<String, h_2> instances = new HashMap<>();

    public q(Context context) {
        this.context = context;
    }

    public synchronized h_2 b(String namespace) {
        h_2 remoteConfig = instances.get(namespace);
        if (remoteConfig == null) {
            // Values here live only in memory; Firebase stores each namespace's values in files.
            remoteConfig = new h_2(context, executor);
            instances.put(namespace, remoteConfig);
        }
        return remoteConfig;
    }
}
