package g.c.b.t.s;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;

/**
 * Stand-in for Firebase's ConfigFetchHandler. There is no config server, so a fetch answers with
 * the defaults; a fetch within the cache expiration of the last one returns the last one.
 */
public class ConfigFetchHandler {
    private final ConfigCacheClient defaults;
    private final ConfigCacheClient fetched;

    public ConfigFetchHandler(ConfigCacheClient defaults, ConfigCacheClient fetched) {
        this.defaults = defaults;
        this.fetched = fetched;
    }

    /** fetch(minimumFetchIntervalInSeconds) */
    public Task<f_2> a(long minimumFetchIntervalInSeconds) {
        f_2 last = fetched.get();
        if (last != null && System.currentTimeMillis() - last.getFetchTime().getTime() < minimumFetchIntervalInSeconds * 1000L) {
            return Tasks.forResult(last);
        }
        f_2 defaultsContainer = defaults.get();
        f_2 answer = new f_2(defaultsContainer != null ? defaultsContainer.getConfigs() : new org.json.JSONObject(), new Date());
        fetched.c(answer);
        return Tasks.forResult(answer);
    }
}
