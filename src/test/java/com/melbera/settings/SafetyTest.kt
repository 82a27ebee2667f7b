/*
 * Checks the safety screens against the stub server. The first test goes from the menu page to the
 * safety page, checks that the call and mail rows start dial and mailto intents, and that the
 * identify row opens a page showing its answer with no save button. The second signs in as one new
 * member, opens another new member's profile, and files a report from the toolbar menu, checking
 * that the reason picker fills its field and that the server's answer arrives. Screens the app
 * opens are built with next(), which fails when nothing was started.
 */
package com.melbera.settings

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.melbera.R
import com.melbera.StubServers
import com.melbera.view.safematrimony.SafeMatrimonyDetailsNew
import com.melbera.view.safematrimony.SafeMatrimonyNew
import com.melbera.view.viewprofile.ViewProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Safety: the safety page from the menu (call, mail, identify Q&A), and the report form from a profile. */
@RunWith(RobolectricTestRunner::class)
class SafetyTest {

    @Before
    fun servers() {
        StubServers.start()
    }

    @Test
    fun safetyPageFromTheMenu() {
        Members.signIn(Members.create())
        // menu() builds HomeScreenNew and switches its bottom navigation to the menu page.
        val menu = menu()
        click(menu, R.id.ll_safety)
        // The type check guards the steps below, which use ids of the safety page.
        val safety = next()
        assertTrue(safety is SafeMatrimonyNew)
        click(safety, R.id.safe_call)
        // Dial and mail intents target other apps, so they are read from the application's started
        // list rather than built with next().
        val call = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel:+10000000000", call.dataString)
        click(safety, R.id.safe_mail)
        assertEquals("mailto:support@service.example", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
        click(safety, R.id.safe_identify)
        val identify = next()
        // Opened from the menu, the identify page shows its answer and hides Save.
        assertEquals(View.VISIBLE, identify.findViewById<View>(R.id.safeAnswer)!!.visibility)
        assertEquals(View.GONE, identify.findViewById<View>(R.id.btnSave)!!.visibility)
    }

    @Test
    fun reportFromAProfileIsStored() {
        // The reported member is never signed in; only its matriId is used, passed to the profile
        // as senderid.
        val reported = Members.create("F")
        Members.signIn(Members.create())
        val profile = Robolectric.buildActivity(ViewProfileActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ViewProfileActivity::class.java).putExtra("senderid", reported.matriId))
            .setup().get()
        val toolbar = profile.findViewById<Toolbar>(R.id.toolbar)!!
        // The report item is polled until visible; acting before the profile loads would find it
        // hidden.
        waitFor("the profile") { toolbar.menu.findItem(R.id.menu_report).isVisible }
        toolbar.menu.performIdentifierAction(R.id.menu_report, 0)
        val report = next()
        assertTrue(report is SafeMatrimonyDetailsNew)
        // Members.create names every account "Test Member", so this checks that the name is filled
        // in, not whose name it is.
        assertEquals("Test Member", report.findViewById<EditText>(R.id.etName)!!.text.toString())

        click(report, R.id.etAbuse)
        // The reason picker is the latest dialog; its first item fills the field with "Fake
        // profile".
        val reasons = (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView
        reasons.performItemClick(null, 0, 0)
        assertEquals("Fake profile", report.findViewById<EditText>(R.id.etAbuse)!!.text.toString())
        report.findViewById<EditText>(R.id.etAboutMe)!!.setText("The photos are of someone else.")
        click(report, R.id.btnSave)
        // The stand-in's own answer, shown only when it stored the report.
        waitFor("the stand-in's answer") { ShadowToast.getTextOfLatestToast() == "Thank you, our safety team will look into it" }
        // The form closes only after the stored answer, so finishing is checked last.
        assertTrue(report.isFinishing)
    }
}
