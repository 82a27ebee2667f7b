/*
 * Drives SettingsActivity and checks each result on the stub server as well as on screen: logout
 * ends the session, deletion removes the account, written reasons and rate-us feedback must be 20
 * to 1000 characters, membership settings appear only for premium members, auto-renewal is turned
 * off with a reason, and the chosen language is stored. deletePage and deleteWithFirstReason build
 * up the delete flow shared by several tests. Server state is read through fresh logins and
 * membership calls: ERRCODE 2 on login once the account is gone, ERRCODE 7 once the session has
 * ended. Each test makes its own member, so no account is shared.
 */
package com.melbera.settings

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.R as MaterialR
import com.melbera.AppStart
import com.melbera.R
import com.melbera.StubServers
import com.melbera.util.MmatchApplication
import com.melbera.view.login.LoginActivity
import com.melbera.view.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * Settings: logout, delete profile (its reasons, confirmation and rate-us dialog), language, membership auto-renewal
 * and the premium-only row.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Before
    fun servers() {
        // Started before each test because Members.create posts to it.
        StubServers.start()
    }

    /**
     * Each call builds a new SettingsActivity, so state on one screen is not seen on another.
     */
    private fun settings(): Activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both give false.
     */
    private fun visible(activity: Activity, id: Int) = activity.findViewById<View>(id)!!.visibility == View.VISIBLE

    /** The text of the snackbar on the activity's screen, "" if none. */
    private fun snackbar(activity: Activity): String =
        activity.window.decorView.findViewById<TextView>(MaterialR.id.snackbar_text)?.text?.toString() ?: ""

    /** Opens Account, then Delete profile. */
    private fun deletePage(): Activity {
        val settings = settings()
        // The delete row belongs to the Account section, so that section is opened first.
        click(settings, R.id.tv_Account)
        click(settings, R.id.textView_Delete)
        return settings
    }

    /** Deletes with the first reason and its confirmation; returns the settings screen on the deleted page. */
    private fun deleteWithFirstReason(): Activity {
        val settings = deletePage()
        click(settings, R.id.del_opt1)
        click(settings, R.id.deleteSubmit)
        // The first submit shows the note for reason one; the second submit confirms it.
        assertTrue(visible(settings, R.id.optionOneNote))
        click(settings, R.id.deleteSubmit)
        waitFor("the deleted page") { visible(settings, R.id.optOneDelSuccessTitle) }
        // The page signs the member out on this device a second later.
        waitFor("the sign-out") { MmatchApplication.getMatriID() == "" }
        return settings
    }

    @Test
    fun logoutReturnsToLoginAndEndsTheSession() {
        val member = Members.create()
        val token = Members.signIn(member)
        val settings = settings()
        click(settings, R.id.tv_Account)
        click(settings, R.id.accountLogout)
        // settle gives the intent of the activity the logout started, or null when there is none.
        val next = AppStart.settle(RuntimeEnvironment.getApplication())
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
        // The session end is polled; the safe call handles answers without ERRCODE, which give
        // null and keep waiting.
        waitFor("the stand-in to end the session") { Members.membership(member, token).get("ERRCODE")?.asInt == 7 }
    }

    @Test
    fun deleteRemovesTheAccount() {
        val member = Members.create()
        Members.signIn(member)
        deleteWithFirstReason()
        // A login for the deleted account answers with ERRCODE 2.
        assertEquals(2, Members.login(member).get("ERRCODE").asInt)
    }

    @Test
    fun writtenReasonMustBeTwentyToAThousandCharacters() {
        val member = Members.create()
        Members.signIn(member)
        val settings = deletePage()
        // The fourth option leads to the written-reason box used below.
        click(settings, R.id.del_opt4)
        click(settings, R.id.deleteSubmit)
        val reason = settings.findViewById<EditText>(R.id.et_reason_detail)!!
        val countError = settings.getString(R.string.del_profile_count_err_txt)
        // "Too short" has 9 characters and the other text 1001, one on each side of the 20 to 1000
        // range, and both give the count error.
        for (text in listOf("Too short", "x".repeat(1001))) {
            reason.setText(text)
            click(settings, R.id.btn_reason_Submit)
            assertEquals(countError, snackbar(settings))
        }
        // Text of only spaces gives a different error from a wrong length.
        reason.setText("   ")
        click(settings, R.id.btn_reason_Submit)
        // The new snackbar replaces the shown one once that has left.
        waitFor("the empty-reason message") { snackbar(settings) == settings.getString(R.string.del_profile_err_txt) }
        // RESPONSECODE 1 on login shows that the refused reasons deleted nothing.
        assertEquals(1, Members.login(member).get("RESPONSECODE").asInt)

        reason.setText("I do not like the profiles I am shown here.")
        click(settings, R.id.btn_reason_Submit)
        // Both conditions are checked on each poll: the screen closed and the login refused with
        // ERRCODE 2.
        waitFor("the account to be deleted and the screen closed") {
            settings.isFinishing && Members.login(member).get("ERRCODE").asInt == 2
        }
    }

    @Test
    fun rateUsFeedbackMustBeTwentyToAThousandCharacters() {
        val member = Members.create()
        Members.signIn(member)
        val settings = deleteWithFirstReason()
        click(settings, R.id.optOneReview)
        val dialog = ShadowDialog.getLatestDialog()
        // This local click shadows the file's helper and does not idle the looper, since it works
        // on the dialog's views.
        fun click(id: Int) = dialog.findViewById<View>(id)!!.performClick()
        // A two-star rating followed by submit shows the three-star layout asserted next.
        click(R.id.imageView_Star_Two)
        click(R.id.btn_Submit_Rating)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.constraintLayout_ThreeStarRating)!!.visibility)
        val feedback = dialog.findViewById<EditText>(R.id.etfeedback)!!
        // Idling lets the dialog's layout pass run, so the width checked next is a real one.
        ShadowLooper.idleMainLooper()
        assertTrue("the feedback box is laid out at a usable width", feedback.width > 0)
        // Each text is paired with the error it must toast: both wrong lengths give the count
        // error, and spaces give the empty-text error.
        for ((text, error) in listOf("Too short" to R.string.del_profile_count_err_txt,
                "x".repeat(1001) to R.string.del_profile_count_err_txt, "   " to R.string.del_profile_err_txt)) {
            feedback.setText(text)
            click(R.id.btn_Yes_Three_Star)
            assertEquals(settings.getString(error), ShadowToast.getTextOfLatestToast())
        }
        feedback.setText("The matches were too far away from me.")
        click(R.id.btn_Yes_Three_Star)
        // Valid feedback after deletion ends on the login screen with a thank-you toast.
        val next = AppStart.settle(RuntimeEnvironment.getApplication())
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun membershipSettingsAreForPremiumMembersOnly() {
        val member = Members.create()
        Members.signIn(member)
        // A new member is not premium, so the row is GONE.
        assertEquals(View.GONE, settings().findViewById<View>(R.id.tv_membership_settings)!!.visibility)

        StubServers.makePremium(member.matriId)
        // Signing in again stores the packages anew, so the device sees the premium membership.
        Members.signIn(member)
        val settings = settings()
        click(settings, R.id.tv_membership_settings)
        val renewalDate = settings.findViewById<TextView>(R.id.tv_renewal_data)!!
        waitFor("the renewal details") { renewalDate.text.isNotEmpty() }
        assertTrue(visible(settings, R.id.cl_auto_renew))
        // A further signIn gives a fresh token for the membership call; the shown date must equal
        // its EXPIRYDATE.
        assertEquals(Members.membership(member, Members.signIn(member)).get("EXPIRYDATE").asString, renewalDate.text.toString())
    }

    @Test
    fun autoRenewalIsTurnedOffWithAReason() {
        val member = Members.create()
        // Made premium before the first sign-in, so the stored packages include it from the start.
        StubServers.makePremium(member.matriId)
        val token = Members.signIn(member)
        val settings = settings()
        click(settings, R.id.tv_membership_settings)
        waitFor("the renewal details") { visible(settings, R.id.cl_auto_renew) }
        click(settings, R.id.rl_next_renewal)
        // Unchecking in code fires the switch's listener, which starts the recurring-payment
        // screen that next() builds.
        settings.findViewById<SwitchCompat>(R.id.auto_renewal_switch)!!.isChecked = false
        val recurring = next()
        waitFor("the benefits one loses") { visible(recurring, R.id.txt_cancelmembership) }
        click(recurring, R.id.txt_cancelmembership)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txt_renewal_membership_confirm)!!.performClick()
        assertTrue(visible(recurring, R.id.rlAutoSubmit))
        click(recurring, R.id.btnSubmit)
        // Submitting without a reason toasts report_error and sends nothing.
        assertEquals(recurring.getString(R.string.report_error), ShadowToast.getTextOfLatestToast())

        val reason = recurring.findViewById<View>(R.id.rb_taking)!!
        // The radio button is set pressed, as a touch would leave it, before the click.
        reason.isPressed = true
        reason.performClick()
        click(recurring, R.id.btnSubmit)
        waitFor("the renewal to be turned off") { visible(recurring, R.id.rlAutorenewal) }
        // The server's stored auto-renewal value must now be 0.
        val stored = StubServers.post("${Members.API}/membership/auto-renewal", mapOf("ID" to member.matriId, "TOKENID" to token))
        assertEquals(0, stored.get("RENEWALVAL").asInt)
    }

    @Test
    fun languageIsSavedOnTheStandIn() {
        val member = Members.create()
        Members.signIn(member)
        val settings = settings()
        click(settings, R.id.tv_Language)
        val list = settings.findViewById<RecyclerView>(R.id.language_list_view)!!
        // RecyclerView creates its rows only during layout, so measuring and laying it out at 720
        // by 1280 makes childCount above zero.
        list.measure(0, 0)
        list.layout(0, 0, 720, 1280)
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.regOptiontv)!! }
            .first { it.text == "French" }.performClick()
        // The server stores the code "fr" for French, read back through a fresh login.
        waitFor("the stand-in to store the language") { Members.login(member).get("LANGUAGE").asString == "fr" }
    }
}
