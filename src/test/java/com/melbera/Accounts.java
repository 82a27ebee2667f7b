package com.melbera;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melbera.model.api.ConstantsNew;
import com.melbera.model.api.entity.DynamicValuesParser;
import com.melbera.model.api.entity.SingleLoginParserNew;
import com.melbera.model.api.entity.VersionControlNew;
import com.melbera.util.Config;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Accounts of the stand-in for the tests: made and logged in through its API, and signed in on this device. */
public final class Accounts {
    public static final String API = "/api.service.example";

    private Accounts() {
    }

    /** Credentials as the app sends them. */
    public static String secret(String text) {
        return Config.getInstance().encryptCredentials(text);
    }

    /** The stand-in's answer, which must be a success. */
    public static JsonObject ok(JsonObject answer) {
        // The message is the whole answer, so a failing test shows exactly what came back.
        assertEquals(answer.toString(), 1, answer.get("RESPONSECODE").getAsInt());
        return answer;
    }

    /** An account with only an email and a password (REGPAGE 1); the stand-in's answer. */
    public static JsonObject register(String email, String password) {
        // Map.of rejects nulls, so email and password must not be null.
        return ok(StubServers.post(API + "/register/account",
                Map.of("REGPAGE", "1", "EMAIL", secret(email), "PASSWORD", secret(password))));
    }

    /** The stand-in's answer to a login with these details (a new session). */
    public static JsonObject login(String email, String password) {
        return StubServers.post(API + "/login", Map.of("ID", secret(email), "PASSWORD", secret(password)));
    }

    /** A registered account, logged in, with its basic details (REGPAGE 2) saved; the login answer. */
    public static JsonObject create(String email, String password, String name, String gender, String day,
                                    String month, String year) {
        // Registration must succeed before the login. The REGPAGE 2 details are then posted with
        // that login's MATRIID and TOKENID.
        register(email, password);
        JsonObject login = ok(login(email, password));
        post(login.get("MATRIID").getAsString(), login.get("TOKENID").getAsString(), API + "/register/account",
                Map.of("REGPAGE", "2", "NAME", name, "GENDER", gender, "DAYOFBIRTH", day, "MONOFBIRTH", month,
                        "YEAROFBIRTH", year));
        return login;
    }

    /** POSTs a form to path as the member of that session (ID and TOKENID added); the answer, a success. */
    public static JsonObject post(String id, String token, String path, Map<String, String> form) {
        // The form is copied because Map.of maps cannot be changed. ID and TOKENID replace any
        // keys of the same name in form.
        Map<String, String> session = new HashMap<>(form);
        session.put("ID", id);
        session.put("TOKENID", token);
        return ok(StubServers.post(path, session));
    }

    /** Stores the stand-in's option lists as the splash screen does, and the providers a started app has. */
    public static void storeOptions() {
        DynamicValuesParser options = new Gson().fromJson(StubServers.post(API + "/options", Map.of()),
                DynamicValuesParser.class);
        AppStart.installProviders();
        // storeDynamicArrayValues must return 1, or the test fails.
        assertEquals(1, VersionControlNew.storeDynamicArrayValues(RuntimeEnvironment.getApplication(), options));
    }

    /** Keeps a login answer on this device as the app's login does: the app now acts as that member. */
    public static SingleLoginParserNew signIn(JsonObject login) {
        // ok() runs first, so a failed login fails the test before anything is stored on the
        // device.
        SingleLoginParserNew parser = new Gson().fromJson(ok(login), SingleLoginParserNew.class);
        ConstantsNew.Companion.setProCompletenssString(parser.REDIRECT);
        ConstantsNew.Companion.profileCompletenessState();
        ConstantsNew.Companion.saveCommonValues(parser, RuntimeEnvironment.getApplication());
        return parser;
    }
}
