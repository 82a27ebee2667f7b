package com.melbera.wizard

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.melbera.Accounts
import com.melbera.R
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.view.usableprofilereg.UsableProfileRegActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** Shared steps of the profile wizard tests: a fresh signed-in member, the wizard started for it, polling. */
object WizardTesting {
    private const val PASSWORD = "wizard-pass"
    private val serial = AtomicInteger()

    /** The member's session on the stand-in (ID and TOKENID), for reading back what was saved. */
    class Member(val matriId: String, val token: String) {
        fun profile(): JsonObject =
            Accounts.post(matriId, token, "${Accounts.API}/profile/fetch", emptyMap()).getAsJsonObject("PROFILE")
    }

    /**
     * Registers a fresh account with its basic details on the stand-in and signs it in on this device as
     * RegistrationActivity does (completeness string, common values, stored password); stores the option lists
     * as the splash screen does.
     */
    fun newMember(): Member {
        // The option steps read these stored lists, so they are stored before any wizard starts.
        Accounts.storeOptions()
        val email = "wizard${serial.incrementAndGet()}-${System.nanoTime()}@example.test"
        Accounts.create(email, PASSWORD, "Wizard", "F", "1", "1", "1995")
        val login = Accounts.signIn(Accounts.login(email, PASSWORD))
        // Stored in the same encoded form RegistrationActivity uses, for the wizard's later calls
        // that need the password.
        StoreSharedPrefData.INSTANCE.savePrefValue("MMPASSWORD", URLEncoder.encode(Accounts.secret(PASSWORD), "UTF-8"),
            RuntimeEnvironment.getApplication())
        return Member(login.MATRIID!!, login.TOKENID!!)
    }

    /** Starts the wizard with the given extras, as the screens that open it do, in a fresh process's state. */
    fun start(vararg extras: Pair<String, String>): ActivityController<UsableProfileRegActivity> {
        // These fields are static and outlive an activity, so they are reset here; otherwise one
        // test's page and modes carry into the next.
        UsableProfileRegActivity.usableRegiPage = ConstantsNew.heightField
        UsableProfileRegActivity.editState = false
        UsableProfileRegActivity.matchesState = false
        val intent = Intent(RuntimeEnvironment.getApplication(), UsableProfileRegActivity::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(UsableProfileRegActivity::class.java, intent).setup()
    }

    /** Runs the main looper while the stand-in answers, until the condition holds (at most about 10 s). */
    fun waitFor(what: String, condition: () -> Boolean) {
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** Lets any answer already on its way arrive (for checks that nothing changed). */
    fun settleBriefly() {
        // 20 rounds of 20 ms, about 0.4 s, long enough for an answer already on its way.
        for (i in 0 until 20) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** Clicks the row of the option list whose text satisfies the test, as a person taps it. */
    fun clickOption(list: RecyclerView, test: (String) -> Boolean) {
        // Runs pending work first, so the adapter's rows exist before the list is laid out.
        ShadowLooper.idleMainLooper()
        // The list is measured 720 px wide and up to 20000 px tall so every row is laid out as a
        // child; a row past that height would never match.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 720, list.measuredHeight)
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i).findViewById<TextView>(R.id.regOptiontv)!!
            if (test(row.text.toString())) {
                row.performClick()
                return
            }
        }
        fail("no option row matches")
    }
}
