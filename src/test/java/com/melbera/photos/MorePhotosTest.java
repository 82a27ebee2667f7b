/*
 * Stores a main photo and a stored-with-true file and verifies the phone before sign-in, so
 * sign-in lands on the photo page with its slot list showing. Two gallery picks fill slots, the
 * delete icon in slot 1 empties that slot again, and submit runs one upload. Afterwards two photos
 * are stored, only the first of them main, and the page opens the home screen and finishes.
 */
package com.melbera.photos;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.melbera.R;
import com.melbera.view.home.HomeScreenNew;
import com.melbera.view.photo.PhotoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The more photos page: pictures added to its slots, one deleted again, the rest uploaded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MorePhotosTest {

    @After
    public void close() {
        PhotoTests.destroyAll();
    }

    @Test
    public void secondPhotoAddedAndDeleted() throws Exception {
        String email = PhotoTests.newAccount("F");
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        PhotoTests.store(email, PhotoTests.picture(dir, "main.jpg", true), false);
        PhotoTests.store(email, PhotoTests.picture(dir, "selfie.jpg", true), true);
        PhotoTests.verifyPhone(email);
        // a member with one photo and nothing else to do is asked for more photos at sign-in
        PhotoActivity photo = (PhotoActivity) PhotoTests.signIn(email);
        RecyclerView slots = photo.findViewById(R.id.photoDragDropRecyclerView);
        // The slot list is visible only on the more photos form of the page.
        assertEquals(View.VISIBLE, slots.getVisibility());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        // Tapping the first slot's image opens the same bottom sheet as the main photo tap.
        slots.getChildAt(0).findViewById(R.id.imageView).performClick();
        photo.bottomSheetDialog.findViewById(R.id.fromGallery).performClick();
        Intent gallery = shadowOf(photo).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(Uri.fromFile(PhotoTests.picture(photo.getExternalFilesDir(null), "second.jpg", true)).toString());
        picked.add(Uri.fromFile(PhotoTests.picture(photo.getExternalFilesDir(null), "third.jpg", true)).toString());
        // Both picks come back in one gallery result.
        shadowOf(photo).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectedPhoto", picked));
        ShadowLooper.idleMainLooper();
        // Slot 1 shows its delete icon once a pick fills it.
        assertEquals(View.VISIBLE, slots.getChildAt(1).findViewById(R.id.deletePhoto).getVisibility());

        slots.getChildAt(1).findViewById(R.id.deletePhoto).performClick();
        ShadowLooper.idleMainLooper();
        // After the delete, slot 1 is empty again, so its icon is gone.
        assertEquals(View.GONE, slots.getChildAt(1).findViewById(R.id.deletePhoto).getVisibility());

        photo.findViewById(R.id.regPhotoSubmit).performClick();
        assertEquals(1, PhotoTests.runUploads());
        JsonArray stored = PhotoTests.storedPhotos(email);
        // The main photo plus the one pick left = 2; the deleted pick is not uploaded.
        assertEquals(2, stored.size());
        // The uploaded pick is stored with MAINPHOTO "0", leaving the main photo as it was.
        assertEquals("0", stored.get(1).getAsJsonObject().get("MAINPHOTO").getAsString());
        // The next started screen after the submit is the home screen.
        assertEquals(HomeScreenNew.class.getName(), shadowOf(photo).getNextStartedActivity().getComponent().getClassName());
        assertTrue(photo.isFinishing());
    }
}
