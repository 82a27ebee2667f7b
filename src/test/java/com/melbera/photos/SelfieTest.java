/*
 * Drives the selfie step of photo registration under Robolectric with native graphics, so the
 * helpers' Bitmap drawing and JPEG compression produce real pictures. A new account gets its main
 * photo stored straight on the stub server, so signing in opens PhotoActivity with the submit
 * button offering the selfie. The test then acts as the camera app: it checks the capture intent
 * and its output Uri, writes a face picture into that file, returns RESULT_OK, runs the upload
 * service by hand, and follows the two reward sheets to the phone-number step. After each test,
 * started activities are destroyed and AppStart's FileProvider cleanup runs.
 */
package com.melbera.photos;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.melbera.AppStart;
import com.melbera.R;
import com.melbera.model.api.ConstantsNew;
import com.melbera.model.photo.AppStateNew;
import com.melbera.view.photo.PhotoActivity;
import com.melbera.view.usableprofilereg.UsableProfileRegActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The selfie page: the camera's picture uploads as the selfie, and the rewards move the member on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelfieTest {

    @After
    public void close() throws ReflectiveOperationException {
        // Activities left alive keep their receivers registered app-wide and would take the next
        // test's upload broadcasts, so they are destroyed before anything else.
        PhotoTests.destroyAll();
        AppStart.forgetFileProviderRoots();
    }

    @Test
    public void selfieResultMovesOn() throws Exception {
        String email = PhotoTests.newAccount("M");
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // The false flag posts to the main-photo endpoint rather than the selfie one; with a main
        // photo present, the page's button reads as the selfie button, as checked two lines down.
        PhotoTests.store(email, PhotoTests.picture(dir, "main.jpg", true), false);
        PhotoActivity photo = (PhotoActivity) PhotoTests.signIn(email);
        assertEquals(photo.getString(R.string.TakeSelfieButton), ((TextView) photo.findViewById(R.id.regPhotoSubmit)).getText().toString());

        // Both permissions are granted before the click so that the camera intent is what the
        // click starts, as the next lines expect; READ_MEDIA_IMAGES is passed as a plain string.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES");
        photo.findViewById(R.id.regPhotoSubmit).performClick();
        // Taking the started-for-result record keeps the request intent, so receiveResult below
        // can answer that exact request.
        Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app writes its picture to the file the FileProvider Uri it was given stands for
        File shot = new File(AppStateNew.getInstance().getPhotoUri().getPath());
        // The camera must be given the FileProvider Uri of the same file the app later reads, or
        // the copy below would go where the app never looks.
        assertEquals(FileProvider.getUriForFile(photo, "com.indonesianmuslimmatch.fileprovider", shot),
                camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // Overwrites that file in place with a second face picture, as the camera would, before
        // the result arrives.
        Files.copy(PhotoTests.picture(dir, "selfie.jpg", true).toPath(), shot.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The data intent is null because, with EXTRA_OUTPUT set, the picture is in the file and
        // not in the result.
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
        // Gives 1 only when the app started ImageUploadServiceNew within about a second and it
        // ran; its broadcasts are delivered before this returns.
        assertEquals(1, PhotoTests.runUploads());
        // A fresh login answer reads the stub server's stored state, so this shows that the upload
        // reached it.
        assertEquals(1, PhotoTests.login(email).get("SELFIESTATUS").getAsInt());

        // the accepted selfie brings the two rewards, then the first step still to do: the phone number
        assertEquals(photo.getString(R.string.superChatRewardNote), rewardNote(photo));
        photo.bottomSheetDialog.findViewById(R.id.rewardSubmit).performClick();
        ShadowLooper.idleMainLooper();
        // The field is read again after the first sheet's button and a looper idle, so it may now
        // hold a new dialog.
        assertEquals(photo.getString(R.string.verifiedBadgeRewardNote), rewardNote(photo));
        photo.bottomSheetDialog.findViewById(R.id.rewardSubmit).performClick();
        Intent next = shadowOf(photo).getNextStartedActivity();
        assertEquals(UsableProfileRegActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ConstantsNew.enterPhoneNumber, next.getStringExtra("MatchesLand"));
        // Moving on also finishes the photo page, so back does not return to it.
        assertTrue(photo.isFinishing());
    }

    private static String rewardNote(PhotoActivity photo) {
        // Failing here when no sheet shows keeps a stale dialog's text from being compared.
        assertTrue(photo.bottomSheetDialog.isShowing());
        return ((TextView) photo.bottomSheetDialog.findViewById(R.id.reward_note2)).getText().toString();
    }
}
