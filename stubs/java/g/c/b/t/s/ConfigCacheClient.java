package g.c.b.t.s;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Firebase's ConfigCacheClient: holds one config container in memory; c(container) puts it. */
public class ConfigCacheClient {
    private f_2 container;

    public synchronized Task<f_2> c(f_2 container) {
        this.container = container;
        return Tasks.forResult(container);
    }

    public synchronized f_2 get() {
        return container;
    }
}
