/*
 * Fills a test media store with three pictures in two albums and walks the gallery screens reached
 * from the main photo page: the album list, one album's picture grid, the crop screen, and the
 * refusal of a second pick. Each helper starts the next screen from the intent the previous screen
 * queued for a result, then idles the main looper so that its lists are filled before the test
 * reads them. openAlbum and tapPicture are package-level statics, so ManagePhotosTest reuses them.
 * texts flattens a view tree into its visible strings for the row and message checks.
 */
package com.melbera.photos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbera.R;
import com.melbera.model.api.ConstantsNew;
import com.melbera.model.photo.CustomGalleryNew;
import com.melbera.view.cropnew.CropImageActivityNew;
import com.melbera.view.photo.AddPhotoActivity;
import com.melbera.view.photo.PhotoActivity;
import com.melbera.view.photo.load.ChooseProfilePictureNew;
import com.melbera.view.photo.load.GalleryAdapterNew;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The albums and pictures of the device, picked from the main photo page, and the crop of a single pick. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * Kept so tests can compare the grid items' sdcardPath with each file's absolute path.
     */
    private File beach;
    private File party;
    private File scan;

    @Before
    public void pictures() throws Exception {
        // The store is installed before any add, so these three files are all it lists.
        TestMediaStore.install();
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM");
        beach = PhotoTests.picture(dir, "beach.jpg", true);
        party = PhotoTests.picture(dir, "party.jpg", true);
        scan = PhotoTests.picture(dir, "scan.jpg", false);
        TestMediaStore.add(beach, "Camera", 3000);
        // scan is alone in Documents, which gives the album rows Camera with 2 and Documents with
        // 1.
        TestMediaStore.add(scan, "Documents", 2000);
        TestMediaStore.add(party, "Camera", 1000);
        // With the permission granted, opening the gallery starts the album screen instead of a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
    }

    @After
    public void close() {
        PhotoTests.destroyAll();
    }

    @Test
    public void albumListsItsImages() throws Exception {
        AddPhotoActivity albums = openAlbums();
        RecyclerView list = albums.findViewById(R.id.galleryFolderRecycler);
        // getChildCount counts laid-out rows: two albums give two rows.
        assertEquals(2, list.getChildCount());
        // texts walks the row depth first, so the album name comes before its count.
        assertEquals(List.of("Camera", "2"), texts(list.getChildAt(0)));
        assertEquals(List.of("Documents", "1"), texts(list.getChildAt(1)));

        ChooseProfilePictureNew camera = openAlbum(albums, 0);
        assertEquals("Camera", ((TextView) camera.findViewById(R.id.toolbar_title)).getText().toString());
        GridView grid = camera.findViewById(R.id.galleryGrid);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(beach.getAbsolutePath(), ((CustomGalleryNew) grid.getAdapter().getItem(0)).sdcardPath);
        assertEquals(party.getAbsolutePath(), ((CustomGalleryNew) grid.getAdapter().getItem(1)).sdcardPath);
    }

    @Test
    public void cropWritesItsOutput() throws Exception {
        ChooseProfilePictureNew camera = openAlbum(openAlbums(), 0);
        // Position 1 in the Camera grid is party, by the order albumListsItsImages asserts.
        tapPicture(camera, 1);
        camera.findViewById(R.id.uploadPhotoBtn).performClick();
        // The same intent starts the crop screen and is later used to hand its result back to the
        // album.
        ShadowActivity.IntentForResult cropStart = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(CropImageActivityNew.class.getName(), cropStart.intent.getComponent().getClassName());

        CropImageActivityNew crop = (CropImageActivityNew) PhotoTests.start(cropStart.intent);
        // Done is pressed inside the condition given to await, so it is pressed each time the
        // condition is checked, until the crop screen is finishing.
        PhotoTests.await(() -> {
            crop.findViewById(R.id.btnDone).performClick();
            return crop.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop returns the output Uri under EXTRA_OUTPUT; its path is read back and decoded to
        // check the size.
        Uri output = shadowOf(crop).getResultIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] written = Files.readAllBytes(new File(output.getPath()).toPath());
        Bitmap cropped = BitmapFactory.decodeByteArray(written, 0, written.length);
        // the default square crop: four fifths of the shorter side of the 480x640 picture
        assertEquals(384, cropped.getWidth());
        assertEquals(384, cropped.getHeight());

        // Feeding the crop's result back makes the album finish with the output Uri string as the
        // one entry of selectedPhoto.
        shadowOf(camera).receiveResult(cropStart.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertTrue(camera.isFinishing());
        assertEquals(List.of(output.toString()), shadowOf(camera).getResultIntent().getStringArrayListExtra("selectedPhoto"));
    }

    @Test
    public void picksBeyondTheLimitAreRefused() throws Exception {
        // the main photo page allows a single picture
        ChooseProfilePictureNew camera = openAlbum(openAlbums(), 0);
        tapPicture(camera, 0);
        tapPicture(camera, 1);
        GalleryAdapterNew adapter = (GalleryAdapterNew) ((GridView) camera.findViewById(R.id.galleryGrid)).getAdapter();
        // The second tap is refused, so only the first pick, beach, stays selected.
        assertEquals(1, adapter.getSelected().size());
        assertEquals(beach.getAbsolutePath(), adapter.getSelected().get(0).sdcardPath);
        // shows searches every TextView under the decor view for an exact match of the refusal
        // message.
        assertTrue(shows(camera.getWindow().getDecorView(), camera.getString(R.string.singlephotoselection)));
    }

    /** The main photo page (as the sign-in opens it for a member without a photo), then its gallery option. */
    private AddPhotoActivity openAlbums() {
        PhotoActivity photo = (PhotoActivity) PhotoTests.start(new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class)
                .putExtra("PhotoLandFrom", "Login").putExtra("PhotoLand", ConstantsNew.addPhotoField));
        photo.findViewById(R.id.mainPhotoSingle).performClick();
        // The gallery option lives in the bottom sheet that the main photo tap opens.
        photo.bottomSheetDialog.findViewById(R.id.fromGallery).performClick();
        AddPhotoActivity albums = (AddPhotoActivity) PhotoTests.start(shadowOf(photo).getNextStartedActivityForResult().intent);
        // Idling lets the album list fill before callers read its rows.
        ShadowLooper.idleMainLooper();
        return albums;
    }

    /**
     * Clicks the album row, starts the album screen from the intent it queued, and idles so that
     * the picture grid is filled.
     */
    static ChooseProfilePictureNew openAlbum(AddPhotoActivity albums, int row) {
        RecyclerView list = albums.findViewById(R.id.galleryFolderRecycler);
        list.getChildAt(row).performClick();
        ChooseProfilePictureNew album = (ChooseProfilePictureNew) PhotoTests.start(shadowOf(albums).getNextStartedActivityForResult().intent);
        ShadowLooper.idleMainLooper();
        return album;
    }

    /**
     * position counts the grid's laid-out children, not adapter positions; the tap lands on the
     * imgQueue view inside that cell.
     */
    static void tapPicture(ChooseProfilePictureNew album, int position) {
        GridView grid = album.findViewById(R.id.galleryGrid);
        grid.getChildAt(position).findViewById(R.id.imgQueue).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first: a TextView's own text is taken, a ViewGroup's children are visited in order,
     * and any other view adds nothing.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static boolean shows(View root, String text) {
        return texts(root).contains(text);
    }
}
