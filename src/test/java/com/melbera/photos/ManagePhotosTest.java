/*
 * Builds an account with photos, opens manage photos from edit profile, and checks the photo grid
 * through add, refusal at the limit, delete and refill. The first photo and the stored-with-true
 * file are saved and the phone is verified before sign-in; two more photos are stored after it.
 * storedPhotos never counts the stored-with-true file: three before the pick and six after it.
 * tapAdd clears the app's queue of started activities before each tap, so its answer is either the
 * add tile's gallery intent or null. The refill at the end reuses GalleryTest's album helpers on a
 * freshly installed media store.
 */
package com.melbera.photos;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.melbera.R;
import com.melbera.view.editprofile.EditProfileActivity;
import com.melbera.view.photo.AddPhotoActivity;
import com.melbera.view.photo.load.ChooseProfilePictureNew;
import com.melbera.view.photo.load.GalleryAdapterNew;
import com.melbera.view.photo.load.ManagePhotosNew;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Manage photos, opened from edit profile: the member's photos in a grid, three added, a seventh refused, one deleted
 * and its slot filled again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManagePhotosTest {

    @After
    public void close() {
        PhotoTests.destroyAll();
    }

    @Test
    public void photosShownAddedAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String email = PhotoTests.newAccount("F");
        File dir = app.getFilesDir();
        PhotoTests.store(email, PhotoTests.picture(dir, "first.jpg", true), false);
        PhotoTests.store(email, PhotoTests.picture(dir, "selfie.jpg", true), true);
        PhotoTests.verifyPhone(email);
        PhotoTests.signIn(email);
        PhotoTests.store(email, PhotoTests.picture(dir, "second.jpg", true), false);
        PhotoTests.store(email, PhotoTests.picture(dir, "third.jpg", true), false);
        // Clears what sign-in queued, so the next started-for-result read is edit profile's own.
        shadowOf(app).clearNextStartedActivities();

        Activity editProfile = PhotoTests.start(new Intent(app, EditProfileActivity.class));
        // Manage photos must be shown before it is tapped.
        PhotoTests.await(() -> editProfile.findViewById(R.id.managePhotos).isShown());
        editProfile.findViewById(R.id.managePhotos).performClick();
        Intent opened = shadowOf(editProfile).getNextStartedActivityForResult().intent;
        assertEquals(ManagePhotosNew.class.getName(), opened.getComponent().getClassName());
        ManagePhotosNew manage = (ManagePhotosNew) PhotoTests.start(opened);
        RecyclerView grid = manage.findViewById(R.id.managePhotoRecycler);
        // the three photos, then the add tile, which opens the gallery: a member may hold six photos (PHOTOUPCOUNT)
        PhotoTests.await(() -> grid.isShown() && grid.getChildCount() == 4);

        // three more in one pick fill the six; edit profile, below, fetches the six
        ShadowActivity.IntentForResult gallery = tapAdd(manage, grid);
        assertEquals(AddPhotoActivity.class.getName(), gallery.intent.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        for (String name : new String[] {"fourth.jpg", "fifth.jpg", "sixth.jpg"}) {
            picked.add(Uri.fromFile(PhotoTests.picture(manage.getExternalFilesDir(null), name, true)).toString());
        }
        shadowOf(manage).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectedPhoto", picked));
        // One upload job carries all three picks.
        assertEquals(1, PhotoTests.runUploads());
        JsonArray stored = PhotoTests.storedPhotos(email);
        // 3 photos already stored + 3 picked = 6.
        assertEquals(6, stored.size());
        // Seven grid children are the six photos plus the add tile, and edit profile's count has
        // also caught up to 6.
        PhotoTests.await(() -> grid.isShown() && grid.getChildCount() == 7 && EditProfileActivity.Companion.getPhotoApiPhotoCount() == 6);
        // At six photos the add tile starts nothing, so tapAdd returns null.
        assertNull(tapAdd(manage, grid));

        // Grid child 2 is taken to hold the third stored photo, so its PHOTOID is the one expected
        // to disappear.
        String deleted = stored.get(2).getAsJsonObject().get("PHOTOID").getAsString();
        grid.getChildAt(2).findViewById(R.id.deletePhoto).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Six children: five photos plus the add tile.
        PhotoTests.await(() -> grid.isShown() && grid.getChildCount() == 6);
        stored = PhotoTests.storedPhotos(email);
        assertEquals(5, stored.size());
        for (int i = 0; i < stored.size(); i++) {
            assertNotEquals(deleted, stored.get(i).getAsJsonObject().get("PHOTOID").getAsString());
        }

        // the freed slot can be filled at once: the album takes one picture
        TestMediaStore.install();
        // This test has no before method, so the media store is set up here with a single Camera
        // picture.
        TestMediaStore.add(PhotoTests.picture(new File(dir, "DCIM"), "beach.jpg", true), "Camera", 1000);
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        AddPhotoActivity albums = (AddPhotoActivity) PhotoTests.start(tapAdd(manage, grid).intent);
        ShadowLooper.idleMainLooper();
        ChooseProfilePictureNew album = GalleryTest.openAlbum(albums, 0);
        GalleryTest.tapPicture(album, 0);
        GridView pictures = album.findViewById(R.id.galleryGrid);
        // The tap selects the one picture, so the freed slot accepts a pick.
        assertEquals(1, ((GalleryAdapterNew) pictures.getAdapter()).getSelected().size());
    }

    /** Taps the add tile, the grid's last; returns the albums it opened, or null. */
    private static ShadowActivity.IntentForResult tapAdd(ManagePhotosNew manage, RecyclerView grid) {
        // Without this clear, an intent left over from an earlier tap could be returned for this
        // one.
        shadowOf(manage.getApplication()).clearNextStartedActivities();
        // The add tile is the grid's last child.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.imageView).performClick();
        // Null when the tap started nothing.
        return shadowOf(manage).getNextStartedActivityForResult();
    }
}
