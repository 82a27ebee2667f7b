package com.melbera.settings

import android.app.Activity
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.melbera.AppStart
import com.melbera.R
import com.melbera.StubServers
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.entity.DynamicValuesParser
import com.melbera.model.api.entity.SingleLoginParserNew
import com.melbera.model.api.entity.VersionControlNew
import com.melbera.view.home.HomeScreenNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.Base64
import java.util.UUID
import java.util.concurrent.TimeUnit

/** A member of the stand-in made for one test. */
class Member(val email: String, val password: String, val matriId: String)

/** Clicks the view of that id on the activity's screen. */
fun click(activity: Activity, id: Int) {
    activity.findViewById<View>(id)!!.performClick()
    ShadowLooper.idleMainLooper()
}

/** Runs the main looper while network answers come in, until the condition holds (at most 10 s). */
fun waitFor(what: String, condition: () -> Boolean) {
    for (i in 0 until 200) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        if (condition()) return
        Thread.sleep(50)
    }
    fail("timed out waiting for $what")
}

/** The home screen's menu page, as the bottom navigation opens it. */
fun menu(): Activity {
    val home = Robolectric.buildActivity(HomeScreenNew::class.java).setup().get()
    home.findViewById<BottomNavigationView>(R.id.home_bottom_navigation)!!.selectedItemId = R.id.nav_menu
    ShadowLooper.idleMainLooper()
    return home
}

/** Starts the next activity the app started and returns it; fails when none starts. */
fun next(): Activity {
    val intent = AppStart.settle(RuntimeEnvironment.getApplication())
    assertNotNull("no activity started", intent)
    return Robolectric.buildActivity(
        Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
}

/** This area's tests' members: made on the stand-in's register API and signed in as the login screen does. */
object Members {
    const val API = "/api.service.example"

    private fun secret(text: String) = Base64.getEncoder().encodeToString(text.toByteArray())

    /** A new account with its basic details. */
    fun create(gender: String = "M"): Member {
        val email = "settings-${UUID.randomUUID()}@example.test"
        val password = "secret-pass"
        val created = StubServers.post("$API/register/account",
            mapOf("EMAIL" to secret(email), "PASSWORD" to secret(password), "REGPAGE" to "1"))
        assertEquals(created.toString(), 1, created.get("RESPONSECODE").asInt)
        val member = Member(email, password, created.get("MATRIID").asString)
        val details = StubServers.post("$API/register/account", mapOf("REGPAGE" to "2", "ID" to member.matriId,
            "TOKENID" to login(member).get("TOKENID").asString, "NAME" to "Test Member", "GENDER" to gender,
            "DAYOFBIRTH" to "10", "MONOFBIRTH" to "5", "YEAROFBIRTH" to "1990"))
        assertEquals(details.toString(), 1, details.get("RESPONSECODE").asInt)
        return member
    }

    /** The stand-in's answer to a login with the member's credentials. */
    fun login(member: Member): JsonObject =
        StubServers.post("$API/login", mapOf("ID" to secret(member.email), "PASSWORD" to secret(member.password)))

    /**
     * Signs the member in on this device as the start and the login screen do: stores the stand-in's option lists
     * (the splash's call), logs in and stores the answer with the calls the login screen makes on success. Returns
     * the session token.
     */
    fun signIn(member: Member): String {
        AppStart.installProviders()
        val context = RuntimeEnvironment.getApplication()
        val options = Gson().fromJson(StubServers.post("$API/options", mapOf()), DynamicValuesParser::class.java)
        assertEquals(1, VersionControlNew.storeDynamicArrayValues(context, options))
        val answer = login(member)
        assertEquals(answer.toString(), 1, answer.get("RESPONSECODE").asInt)
        val parser = Gson().fromJson(answer, SingleLoginParserNew::class.java)
        ConstantsNew.saveObjectPref("PACKAGES", parser.PACKAGES)
        ConstantsNew.saveObjectPref("PACKAGEFEATURES", parser.PACKAGEFEATURES)
        ConstantsNew.setProCompletenssString(parser.REDIRECT!!)
        ConstantsNew.profileCompletenessState()
        ConstantsNew.saveCommonValues(parser, context)
        return parser.TOKENID
    }

    /** The stand-in's membership details for a session: ERRCODE 7 once the session has ended. */
    fun membership(member: Member, token: String): JsonObject =
        StubServers.post("$API/membership/details", mapOf("ID" to member.matriId, "TOKENID" to token))
}
