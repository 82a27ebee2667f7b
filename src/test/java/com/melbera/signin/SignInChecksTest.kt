/*
 * Exercises the login and registration screens under Robolectric against StubServers. The shared
 * steps in SignInSteps open screens, type, submit and poll the main looper for server answers.
 * Most tests stay on one RegistrationActivity and read its title and error note after each submit,
 * to tell which page it is on and why it stayed. Server-side results are checked directly through
 * StubServers or stored preferences. Screens the app moves on to are read from the application's
 * started-activity queue.
 */
package com.melbera.signin

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.melbera.R
import com.melbera.SplashScreen
import com.melbera.StubServers
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.signin.SignInSteps.API
import com.melbera.signin.SignInSteps.assertStarted
import com.melbera.signin.SignInSteps.click
import com.melbera.signin.SignInSteps.emailRegistration
import com.melbera.signin.SignInSteps.encrypt
import com.melbera.signin.SignInSteps.freshEmail
import com.melbera.signin.SignInSteps.loginScreen
import com.melbera.signin.SignInSteps.newAccount
import com.melbera.signin.SignInSteps.open
import com.melbera.signin.SignInSteps.signInFromTheStart
import com.melbera.signin.SignInSteps.submit
import com.melbera.signin.SignInSteps.text
import com.melbera.signin.SignInSteps.type
import com.melbera.signin.SignInSteps.v
import com.melbera.signin.SignInSteps.waitFor
import com.melbera.signin.SignInSteps.waitForPage
import com.melbera.view.home.HomeScreenNew
import com.melbera.view.login.LoginActivity
import com.melbera.view.registration.DOBDataPicker
import com.melbera.view.registration.RegistrationActivity
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The rules the way in rests on: the checks that stop a wrong entry, the answers shown, back, the default language, mailers. */
@RunWith(RobolectricTestRunner::class)
class SignInChecksTest {

    @Before
    fun servers() {
        StubServers.start()
    }

    /**
     * Both visibility and text are checked, since a hidden note could still hold an earlier
     * message.
     */
    private fun RegistrationActivity.assertError(message: String) {
        assertEquals(View.VISIBLE, v<View>(R.id.errorNote).visibility)
        assertEquals(message, text(R.id.errorNote))
    }

    /**
     * Opens registration with one routing extra, which chooses the page it starts on.
     */
    private fun registration(extra: String, value: String): RegistrationActivity = open<RegistrationActivity>(
        Intent(RuntimeEnvironment.getApplication(), RegistrationActivity::class.java).putExtra(extra, value)).get()

    @Test
    fun continueWithoutChoosingALanguageTakesEnglishAndShowsLogin() {
        val login = loginScreen()
        login.get().click(R.id.tv_Language_Continue)
        assertTrue(waitFor { login.get().v<View>(R.id.loginView).visibility == View.VISIBLE })
        // Continuing without a choice must store en under Language_selected; an empty default read
        // back would mean nothing was saved.
        assertEquals("en", StoreSharedPrefData.INSTANCE.getPref("Language_selected", "", login.get()))
    }

    @Test
    fun emailAndCreatePasswordPagesStopEmptyOrMalformedEntries() {
        val reg = emailRegistration()
        val emailPage = reg.getString(R.string.emailCheckTitle)
        // Each entry is empty or malformed: no domain, no at sign, or a space inside. The entry is
        // the assertion message, so a failure names the one that slipped through.
        for (entry in listOf("", "ann@", "ann.example.test", "ann @example.test")) {
            reg.type(R.id.regField1Et, entry)
            reg.submit()
            reg.assertError(reg.getString(R.string.emailHint))
            // The title staying on the email page shows the entry did not move the flow on.
            assertEquals(entry, emailPage, reg.text(R.id.regTitle))
        }

        val email = freshEmail()
        reg.type(R.id.regField1Et, email)
        reg.submit()
        // A fresh address is unknown to the server, so the flow goes to the create-password page,
        // where an empty submit must be refused.
        reg.waitForPage(R.string.createPasswordTitle)
        reg.submit()
        reg.assertError(reg.getString(R.string.pwdFieldEmptyErr))
        // no account was made
        assertEquals(4, StubServers.post("$API/register/email-check", mapOf("ID" to encrypt(email))).get("ERRCODE").asInt)
    }

    @Test
    fun resetPasswordPageStopsEmptyAndMismatchedPasswords() {
        val reg = registration("regLand", "resetPassword")
        reg.waitForPage(R.string.resetPwdTitle)
        reg.type(R.id.regField1PwdEt, "newpass1")
        reg.submit()
        // Only the first field is filled, so the empty second field is reported; a different value
        // in it then gives the mismatch error.
        reg.assertError(reg.getString(R.string.pwdFieldEmptyErr))
        reg.type(R.id.regField2PwdEt, "newpass2")
        reg.submit()
        reg.assertError(reg.getString(R.string.passwordMismatchErr))
        assertEquals(reg.getString(R.string.resetPwdTitle), reg.text(R.id.regTitle))
    }

    @Test
    fun wrongPasswordAndWrongResetCodeShowTheServersAnswer() {
        val email = newAccount("right1")
        val reg = emailRegistration()
        reg.type(R.id.regField1Et, email)
        reg.submit()
        reg.waitForPage(R.string.enterPwdTitle)
        reg.type(R.id.regField1PwdEt, "wrong1")
        reg.submit()
        // Server errors arrive with the network answer, so the note is polled rather than read at
        // once.
        assertTrue(waitFor { reg.text(R.id.errorNote) == "Wrong password" })
        assertEquals(reg.getString(R.string.enterPwdTitle), reg.text(R.id.regTitle))

        reg.click(R.id.resetPwd)
        reg.submit()
        reg.waitForPage(R.string.resetPwdEnterCodeTitle)
        reg.submit()
        reg.assertError(reg.getString(R.string.resetPwdEnterCodeEmptyErr))
        val code = StubServers.lastEmailCode(email)
        // Picks a code that differs from the one the server sent: 654321 if it sent 123456,
        // otherwise 123456.
        reg.type(R.id.regField1Et, if (code == "123456") "654321" else "123456")
        reg.submit()
        assertTrue(waitFor { reg.text(R.id.errorNote) == "The code is wrong or has expired" })
        assertEquals(reg.getString(R.string.resetPwdEnterCodeTitle), reg.text(R.id.regTitle))

        // a new code can be asked for from the same page
        reg.click(R.id.resetPwd)
        // The toast text is the server's confirmation, polled because it comes with the network
        // answer.
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "A new code has been sent to your email" })
        assertEquals(reg.getString(R.string.resetPwdEnterCodeTitle), reg.text(R.id.regTitle))
    }

    @Test
    fun namePageNeedsANameADateOfBirthAndAGender() {
        val reg = registration("LoginVia", "IncompleteState")
        reg.waitForPage(R.string.regOneTitle)
        reg.submit()
        reg.assertError(reg.getString(R.string.regOneNameHint))
        reg.type(R.id.regField1Et, "Ann3")
        reg.submit()
        // A name containing a digit gets the same hint as an empty name.
        reg.assertError(reg.getString(R.string.regOneNameHint))

        reg.type(R.id.regField1Et, "Ann Lee")
        reg.click(R.id.regFieldGenderFemale)
        reg.submit()
        // Name and gender are now valid, so this general note is what the missing date of birth
        // gives.
        reg.assertError(reg.getString(R.string.errorNote))

        reg.click(R.id.dobRegFieldTv)
        (ShadowDialog.getLatestDialog() as DOBDataPicker).confirm.performClick()
        reg.type(R.id.regField1Et, "")
        reg.submit()
        reg.assertError(reg.getString(R.string.regOneNameHint))
        assertEquals(reg.getString(R.string.regOneTitle), reg.text(R.id.regTitle))
    }

    @Test
    fun dateOfBirthPickerKeepsTheAgeBetween18And88() {
        val reg = registration("LoginVia", "IncompleteState")
        val now = Calendar.getInstance()
        val year = now.get(Calendar.YEAR)
        // Each pair is the year asked and the year shown. Ten years back is raised to 18, 95 back
        // is lowered to 88, and 40 back is kept, always on today's day and month.
        for ((asked, kept) in listOf(year - 10 to year - 18, year - 95 to year - 88, year - 40 to year - 40)) {
            reg.click(R.id.dobRegFieldTv)
            val picker = ShadowDialog.getLatestDialog() as DOBDataPicker
            picker.datepicker.updateDate(asked, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
            picker.confirm.performClick()
            // the same day and month, that many years back
            val day = Calendar.getInstance().apply { set(kept, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)) }
            // The field shows day/month/year without padding; Calendar months start at 0, hence
            // the +1. The asked year is the failure message.
            assertEquals("$asked", "${day.get(Calendar.DAY_OF_MONTH)}/${day.get(Calendar.MONTH) + 1}/${day.get(Calendar.YEAR)}",
                reg.text(R.id.dobRegFieldTv))
        }
    }

    @Test
    fun backFromAPasswordPageGoesToLoginAndElsewhereAsksBeforeLeaving() {
        val reg = registration("regLand", "resetPassword")
        // Back on the reset-password page must ask first: the dialog text is checked, and the
        // screen must not finish until the positive button is pressed.
        reg.onBackPressed()
        val popup = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(reg.getString(R.string.Do_you_want_exit_from_app), shadowOf(popup).message.toString())
        assertTrue(!reg.isFinishing)
        popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor { reg.isFinishing })

        val email = freshEmail()
        val create = emailRegistration()
        create.type(R.id.regField1Et, email)
        create.submit()
        create.waitForPage(R.string.createPasswordTitle)
        // On the create-password page, back goes straight to login without a dialog, and the
        // registration screen finishes.
        create.onBackPressed()
        assertStarted(LoginActivity::class.java)
        assertTrue(create.isFinishing)
    }

    @Test
    fun mailerLinkOpensLikedYouForTheSignedInMemberAndSignsOutAnother() {
        signInFromTheStart("member7@example.test", "password7")
        // MMMATRI holds the signed-in member's id, read back to build a mailer link for that same
        // member.
        val matriId = StoreSharedPrefData.INSTANCE.getPref("MMMATRI", "", RuntimeEnvironment.getApplication()) as String
        val own = Intent(RuntimeEnvironment.getApplication(), SplashScreen::class.java)
            .putExtra("MATRIID", matriId).putExtra("MAILERTYPE", 1)
        open<SplashScreen>(own)
        // A type-1 mailer for the signed-in id goes to home with fromPage set to liked-you.
        assertEquals("liked-you", assertStarted(HomeScreenNew::class.java).getStringExtra("fromPage"))

        // The same mailer for a different id makes the app open login and clear the stored id to
        // an empty string.
        open<SplashScreen>(Intent(own).putExtra("MATRIID", "M1"))
        assertStarted(LoginActivity::class.java)
        assertEquals("", StoreSharedPrefData.INSTANCE.getPref("MMMATRI", "", RuntimeEnvironment.getApplication()))
    }
}
