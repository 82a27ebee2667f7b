package g.c.b;

import android.app.ActivityThread;
import android.content.Context;

import g.c.b.t.q;

/**
 * Stand-in for Firebase's FirebaseApp (obfuscated c_2), with only what SplashScreen calls:
 * b() the default app, a() the not-deleted check, d_5 the component container that hands out the
 * remote config component. There is no Firebase project: the app is the running application.
 */
public class c_2 {
    private static c_2 defaultApp;

    public final ComponentRuntime d_5;

    private c_2(Context context) {
        d_5 = new ComponentRuntime(context);
    }

    /** getInstance: the default app of this process. */
    public static synchronized c_2 b() {
        if (defaultApp == null) {
            defaultApp = new c_2(ActivityThread.currentApplication());
        }
        return defaultApp;
    }

    /** checkNotDeleted: this app is never deleted. */
    public void a() {
    }

    /** The components of the app; the only one is the remote config component. */
    public static class ComponentRuntime {
        private final Context context;
        private q remoteConfigComponent;

        ComponentRuntime(Context context) {
            this.context = context;
        }

        /** get(Class): the component of that type. */
        public synchronized <T> T a(Class<T> type) {
            if (type != q.class) {
                throw new IllegalArgumentException("No component of type " + type.getName());
            }
            if (remoteConfigComponent == null) {
                remoteConfigComponent = new q(context);
            }
            return type.cast(remoteConfigComponent);
        }
    }
}
