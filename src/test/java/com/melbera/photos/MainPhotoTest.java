/*
 * Drives the main photo page opened at sign-in or from the login landing extras. A gallery pick
 * whose picture passes the face check uploads as the main photo and moves the member on to the
 * phone number step. A pick that fails shows a toast and uploads nothing. A denied camera or
 * storage permission shows a toast and opens only the app's settings page. pickFromGallery skips
 * the gallery screens by answering their result with a file Uri list under selectedPhoto, the
 * extra that GalleryTest sees the album return. deny answers the pending permission request
 * directly, and opened drains the queue of started intents.
 */
package com.melbera.photos;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.melbera.R;
import com.melbera.model.api.ConstantsNew;
import com.melbera.view.photo.AddPhotoActivity;
import com.melbera.view.photo.PhotoActivity;
import com.melbera.view.usableprofilereg.UsableProfileRegActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main photo page: a picture picked from the gallery, its face check and upload, and the permissions it asks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainPhotoTest {
    /**
     * Passed as a plain string both to grant the permission and to check which permission was
     * requested.
     */
    private static final String READ_IMAGES = "android.permission.READ_MEDIA_IMAGES";

    @After
    public void close() {
        PhotoTests.destroyAll();
    }

    @Test
    public void pickedPictureUploadsAsMainPhoto() throws Exception {
        // the sign-in turns the face check on (FACEDETECTIONFLAG 1): the picture's face passes it
        String email = PhotoTests.newAccount("M");
        PhotoActivity photo = (PhotoActivity) PhotoTests.signIn(email);
        pickFromGallery(photo, PhotoTests.picture(photo.getExternalFilesDir(null), "picked.jpg", true));
        // The delete icon turns visible once the picked picture has been taken as the main photo.
        PhotoTests.await(() -> photo.findViewById(R.id.deletePhoto).getVisibility() == View.VISIBLE);

        photo.findViewById(R.id.regPhotoSubmit).performClick();
        // Exactly one upload job runs for the submit.
        assertEquals(1, PhotoTests.runUploads());

        JsonArray stored = PhotoTests.storedPhotos(email);
        assertEquals(1, stored.size());
        // MAINPHOTO comes back as the string "1", not a number.
        assertEquals("1", stored.get(0).getAsJsonObject().get("MAINPHOTO").getAsString());
        // the broadcast moves the member on to the first step still to do: the phone number
        Intent next = shadowOf(photo).getNextStartedActivity();
        assertEquals(UsableProfileRegActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ConstantsNew.enterPhoneNumber, next.getStringExtra("MatchesLand"));
        assertTrue(photo.isFinishing());
    }

    @Test
    public void pictureWithoutFaceIsRefused() throws Exception {
        String email = PhotoTests.newAccount("F");
        PhotoActivity photo = (PhotoActivity) PhotoTests.signIn(email);
        pickFromGallery(photo, PhotoTests.picture(photo.getExternalFilesDir(null), "stripes.jpg", false));
        // Waits for the face check to finish and report its toast.
        PhotoTests.await(() -> photo.getString(R.string.notHumanError).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, photo.findViewById(R.id.deletePhoto).getVisibility());

        photo.findViewById(R.id.regPhotoSubmit).performClick();
        // With no accepted picture, submit shows the no-photo error and starts no upload, so
        // runUploads reports 0.
        assertEquals(photo.getString(R.string.noPhotoErrorMsg), ((TextView) photo.findViewById(R.id.errorNote)).getText().toString());
        assertEquals(0, PhotoTests.runUploads());
        assertEquals(0, PhotoTests.storedPhotos(email).size());
    }

    @Test
    public void deniedPermissionShowsMessageAndOpensNothing() {
        // Both permissions are denied before either page starts, so each tap below ends in a
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, READ_IMAGES);
        // one request a screen: a person answers it before asking for the next
        PhotoActivity camera = mainPhotoPage();
        camera.findViewById(R.id.mainPhotoSingle).performClick();
        camera.bottomSheetDialog.findViewById(R.id.fromCamera).performClick();
        deny(camera, Manifest.permission.CAMERA);
        assertEquals(camera.getString(R.string.enable_camera_permission), ShadowToast.getTextOfLatestToast());
        // Only the settings action is left after permission requests are skipped: no camera and no
        // gallery screen.
        assertEquals(List.of(Settings.ACTION_APPLICATION_DETAILS_SETTINGS), opened(camera));

        // A second fresh page, so the camera request above does not mix with the gallery one.
        PhotoActivity gallery = mainPhotoPage();
        gallery.findViewById(R.id.mainPhotoSingle).performClick();
        gallery.bottomSheetDialog.findViewById(R.id.fromGallery).performClick();
        deny(gallery, READ_IMAGES);
        assertEquals(gallery.getString(R.string.enable_storage_permission), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(Settings.ACTION_APPLICATION_DETAILS_SETTINGS), opened(gallery));
    }

    private static PhotoActivity mainPhotoPage() {
        return (PhotoActivity) PhotoTests.start(new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class)
                .putExtra("PhotoLandFrom", "Login").putExtra("PhotoLand", ConstantsNew.addPhotoField));
    }

    /** What the screen opened besides the permission request: the settings page, never the camera or the gallery. */
    private static List<String> opened(Activity activity) {
        List<String> opened = new ArrayList<>();
        // Each getNextStartedActivity call removes the intent it returns, so the loop empties the
        // queue and ends on null.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(started.getAction())) {
                // Explicit intents are listed by class name and implicit ones by action, which is
                // how the settings action shows up.
                opened.add(started.getComponent() != null ? started.getComponent().getClassName() : started.getAction());
            }
        }
        return opened;
    }

    /** The person answers the app's permission request for the permission with "deny". */
    private static void deny(PhotoActivity photo, String permission) {
        ShadowActivity.PermissionsRequest request = shadowOf(photo).getLastRequestedPermission();
        // The request must name exactly this one permission.
        assertEquals(List.of(permission), List.of(request.requestedPermissions));
        // The result is delivered straight to the activity with the denial code, as a person's
        // answer would be.
        photo.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
    }

    /** Picks the picture from the main photo page's gallery option: the gallery screen returns its Uri. */
    static void pickFromGallery(PhotoActivity photo, File picture) {
        // Granted first so that the gallery option starts AddPhotoActivity and not a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_IMAGES);
        photo.findViewById(R.id.mainPhotoSingle).performClick();
        photo.bottomSheetDialog.findViewById(R.id.fromGallery).performClick();
        Intent gallery = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(AddPhotoActivity.class.getName(), gallery.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(Uri.fromFile(picture).toString());
        // The result is shaped like the gallery screen's own answer: a list of file Uri strings
        // under selectedPhoto.
        shadowOf(photo).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectedPhoto", paths));
    }
}
