/*
 * Drives single steps of UsableProfileRegActivity under Robolectric. Each test registers a fresh
 * member and starts the wizard with extras that choose its first step. Views are reached through
 * the activity's binding. The current step is read from the static
 * UsableProfileRegActivity.usableRegiPage together with what is visible. Results are checked on
 * screen and in the member's profile as StubServers stores it, including SMS codes fetched from
 * the servers' test routes. tearDown takes the activity down after each test.
 */
package com.melbera.wizard

import android.content.Intent
import android.view.View
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.melbera.R
import com.melbera.StubServers
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.entity.LocalData
import com.melbera.view.home.HomeScreenNew
import com.melbera.view.usableprofilereg.UsableProfileRegActivity
import com.melbera.wizard.WizardTesting.Member
import com.melbera.wizard.WizardTesting.clickOption
import com.melbera.wizard.WizardTesting.newMember
import com.melbera.wizard.WizardTesting.settleBriefly
import com.melbera.wizard.WizardTesting.start
import com.melbera.wizard.WizardTesting.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** The profile wizard (UsableProfileRegActivity) against the stand-in servers, each test with a fresh account. */
@RunWith(RobolectricTestRunner::class)
class ProfileWizardTest {
    /**
     * Set by each test through start; it stays null if a test fails before that, and tearDown
     * allows for this.
     */
    private var controller: ActivityController<UsableProfileRegActivity>? = null
    private val wizard get() = controller!!.get()
    /**
     * Reading b before controller is set throws, so helpers may only be called after start.
     */
    private val b get() = wizard.mBinding

    @After
    fun tearDown() {
        // Moves the activity through pause, stop and destroy in lifecycle order; the ?. calls skip
        // this when no test reached start.
        controller?.pause()?.stop()?.destroy()
    }

    /** Country Three of the stand-in: dialling code +33, nine digits. */
    private val number = "612345678"

    /** On the phone step: picks the country code +33 from the picker, types the number and asks for a code. */
    private fun askForCode(phone: String) {
        // Opens the country-code list and picks the +33 entry by its label; the code field must
        // show +33 before the number goes in.
        b.phoneCode.performClick()
        clickOption(b.usablePhoneCodeListView) { it.contains("(+33)") }
        assertEquals("+33", b.phoneCode.text.toString())
        b.regField1Et.setText(phone)
        b.regGetOTP.performClick()
    }

    /** On the about me step: focuses the shown text field, types the text; the submit bar shows. */
    private fun writeAboutMe(text: String) {
        assertTrue(b.etAboutMe.isShown)
        b.etAboutMe.requestFocus()
        b.etAboutMe.setText(text)
        assertTrue(b.submitAboutMe.isShown)
    }

    /**
     * The step value alone does not show that the code input is on screen, so the visible code
     * border is checked too.
     */
    private fun onCodePage() = UsableProfileRegActivity.usableRegiPage == ConstantsNew.verifyPhoneNumber &&
        b.phOtpBorder.visibility == View.VISIBLE

    private fun startOnPhoneStep(): Member {
        // The member is created before start, so the wizard opens for that account.
        val member = newMember()
        controller = start("RegLand" to ConstantsNew.enterPhoneNumber)
        askForCode(number)
        waitFor("the code page") { onCodePage() }
        return member
    }

    @Test
    fun optionStepSavesAndMovesOn() {
        val member = newMember()
        controller = start()
        assertEquals(wizard.getString(R.string.your_ht), b.regTitle.text.toString())
        // Uses the first height option the app itself lists: it is clicked by its shown value, and
        // the server must store its key.
        val height = LocalData.getDynamicArray(wizard, 1, "HEIGHT", true).first()
        clickOption(b.usableRegListView) { it == height.value }

        waitFor("the marital status step") { b.regTitle.text.toString() == wizard.getString(R.string.maritial_status) }
        assertEquals(height.key, member.profile().getAsJsonObject("BASIC").get("HEIGHT").asString)
    }

    @Test
    fun phoneNumberVerifiedByCodeThenCompletionLoginAndHome() {
        val member = startOnPhoneStep()
        // The code sent by SMS is read back from the servers by the full number, +33 followed by
        // the nine digits.
        b.phOtpEt.setText(StubServers.lastSmsCode("+33$number"))
        b.regGetOTP.performClick()

        waitFor("the completion page") { b.usableRegCompletedLay.visibility == View.VISIBLE }
        val phone = member.profile().getAsJsonObject("PHONE")
        assertEquals(number, phone.get("MOBILENO").asString)
        // VERIFIED 1 in the stored phone record shows the code was accepted, not only that the
        // number was saved.
        assertEquals(1, phone.get("VERIFIED").asInt)

        b.regCompletedDone.performClick()
        val app = RuntimeEnvironment.getApplication()
        var next: Intent? = null
        // The started activity may only show up after the looper runs, so the queue is polled
        // until it yields one.
        waitFor("the home screen") { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(HomeScreenNew::class.java.name, next!!.component!!.className)
    }

    @Test
    fun smsRetrieverFillsAndSubmitsTheCode() {
        startOnPhoneStep()
        // %2B is the URL encoding of +; the answer holds the full message text and the code within
        // it.
        val sms = StubServers.get("/_test/sms?to=%2B33$number").getAsJsonObject("message")
        val broadcast = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms.get("text").asString)
        // A successful retrieval broadcast carrying the message text; the wizard must take the
        // code out of it, fill it in and submit without a click.
        RuntimeEnvironment.getApplication().sendBroadcast(broadcast)

        waitFor("the completion page") { b.usableRegCompletedLay.visibility == View.VISIBLE }
        assertEquals(sms.get("code").asString, b.phOtpEt.text.toString())
    }

    @Test
    fun aboutMeSaves() {
        val member = newMember()
        controller = start("EditLand" to ConstantsNew.aboutMe, "aboutMeValue" to "")
        writeAboutMe("I like long walks.")
        assertEquals("18" + wizard.getString(R.string.aboutMeTxtLimit), b.letterCount.text.toString())
        b.submitAboutMe.performClick()

        waitFor("the about me step to close") { UsableProfileRegActivity.usableRegiPage != ConstantsNew.aboutMe }
        assertEquals("I like long walks.",
            member.profile().getAsJsonObject("ABOUTME").get("PROFILEDESCRIPTION").asString)
    }

    @Test
    fun wrongPhoneNumberForItsCountryIsRefusedWithoutRequest() {
        newMember()
        controller = start("RegLand" to ConstantsNew.enterPhoneNumber)
        // Four digits is too short for the nine that +33 needs, and nine equal digits are refused
        // too. lastSmsCode returning null confirms neither reached the server.
        for (wrong in listOf("1234", "111111111")) {
            askForCode(wrong)
            settleBriefly()
            assertEquals(View.VISIBLE, b.phoneNumberErrorNote.visibility)
            assertEquals(wizard.getString(R.string.enterValidPhNo), b.phoneNumberErrorNote.text.toString())
            assertEquals(ConstantsNew.enterPhoneNumber, UsableProfileRegActivity.usableRegiPage)
            assertNull(StubServers.lastSmsCode("+33$wrong"))
        }
    }

    @Test
    fun codeChecksEmptyWrongAndResendLimit() {
        startOnPhoneStep()
        // Submitting with an empty code field gives the enter-pin error and keeps the code page.
        b.regGetOTP.performClick()
        assertEquals(wizard.getString(R.string.enterPinNumber), b.phoneNumberErrorNote.text.toString())
        assertTrue(onCodePage())

        b.phOtpEt.setText("0000")
        b.regGetOTP.performClick()
        waitFor("the stand-in's error") { b.phoneNumberErrorNote.text.toString() == "The code is wrong or has expired" }
        assertEquals(View.VISIBLE, b.phoneNumberErrorNote.visibility)
        assertTrue(onCodePage())

        // Three resends succeed; taking the toast count first lets each wait see a new toast even
        // though the text repeats.
        for (i in 1..3) {
            val toasts = ShadowToast.shownToastCount()
            b.smsResend.performClick()
            waitFor("a new code") { ShadowToast.shownToastCount() > toasts }
            assertEquals("A new code has been sent to your mobile", ShadowToast.getTextOfLatestToast())
        }
        // The fourth resend is refused, with a limit message shown in the error note.
        b.smsResend.performClick()
        waitFor("the resend limit") { b.phoneNumberErrorNote.visibility == View.VISIBLE }
        assertTrue(b.phoneNumberErrorNote.text.toString().startsWith("Too many codes asked"))
    }

    @Test
    fun overLongAboutMeIsRefused() {
        val member = newMember()
        controller = start("EditLand" to ConstantsNew.aboutMe, "aboutMeValue" to "")
        // 3001 characters is one over the 3000 limit named in the server's message; the counter
        // turns to the error colour, but submit still sends the text.
        writeAboutMe("a".repeat(3001))
        assertEquals(wizard.getColor(R.color.reg_error), b.letterCount.currentTextColor)
        b.submitAboutMe.performClick()

        waitFor("the stand-in's answer") { ShadowToast.getTextOfLatestToast() == "Please keep it within 3000 characters" }
        assertEquals(ConstantsNew.aboutMe, UsableProfileRegActivity.usableRegiPage)
        assertEquals(View.VISIBLE, b.usableAboutMe.visibility)
        // The refused text leaves the stored description empty, and the about me step stays open.
        assertEquals("", member.profile().getAsJsonObject("ABOUTME").get("PROFILEDESCRIPTION").asString)
    }
}
