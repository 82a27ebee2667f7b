package com.melbera;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;

import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: boots the app from its launcher activity under Robolectric against the stand-in
 * servers on this machine, follows the screens it starts, reports the screen reached and writes a screenshot of it
 * (target/start.png, or -Dstart.shot=FILE).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Needs native graphics mode, since shoot draws real pixels into a bitmap; the launch, sign-in
     * and shot happen in this order on one app.
     */
    @Test
    public void start() throws Exception {
        // The servers go up before the launcher activity so its first requests already reach the
        // address in melbera.server.
        StubServers.start();
        Activity screen = launch(new Intent(Intent.ACTION_MAIN).setClassName("com.melbera", SplashScreen.class.getName()));
        String email = System.getProperty("start.email");
        // An empty start.email counts as unset: the run then reports whatever screen the launch
        // settled on.
        if (email != null && !email.isEmpty()) {
            screen = signIn(screen, email, System.getProperty("start.password", ""));
        }
        System.out.println("Screen reached: " + screen.getClass().getName());
        shoot(screen, new File(System.getProperty("start.shot", "target/start.png")));
    }

    /** Signs in from the login screen as a person does: email sign-in, the email, then the password. */
    public static Activity signIn(Activity login, String email, String password) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        login.findViewById(R.id.textView_Email).performClick();
        // Robolectric only records the activity the click starts; settle picks up its intent and
        // launch builds it.
        Activity registration = launch(settle(app));
        ((EditText) registration.findViewById(R.id.regField1Et)).setText(email);
        // The same submit button is pressed twice, first with the email, then with the password
        // once the first answer has been let in.
        registration.findViewById(R.id.regEmailSubmit).performClick();
        settle(app);
        ((EditText) registration.findViewById(R.id.regField1PwdEt)).setText(password);
        registration.findViewById(R.id.regEmailSubmit).performClick();
        Intent next = settle(app);
        // If the sign-in starts nothing within settle's wait, the registration screen is what was
        // reached.
        return next == null ? registration : launch(next);
    }

    /** Starts the activity of the intent and follows each activity it starts, until one starts no other. */
    public static Activity launch(Intent intent) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Providers go in before the first activity is built, as on a device.
        installProviders();
        Activity current = null;
        // At most 10 hops, so screens that keep starting each other still end; the last one built
        // is returned, or null if the first intent was null.
        for (int hop = 0; hop < 10 && intent != null; hop++) {
            Class<? extends Activity> type = activityClass(intent);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            current = controller.get();
            intent = settle(app);
        }
        return current;
    }

    /** The manifest's content providers, which a device creates before the app starts and Robolectric does not. */
    public static void installProviders() {
        // An initialised SDK means the provider already ran in this JVM, so it is not set up a
        // second time.
        if (FacebookSdk.isInitialized()) {
            return;
        }
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.melbera.FacebookInitProvider");
    }

    /**
     * Forgets the roots FileProvider keeps for the whole process: they lie in this test's own directories, which the
     * next test doesn't have, so its getUriForFile would fail. A test that shares a file through it calls this last.
     */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // sCache is private to FileProvider; if the library drops that field this throws
        // NoSuchFieldException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper while network answers come in; returns the next started activity, if any. */
    public static Intent settle(Application app) throws InterruptedException {
        // Up to 60 rounds, each advancing the looper 100 ms and sleeping 50 ms of real time: about
        // 3 s of real waiting before null.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Only the first started activity is taken; any later one stays queued for the next
            // call.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // Network answers come on other threads in real time, which looper idling alone
            // doesn't wait for.
            Thread.sleep(50);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The intent must name its component; one without throws here.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void shoot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // A fixed 720×1280 frame, whatever the emulated display, so every shot has the same size.
        int width = 720, height = 1280;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        // 720 × 1280 × 4 bytes = 3,686,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
