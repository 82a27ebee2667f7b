package com.melbera.photos;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.melbera.R;
import com.melbera.StubServers;
import com.melbera.view.photo.PhotoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Map;

import co.quarofen.livenesscheck.LivenessActivity;
import co.quarofen.livenesscheck.LivenessApiResponse;
import co.quarofen.livenesscheck.LivenessResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The selfie page of an account with the liveness check on: the liveness SDK's selfie uploads as the selfie, and is
 * refused when the SDK saw no live face.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LivenessSelfieTest {

    @After
    public void close() {
        PhotoTests.destroyAll();
    }

    @Test
    public void livenessSelfieMovesOn() throws Exception {
        String email = PhotoTests.newAccount("M");
        // "1" stands for a live face seen by the SDK; failedLivenessSelfieIsRejected passes "0".
        PhotoActivity photo = selfieUploaded(email, "1");
        // SELFIESTATUS 1: the selfie is accepted.
        assertEquals(1, PhotoTests.login(email).get("SELFIESTATUS").getAsInt());

        // the accepted selfie brings its reward, as a camera selfie does (SelfieTest)
        assertEquals(photo.getString(R.string.superChatRewardNote), rewardNote(photo));
    }

    @Test
    public void failedLivenessSelfieIsRejected() throws Exception {
        String email = PhotoTests.newAccount("F");
        PhotoActivity photo = selfieUploaded(email, "0");
        // not verified: kept under validation, and the page shows the selfie's rejection
        assertEquals(2, PhotoTests.login(email).get("SELFIESTATUS").getAsInt());
        assertTrue(photo.bottomSheetDialog.isShowing());
        assertEquals(photo.getString(R.string.selfieFailedTitle),
                ((TextView) photo.bottomSheetDialog.findViewById(R.id.photoRejectTitle)).getText().toString());
    }

    /** Signs in as the account (liveness check on, a main photo) and uploads the SDK's selfie with its liveness status. */
    private static PhotoActivity selfieUploaded(String email, String liveness) throws Exception {
        // Turns the liveness check on for this account before sign-in.
        StubServers.post("/_test/liveness", Map.of("MATRIID", PhotoTests.login(email).get("MATRIID").getAsString(), "FLAG", "1"));
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // With a main photo already stored, the page asks for the selfie, as the button text
        // checked next shows.
        PhotoTests.store(email, PhotoTests.picture(dir, "main.jpg", true), false);
        PhotoActivity photo = (PhotoActivity) PhotoTests.signIn(email);
        assertEquals(photo.getString(R.string.TakeSelfieButton), ((TextView) photo.findViewById(R.id.regPhotoSubmit)).getText().toString());

        // Both permissions are granted first, so the tap starts the SDK with no permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES");
        photo.findViewById(R.id.regPhotoSubmit).performClick();
        ShadowActivity.IntentForResult started = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(LivenessActivity.class.getName(), started.intent.getComponent().getClassName());
        // The page starts the SDK with request code 666.
        assertEquals(666, started.requestCode);

        // the SDK answers with the file of the selfie it took and whether it saw a live face
        File selfie = PhotoTests.picture(dir, "liveness-selfie.jpg", true);
        Intent answer = new Intent().putExtra("liveness_result",
                new LivenessResponse(selfie.getAbsolutePath(), new LivenessApiResponse(liveness)));
        // The answer is delivered against the started intent, so it reaches the page as that
        // request's result.
        shadowOf(photo).receiveResult(started.intent, Activity.RESULT_OK, answer);
        // Exactly one upload is queued for the selfie.
        assertEquals(1, PhotoTests.runUploads());
        return photo;
    }

    private static String rewardNote(PhotoActivity photo) {
        // The reward note is read only from the bottom sheet, which must be showing.
        assertTrue(photo.bottomSheetDialog.isShowing());
        return ((TextView) photo.bottomSheetDialog.findViewById(R.id.reward_note2)).getText().toString();
    }
}
