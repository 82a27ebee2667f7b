package com.melbera.settings

import android.app.Activity
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.melbera.Accounts
import com.melbera.AppStart
import com.melbera.R
import com.melbera.StubServers
import com.melbera.model.api.ConstantsNew
import com.melbera.view.home.HomeScreenNew
import org.junit.Assert.assertNotNull
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.UUID
import java.util.concurrent.TimeUnit

/** A member of the stand-in made for one test. */
class Member(val email: String, val password: String, val matriId: String)

/** Clicks the view of that id on the activity's screen. */
fun click(activity: Activity, id: Int) {
    /**
     * !! fails at once when the id is not on the screen. The idle runs the work the click posted.
     */
    activity.findViewById<View>(id)!!.performClick()
    ShadowLooper.idleMainLooper()
}

/** Runs the main looper while network answers come in, until the condition holds (at most 10 s). */
fun waitFor(what: String, condition: () -> Boolean) {
    // 200 rounds of 50 ms looper time give 10 s. The 50 ms real sleep lets network answers arrive.
    for (i in 0 until 200) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        if (condition()) return
        Thread.sleep(50)
    }
    fail("timed out waiting for $what")
}

/** The home screen's menu page, as the bottom navigation opens it. */
fun menu(): Activity {
    // Builds a new home screen on every call. Nothing here tears it down.
    val home = Robolectric.buildActivity(HomeScreenNew::class.java).setup().get()
    home.findViewById<BottomNavigationView>(R.id.home_bottom_navigation)!!.selectedItemId = R.id.nav_menu
    ShadowLooper.idleMainLooper()
    return home
}

/** Starts the next activity the app started and returns it; fails when none starts. */
fun next(): Activity {
    // settle gives the next started intent, or null when none started.
    val intent = AppStart.settle(RuntimeEnvironment.getApplication())
    assertNotNull("no activity started", intent)
    // The intent must name its component, because an implicit one fails here.
    return Robolectric.buildActivity(
        Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
}

/** This area's tests' members: made on the stand-in's register API and signed in as the login screen does. */
object Members {
    const val API = Accounts.API

    /** A new account with its basic details. */
    fun create(gender: String = "M"): Member {
        // A random UUID keeps emails unique across runs that share the servers.
        val email = "settings-${UUID.randomUUID()}@example.test"
        val login = Accounts.create(email, "secret-pass", "Test Member", gender, "10", "5", "1990")
        // The password must match the one passed to create, because login() uses it.
        return Member(email, "secret-pass", login.get("MATRIID").asString)
    }

    /** The stand-in's answer to a login with the member's credentials. */
    fun login(member: Member): JsonObject = Accounts.login(member.email, member.password)

    /**
     * Signs the member in on this device as the start and the login screen do: stores the stand-in's option lists
     * (the splash's call), logs in and stores the answer with the calls the login screen makes on success, the
     * packages too. Returns the session token.
     */
    fun signIn(member: Member): String {
        // The option lists are stored before the login, in the same order as splash and then login
        // screen.
        Accounts.storeOptions()
        val parser = Accounts.signIn(login(member))
        // The packages are stored under the names the app reads them by.
        ConstantsNew.saveObjectPref("PACKAGES", parser.PACKAGES)
        ConstantsNew.saveObjectPref("PACKAGEFEATURES", parser.PACKAGEFEATURES)
        return parser.TOKENID
    }

    /** The stand-in's membership details for a session: ERRCODE 7 once the session has ended. */
    fun membership(member: Member, token: String): JsonObject =
        StubServers.post("$API/membership/details", mapOf("ID" to member.matriId, "TOKENID" to token))
}
