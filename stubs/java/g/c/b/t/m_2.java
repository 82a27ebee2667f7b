package g.c.b.t;

/**
 * Stand-in for Firebase's FirebaseRemoteConfigSettings (obfuscated m_2) and its builder b_2, with
 * Firebase's default fetch timeout and minimum fetch interval.
 */
public class m_2 {
    public final long fetchTimeoutInSeconds;
    public final long minimumFetchIntervalInSeconds;

    /** The second parameter stands for the synthetic accessor marker of the original; pass null. */
    public m_2(b_2 builder, Object unused) {
        fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
        minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static class b_2 {
        long fetchTimeoutInSeconds = 60L;
        long minimumFetchIntervalInSeconds = 12L * 60 * 60;
    }
}
