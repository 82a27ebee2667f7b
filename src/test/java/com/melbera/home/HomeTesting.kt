package com.melbera.home

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonObject
import com.melbera.Accounts
import com.melbera.AppStart
import com.melbera.R
import com.melbera.view.home.HomeScreenNew
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/** Shared helpers of the home, interests and menu tests: fresh accounts on the stand-in, a signed-in app. */
object HomeTesting {

    /** A member made on the stand-in for one test: its id, email, password and last session token. */
    class Member(val id: String, val email: String, val password: String, var token: String, val name: String)

    // A place no seed member lives in; the women of one test share an age and a height drawn at random (Looks),
    // so a man whose partner preferences ask for them gets only that test's cards.
    const val COUNTRY = "2"
    const val STATE = "22"
    const val CITY = "222"

    /**
     * until is exclusive: ages 50 to 88 and heights 1 to 49, so two tests rarely draw the same
     * looks.
     */
    class Looks(val age: Int = Random.nextInt(50, 89), val height: Int = Random.nextInt(1, 50))

    /** Registers a member (gender "M" or "F", of the given looks, living in CITY) through the stand-in's API. */
    fun newMember(gender: String, looks: Looks = Looks()): Member {
        /**
         * Eight characters of a random UUID keep emails unique across tests and runs.
         */
        val tag = UUID.randomUUID().toString().substring(0, 8)
        val email = "home-$tag@example.test"
        val password = "pw-$tag"
        /**
         * Only the age sets the year, so looks.age is what partner preferences are matched
         * against.
         */
        val year = Calendar.getInstance().get(Calendar.YEAR) - looks.age
        val login = Accounts.create(email, password, "Home $tag", gender, "1", "1", year.toString())
        val member = Member(login.get("MATRIID").asString, email, password, login.get("TOKENID").asString, "Home $tag")
        call(member, "/api/profile/update", mapOf("Country" to COUNTRY, "State" to STATE, "City" to CITY,
            "Height" to looks.height.toString()))
        return member
    }

    /** An account with only an email and a password (never a match card of anyone); its id. */
    fun bareAccount(): String {
        val tag = UUID.randomUUID().toString().substring(0, 8)
        return Accounts.register("bare-$tag@example.test", "pw-$tag").get("MATRIID").asString
    }

    /** A man whose partner preferences match only women of these looks in CITY. */
    fun newSeeker(looks: Looks): Member {
        val man = newMember("M")
        // Equal start and end values narrow each range to these looks alone.
        call(man, "/api/profile/update", mapOf("PPStAge" to looks.age.toString(), "PPEndAge" to looks.age.toString(),
            "PPStHeight" to looks.height.toString(), "PPEndHeight" to looks.height.toString(),
            "PPCountry" to COUNTRY, "PPState" to STATE, "PPCity" to CITY))
        return man
    }

    fun login(email: String, password: String): JsonObject = Accounts.login(email, password)

    /** POSTs a form as the member (its session added); fails the test on an error answer. */
    fun call(member: Member, path: String, form: Map<String, String>): JsonObject =
        Accounts.post(member.id, member.token, path, form)

    /** The member ids of one of the member's lists on the stand-in (likedyoulist, skipped, ...). */
    fun listIds(member: Member, list: String): List<String> =
        call(member, "/api/search/$list/${member.id}", mapOf("STARTLIMIT" to "0"))
            .getAsJsonObject("SEARCHRES").getAsJsonArray("PROFILE").map { it.asJsonObject.get("MATRIID").asString }

    /** Signs the app in as the member, storing the login answer as the app's login does. */
    fun signIn(member: Member) {
        // The token from this login replaces the one from create, so later calls use the current
        // session.
        member.token = Accounts.signIn(login(member.email, member.password)).TOKENID
    }

    fun launchHome(extras: Intent.() -> Unit = {}): HomeScreenNew {
        // Providers are installed before the activity is built, since its setup runs at once.
        AppStart.installProviders()
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeScreenNew::class.java).apply(extras)
        return Robolectric.buildActivity(HomeScreenNew::class.java, intent).setup().get()
    }

    /** Runs the main looper (network answers arrive on it) until done() holds, for at most ten seconds. */
    fun waitFor(what: String, done: () -> Boolean) {
        // 200 rounds of a 50 ms sleep give the ten seconds; each round also moves the looper clock
        // 50 ms so delayed posts run.
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The activity the app started last, or null. */
    fun nextStarted(activity: Activity): Intent? = shadowOf(activity.application).nextStartedActivity

    fun matchesPager(home: Activity): ViewPager2 = home.findViewById<ViewPager2>(R.id.matches_view_pager)!!

    /** The card view at position of the matches pager, once it is bound. */
    fun card(home: Activity, position: Int): View? =
        (matchesPager(home).getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)?.itemView
}
