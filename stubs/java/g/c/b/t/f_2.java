package g.c.b.t;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Firebase's fetch continuation (obfuscated f_2, instance a): ends in null. */
public final class f_2 implements SuccessContinuation<g.c.b.t.s.f_2, Void> {
    public static final f_2 a = new f_2();

    @Override
    public Task<Void> then(g.c.b.t.s.f_2 unusedFetched) {
        return Tasks.forResult(null);
    }
}
