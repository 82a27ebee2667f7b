/*
 * Robolectric tests that drive each sign-in flow through real activities against the servers
 * StubServers starts, then check which screen was started, what the views show, and what the
 * server and shared preferences hold afterward. The SignInSteps helpers open screens, type into
 * fields, submit and wait for pages, and assertStarted checks the next activity launched. Most
 * tests take an address from freshEmail so that the account they work with is new to the server.
 * Answers read back through serverLogin show what the app actually sent. One Facebook test swaps
 * GraphRequest's connection for GraphAtTheStandIn so that the SDK's own Graph call reaches the
 * local servers.
 */
package com.melbera.signin

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.melbera.DeepLinkActivity
import com.melbera.R
import com.melbera.SplashScreen
import com.melbera.StubServers
import com.melbera.model.api.ServerAddress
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
import com.melbera.signin.SignInSteps.serverLogin
import com.melbera.signin.SignInSteps.signInFromTheStart
import com.melbera.signin.SignInSteps.startApp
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
import com.melbera.view.settings.WebViewActivity
import com.melbera.view.usableprofilereg.UsableProfileRegActivity
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/** The way in: the start, the language choice, email sign-up and sign-in, Facebook sign-in, password reset, the deep link. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * Runs before every test, so each test finds the servers up; serverLogin, post and
     * lastEmailCode all read from or write to them.
     */
    @Before
    fun servers() {
        StubServers.start()
    }

    @Test
    fun signedOutStartShowsTheLanguagesThenLogin() {
        // With no saved session, the intent from startApp must name LoginActivity, and only then
        // is the login screen opened for the language checks.
        val login = open<LoginActivity>(startApp().also { assertEquals(LoginActivity::class.java.name, it.component!!.className) })
        assertEquals(View.VISIBLE, login.get().v<View>(R.id.languageView).visibility)
        val list = login.get().v<RecyclerView>(R.id.languageListView)
        // Reads the label of each bound row; exactly three rows in this order are expected, so the
        // row at index 0 is English.
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.regOptiontv)!!.text.toString() }
        assertEquals(listOf("English", "Arabic", "French"), names)

        // Choosing a language and then Continue is what replaces the language panel with the login
        // panel; waitFor polls because the switch is not immediate.
        list.getChildAt(0).findViewById<TextView>(R.id.regOptiontv)!!.performClick()
        login.get().click(R.id.tv_Language_Continue)
        assertTrue(waitFor { login.get().v<View>(R.id.loginView).visibility == View.VISIBLE })
        assertEquals(View.GONE, login.get().v<View>(R.id.languageView).visibility)
    }

    @Test
    fun newEmailCreatesAPasswordAndNameThenOpensTheProfileWizard() {
        val email = freshEmail()
        loginScreen().get().click(R.id.textView_Email)
        val reg = open<RegistrationActivity>(assertStarted(RegistrationActivity::class.java)).get()
        reg.type(R.id.regField1Et, email)
        reg.submit()
        reg.waitForPage(R.string.createPasswordTitle)
        reg.type(R.id.regField1PwdEt, "secret1")
        reg.submit()
        reg.waitForPage(R.string.regOneTitle)
        // The password is kept under "regPassword" in encrypted form, so the check compares it
        // with encrypt of the typed text.
        assertEquals(encrypt("secret1"), StoreSharedPrefData.INSTANCE.getPref("regPassword", "", reg))

        reg.type(R.id.regField1Et, "Ann Lee")
        reg.click(R.id.dobRegFieldTv)
        val picker = ShadowDialog.getLatestDialog() as DOBDataPicker
        // Setting January 1 thirty years back means this year's birthday has already passed, so
        // the age the server stores is exactly 30. The month index 0 is shown as 1, giving "1/1/"
        // plus the year.
        val year = Calendar.getInstance().get(Calendar.YEAR) - 30
        picker.datepicker.updateDate(year, 0, 1)
        picker.confirm.performClick()
        assertEquals("1/1/$year", reg.text(R.id.dobRegFieldTv))
        reg.click(R.id.regFieldGenderFemale)
        reg.submit()
        assertStarted(UsableProfileRegActivity::class.java)

        // Signing in again reads back what registration sent; the Female choice is stored as "F".
        val stored = serverLogin(email, "secret1")
        assertEquals("Ann Lee", stored.get("NAME").asString)
        assertEquals("F", stored.get("GENDER").asString)
        assertEquals("30", stored.get("AGE").asString)
    }

    @Test
    fun termsOpenTheWebPage() {
        loginScreen().get().click(R.id.terms_condition)
        // The default of 0 ensures the check fails if the "from" extra is missing.
        assertEquals(1, assertStarted(WebViewActivity::class.java).getIntExtra("from", 0))
    }

    @Test
    fun existingAccountSignsInToHome() {
        // member5 already exists on the servers, so its email leads to the enter-password page
        // rather than create-password.
        val reg = emailRegistration()
        reg.type(R.id.regField1Et, "member5@example.test")
        reg.submit()
        reg.waitForPage(R.string.enterPwdTitle)
        reg.type(R.id.regField1PwdEt, "password5")
        reg.submit()
        assertStarted(HomeScreenNew::class.java)
        // The id saved under "MMMATRI" must match the MATRIID the server returns for the same
        // credentials.
        assertEquals(serverLogin("member5@example.test", "password5").get("MATRIID").asString,
            StoreSharedPrefData.INSTANCE.getPref("MMMATRI", "", reg))
    }

    @Test
    fun passwordResetWithTheEmailedCodeThenSignInWithTheNewPassword() {
        // newAccount creates an account with the given password and returns its email.
        val email = newAccount("oldpass1")
        val reg = emailRegistration()
        reg.type(R.id.regField1Et, email)
        reg.submit()
        reg.waitForPage(R.string.enterPwdTitle)
        reg.click(R.id.resetPwd)
        reg.waitForPage(R.string.ResetPwdEnterEmailTitle)
        // The reset page comes filled with the email typed before, so submitting at once requests
        // the code for that address.
        assertEquals(email, reg.text(R.id.regField1Et))
        reg.submit()
        reg.waitForPage(R.string.resetPwdEnterCodeTitle)
        // The code is taken from the server's record for that email rather than from a mailbox.
        reg.type(R.id.regField1Et, StubServers.lastEmailCode(email))
        reg.submit()
        reg.waitForPage(R.string.resetPwdTitle)
        reg.type(R.id.regField1PwdEt, "newpass2")
        reg.type(R.id.regField2PwdEt, "newpass2")
        reg.submit()
        reg.waitForPage(R.string.resetPwdSuccessTitle)
        reg.type(R.id.regField1PwdEt, "newpass2")
        reg.submit()
        // the account has no name yet, so the sign-in goes on to the name page
        reg.waitForPage(R.string.regOneTitle)
        // RESPONSECODE 1 for the new password and 2 for the old one shows the reset replaced the
        // password.
        assertEquals(1, serverLogin(email, "newpass2").get("RESPONSECODE").asInt)
        assertEquals(2, serverLogin(email, "oldpass1").get("RESPONSECODE").asInt)
    }

    @Test
    fun deepLinkHandsTheMemberAndMailerTypeToTheStart() {
        // MATRIID travels encrypted and URL-encoded, while the start screen must receive plain
        // "M100042". MAILERTYPE arrives as text but must come through as an int extra.
        val link = Uri.parse("https://www.service.example/mailer?MATRIID=" + Uri.encode(encrypt("M100042")) + "&MAILERTYPE=2")
        val controller = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        val start = assertStarted(SplashScreen::class.java)
        assertEquals("M100042", start.getStringExtra("MATRIID"))
        assertEquals(2, start.getIntExtra("MAILERTYPE", 0))
        // After forwarding to SplashScreen, the link activity must already be finishing.
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun startSignsInTheSavedSessionAgain() {
        // This leaves a saved session behind, so a second startApp routes to HomeScreenNew instead
        // of LoginActivity.
        signInFromTheStart("member6@example.test", "password6")
        assertEquals(HomeScreenNew::class.java.name, startApp().component!!.className)
    }

    @Test
    fun facebookSignInOpensRegistrationForANewAccountAndTheWizardForAKnownOne() {
        // Facebook itself can't be reached here: the test enters at the view model's FB_LOGIN call, which the
        // SDK's sign-in callback makes with the Facebook id and token
        val login = loginScreen().get()
        // A fresh Facebook id has no account, so the app starts registration with "Facebook" in
        // LoginVia.
        login.mViewModel.fbLoginApiCall("fb-" + freshEmail(), "token")
        assertEquals("Facebook", assertStarted(RegistrationActivity::class.java).getStringExtra("LoginVia"))

        val fbId = "fb-" + freshEmail()
        // Registering with the encrypted FBUSERID plus name, gender and birth date makes this id
        // known, so the same call on a new login screen goes on to the profile wizard instead.
        StubServers.post("$API/register/account", mapOf("REGPAGE" to "3", "EMAIL" to encrypt(freshEmail()),
            "FBUSERID" to encrypt(fbId), "FBTOKEN" to encrypt("token"), "NAME" to "Bo Ray", "GENDER" to "M",
            "DAYOFBIRTH" to "3", "MONOFBIRTH" to "4", "YEAROFBIRTH" to "1990"))
        val known = loginScreen().get()
        known.mViewModel.fbLoginApiCall(fbId, "token")
        assertStarted(UsableProfileRegActivity::class.java)
    }

    @Test
    fun offlineStartRetriesOnceTheNetworkIsBack() {
        // Keeps the current network info so it can be restored after the offline part.
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val online = manager.activeNetworkInfo
        val network = shadowOf(manager)
        // A null active network makes the splash screen act as if the device is offline, showing
        // the no-network snackbar with its action.
        network.setActiveNetworkInfo(null)
        val splash = open<SplashScreen>(Intent(RuntimeEnvironment.getApplication(), SplashScreen::class.java)).get()
        assertTrue(waitFor { splash.findViewById<View>(com.google.android.material.R.id.snackbar_action) != null })
        assertEquals(splash.getString(R.string.splashNoNetworkError), splash.text(com.google.android.material.R.id.snackbar_text))
        // The network is put back before the tap, so the retry finds it online and goes on to
        // LoginActivity.
        network.setActiveNetworkInfo(online)
        splash.click(com.google.android.material.R.id.snackbar_action)
        assertStarted(LoginActivity::class.java)
    }

    @Test
    @Config(shadows = [GraphAtTheStandIn::class])
    fun facebookTapStartsTheSdkLoginWhoseResultOpensRegistration() {
        // Profile data posted here is what the SDK's Graph call reads back through the shadowed
        // connection; its email later appears under "fbEmail".
        val fbId = "fb-" + freshEmail()
        StubServers.post("/_test/facebook", mapOf("access_token" to "token-$fbId", "id" to fbId, "name" to "Cy Dee", "email" to "cy@example.test"))
        val login = loginScreen().get()
        login.click(R.id.textView_FaceBook)
        assertStarted(FacebookActivity::class.java)
        // The tap starts FacebookActivity for a result, and this record gives the exact intent
        // that the result must answer.
        val started = shadowOf(login).nextStartedActivityForResult

        // what FacebookActivity hands back once the person signs in: the SDK's result for its own request
        val request = started.intent.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<Parcelable>("request")!!
        // The token carries fbId as the user id and grants the same two permissions the Facebook
        // flow asks for.
        val token = AccessToken("token-$fbId", "0", fbId, listOf("public_profile", "email"), null, null, AccessTokenSource.WEB_VIEW, null, null, null)
        // createTokenResult is not public, so reflection makes it callable; it is invoked with a
        // null receiver as a static method. It ties the result to the request taken from the
        // intent, so the SDK accepts it as the answer to its own request.
        val result = Class.forName("com.facebook.login.LoginClient\$Result").getDeclaredMethod("createTokenResult", request.javaClass,
            AccessToken::class.java).apply { isAccessible = true }.invoke(null, request, token) as Parcelable
        // Returning RESULT_OK with the result under the LoginFragment key runs the SDK's sign-in
        // callback, which leads on to registration.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("com.facebook.LoginFragment:Result", result))
        assertEquals("Facebook", assertStarted(RegistrationActivity::class.java).getStringExtra("LoginVia"))
        assertEquals("cy@example.test", StoreSharedPrefData.INSTANCE.getPref("fbEmail", "", login))
    }
}

/**
 * The Facebook SDK's Graph API connection opened at the stand-in, as ServerAddress points the app's own addresses, and
 * without the chunked streaming mode the SDK sets, which the JVM's HttpURLConnection (not Android's) refuses for a GET.
 */
@Implements(className = "com.facebook.GraphRequest")
class GraphAtTheStandIn {
    companion object {
        @JvmStatic @Implementation
        fun createConnection(url: URL): HttpURLConnection = URL(ServerAddress.of(url.toString())).openConnection() as HttpURLConnection
    }
}
