package g.c.b.t;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import g.c.b.t.s.f_2;

/** Stand-in for Firebase's setDefaults continuation (obfuscated a, instance a): ends in null. */
public final class a implements SuccessContinuation<f_2, Void> {
    public static final a a = new a();

    @Override
    public Task<Void> then(f_2 unusedContainer) {
        return Tasks.forResult(null);
    }
}
