package g.c.b.t;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

import g.c.b.t.s.ConfigCacheClient;
import g.c.b.t.s.ConfigFetchHandler;
import g.c.b.t.s.f_2;

/**
 * Stand-in for Firebase's FirebaseRemoteConfig (obfuscated h_2), with the members SplashScreen
 * reads: a the context, c the executor, f the defaults, g_4 the fetch handler, a() activate and
 * b(key) getString. There is no config server: a fetch answers with the defaults.
 */
public class h_2 {
    public final Context a;
    public final Executor c;
    public final ConfigCacheClient f = new ConfigCacheClient();
    public final ConfigFetchHandler g_4;

    private final ConfigCacheClient fetched = new ConfigCacheClient();
    private final ConfigCacheClient activated = new ConfigCacheClient();
    volatile m_2 settings = new m_2(new m_2.b_2(), null);

    h_2(Context context, Executor executor) {
        a = context;
        c = executor;
        g_4 = new ConfigFetchHandler(f, fetched);
    }

    /** activate: the last fetched values become the active ones; false when they already are. */
    public Task<Boolean> a() {
        f_2 fetchedContainer = fetched.get();
        if (fetchedContainer == null || fetchedContainer == activated.get()) {
            return Tasks.forResult(false);
        }
        activated.c(fetchedContainer);
        return Tasks.forResult(true);
    }

    /** getString: the active value of key, else its default, else "". */
    public String b(String key) {
        f_2 activeContainer = activated.get();
        if (activeContainer != null && activeContainer.getConfigs().has(key)) {
            return activeContainer.getConfigs().optString(key);
        }
        f_2 defaultsContainer = f.get();
        if (defaultsContainer != null && defaultsContainer.getConfigs().has(key)) {
            return defaultsContainer.getConfigs().optString(key);
        }
        return "";
    }
}
