package com.melbera.signin

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.melbera.Accounts
import com.melbera.AppStart
import com.melbera.R
import com.melbera.SplashScreen
import com.melbera.view.home.HomeScreenNew
import com.melbera.view.login.LoginActivity
import com.melbera.view.registration.RegistrationActivity
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** Steps the sign-in tests share: starting screens, typing, waiting for the stand-in's answers, accounts. */
object SignInSteps {
    /**
     * The base address shared with Accounts, so both sides build the same URLs.
     */
    const val API = Accounts.API

    /**
     * The !! makes a missing view fail at the lookup, not later as a null.
     */
    fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!

    fun Activity.text(id: Int): String = v<TextView>(id).text.toString()

    fun Activity.type(id: Int, text: String) {
        v<EditText>(id).setText(text)
    }

    fun Activity.click(id: Int) {
        v<View>(id).performClick()
    }

    /** Runs the main looper until the condition holds or about ten seconds pass (network answers arrive there). */
    fun waitFor(condition: () -> Boolean): Boolean {
        // Each round advances the looper clock 10 ms and sleeps 20 ms. 500 × 20 ms gives about 10
        // s of real time for background answers.
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            if (condition()) return true
            // The sleep gives network threads real time to answer; advancing the looper alone does
            // not.
            Thread.sleep(20)
        }
        return false
    }

    /** The next activity the app starts, waiting for it; null if none within about ten seconds. */
    fun nextStarted(): Intent? {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so each started activity is seen only
        // once.
        waitFor { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        return next
    }

    fun assertStarted(type: Class<out Activity>): Intent {
        val next = nextStarted()
        // Class names are compared before the !!, so a failure names the activity that did start.
        assertEquals(type.name, next?.component?.className)
        return next!!
    }

    /** Starts the activity of the intent, keeping its controller (a recreated activity is controller.get()). */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): ActivityController<T> {
        AppStart.installProviders()
        // The class is taken from the intent's component, so the intent must name one explicitly.
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** The launcher's start: the splash screen, followed until it starts its next screen. */
    fun startApp(): Intent = open<SplashScreen>(
        Intent(Intent.ACTION_MAIN).setClassName("com.melbera", SplashScreen::class.java.name)).let { nextStarted()!! }

    /** The registration screen as the login screen's email sign-in opens it. */
    fun emailRegistration(): RegistrationActivity = open<RegistrationActivity>(
        Intent(RuntimeEnvironment.getApplication(), RegistrationActivity::class.java).putExtra("LoginVia", "Email")).get()

    /** Waits until the registration screen shows the page of the title. */
    fun RegistrationActivity.waitForPage(title: Int) {
        val wanted = getString(title)
        // The message carries the shown title and error note, so a page that never changes tells
        // why.
        assertTrue("page \"$wanted\", shown: \"${text(R.id.regTitle)}\" ${text(R.id.errorNote)}",
            waitFor { text(R.id.regTitle) == wanted })
    }

    fun RegistrationActivity.submit() = click(R.id.regEmailSubmit)

    fun encrypt(text: String): String = Accounts.secret(text)

    /** A new account made on the stand-in (email and password only, as the create-password page makes it). */
    fun newAccount(password: String): String = freshEmail().also { Accounts.register(it, password) }

    /** The stand-in's answer to a sign-in with these details. */
    fun serverLogin(email: String, password: String): JsonObject = Accounts.login(email, password)

    /**
     * Eight characters of a random UUID keep addresses distinct across tests that share the stub
     * server.
     */
    fun freshEmail(): String = "signin-" + UUID.randomUUID().toString().substring(0, 8) + "@example.test"

    /** Signs in as a person does from a fresh install: the start, English, Continue, email sign-in; ends at home. */
    fun signInFromTheStart(email: String, password: String) {
        val login = open<LoginActivity>(startApp())
        // Relies on the first language row being English.
        login.get().v<RecyclerView>(R.id.languageListView).getChildAt(0).findViewById<TextView>(R.id.regOptiontv)!!.performClick()
        login.get().click(R.id.tv_Language_Continue)
        assertTrue(waitFor { login.get().v<View>(R.id.loginView).visibility == View.VISIBLE })
        login.get().click(R.id.textView_Email)
        // Robolectric only records a started activity, so the intent is opened here by hand.
        val reg = open<RegistrationActivity>(assertStarted(RegistrationActivity::class.java)).get()
        reg.type(R.id.regField1Et, email)
        reg.submit()
        reg.waitForPage(R.string.enterPwdTitle)
        reg.type(R.id.regField1PwdEt, password)
        reg.submit()
        assertStarted(HomeScreenNew::class.java)
    }

    /** The login screen as the start opens it for a signed-out person. */
    fun loginScreen(): ActivityController<LoginActivity> =
        open(Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java))
}
