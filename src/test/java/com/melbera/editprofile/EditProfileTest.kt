/*
 * Drives the edit profile screen against the servers that StubServers starts. One test edits a
 * field: it follows the intent to the registration wizard, picks an option, and then follows the
 * intent back to edit profile. The other test deletes photos, checks the server profile, and
 * expects a refusal when only one photo is left. fields() waits for the profile, and profile()
 * fetches the server copy for the checks.
 */
package com.melbera.editprofile

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melbera.R
import com.melbera.StubServers
import com.melbera.editprofile.EditProfileTesting.newMember
import com.melbera.editprofile.EditProfileTesting.nextStarted
import com.melbera.editprofile.EditProfileTesting.profile
import com.melbera.editprofile.EditProfileTesting.row
import com.melbera.editprofile.EditProfileTesting.signIn
import com.melbera.editprofile.EditProfileTesting.start
import com.melbera.editprofile.EditProfileTesting.waitUntil
import com.melbera.view.editprofile.EditProfileActivity
import com.melbera.view.usableprofilereg.UsableProfileRegActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Each test signs in a new member whose profile starts with the same field values and two photos.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    @Before
    fun startServers() {
        StubServers.start()
    }

    /** The field rows of an edit profile screen, once the profile has come in. */
    private fun fields(screen: EditProfileActivity): RecyclerView {
        val list = screen.findViewById<RecyclerView>(R.id.rvEditFields)!!
        // The field adapter is set only after the profile has arrived.
        waitUntil("the profile's fields") { list.adapter != null }
        return list
    }

    /**
     * Reads the text shown as the value of the field row at that position.
     */
    private fun value(list: RecyclerView, position: Int) = row(list, position).findViewById<TextView>(R.id.fieldValue)!!.text.toString()

    @Test
    fun aChangedFieldIsSavedAndShown() {
        val account = newMember()
        signIn(account)
        val editProfile = start(EditProfileActivity::class.java)
        val list = fields(editProfile)
        // Row 1 is the marital status field, which a new member has as "Never married".
        assertEquals("Never married", value(list, 1))

        row(list, 1).findViewById<View>(R.id.epFieldLayout)!!.performClick()
        val wizardIntent = nextStarted()
        assertEquals(UsableProfileRegActivity::class.java.name, wizardIntent.component!!.className)
        // Robolectric does not start activities on its own, so the wizard is started by hand with
        // the captured intent.
        val wizard = start(UsableProfileRegActivity::class.java, wizardIntent)
        val options = wizard.findViewById<RecyclerView>(R.id.usableRegListView)!!
        // The wait lasts until all four marital status options are in the list.
        waitUntil("the marital status options") { options.adapter?.itemCount == 4 }
        // Option 1 is saved as MARITALSTATUS "2" and shown as "Divorced".
        row(options, 1).findViewById<TextView>(R.id.regOptiontv)!!.performClick()

        val back = nextStarted()
        assertEquals(EditProfileActivity::class.java.name, back.component!!.className)
        assertEquals("2", profile(account).getAsJsonObject("BASIC").get("MARITALSTATUS").asString)
        // Starting edit profile again with the wizard's intent shows the value read back from the
        // server.
        assertEquals("Divorced", value(fields(start(EditProfileActivity::class.java, back)), 1))
    }

    @Test
    fun aDeletedPhotoLeavesTheProfileButNotTheLastOne() {
        val account = newMember()
        signIn(account)
        val editProfile = start(EditProfileActivity::class.java)
        val photos = editProfile.findViewById<RecyclerView>(R.id.rvEditPhotos)!!
        val progress = editProfile.findViewById<View>(R.id.editProfileProgress)!!
        fields(editProfile)
        // The first photo's ID is kept to prove that deleting row 1 leaves the main photo in
        // place.
        val main = profile(account).getAsJsonObject("PHOTODET").getAsJsonArray("PHOTO")[0].asJsonObject.get("PHOTOID").asString

        row(photos, 1).findViewById<View>(R.id.deletePhoto)!!.performClick()
        // The wait needs both the progress view hidden and row 1's delete button gone before it
        // reads the profile.
        waitUntil("the photo deleted") { progress.visibility == View.GONE && row(photos, 1).findViewById<View>(R.id.deletePhoto)!!.visibility == View.GONE }
        val left = profile(account).getAsJsonObject("PHOTODET").getAsJsonArray("PHOTO")
        assertEquals(1, left.size())
        assertEquals(main, left[0].asJsonObject.get("PHOTOID").asString)
        // The remaining photo still shows a delete button, but the server refuses the delete.
        assertEquals(View.VISIBLE, row(photos, 0).findViewById<View>(R.id.deletePhoto)!!.visibility)

        // The only approved photo of a profile stays.
        row(photos, 0).findViewById<View>(R.id.deletePhoto)!!.performClick()
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == editProfile.getString(R.string.deletePhotoErrorMsg2) }
        // After the refusal, the profile still holds one photo.
        assertEquals(1, profile(account).getAsJsonObject("PHOTODET").getAsJsonArray("PHOTO").size())
    }
}
