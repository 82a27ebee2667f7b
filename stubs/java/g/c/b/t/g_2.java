package g.c.b.t;

import java.util.concurrent.Callable;

/** Stand-in for Firebase's setConfigSettings callable (obfuscated g_2): stores the settings. */
public class g_2 implements Callable<Void> {
    private final h_2 remoteConfig;
    private final m_2 settings;

    public g_2(h_2 remoteConfig, m_2 settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.settings = settings;
        return null;
    }
}
