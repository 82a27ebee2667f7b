/*
 * Drives EditProfileActivity under Robolectric for a fresh member whose two photos are already on
 * the stub server, then adds a third photo from the gallery and a fourth from the camera. Each add
 * taps an empty grid slot, picks an option from the add photo sheet and answers the started
 * activity with a result. Robolectric only records started services, so the test runs the
 * ImageUploadServiceNew the screen started by hand. It then compares the server's photo list with
 * the grid and the screen's photo list.
 */
package com.melbera.editprofile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melbera.AppStart
import com.melbera.R
import com.melbera.StubServers
import com.melbera.editprofile.EditProfileTesting.newMember
import com.melbera.editprofile.EditProfileTesting.profile
import com.melbera.editprofile.EditProfileTesting.row
import com.melbera.editprofile.EditProfileTesting.signIn
import com.melbera.editprofile.EditProfileTesting.waitUntil
import com.melbera.model.photo.AppStateNew
import com.melbera.view.editprofile.EditProfileActivity
import com.melbera.view.photo.AddPhotoActivity
import com.melbera.view.photo.ImageUploadServiceNew
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream

/** Photos added on edit profile, from the gallery and from the camera, uploaded and shown in the grid. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditProfileUploadTest {
    /**
     * Nullable so that the teardown skips the activity when a test fails before building it.
     */
    private var controller: ActivityController<EditProfileActivity>? = null

    @Before
    fun startServers() {
        // newMember talks to the stub servers, so they must be up before each test.
        StubServers.start()
    }

    /** The screen's upload receiver would otherwise stay in the app-wide LocalBroadcastManager, FileProvider's roots in this test's directories. */
    @After
    fun close() {
        // The safe calls skip teardown when no activity was built; otherwise the screen goes
        // through pause, stop and destroy in lifecycle order.
        controller?.pause()?.stop()?.destroy()
        AppStart.forgetFileProviderRoots()
    }

    @Test
    fun aPictureFromTheGalleryOrTheCameraIsUploadedAndShown() {
        val account = newMember()
        signIn(account)
        controller = Robolectric.buildActivity(EditProfileActivity::class.java).setup()
        val screen = controller!!.get()
        val grid = screen.findViewById<RecyclerView>(R.id.rvEditPhotos)!!
        // Six slots, with the second showing its delete button, means both photos from newMember
        // have loaded into slots 0 and 1.
        waitUntil("the two photos") { grid.adapter!!.itemCount == 6 && deleteShown(grid, 1) }
        // With both permissions granted, the sheet's options go straight on to the picker or the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES")

        // the gallery returns a cropped single pick as a file:// Uri
        val gallery = pick(screen, grid, 2, R.id.fromGallery)
        // The gallery option opens the app's own AddPhotoActivity, so its result is faked below.
        assertEquals(AddPhotoActivity::class.java.name, gallery.component!!.className)
        val picked = Uri.fromFile(jpeg(File(screen.getExternalFilesDir(null), "picked.jpg"))).toString()
        // receiveResult matches the pending request by the intent that pick returned, and the list
        // goes under the "selectedPhoto" key.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, Intent().putStringArrayListExtra("selectedPhoto", arrayListOf(picked)))
        // Slot 2 was the first empty one, so the server should now hold three photos.
        uploadAndCheck(account, grid, 3)

        // the camera writes its picture where AppStateNew.photoUri points
        val camera = pick(screen, grid, 3, R.id.fromCamera)
        // The screen set photoUri before it launched the camera, so the test writes the picture
        // where the camera would.
        jpeg(File(AppStateNew.getInstance().photoUri!!.path!!))
        // The camera result carries no data; the picture is read from photoUri.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null)
        // The camera photo goes into slot 3, making four on the server.
        uploadAndCheck(account, grid, 4)
    }

    /**
     * A slot holds a photo when its delete button is visible; row scrolls it into view first.
     */
    private fun deleteShown(grid: RecyclerView, slot: Int) = row(grid, slot).findViewById<View>(R.id.deletePhoto)!!.visibility == View.VISIBLE

    /** Taps the empty slot and the add photo sheet's option; returns the activity started for a result. */
    private fun pick(screen: EditProfileActivity, grid: RecyclerView, slot: Int, option: Int): Intent {
        // Tapping an empty slot's image opens the screen's bottomSheetDialog.
        row(grid, slot).findViewById<View>(R.id.imageView)!!.performClick()
        screen.bottomSheetDialog.findViewById<View>(option)!!.performClick()
        // The intent returned is the key that receiveResult later matches.
        return shadowOf(screen).nextStartedActivityForResult.intent
    }

    /** Runs the upload service the screen starts; then the stand-in holds count photos and the grid shows them. */
    private fun uploadAndCheck(account: Account, grid: RecyclerView, count: Int) {
        var start: Intent? = null
        // nextStartedService removes each service it returns, so this loop passes over any other
        // service until the upload one appears.
        waitUntil("the upload service started") {
            start = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
            start?.component?.className == ImageUploadServiceNew::class.java.name
        }
        // Runs the service's work on the test thread, so the upload is done when this returns.
        Robolectric.buildIntentService(ImageUploadServiceNew::class.java, start).create().handleIntent().destroy()
        // Lets the main looper deliver what the service sent back to the screen.
        ShadowLooper.idleMainLooper()
        // The URL of each photo in the member's profile fetch.
        val stored = profile(account).getAsJsonObject("PHOTODET").getAsJsonArray("PHOTO").map { it.asJsonObject.get("PHOTOURL").asString }
        assertEquals(count, stored.size)
        // With count 3, slot 2 must show a photo and slot 3 must still be empty.
        waitUntil("the new photo in the grid") { deleteShown(grid, count - 1) && !deleteShown(grid, count) }
        // Only membership is compared: the first count entries of photoListep against the server's
        // URLs, in any order.
        assertEquals(stored.toSet(), EditProfileActivity.photoListep.take(count).toSet())
    }

    /** Writes a 480x640 JPEG picture. */
    private fun jpeg(file: File): File {
        // A solid colour fill, so the compressed picture is not empty.
        val bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawColor(Color.rgb(200, 160, 120))
        // The target's directory may not exist yet, neither under external files nor at the camera
        // path.
        file.parentFile!!.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }
}
