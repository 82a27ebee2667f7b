package g.c.b.t.s;

import org.json.JSONObject;

import java.util.Date;

/**
 * Stand-in for Firebase's ConfigContainer (obfuscated f_2): a set of config values and when they
 * were made. b() gives the builder b_2, whose field a holds the values and a() builds.
 */
public class f_2 {
    private final JSONObject configs;
    private final Date fetchTime;

    f_2(JSONObject configs, Date fetchTime) {
        this.configs = configs;
        this.fetchTime = fetchTime;
    }

    public static b_2 b() {
        return new b_2();
    }

    public JSONObject getConfigs() {
        return configs;
    }

    public Date getFetchTime() {
        return fetchTime;
    }

    public static class b_2 {
        public JSONObject a = new JSONObject();
        Date fetchTime = new Date();

        public f_2 a() {
            return new f_2(a, fetchTime);
        }
    }
}
