package com.melbera.photos;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melbera.Accounts;
import com.melbera.AppStart;
import com.melbera.R;
import com.melbera.SplashScreen;
import com.melbera.StubServers;
import com.melbera.view.photo.ImageUploadServiceNew;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the photo tests: fresh accounts on the stand-in, picture files, the upload service's run. */
final class PhotoTests {
    /**
     * Every account made here shares this password, and signIn and login rely on it.
     */
    static final String PASSWORD = "photo-pass";
    /**
     * Together with nanoTime, this keeps emails and phone numbers unique between tests and between
     * runs that share the stub servers.
     */
    private static final AtomicInteger COUNT = new AtomicInteger();
    /**
     * Holds every controller a test builds, so destroyAll can tear all of them down.
     */
    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    private PhotoTests() {
    }

    /** A new account with its basic details and profile pages done (phone number not verified), no photo yet. */
    static String newAccount(String gender) {
        String email = "photos" + COUNT.incrementAndGet() + "-" + System.nanoTime() + "@example.test";
        JsonObject login = Accounts.create(email, PASSWORD, "Photo Tester", gender, "10", "5", "1990");
        // Map.of is immutable and takes at most 10 pairs. The 16 fields are therefore split in two
        // and copied into a HashMap.
        Map<String, String> profile = new HashMap<>(Map.of("Height", "12", "MaritalStatus", "2", "EatingHabits", "1",
                "DrinkingHabits", "2", "SmokingHabits", "2", "HairType", "2", "Education", "2", "Occupation", "1"));
        profile.putAll(Map.of("City", "111", "State", "11", "Country", "1", "ResidentStatus", "1", "Ethnicity", "2",
                "Nationality", "1", "EyeColor", "2", "HairColor", "1"));
        post(login, "/profile/update", profile);
        return email;
    }

    /** Verifies a phone number for the account with the code the stand-in sent by SMS. */
    static void verifyPhone(String email) {
        JsonObject login = login(email);
        // The number is 550000000 plus the counter, so a count of 7 gives "550000007". Each call
        // gets a fresh number.
        String number = String.valueOf(550000000L + COUNT.incrementAndGet());
        // A mutable map, so PAGE can change and PINNO can be added between the two posts.
        Map<String, String> form = new HashMap<>(Map.of("MOBILENO", Accounts.secret(number),
                "CCODE", Accounts.secret("+11"), "PAGE", "4"));
        // PAGE 4 asks for the code. The second post, with PAGE 5, sends it back with the same
        // number fields.
        post(login, "/phone/verify", form);
        form.put("PAGE", "5");
        // The SMS code is looked up by the plain country code and number, not by their
        // Accounts.secret forms.
        form.put("PINNO", StubServers.lastSmsCode("+11" + number));
        post(login, "/phone/verify", form);
    }

    /** Uploads a picture file to the stand-in as the account's main photo or its selfie, as the app's upload does. */
    static void store(String email, File picture, boolean selfie) throws IOException {
        JsonObject login = login(email);
        // The boundary must not occur in the JPEG bytes. A time-based string makes that unlikely.
        String boundary = "photo-test-" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // MAINPHOTO is "1" for both uploads. Only the URL decides between main photo and selfie.
        for (Map.Entry<String, String> field : Map.of("ID", login.get("MATRIID").getAsString(),
                "TOKENID", login.get("TOKENID").getAsString(), "MAINPHOTO", "1").entrySet()) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n\r\n"
                    + field.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"UPLOADPHOTO\"; filename=\""
                + picture.getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(Files.readAllBytes(picture.toPath()));
        // The closing boundary ends with "--" and tells the server there are no more parts.
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection connection = (HttpURLConnection) new URL(StubServers.start()
                + "/image.datingapp.example/photo/" + (selfie ? "selfiephoto.php" : "addphoto.php")).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toByteArray());
        }
        // Reading the answer waits for the upload to finish before the test goes on.
        Accounts.ok(JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    /** The stand-in's sign-in answer for the account (a new session). */
    static JsonObject login(String email) {
        // Each call opens a new session, so tokens from earlier calls are never reused.
        return Accounts.ok(Accounts.login(email, PASSWORD));
    }

    /** POSTs a form to the stand-in's api host as the account of the login answer, which must succeed. */
    private static void post(JsonObject login, String path, Map<String, String> form) {
        Accounts.post(login.get("MATRIID").getAsString(), login.get("TOKENID").getAsString(), Accounts.API + path, form);
    }

    /** The photos the stand-in keeps for the account, main photo first. */
    static JsonArray storedPhotos(String email) {
        JsonObject login = login(email);
        JsonObject answer = StubServers.post("/image.datingapp.example/photo/enlargephotodisplay.php", Map.of(
                "ID", login.get("MATRIID").getAsString(), "TOKENID", login.get("TOKENID").getAsString()));
        return answer.getAsJsonObject("PHOTODET").getAsJsonArray("PHOTO");
    }

    /** Starts the app, signs in as the account by email and password, and returns the screen the sign-in opens. */
    static Activity signIn(String email) throws InterruptedException {
        // The servers must run before the splash screen calls them.
        StubServers.start();
        AppStart.installProviders();
        // The splash controller is kept even though it is not returned, so destroyAll also ends
        // it.
        STARTED.add(Robolectric.buildActivity(SplashScreen.class, new Intent(Intent.ACTION_MAIN)).setup());
        Activity login = start(nextActivity());
        login.findViewById(R.id.textView_Email).performClick();
        Activity registration = start(nextActivity());
        ((EditText) registration.findViewById(R.id.regField1Et)).setText(email);
        registration.findViewById(R.id.regEmailSubmit).performClick();
        // The password field shows only after the answer to the email step arrives. Clicking at
        // once would find it hidden.
        await(() -> registration.findViewById(R.id.regField1PwdEt).isShown());
        ((EditText) registration.findViewById(R.id.regField1PwdEt)).setText(PASSWORD);
        registration.findViewById(R.id.regEmailSubmit).performClick();
        // Returns whatever the sign-in opens, and callers cast it to the screen they expect.
        return start(nextActivity());
    }

    /** Starts (creates, starts, resumes) the activity of the intent. */
    static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            STARTED.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Destroys the activities the test started, as leaving their screens does: their receivers stay registered in
     * the app-wide LocalBroadcastManager otherwise and would take the next test's upload broadcasts.
     */
    static void destroyAll() {
        for (ActivityController<? extends Activity> controller : STARTED) {
            // An activity that finished itself may already be destroyed, and it is skipped.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // The list is static and lives across tests, so it is emptied for the next one.
        STARTED.clear();
    }

    /** Runs the main looper (answers from the stand-in arrive there) until the app starts an activity. */
    static Intent nextActivity() throws InterruptedException {
        // An array holder is used because the lambda can only capture effectively final locals.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper until the condition holds; fails after 15 seconds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // 300 rounds of 50 ms looper time give 15 s. The 20 ms real sleep lets network threads
        // deliver answers.
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("still waiting after 15 seconds");
    }

    /**
     * Writes a JPEG picture: a face (skin-coloured oval, two eyes, a mouth) on a light background, or only
     * blue and green stripes.
     */
    static File picture(File dir, String name, boolean face) throws IOException {
        // A 480×640 portrait canvas. Every shape below lies inside it.
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (face) {
            canvas.drawColor(Color.rgb(200, 215, 230));
            paint.setColor(Color.rgb(224, 172, 138));
            // The oval is 240 wide and 320 tall, centred on x 240. The eyes at x 190 and 290 sit
            // symmetrically around that centre.
            canvas.drawOval(120, 140, 360, 460, paint);
            paint.setColor(Color.rgb(40, 30, 30));
            canvas.drawCircle(190, 270, 16, paint);
            canvas.drawCircle(290, 270, 16, paint);
            canvas.drawRect(200, 380, 280, 395, paint);
        } else {
            for (int i = 0; i < 8; i++) {
                // Stripe i has green 30·i and blue 255−30·i, so i=7 gives (0, 210, 45). 8 stripes
                // of 80 rows cover all 640 rows.
                paint.setColor(Color.rgb(0, 30 * i, 255 - 30 * i));
                canvas.drawRect(0, i * 80, 480, i * 80 + 80, paint);
            }
        }
        // The target directory, for example the external files dir, may not exist yet.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Runs the upload service the app started (waiting up to a second for the start), as the system would, and
     * delivers its broadcasts; returns the number of service runs, 0 or 1.
     */
    static int runUploads() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // 50 rounds of 20 ms sleep make roughly the one-second wait.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            // Other started services are taken off the queue and skipped. Only the upload service
            // runs.
            Intent start = shadowOf(app).getNextStartedService();
            if (start == null) {
                Thread.sleep(20);
            } else if (start.getComponent() != null
                    && ImageUploadServiceNew.class.getName().equals(start.getComponent().getClassName())) {
                // The service's intent is handled on the test thread, to the end. The idle after
                // it delivers the broadcasts it sent.
                Robolectric.buildIntentService(ImageUploadServiceNew.class, start).create().handleIntent().destroy();
                ShadowLooper.idleMainLooper();
                return 1;
            }
        }
        return 0;
    }
}
